// Stand-in for Minecraft/Forge: ActionResultType, the outcome of using an item or block.
package net.minecraft.util;

public enum ActionResultType {
    SUCCESS,
    CONSUME,
    PASS,
    FAIL
}
