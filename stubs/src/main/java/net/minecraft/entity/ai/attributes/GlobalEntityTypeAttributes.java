// Stand-in for Minecraft/Forge: GlobalEntityTypeAttributes, the attribute map of each living entity type.
package net.minecraft.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.monster.SpiderEntity;
import net.minecraft.entity.monster.VindicatorEntity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.player.PlayerEntity;

public class GlobalEntityTypeAttributes {

    /**
     * Only four types are registered, so func_233835_a_ gives null for any other, such as the
     * wither, where vanilla has an entry.
     */
    private static final Map<EntityType<? extends LivingEntity>, AttributeModifierMap> ATTRIBUTES = new HashMap<>();

    static {
        ATTRIBUTES.put(EntityType.field_200748_an, SpiderEntity.func_234305_eI_().func_233813_a_());
        ATTRIBUTES.put(EntityType.field_200758_ax, VindicatorEntity.func_234322_eI_().func_233813_a_());
        ATTRIBUTES.put(EntityType.field_200725_aD, ZombieEntity.func_234342_eQ_().func_233813_a_());
        ATTRIBUTES.put(EntityType.field_200729_aH, PlayerEntity.func_234570_el_().func_233813_a_());
    }

    public static AttributeModifierMap func_233835_a_(EntityType<? extends LivingEntity> type) {
        return ATTRIBUTES.get(type);
    }

    public static void put(EntityType<? extends LivingEntity> type, AttributeModifierMap map) {
        ATTRIBUTES.put(type, map);
    }
}
