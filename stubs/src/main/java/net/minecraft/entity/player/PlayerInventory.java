// Stand-in for Minecraft/Forge: PlayerInventory, a player's 36 main slots, 4 armour slots, off hand and mouse stack.
package net.minecraft.entity.player;

import java.util.Arrays;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class PlayerInventory implements IInventory {

    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    public int field_70461_c;
    public final PlayerEntity field_70458_d;
    private ItemStack itemStack = ItemStack.field_190927_a;

    public PlayerInventory(PlayerEntity playerIn) {
        this.field_70458_d = playerIn;
    }

    /**
     * The selected hotbar stack (the main hand).
     */
    public ItemStack func_70448_g() {
        return this.field_70462_a.get(this.field_70461_c);
    }

    /**
     * Tops up main slots holding the same item and tag, then fills the first empty one. The stack
     * passed in shrinks by what was taken; true if anything was.
     */
    public boolean func_70441_a(ItemStack stack) {
        if (stack.func_190926_b()) {
            return false;
        }
        int before = stack.func_190916_E();
        // Vanilla first tries the selected hotbar slot and the off hand; here only main slots 0-35
        // are topped up, in index order.
        for (int i = 0; i < this.field_70462_a.size() && !stack.func_190926_b(); ++i) {
            ItemStack slot = this.field_70462_a.get(i);
            if (!slot.func_190926_b() && slot.func_77973_b() == stack.func_77973_b() && ItemStack.func_77970_a(slot, stack)) {
                int moved = Math.min(stack.func_190916_E(), Math.min(slot.func_77976_d(), this.func_70297_j_()) - slot.func_190916_E());
                if (moved > 0) {
                    slot.func_190917_f(moved);
                    stack.func_190918_g(moved);
                }
            }
        }
        for (int i = 0; i < this.field_70462_a.size() && !stack.func_190926_b(); ++i) {
            if (this.field_70462_a.get(i).func_190926_b()) {
                // The whole rest goes into one slot even past the item's max stack size, where
                // vanilla caps the slot at that size and carries on.
                this.field_70462_a.set(i, stack.func_77946_l());
                stack.func_190920_e(0);
            }
        }
        return stack.func_190916_E() < before;
    }

    /**
     * tick: each stack's item gets func_77663_a (inventoryTick), the selected hotbar slot marked.
     */
    public void func_70429_k() {
        for (NonNullList<ItemStack> list : Arrays.asList(this.field_70462_a, this.field_70460_b, this.field_184439_c)) {
            for (int i = 0; i < list.size(); ++i) {
                if (!list.get(i).func_190926_b()) {
                    list.get(i).func_77973_b().func_77663_a(list.get(i), this.field_70458_d.field_70170_p, this.field_70458_d, i, this.field_70461_c == i);
                }
            }
        }
    }

    public ItemStack func_70445_o() {
        return this.itemStack;
    }

    public void func_70437_b(ItemStack itemStackIn) {
        this.itemStack = itemStackIn;
    }

    @Override
    public int func_70302_i_() {
        return this.field_70462_a.size() + this.field_70460_b.size() + this.field_184439_c.size();
    }

    /**
     * Slots 0-35 main, 36-39 armour (feet to head), 40 off hand.
     */
    @Override
    public ItemStack func_70301_a(int index) {
        if (index < this.field_70462_a.size()) {
            return this.field_70462_a.get(index);
        }
        index -= this.field_70462_a.size();
        if (index < this.field_70460_b.size()) {
            return this.field_70460_b.get(index);
        }
        // An index past 40 throws here; vanilla returns the empty stack.
        return this.field_184439_c.get(index - this.field_70460_b.size());
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        if (index < this.field_70462_a.size()) {
            this.field_70462_a.set(index, stack);
            return;
        }
        index -= this.field_70462_a.size();
        if (index < this.field_70460_b.size()) {
            this.field_70460_b.set(index, stack);
            return;
        }
        this.field_184439_c.set(index - this.field_70460_b.size(), stack);
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack stack = this.func_70301_a(index);
        if (stack.func_190926_b() || count <= 0) {
            return ItemStack.field_190927_a;
        }
        ItemStack taken = stack.func_77979_a(count);
        if (stack.func_190926_b()) {
            this.func_70299_a(index, ItemStack.field_190927_a);
        }
        return taken;
    }

    /**
     * Empty here; vanilla counts every change in a field.
     */
    @Override
    public void func_70296_d() {
    }
}
