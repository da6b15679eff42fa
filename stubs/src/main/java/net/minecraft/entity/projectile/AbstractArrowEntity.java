// Stand-in for Minecraft/Forge: AbstractArrowEntity, an arrow with its crit flag and pickup rule.
package net.minecraft.entity.projectile;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.world.World;

public abstract class AbstractArrowEntity extends ProjectileEntity {

    public AbstractArrowEntity.PickupStatus field_70251_a = AbstractArrowEntity.PickupStatus.DISALLOWED;
    protected boolean field_70254_i;
    private boolean critical;

    protected AbstractArrowEntity(EntityType<? extends AbstractArrowEntity> type, World worldIn) {
        super(type, worldIn);
    }

    /**
     * Starts at the shooter's eyes; a player's arrow may be picked up.
     */
    protected AbstractArrowEntity(EntityType<? extends AbstractArrowEntity> type, LivingEntity shooter, World worldIn) {
        this(type, worldIn);
        this.func_70107_b(shooter.func_226277_ct_(), shooter.func_226278_cu_() + shooter.func_70047_e() - 0.1D, shooter.func_226281_cx_());
        this.func_212361_a(shooter);
        if (shooter instanceof PlayerEntity) {
            this.field_70251_a = AbstractArrowEntity.PickupStatus.ALLOWED;
        }
    }

    public void func_70243_d(boolean critical) {
        this.critical = critical;
    }

    /**
     * Only these three tags are written; vanilla also saves the owner, damage, shake, life, pierce
     * level and more, and calls the superclass's method first.
     */
    public void func_213281_b(CompoundNBT compound) {
        compound.func_74774_a("pickup", (byte) this.field_70251_a.ordinal());
        compound.func_74757_a("crit", this.critical);
        compound.func_74757_a("inGround", this.field_70254_i);
    }

    public enum PickupStatus {
        DISALLOWED,
        ALLOWED,
        CREATIVE_ONLY
    }
}
