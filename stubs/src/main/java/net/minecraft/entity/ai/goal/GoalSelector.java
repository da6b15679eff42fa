// Stand-in for Minecraft/Forge: GoalSelector, a mob's goals by priority.
package net.minecraft.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;

public class GoalSelector {

    /**
     * Each added goal with its priority, in the order added.
     */
    public final List<PrioritizedGoal> goals = new ArrayList<>();

    public void func_75776_a(int priority, Goal goal) {
        this.goals.add(new PrioritizedGoal(priority, goal));
    }

    public static class PrioritizedGoal {
        public final int priority;
        public final Goal goal;

        public PrioritizedGoal(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
