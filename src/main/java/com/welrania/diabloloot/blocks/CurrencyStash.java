/*
 * Defines a block that always carries a CurrencyStashTile and lets players open its currency menu.
 * When a player places it, the tile records an owner string read from the placer's persistent
 * data. On use, the server side opens the tile's menu through Forge's network hooks and records
 * the using player on the tile. It then refills any empty slot of the tile's eight-slot handler
 * with a one-item display stack of the currency that slot stands for.
 */
package com.welrania.diabloloot.blocks;

import com.welrania.diabloloot.lists.ItemList;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fml.network.NetworkHooks;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

public class CurrencyStash extends Block {
    public CurrencyStash() {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200943_b(2).func_226896_b_());
        setRegistryName("currencystash");
    }
    
    /**
     * Returning true makes Forge call createTileEntity for every placed stash; both the placement
     * hook and the use hook below cast the tile found at the position and depend on it being
     * there.
     */
    public boolean hasTileEntity(BlockState state){
        return true;
    }
    
    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader worldIn, BlockPos pos,ISelectionContext context){
        // Whatever the block state, the shape returned here is one full cube, spanning 0 to 1 on
        // every axis.
        return VoxelShapes.func_197881_a(new AxisAlignedBB(0, 0, 0, 1, 1, 1));
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world){
        return new CurrencyStashTile();
    }

    public void func_180633_a(World worldIn, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack){
        // Only player placers set an owner. A block placed by another living entity leaves the
        // tile's owner null, and after a save and reload it reads as an empty string instead.
        if (placer instanceof PlayerEntity) {
            CurrencyStashTile mytile = (CurrencyStashTile) worldIn.func_175625_s(pos);
            mytile.setOwner((PlayerEntity) placer);
        }
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos,
            PlayerEntity player, Hand hand, BlockRayTraceResult result){
        // This branch casts player to ServerPlayerEntity for openGui, so it must only run where
        // the player is a server player. The other side reports the use as done.
        if(!world.field_72995_K){
            TileEntity tileEntity = world.func_175625_s(pos);
            CurrencyStashTile mytile = (CurrencyStashTile) tileEntity;
            if(tileEntity instanceof INamedContainerProvider){
                NetworkHooks.openGui((ServerPlayerEntity) player,(INamedContainerProvider) tileEntity, tileEntity.func_174877_v());
                // Done after the menu opens so the tile knows who is viewing it; the tile keeps
                // one such player, so another user opening the stash replaces the value.
                mytile.setRealPlayer(player);

                LazyOptional<IItemHandler> current = mytile.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY);

                // Fill any empty slot with its display currency item
                current.ifPresent(h -> {

                    // Each display stack is a single item with a fresh tag holding the int key "1"
                    // set to 1. slotClick compares only the item, not this tag, when deciding
                    // whether a held stack matches.
                    ItemStack transmutationOrb = new ItemStack(ItemList.transmutation_orb);
                    transmutationOrb.func_77982_d(new CompoundNBT());
                    transmutationOrb.func_77978_p().func_74768_a("1", 1);

                    ItemStack alterationOrb = new ItemStack(ItemList.alteration_orb);
                    alterationOrb.func_77982_d(new CompoundNBT());
                    alterationOrb.func_77978_p().func_74768_a("1", 1);

                    ItemStack emperorsOrb = new ItemStack(ItemList.emperors_orb);
                    emperorsOrb.func_77982_d(new CompoundNBT());
                    emperorsOrb.func_77978_p().func_74768_a("1", 1);

                    ItemStack chaosOrb = new ItemStack(ItemList.chaos_orb);
                    chaosOrb.func_77982_d(new CompoundNBT());
                    chaosOrb.func_77978_p().func_74768_a("1", 1);

                    ItemStack enforcingCrystal = new ItemStack(ItemList.enforcing_crystal);
                    enforcingCrystal.func_77982_d(new CompoundNBT());
                    enforcingCrystal.func_77978_p().func_74768_a("1", 1);

                    ItemStack corruptionOrb = new ItemStack(ItemList.corruption_orb);
                    corruptionOrb.func_77982_d(new CompoundNBT());
                    corruptionOrb.func_77978_p().func_74768_a("1", 1);

                    ItemStack exaltedOrb = new ItemStack(ItemList.exalted_orb);
                    exaltedOrb.func_77982_d(new CompoundNBT());
                    exaltedOrb.func_77978_p().func_74768_a("1", 1);

                    ItemStack mirrorOfCubeland = new ItemStack(ItemList.mirror_of_cubeland);
                    mirrorOfCubeland.func_77982_d(new CompoundNBT());
                    mirrorOfCubeland.func_77978_p().func_74768_a("1", 1);

                    // Slot n holds the display item for the balance key diablolootcurrency plus n
                    // used by slotClick, so this order fixes which currency each slot banks.
                    // Occupied slots are left alone, and insertItem with simulate false commits
                    // the stack.
                    if(h.getStackInSlot(0).func_190926_b()){ h.insertItem(0, transmutationOrb, false); }
                    if(h.getStackInSlot(1).func_190926_b()){ h.insertItem(1, alterationOrb, false); }
                    if(h.getStackInSlot(2).func_190926_b()){ h.insertItem(2, emperorsOrb, false); }
                    if(h.getStackInSlot(3).func_190926_b()){ h.insertItem(3, chaosOrb, false); }
                    if(h.getStackInSlot(4).func_190926_b()){ h.insertItem(4, enforcingCrystal, false); }
                    if(h.getStackInSlot(5).func_190926_b()){ h.insertItem(5, corruptionOrb, false); }
                    if(h.getStackInSlot(6).func_190926_b()){ h.insertItem(6, exaltedOrb, false); }
                    if(h.getStackInSlot(7).func_190926_b()){ h.insertItem(7, mirrorOfCubeland, false); }
                });

                return ActionResultType.SUCCESS;
            }else{
                // Fails loudly rather than opening nothing when the tile at this position offers
                // no menu.
                throw new IllegalStateException("Our named container provider is missing!");
            }
        }
        // Client-side use does no work here and still reports success, leaving the menu to arrive
        // from the server.
        return ActionResultType.SUCCESS;
    }
}
