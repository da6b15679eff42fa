/*
 * Holds the stash's eight display stacks and turns clicks on them into deposits and withdrawals
 * against per-player balances. Balances live in the clicking player's persistent data as ints
 * under diablolootcurrency0 to diablolootcurrency7, one per slot, so the block itself stores no
 * currency. The item handler refuses every extraction, keeping the display stacks in place, and is
 * saved and loaded under the inv tag along with the owner string and counter. The block calls
 * setOwner on placement and setRealPlayer on use, and createMenu builds the container that
 * forwards clicks into slotClick.
 */
package com.welrania.diabloloot.blocks;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class CurrencyStashTile extends TileEntity implements ITickableTileEntity, INamedContainerProvider {

    /**
     * Created on first resolve; every handler access in this class goes through ifPresent.
     */
    private LazyOptional<IItemHandler> handler = LazyOptional.of(this::createHandler);
    private int counter;
    private String ownerUUID;
    private String realUUID;

    /**
     * Scratch field that returnStackFromSlot writes from inside its lambda, since a lambda cannot
     * assign a local variable.
     */
    private ItemStack currentStack;


    public CurrencyStashTile() {
        super(ModBlocks.CURRENCYSTASH_TILE);
    }

    @Override
    public void func_73660_a() {
    }

    public void slotClick(int slotId, int dragType, ClickType clickTypeIn, PlayerEntity player){
        CurrencyStashTile mytile = this;
        // Ids 0 to 7 are the display slots; clicks outside the window and on player-inventory
        // slots fall through untouched.
        if(slotId < 8 && slotId >= 0){
            // Holding the matching currency deposits it; an empty hand withdraws up to one stack
            if(!player.field_71071_by.func_70445_o().func_190926_b()){
                // Only the item is compared, and the whole held count is added: holding 20 with a
                // balance of 5 leaves 25 and an empty cursor. A held item that does not match the
                // slot changes nothing.
                if(player.field_71071_by.func_70445_o().func_77973_b().equals(mytile.returnStackFromSlot(slotId).func_77973_b())){
                        player.getPersistentData().func_74768_a("diablolootcurrency" + slotId, player.getPersistentData().func_74762_e("diablolootcurrency" + slotId) + player.field_71071_by.func_70445_o().func_190916_E());
                        player.field_71071_by.func_70437_b(ItemStack.field_190927_a);
                }
            }else if(player.getPersistentData().func_74762_e("diablolootcurrency" + slotId) > mytile.returnStackFromSlot(slotId).func_77976_d()){
                player.field_71071_by.func_70437_b(new ItemStack(mytile.returnStackFromSlot(slotId).func_77973_b(), mytile.returnStackFromSlot(slotId).func_77976_d()));
                player.getPersistentData().func_74768_a("diablolootcurrency" + slotId, player.getPersistentData().func_74762_e("diablolootcurrency" + slotId) - mytile.returnStackFromSlot(slotId).func_77976_d());
            }else if(player.getPersistentData().func_74762_e("diablolootcurrency" + slotId) <= mytile.returnStackFromSlot(slotId).func_77976_d()){
                player.field_71071_by.func_70437_b(new ItemStack(mytile.returnStackFromSlot(slotId).func_77973_b(), player.getPersistentData().func_74762_e("diablolootcurrency" + slotId)));
                player.getPersistentData().func_74768_a("diablolootcurrency" + slotId, 0);
            }
        }
    }
    
    public void setOwner(PlayerEntity player){
        // Copies the string stored under diablolootstashUUID in the placer's persistent data,
        // which reads as an empty string when the key is absent.
        ownerUUID = player.getPersistentData().func_74779_i("diablolootstashUUID");
    }

    public void setRealPlayer(PlayerEntity player){
        // Kept only in memory and not written to NBT, so after the tile reloads it stays unset
        // until someone opens the stash again.
        realUUID = PlayerEntity.func_146094_a(player.func_146103_bH()).toString();
    }

    public String getOwner(){
        return ownerUUID;
    }

    public String getRealPlayer(){
        return realUUID.isEmpty() ? "" : realUUID;
    }

    public ItemStack returnStackFromSlot(int slot){
        // Returns the handler's stack for that slot; if the handler is absent, whatever
        // currentStack last held is returned instead, which is null before any successful call.
        handler.ifPresent(h -> {
            currentStack = h.getStackInSlot(slot);
        });
        return currentStack;
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT tag) {
        // Reads back the keys written by the save method below; realUUID is not among them.
        CompoundNBT invTag = tag.func_74775_l("inv");
        handler.ifPresent(h -> ((INBTSerializable<CompoundNBT>) h).deserializeNBT(invTag));

        counter = tag.func_74762_e("counter");
        ownerUUID = tag.func_74779_i("ownerUUID");
        super.func_230337_a_(state, tag);
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT tag) {
        handler.ifPresent(h -> {
            CompoundNBT compound = ((INBTSerializable<CompoundNBT>) h).serializeNBT();
            tag.func_218657_a("inv", compound);
        });

        // A null owner is saved as an empty string, so after a reload getOwner returns "" rather
        // than null.
        tag.func_74778_a("ownerUUID", ownerUUID == null ? "" : ownerUUID);
        tag.func_74768_a("counter", counter);
        return super.func_189515_b(tag);
    }

    private IItemHandler createHandler(){
        return new ItemStackHandler(8) {
            @Override
            protected void onContentsChanged(int slot){
                // Marks the tile changed so that edits to the slots get saved.
                func_70296_d();
            }

            @Override
            public void setStackInSlot(int slot, @Nonnull ItemStack stack) {
                validateSlotIndex(slot);
                this.stacks.set(slot, stack);
                onContentsChanged(slot);
            }

            @Override
            public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
                return super.isItemValid(slot, stack);
            }

            @Override
            @Nonnull
            public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
                return super.insertItem(slot, stack, simulate);
            }

            // Display items can never be taken out
            @Nonnull
            @Override
            public ItemStack extractItem(int slot, int amount, boolean simulate) {
                return ItemStack.field_190927_a;
            }
        };
    }

    @Override
    @Nonnull
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        if(cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY){
            // The same handler is returned for every side, including a null side.
            return handler.cast();
        }
			
		return super.getCapability(cap, side);
    }

    @Override
    public ITextComponent func_145748_c_(){
        // The menu title is the path part of the tile type's registry name.
        return new StringTextComponent(this.func_200662_C().getRegistryName().func_110623_a());
    }

    @Nullable
    @Override
    public Container createMenu(int windowId, PlayerInventory playerInventory, PlayerEntity playerEntity) {
        // Passes only the world and position, and the container looks the tile up again from the
        // world.
        return new CurrencyStashContainer(windowId, this.field_145850_b, this.field_174879_c, playerInventory, playerEntity);
    }
}
