/*
 * Builds the slot layout for the gem table's window. It puts three table slots from the tile
 * entity's item-handler capability first, then the player's 27 storage slots, then the 9 hotbar
 * slots. So container indices run 0–2 for the table, 3–29 for storage and 30–38 for the hotbar,
 * and the stack-moving and click overrides rely on that order. Button presses are not applied
 * here: they go to the server as a RunGemtable message with the table's position and the operation
 * number.
 */
package com.welrania.diabloloot.blocks;

import com.welrania.diabloloot.network.Networking;
import com.welrania.diabloloot.network.RunGemtable;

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

public class GemTableContainer extends Container {

    private TileEntity tileEntity;
    private PlayerEntity playerEntity;
    private IItemHandler playerInventory;

    public GemTableContainer(final int windowId, final World world, final BlockPos pos, final PlayerInventory playerInventory, final PlayerEntity player) {
        super(ModBlocks.GEMTABLE_CONTAINER, windowId);
        this.tileEntity = world.func_175625_s(pos);
        this.playerEntity = player;
        this.playerInventory = new InvWrapper(playerInventory);

        // Table slots are added before the player slots so they take container indices 0, 1 and 2,
        // matching handler slots 0, 1 and 2; count advances once per slot.
        tileEntity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).ifPresent(h -> {
            int count=0;
            this.func_75146_a(new SlotItemHandler(h, count++, 52, 31));
            this.func_75146_a(new SlotItemHandler(h, count++, 92, 31));
            this.func_75146_a(new SlotItemHandler(h, count++, 116, 31));
        });
        layoutPlayerInventorySlots(8, 84);
    }

    @Override
    public boolean func_75145_c(PlayerEntity playerIn) {
        return func_216963_a(IWorldPosCallable.func_221488_a(tileEntity.func_145831_w(), tileEntity.func_174877_v()), playerEntity, ModBlocks.GEMTABLE);
    }

    @Override
    public ItemStack func_82846_b(PlayerEntity playerIn, int index) {
        ItemStack itemstack = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d()) {
            ItemStack stack = slot.func_75211_c();
            // The copy keeps the original count, so the comparison further down can tell whether
            // anything moved.
            itemstack = stack.func_77946_l();

            // From a table slot (0–2) the stack goes to the player range 3–39, searched from the
            // end; from a player slot it tries table slot 0, then slot 2, and never slot 1.
            if (index < 3) {
                if (!this.func_75135_a(stack, 3, 39, true)) {
                    return ItemStack.field_190927_a;
                }
                slot.func_75220_a(stack, itemstack);
            } else {
                if (!this.func_75135_a(stack, 0, 1, false) && !this.func_75135_a(stack, 2, 3, false)) {
                    return ItemStack.field_190927_a;
                }
            }

            if (stack.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }

            // An unchanged count means nothing was merged, and the empty stack is returned instead
            // of the copy.
            if (stack.func_190916_E() == itemstack.func_190916_E()) {
                return ItemStack.field_190927_a;
            }

            slot.func_190901_a(playerIn, stack);
        }
        return itemstack;
    }

    /**
     * The screen passes 0 for Remove and 1 for Add; the number is sent unchanged together with the
     * table's position.
     */
    public void onButtonClick(int i) {
        Networking.INSTANCE.sendToServer(new RunGemtable(tileEntity.func_174877_v(), i));
    }
    @Override
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickTypeIn, PlayerEntity player) {
        // Any click on container index 1 returns empty without reaching the base handling, so the
        // gem shown in table slot 1 cannot be moved through this container.
        if(slotId == 1) {
            return ItemStack.field_190927_a;
        }
        return super.func_184996_a(slotId, dragType, clickTypeIn, player);
    }


    /**
     * Adds amount slots in one row, stepping x by dx, and returns the next unused handler index;
     * e.g. index 9 with amount 9 fills 9–17 and returns 18.
     */
    private int addSlotRange(IItemHandler handler, int index, int x, int y, int amount, int dx) {
        for (int i = 0 ; i < amount ; i++) {
            func_75146_a(new SlotItemHandler(handler, index, x, y));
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
     * Storage rows use player indices 9–35 at y 84, 102 and 120, and the hotbar uses 0–8 at y 142
     * (84 + 58); each row starts at x 8 and steps by 18, ending at 152.
     */
    private void layoutPlayerInventorySlots(int leftCol, int topRow) {
        // Player inventory
        addSlotBox(playerInventory, 9, leftCol, topRow, 9, 18, 3, 18);

        // Hotbar
        topRow += 58;
        addSlotRange(playerInventory, 0, leftCol, topRow, 9, 18);
    }
}
