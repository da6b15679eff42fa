/*
 * Builds the altar menu from the tile at the given position. It has one jewel slot from the tile's
 * item handler, followed by the player's main inventory and hotbar. Shift-clicks move jewels
 * between the altar and the player. The Summon button only sends the altar's position to the
 * server. The index ranges assume the jewel slot was added first, which happens only if the tile
 * offers its item handler.
 */
package com.welrania.diabloloot.blocks;

import com.welrania.diabloloot.network.Networking;
import com.welrania.diabloloot.network.RunAltar;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IWorldPosCallable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;

/**
 * Menu for the summoning altar. Container index 0 is the jewel slot, 1–27 the main inventory and
 * 28–36 the hotbar.
 */
public class SummoningAltarContainer extends Container {

    /**
     * Kept for the reach check and the button packet, which read the tile's world and position.
     */
    private TileEntity tileEntity;
    private PlayerEntity playerEntity;
    /**
     * The player's inventory, wrapped so its slots can be built with SlotItemHandler like the
     * altar's slot.
     */
    private IItemHandler playerInventory;

    public SummoningAltarContainer(final int windowId, final World world, final BlockPos pos, final PlayerInventory playerInventory, final PlayerEntity player) {
        super(ModBlocks.SUMMONING_ALTAR_CONTAINER, windowId);
        this.tileEntity = world.func_175625_s(pos);
        this.playerEntity = player;
        this.playerInventory = new InvWrapper(playerInventory);

        // The altar's only handler slot sits at x 80, y 35 as container index 0. Without the
        // capability it is left out, and every player slot moves down one index.
        tileEntity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).ifPresent(h -> {
            this.func_75146_a(new SlotItemHandler(h, 0, 80, 35));
        });
        // Player slots are laid out from x 8, y 84, with the hotbar 58 pixels lower at y 142.
        layoutPlayerInventorySlots(8, 84);
    }

    @Override
    public boolean func_75145_c(PlayerEntity playerIn) {
        // The menu stays usable only while the block at the tile's position is still the summoning
        // altar and the stored player passes the base reach check.
        return func_216963_a(IWorldPosCallable.func_221488_a(tileEntity.func_145831_w(), tileEntity.func_174877_v()), playerEntity, ModBlocks.SUMMONING_ALTAR);
    }

    @Override
    public ItemStack func_82846_b(PlayerEntity playerIn, int index) {
        ItemStack itemstack = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d()) {
            ItemStack stack = slot.func_75211_c();
            itemstack = stack.func_77946_l();

            // Only the jewel slot has an index below 1. Its stack moves into indices 1 up to 37
            // (exclusive), starting from the hotbar end.
            if (index < 1) {
                if (!this.func_75135_a(stack, 1, 37, true)) {
                    return ItemStack.field_190927_a;
                }
                slot.func_75220_a(stack, itemstack);
            } else {
                // A player stack can only go to index 0. The altar handler accepts only
                // SummoningJewel items, so for any other item the merge fails and EMPTY is
                // returned at once.
                if (!this.func_75135_a(stack, 0, 1, false)) {
                    return ItemStack.field_190927_a;
                }
            }

            // An emptied source slot is set to EMPTY. Otherwise it is only told that its contents
            // changed.
            if (stack.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }

            // An unchanged count means nothing moved, and returning EMPTY stops the caller from
            // repeating the move.
            if (stack.func_190916_E() == itemstack.func_190916_E()) {
                return ItemStack.field_190927_a;
            }

            // The take hook runs on the source slot with the stack that remains there.
            slot.func_190901_a(playerIn, stack);
        }
        return itemstack;
    }

    /**
     * This only asks the server to act; the tile at this position starts the hunt.
     */
    public void onButtonClick() {
        Networking.INSTANCE.sendToServer(new RunAltar(tileEntity.func_174877_v()));
    }

    /**
     * Adds amount slots in a row, dx pixels apart, with consecutive handler indices, and returns
     * the next unused index.
     */
    private int addSlotRange(IItemHandler handler, int index, int x, int y, int amount, int dx) {
        for (int i = 0 ; i < amount ; i++) {
            func_75146_a(new SlotItemHandler(handler, index, x, y));
            x += dx;
            index++;
        }
        return index;
    }

    /**
     * Builds verAmount rows dy pixels apart. With index 9, 9 columns and 3 rows, it fills
     * inventory indices 9 to 35 and returns 36.
     */
    private int addSlotBox(IItemHandler handler, int index, int x, int y, int horAmount, int dx, int verAmount, int dy) {
        for (int j = 0 ; j < verAmount ; j++) {
            index = addSlotRange(handler, index, x, y, horAmount, dx);
            y += dy;
        }
        return index;
    }

    private void layoutPlayerInventorySlots(int leftCol, int topRow) {
        // Player inventory
        addSlotBox(playerInventory, 9, leftCol, topRow, 9, 18, 3, 18);

        // Hotbar
        topRow += 58;
        // The hotbar uses inventory indices 0 to 8, so it is built from index 0 rather than
        // continuing from the rows above.
        addSlotRange(playerInventory, 0, leftCol, topRow, 9, 18);
    }
}
