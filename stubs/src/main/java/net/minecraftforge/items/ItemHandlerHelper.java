// Stand-in for Minecraft/Forge: helpers shared by the item handlers.
package net.minecraftforge.items;

import java.util.Objects;

import javax.annotation.Nonnull;

import net.minecraft.item.ItemStack;

public class ItemHandlerHelper {

    /**
     * Same item and same tag.
     */
    public static boolean canItemStacksStack(@Nonnull ItemStack a, @Nonnull ItemStack b) {
        if (a.func_190926_b() || a.func_77973_b() != b.func_77973_b() || a.func_77942_o() != b.func_77942_o()) {
            return false;
        }
        // Forge also requires the stacks' capabilities to be compatible; this stub compares only
        // item and tag.
        return !a.func_77942_o() || Objects.equals(a.func_77978_p(), b.func_77978_p());
    }

    @Nonnull
    public static ItemStack copyStackWithSize(@Nonnull ItemStack stack, int size) {
        if (size == 0) {
            return ItemStack.field_190927_a;
        }
        ItemStack copy = stack.func_77946_l();
        copy.func_190920_e(size);
        return copy;
    }
}
