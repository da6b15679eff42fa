// Stand-in for Minecraft/Forge: ExperienceOrbEntity, an orb worth some experience.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.world.World;

public class ExperienceOrbEntity extends Entity {

    private int xpValue;

    public ExperienceOrbEntity(EntityType<? extends ExperienceOrbEntity> type, World worldIn) {
        super(type, worldIn);
    }

    public ExperienceOrbEntity(World worldIn, double x, double y, double z, int expValue) {
        super(EntityType.field_200807_u, worldIn);
        // Vanilla also gives a random yaw and small random motion.
        this.func_70107_b(x, y, z);
        this.xpValue = expValue;
    }

    public int func_70526_d() {
        return this.xpValue;
    }
}
