// Stand-in for Minecraft/Forge: WaterAvoidingRandomWalkingGoal, a creature wanders on land.
package net.minecraft.entity.ai.goal;

import net.minecraft.entity.CreatureEntity;

public class WaterAvoidingRandomWalkingGoal extends Goal {

    private final CreatureEntity creature;
    private final double speed;

    public WaterAvoidingRandomWalkingGoal(CreatureEntity creature, double speedIn) {
        this.creature = creature;
        this.speed = speedIn;
    }
}
