// Stand-in for Minecraft/Forge: EquipmentSlotType, the hand and armour slots.
package net.minecraft.inventory;

public enum EquipmentSlotType {
    MAINHAND,
    OFFHAND,
    FEET,
    LEGS,
    CHEST,
    HEAD
}
