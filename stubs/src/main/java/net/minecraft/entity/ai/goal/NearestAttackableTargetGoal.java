// Stand-in for Minecraft/Forge: NearestAttackableTargetGoal, a mob targets the nearest entity of a class.
package net.minecraft.entity.ai.goal;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {

    private final MobEntity goalOwner;
    private final Class<T> targetClass;
    private final boolean checkSight;

    public NearestAttackableTargetGoal(MobEntity goalOwnerIn, Class<T> targetClassIn, boolean checkSight) {
        this.goalOwner = goalOwnerIn;
        this.targetClass = targetClassIn;
        this.checkSight = checkSight;
    }
}
