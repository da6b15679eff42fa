// Stand-in for Minecraft/Forge: IArmorMaterial, an armour material (not modelled: armour takes it as a parameter only).
package net.minecraft.item;

public interface IArmorMaterial {
}
