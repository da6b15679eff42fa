// Stand-in for Minecraft/Forge: EnderDragonEntity, the ender dragon boss.
package net.minecraft.entity.boss.dragon;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.world.World;

public class EnderDragonEntity extends MobEntity {

    public EnderDragonEntity(EntityType<? extends EnderDragonEntity> type, World worldIn) {
        super(type, worldIn);
    }
}
