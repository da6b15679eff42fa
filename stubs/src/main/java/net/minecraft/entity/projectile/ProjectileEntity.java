// Stand-in for Minecraft/Forge: ProjectileEntity, something thrown or shot, with its shooter.
package net.minecraft.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public abstract class ProjectileEntity extends Entity {

    private Entity shooter;

    protected ProjectileEntity(EntityType<? extends ProjectileEntity> type, World worldIn) {
        super(type, worldIn);
    }

    public void func_212361_a(@Nullable Entity entityIn) {
        this.shooter = entityIn;
    }

    @Nullable
    public Entity func_234616_v_() {
        return this.shooter;
    }

    /**
     * shoot: motion of the given speed along (x, y, z); the stand-in leaves out vanilla's random
     * spread (inaccuracy).
     */
    public void func_70186_c(double x, double y, double z, float velocity, float inaccuracy) {
        double length = Math.sqrt(x * x + y * y + z * z);
        this.func_213317_d(new Vector3d(x / length * velocity, y / length * velocity, z / length * velocity));
        this.field_70177_z = (float) (Math.atan2(x, z) * (180F / Math.PI));
        this.field_70125_A = (float) (Math.atan2(y, Math.sqrt(x * x + z * z)) * (180F / Math.PI));
    }

    /**
     * Shoots along the given pitch and yaw and adds the shooter's own motion.
     */
    public void func_234612_a_(Entity shooterIn, float pitch, float yaw, float pitchOffset, float velocity, float inaccuracy) {
        float rad = (float) Math.PI / 180F;
        float x = -(float) Math.sin(yaw * rad) * (float) Math.cos(pitch * rad);
        float y = -(float) Math.sin((pitch + pitchOffset) * rad);
        float z = (float) Math.cos(yaw * rad) * (float) Math.cos(pitch * rad);
        this.func_70186_c(x, y, z, velocity, inaccuracy);
        Vector3d shooterMotion = shooterIn.func_213322_ci();
        this.func_70024_g(shooterMotion.field_72450_a, shooterMotion.field_72448_b, shooterMotion.field_72449_c);
    }
}
