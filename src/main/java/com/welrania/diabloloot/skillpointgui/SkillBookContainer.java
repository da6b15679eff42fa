package com.welrania.diabloloot.skillpointgui;

import com.welrania.diabloloot.blocks.ModBlocks;
import com.welrania.diabloloot.lists.ItemList;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Menu behind the skill book screen. Its one slot shows the help item that OpenSkillbook puts
 * into the held book.
 */
public class SkillBookContainer extends Container {

    public SkillBookContainer(int windowId, World world, PlayerInventory playerInventory, PlayerEntity player) {
        super(ModBlocks.SKILLBOOK_CONTAINER, windowId);

        // The same hand OpenSkillbook picks: the main hand if it holds the book, else the off hand.
        ItemStack book = player.func_184614_ca().func_77973_b() == ItemList.book_of_skills ? player.func_184614_ca() : player.func_184592_cb();
        book.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).ifPresent(h -> {
            this.func_75146_a(new SlotItemHandler(h, 0, 152, 8));
        });
    }

    @Override
    public boolean func_75145_c(PlayerEntity playerIn) {
        return true;
    }

    @Override
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickTypeIn, PlayerEntity player) {
        // The help item is only shown, never taken out.
        if (slotId == 0) {
            return ItemStack.field_190927_a;
        }
        return super.func_184996_a(slotId, dragType, clickTypeIn, player);
    }
}
