// Stand-in for Minecraft/Forge: an item handler view of a vanilla inventory.
package net.minecraftforge.items.wrapper;

import javax.annotation.Nonnull;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemHandlerHelper;

/**
 * Forge's wrapper compares equal to another wrapper of the same inventory, through equals and
 * hashCode; this stub keeps identity.
 */
public class InvWrapper implements IItemHandlerModifiable {

    private final IInventory inv;

    public InvWrapper(IInventory inv) {
        this.inv = inv;
    }

    @Override
    public int getSlots() {
        return inv.func_70302_i_();
    }

    @Override
    @Nonnull
    public ItemStack getStackInSlot(int slot) {
        return inv.func_70301_a(slot);
    }

    @Override
    @Nonnull
    public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
        if (stack.func_190926_b()) {
            return ItemStack.field_190927_a;
        }
        ItemStack existing = inv.func_70301_a(slot);
        if (!inv.func_94041_b(slot, stack) || (!existing.func_190926_b() && !ItemHandlerHelper.canItemStacksStack(stack, existing))) {
            return stack;
        }
        int moved = Math.min(Math.min(stack.func_77976_d(), getSlotLimit(slot)) - existing.func_190916_E(), stack.func_190916_E());
        if (moved <= 0) {
            return stack;
        }
        if (!simulate) {
            // When the whole stack fits into an empty slot, Forge stores the given stack itself;
            // this stub always stores a copy.
            inv.func_70299_a(slot, ItemHandlerHelper.copyStackWithSize(stack, existing.func_190916_E() + moved));
            inv.func_70296_d();
        }
        return ItemHandlerHelper.copyStackWithSize(stack, stack.func_190916_E() - moved);
    }

    @Override
    @Nonnull
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount == 0) {
            return ItemStack.field_190927_a;
        }
        ItemStack existing = inv.func_70301_a(slot);
        if (existing.func_190926_b()) {
            return ItemStack.field_190927_a;
        }
        if (simulate) {
            return ItemHandlerHelper.copyStackWithSize(existing, Math.min(existing.func_190916_E(), amount));
        }
        ItemStack taken = inv.func_70298_a(slot, Math.min(existing.func_190916_E(), amount));
        inv.func_70296_d();
        return taken;
    }

    @Override
    public void setStackInSlot(int slot, @Nonnull ItemStack stack) {
        inv.func_70299_a(slot, stack);
    }

    @Override
    public int getSlotLimit(int slot) {
        return inv.func_70297_j_();
    }

    @Override
    public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
        return inv.func_94041_b(slot, stack);
    }
}
