// Stand-in for Minecraft/Forge: Container, the server or client side of an open menu.
package net.minecraft.inventory.container;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IWorldPosCallable;
import net.minecraft.world.World;

/**
 * Of vanilla's clicks the stand-in does PICKUP (pick up, put down, merge or swap whole stacks
 * between the slot and the stack on the mouse) and QUICK_MOVE (shift-click, through
 * transferStackInSlot); other click types change nothing.
 */
public abstract class Container {

    public final List<Slot> field_75151_b = new ArrayList<>();
    @Nullable
    private final ContainerType<?> field_216965_e;
    public final int field_75152_c;

    protected Container(@Nullable ContainerType<?> type, int windowId) {
        this.field_216965_e = type;
        this.field_75152_c = windowId;
    }

    /** getType */
    public ContainerType<?> func_216957_a() {
        return field_216965_e;
    }

    /** isWithinUsableDistance: the block is still there and the player within 8 blocks of it */
    protected static boolean func_216963_a(IWorldPosCallable worldPos, PlayerEntity player, Block block) {
        return worldPos.func_221485_a((world, pos) -> world.func_180495_p(pos).func_177230_c() == block
                && player.func_70092_e(pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D) <= 64.0D, true);
    }

    /** addSlot */
    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        return slot;
    }

    /** canInteractWith */
    public abstract boolean func_75145_c(PlayerEntity player);

    /** transferStackInSlot: by default nothing moves */
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        return ItemStack.field_190927_a;
    }

    /** slotClick */
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickType, PlayerEntity player) {
        // Vanilla treats id -999 with a PICKUP click, outside the window, as dropping the mouse
        // stack; here every id outside the slots does nothing.
        if (slotId < 0 || slotId >= field_75151_b.size()) {
            return ItemStack.field_190927_a;
        }
        Slot slot = field_75151_b.get(slotId);
        ItemStack result = ItemStack.field_190927_a;
        if (clickType == ClickType.QUICK_MOVE) {
            if (!slot.func_82869_a(player)) {
                return ItemStack.field_190927_a;
            }
            for (ItemStack moved = func_82846_b(player, slotId); !moved.func_190926_b() && moved.func_77973_b() == slot.func_75211_c().func_77973_b(); moved = func_82846_b(player, slotId)) {
                result = moved.func_77946_l();
            }
        } else if (clickType == ClickType.PICKUP) {
            // dragType is ignored: a right click, which in vanilla takes half the slot's stack or
            // puts down a single item, moves whole stacks here like a left click.
            PlayerInventory inventory = player.field_71071_by;
            ItemStack slotStack = slot.func_75211_c();
            ItemStack held = inventory.func_70445_o();
            if (!slotStack.func_190926_b()) {
                result = slotStack.func_77946_l();
            }
            if (slotStack.func_190926_b()) {
                if (!held.func_190926_b() && slot.func_75214_a(held)) {
                    slot.func_75215_d(held.func_77979_a(Math.min(held.func_190916_E(), slot.func_178170_b(held))));
                }
            } else if (slot.func_82869_a(player)) {
                if (held.func_190926_b()) {
                    inventory.func_70437_b(slot.func_75209_a(slotStack.func_190916_E()));
                    slot.func_190901_a(player, inventory.func_70445_o());
                } else if (slot.func_75214_a(held)) {
                    if (func_195929_a(slotStack, held)) {
                        int moved = Math.min(held.func_190916_E(), Math.min(slot.func_178170_b(held), held.func_77976_d()) - slotStack.func_190916_E());
                        if (moved > 0) {
                            held.func_190918_g(moved);
                            slotStack.func_190917_f(moved);
                        }
                    } else if (held.func_190916_E() <= slot.func_178170_b(held)) {
                        slot.func_75215_d(held);
                        inventory.func_70437_b(slotStack);
                    }
                }
                slot.func_75218_e();
            }
        }
        return result;
    }

    /** areItemsAndTagsEqual */
    private static boolean func_195929_a(ItemStack a, ItemStack b) {
        return a.func_77973_b() == b.func_77973_b() && ItemStack.func_77970_a(a, b);
    }

    /**
     * onContainerClosed: a stack left on the mouse is dropped at the player's feet (on the server;
     * the client only lets go of it).
     */
    public void func_75134_a(PlayerEntity player) {
        PlayerInventory inventory = player.field_71071_by;
        ItemStack held = inventory.func_70445_o();
        if (!held.func_190926_b()) {
            World world = player.field_70170_p;
            if (!world.field_72995_K) {
                // Vanilla drops it through the player's item drop, from just below eye height with
                // a pickup delay and throw motion; here the entity appears at the feet,
                // motionless.
                world.func_217376_c(new ItemEntity(world, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(), held));
            }
            inventory.func_70437_b(ItemStack.field_190927_a);
        }
    }

    /**
     * mergeItemStack: moves stack into the slots startIndex (inclusive) to endIndex (exclusive),
     * first onto matching stacks, then into the first empty slot. Returns whether anything moved.
     */
    protected boolean func_75135_a(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        if (stack.func_77985_e()) {
            int i = reverseDirection ? endIndex - 1 : startIndex;
            while (!stack.func_190926_b() && (reverseDirection ? i >= startIndex : i < endIndex)) {
                Slot slot = field_75151_b.get(i);
                ItemStack target = slot.func_75211_c();
                if (!target.func_190926_b() && func_195929_a(stack, target)) {
                    int total = target.func_190916_E() + stack.func_190916_E();
                    int maxSize = Math.min(slot.func_75219_a(), stack.func_77976_d());
                    if (total <= maxSize) {
                        stack.func_190920_e(0);
                        target.func_190920_e(total);
                        slot.func_75218_e();
                        moved = true;
                    } else if (target.func_190916_E() < maxSize) {
                        stack.func_190918_g(maxSize - target.func_190916_E());
                        target.func_190920_e(maxSize);
                        slot.func_75218_e();
                        moved = true;
                    }
                }
                i += reverseDirection ? -1 : 1;
            }
        }
        if (!stack.func_190926_b()) {
            int i = reverseDirection ? endIndex - 1 : startIndex;
            while (reverseDirection ? i >= startIndex : i < endIndex) {
                Slot slot = field_75151_b.get(i);
                if (slot.func_75211_c().func_190926_b() && slot.func_75214_a(stack)) {
                    slot.func_75215_d(stack.func_77979_a(Math.min(stack.func_190916_E(), slot.func_75219_a())));
                    slot.func_75218_e();
                    moved = true;
                    break;
                }
                i += reverseDirection ? -1 : 1;
            }
        }
        return moved;
    }
}
