// Stand-in for Minecraft/Forge: LookAtGoal, a mob looks at nearby entities of a class.
package net.minecraft.entity.ai.goal;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;

public class LookAtGoal extends Goal {

    private final MobEntity entity;
    private final Class<? extends LivingEntity> watchedClass;
    private final float maxDistance;

    public LookAtGoal(MobEntity entityIn, Class<? extends LivingEntity> watchTargetClass, float maxDistance) {
        this.entity = entityIn;
        this.watchedClass = watchTargetClass;
        this.maxDistance = maxDistance;
    }
}
