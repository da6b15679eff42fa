// Stand-in for Minecraft/Forge: IItemTier, a tool material (not modelled: tools take it as a parameter only).
package net.minecraft.item;

public interface IItemTier {
}
