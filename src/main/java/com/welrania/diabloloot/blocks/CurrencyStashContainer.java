/*
 * Builds the stash menu's slot list and routes clicks into the tile. Container indices 0 to 7 are
 * the tile's eight handler slots, laid out in two rows of four. Indices 8 to 43 are the player's
 * 27 main-inventory slots followed by the 9 hotbar slots. Every click is handed to the tile's
 * slotClick before the normal container handling runs, and shift-clicks only move items out of the
 * stash slots toward the player's slots.
 */
package com.welrania.diabloloot.blocks;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.ClickType;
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

public class CurrencyStashContainer extends Container{
    /**
     * Looked up from the world in the constructor; the click handler casts it to
     * CurrencyStashTile.
     */
    private TileEntity tileEntity;
    private PlayerEntity playerEntity;
    private IItemHandler playerInventory;

    public CurrencyStashContainer(int windowId, World world, BlockPos pos, PlayerInventory playerInventory, PlayerEntity player){
        super(ModBlocks.CURRENCYSTASH_CONTAINER, windowId);
        this.tileEntity = world.func_175625_s(pos);
        this.playerEntity = player;

        this.playerInventory = new InvWrapper(playerInventory);
        
        tileEntity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).ifPresent(h -> {
            int count = 0;
            // count keeps the container index equal to the handler index, which slotClick relies
            // on when it treats the clicked slot id as the currency number. Slots sit 36 pixels
            // apart, x 26 to 134, in rows at y 9 and 45; the screen centres each balance at x 34 +
            // 36i, the middle of a 16-pixel slot at 26 + 36i.
            this.func_75146_a(new SlotItemHandler(h, count++, 26, 9));
            this.func_75146_a(new SlotItemHandler(h, count++, 62, 9));
            this.func_75146_a(new SlotItemHandler(h, count++, 98, 9));
            this.func_75146_a(new SlotItemHandler(h, count++, 134, 9));
            this.func_75146_a(new SlotItemHandler(h, count++, 26, 45));
            this.func_75146_a(new SlotItemHandler(h, count++, 62, 45));
            this.func_75146_a(new SlotItemHandler(h, count++, 98, 45));
            this.func_75146_a(new SlotItemHandler(h, count++, 134, 45));
        });

        // Player slots are added after the stash slots, so they take container indices 8 to 43: 8
        // + 27 main slots reaches 35, then 9 hotbar slots end at 43.
        layoutPlayerInventorySlots(8, 90);
    }

    @Override
    public boolean func_75145_c(PlayerEntity playerIn) {
        // Uses the player stored by the constructor rather than playerIn, and checks against the
        // CURRENCYSTASH block at the tile's own world and position.
        return func_216963_a(IWorldPosCallable.func_221488_a(tileEntity.func_145831_w(), tileEntity.func_174877_v()), playerEntity, ModBlocks.CURRENCYSTASH);
    }

    @Override
    public ItemStack func_82846_b(PlayerEntity playerIn, int index)
    {
        ItemStack itemstack = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);
        if (slot != null && slot.func_75216_d()) {
            ItemStack stack = slot.func_75211_c();
            itemstack = stack.func_77946_l();
            // Shift-clicking a player slot moves nothing; only stash slots 0 to 7 act as
            // shift-click sources.
            if (index >= 8)
                return ItemStack.field_190927_a;

            // The end index 44 is exclusive, covering all 36 player slots; reverse order means
            // slot 43, the right end of the hotbar, is tried first.
            if (!this.func_75135_a(stack, 8, 8 +36, true))
                return ItemStack.field_190927_a;

            slot.func_75220_a(stack, itemstack);
            if (stack.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }

            // When the merge moved nothing the count is unchanged, and returning empty stops the
            // shift-click from being retried.
            if (stack.func_190916_E() == itemstack.func_190916_E())
                return ItemStack.field_190927_a;
            slot.func_190901_a(playerIn, stack);
        }
        return itemstack;
    }

    @Override
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickTypeIn, PlayerEntity player) {
        // The tile acts on the click first and may replace the cursor stack, so the vanilla
        // handling below sees the changed cursor; the tile ignores slot ids outside 0 to 7.
        CurrencyStashTile mytile = (CurrencyStashTile)tileEntity;
        mytile.slotClick(slotId, dragType, clickTypeIn, player);
        return super.func_184996_a(slotId, dragType, clickTypeIn, player);
    }

    /**
     * Adds amount slots in a row starting at the given handler index, stepping x by dx, and
     * returns the next unused handler index.
     */
    private int addSlotRange(IItemHandler handler, int index, int x, int y, int amount, int dx) {
        for (int i = 0 ; i < amount ; i++) {
            this.func_75146_a(new SlotItemHandler(handler, index, x, y));
            x += dx;
            index++;
        }
        return index;
    }

    private int addSlotBox(IItemHandler handler, int index, int x, int y, int horAmount, int dx, int verAmount, int dy) {
        for (int j = 0 ; j < verAmount ; j++) {
            index = addSlotRange(handler, index, x, y, horAmount, dx);
            y += dy;
        }
        return index;
    }

    /**
     * With topRow 90 the three main rows sit at y 90, 108 and 126, holding player slots 9 to 35;
     * the hotbar, player slots 0 to 8, sits at 90 + 58 = 148, four pixels below the last row's
     * bottom edge at 144.
     */
    private void layoutPlayerInventorySlots(int leftCol, int topRow) {
        // Player inventory
        addSlotBox(playerInventory, 9, leftCol, topRow, 9, 18, 3, 18);

        // Hotbar
        topRow += 58;
        addSlotRange(playerInventory, 0, leftCol, topRow, 9, 18);
    }
}
