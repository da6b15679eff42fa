// Stand-in for Minecraft/Forge: ArmorItem, worn in one equipment slot.
package net.minecraft.item;

import net.minecraft.inventory.EquipmentSlotType;

public class ArmorItem extends Item {

    protected final EquipmentSlotType field_77881_a;

    public ArmorItem(IArmorMaterial material, EquipmentSlotType slot, Item.Properties properties) {
        super(properties);
        this.field_77881_a = slot;
    }
}
