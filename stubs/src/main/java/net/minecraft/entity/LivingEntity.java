// Stand-in for Minecraft/Forge: LivingEntity, an entity with health, attributes, equipment and potion effects.
package net.minecraft.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {

    private final Map<Attribute, ModifiableAttributeInstance> attributes;
    private final Map<EquipmentSlotType, ItemStack> equipment = new EnumMap<>(EquipmentSlotType.class);
    private final Map<Effect, EffectInstance> activePotionsMap = new HashMap<>();
    private float health;
    public int field_70737_aN;
    public int field_70738_aO;

    protected LivingEntity(EntityType<? extends LivingEntity> type, World worldIn) {
        super(type, worldIn);
        this.attributes = GlobalEntityTypeAttributes.func_233835_a_(type).createInstances();
        this.func_70606_j(this.func_110138_aP());
    }

    public static AttributeModifierMap.MutableAttribute func_233639_cI_() {
        return AttributeModifierMap.func_233803_a_().func_233814_a_(Attributes.field_233818_a_).func_233814_a_(Attributes.field_233821_d_);
    }

    public ModifiableAttributeInstance func_110148_a(Attribute attribute) {
        return this.attributes.get(attribute);
    }

    public double func_233637_b_(Attribute attribute) {
        return this.attributes.get(attribute).func_111126_e();
    }

    public float func_110143_aJ() {
        return this.health;
    }

    public void func_70606_j(float healthIn) {
        this.health = Math.max(0.0F, Math.min(healthIn, this.func_110138_aP()));
    }

    public float func_110138_aP() {
        return (float) this.func_233637_b_(Attributes.field_233818_a_);
    }

    @Override
    public boolean func_70089_S() {
        return super.func_70089_S() && this.health > 0.0F;
    }

    /**
     * Posts LivingAttackEvent, then LivingHurtEvent, and takes the amount that event ends with
     * off the health. At 0 health func_70645_a runs.
     */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) {
            return false;
        }
        if (this.field_70170_p.field_72995_K || this.health <= 0.0F) {
            return false;
        }
        LivingHurtEvent hurtEvent = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurtEvent) || hurtEvent.getAmount() <= 0.0F) {
            return false;
        }
        // Unlike Minecraft, no armor, potion or absorption reduces the amount, no
        // LivingDamageEvent is posted and there are no hurt-resistance ticks, so every hit lands
        // in full.
        this.func_70606_j(this.health - hurtEvent.getAmount());
        this.field_70738_aO = 10;
        this.field_70737_aN = this.field_70738_aO;
        if (this.health <= 0.0F) {
            this.func_70645_a(source);
        }
        return true;
    }

    /**
     * onDeath: posts LivingDeathEvent and, unless it is cancelled, removes the entity.
     */
    public void func_70645_a(DamageSource cause) {
        // Minecraft drops loot here and removes the entity only after its death animation, not at
        // once.
        if (!MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, cause))) {
            this.func_70106_y();
        }
    }

    @Override
    public void func_70057_ab() {
        this.field_70738_aO = 10;
        this.field_70737_aN = this.field_70738_aO;
    }

    /**
     * As Forge's: posts LivingUpdateEvent first, and a cancelled one skips the tick.
     */
    @Override
    public void func_70071_h_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) {
            return;
        }
        super.func_70071_h_();
        if (this.field_70737_aN > 0) {
            --this.field_70737_aN;
        }
        this.func_70636_d();
    }

    /**
     * Empty here, so ticking never moves the entity; Minecraft's livingTick applies motion and AI.
     */
    public void func_70636_d() {
    }

    public boolean func_70652_k(Entity entityIn) {
        return false;
    }

    public ItemStack func_184582_a(EquipmentSlotType slotIn) {
        ItemStack stack = this.equipment.get(slotIn);
        return stack == null ? ItemStack.field_190927_a : stack;
    }

    @Override
    public void func_184201_a(EquipmentSlotType slotIn, ItemStack stack) {
        this.equipment.put(slotIn, stack);
    }

    public ItemStack func_184614_ca() {
        return this.func_184582_a(EquipmentSlotType.MAINHAND);
    }

    public ItemStack func_184592_cb() {
        return this.func_184582_a(EquipmentSlotType.OFFHAND);
    }

    public ItemStack func_184586_b(Hand hand) {
        return hand == Hand.MAIN_HAND ? this.func_184614_ca() : this.func_184592_cb();
    }

    public boolean func_195064_c(EffectInstance effectInstanceIn) {
        // Replaces any effect of the same kind, with no applicability check or event, unlike
        // Minecraft, which merges them.
        this.activePotionsMap.put(effectInstanceIn.func_188419_a(), effectInstanceIn);
        return true;
    }

    public boolean func_70644_a(Effect potionIn) {
        return this.activePotionsMap.containsKey(potionIn);
    }
}
