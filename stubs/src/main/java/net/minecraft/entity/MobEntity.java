// Stand-in for Minecraft/Forge: MobEntity, a living entity with goals and an attack target.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.GoalSelector;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public abstract class MobEntity extends LivingEntity {

    protected final GoalSelector field_70714_bg = new GoalSelector();
    protected final GoalSelector field_70715_bh = new GoalSelector();
    private LivingEntity attackTarget;
    private boolean leftHanded;

    protected MobEntity(EntityType<? extends MobEntity> type, World worldIn) {
        super(type, worldIn);
        if (worldIn != null && !worldIn.field_72995_K) {
            this.func_184651_r();
        }
    }

    public static AttributeModifierMap.MutableAttribute func_233666_p_() {
        return LivingEntity.func_233639_cI_();
    }

    protected void func_184651_r() {
    }

    public LivingEntity func_70638_az() {
        return this.attackTarget;
    }

    public void func_70624_b(LivingEntity entitylivingbaseIn) {
        this.attackTarget = entitylivingbaseIn;
    }

    public boolean func_184638_cS() {
        return this.leftHanded;
    }

    public void func_184641_n(boolean leftHanded) {
        this.leftHanded = leftHanded;
    }

    /**
     * Hits the target with this mob's attack damage attribute.
     */
    @Override
    public boolean func_70652_k(Entity entityIn) {
        // Unlike Minecraft, no enchantment bonus, knockback or fire is applied; only the attribute
        // value is dealt.
        float damage = (float) this.func_233637_b_(Attributes.field_233823_f_);
        return entityIn.func_70097_a(DamageSource.func_76358_a(this), damage);
    }
}
