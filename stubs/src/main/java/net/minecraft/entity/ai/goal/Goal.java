// Stand-in for Minecraft/Forge: Goal, one AI behaviour of a mob (the stand-in keeps goals but runs no AI).
package net.minecraft.entity.ai.goal;

public abstract class Goal {
}
