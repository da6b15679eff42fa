// Stand-in for Minecraft/Forge: ItemGroup, a creative-menu tab.
package net.minecraft.item;

import net.minecraft.util.NonNullList;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class ItemGroup {

    private ItemStack field_151245_t = ItemStack.field_190927_a;

    public ItemGroup(String label) {
    }

    /** getIcon: made once by func_78016_d */
    public ItemStack func_151244_d() {
        if (field_151245_t.func_190926_b()) {
            field_151245_t = func_78016_d();
        }
        return field_151245_t;
    }

    /** createIcon */
    public abstract ItemStack func_78016_d();

    /** fill: one stack of each registered item in this tab, in registration order */
    public void func_78018_a(NonNullList<ItemStack> items) {
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            if (item.func_77640_w() == this) {
                items.add(new ItemStack(item));
            }
        }
    }
}
