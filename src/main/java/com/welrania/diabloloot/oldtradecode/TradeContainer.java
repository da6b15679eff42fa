package com.welrania.diabloloot.oldtradecode;

import com.welrania.diabloloot.blocks.ModBlocks;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.world.World;

/**
 * Left from the old trade code. The type is still registered, but nothing opens it, so it has no
 * slots.
 */
public class TradeContainer extends Container {

    public TradeContainer(int windowId, World world, TradeManager manager, PlayerInventory playerInventory, PlayerEntity player) {
        super(ModBlocks.TRADE_CONTAINER, windowId);
    }

    @Override
    public boolean func_75145_c(PlayerEntity playerIn) {
        return true;
    }
}
