// Stand-in for Minecraft/Forge: FlyingEntity, a mob that flies (ghast, phantom).
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class FlyingEntity extends MobEntity {

    protected FlyingEntity(EntityType<? extends FlyingEntity> type, World worldIn) {
        super(type, worldIn);
    }
}
