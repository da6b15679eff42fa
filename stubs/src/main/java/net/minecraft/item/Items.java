// Stand-in for Minecraft/Forge: Items, the vanilla items the mod and its default config name.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.inventory.EquipmentSlotType;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only air is a field here, and unlike vanilla the other items get no creative tab, so they fill
 * none, and they get a null material.
 */
public class Items {

    public static final Item field_190931_a = new Item(new Item.Properties()).setRegistryName("minecraft", "air");

    private static final List<Item> VANILLA = new ArrayList<>();

    static {
        VANILLA.add(field_190931_a);
        VANILLA.add(new BowItem(new Item.Properties().func_200917_a(1)).setRegistryName("minecraft", "bow"));
        VANILLA.add(new ArmorItem(null, EquipmentSlotType.HEAD, new Item.Properties().func_200917_a(1)).setRegistryName("minecraft", "turtle_helmet"));
        String[] armor = {"leather", "chainmail", "golden", "iron", "diamond", "netherite"};
        for (String material : armor) {
            armorItem(material + "_helmet", EquipmentSlotType.HEAD);
            armorItem(material + "_chestplate", EquipmentSlotType.CHEST);
            armorItem(material + "_leggings", EquipmentSlotType.LEGS);
            armorItem(material + "_boots", EquipmentSlotType.FEET);
        }
        String[] tiers = {"wooden", "stone", "golden", "iron", "diamond", "netherite"};
        for (String tier : tiers) {
            VANILLA.add(new SwordItem(null, 3, -2.4F, new Item.Properties().func_200917_a(1)).setRegistryName("minecraft", tier + "_sword"));
            // Vanilla gives each axe tier its own damage and speed, but here every tier gets the
            // same values, which AxeItem ignores anyway.
            VANILLA.add(new AxeItem(null, 6.0F, -3.0F, new Item.Properties().func_200917_a(1)).setRegistryName("minecraft", tier + "_axe"));
        }
    }

    private static void armorItem(String name, EquipmentSlotType slot) {
        VANILLA.add(new ArmorItem(null, slot, new Item.Properties().func_200917_a(1)).setRegistryName("minecraft", name));
    }

    /** Puts these vanilla items in the item registry; the start calls it once. */
    public static void registerVanilla() {
        for (Item item : VANILLA) {
            ForgeRegistries.ITEMS.register(item);
        }
    }
}
