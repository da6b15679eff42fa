// Stand-in for Minecraft/Forge: WitherEntity, the wither boss.
package net.minecraft.entity.boss;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.world.World;

/**
 * Vanilla's wither also implements IRangedAttackMob; this stub does not.
 */
public class WitherEntity extends MonsterEntity {

    public WitherEntity(EntityType<? extends WitherEntity> type, World worldIn) {
        super(type, worldIn);
    }
}
