/*
 * Defines the summoning altar block. Each placed altar gets a SummoningAltarTile. Breaking it
 * drops the tile's jewel slot at the block position, and using it on the server opens the altar
 * menu. Both hooks look the tile up again by position and do nothing when a different tile is
 * found.
 */
package com.welrania.diabloloot.blocks;

import com.welrania.diabloloot.handlers.MethodHandler;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

public class SummoningAltar extends Block {

    /**
     * Material, sound and a strength of 2.0 are set here. The registry path summoning_altar must
     * match the ModBlocks holders for the block, its tile type and its container type.
     */
    public SummoningAltar() {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e)
                .func_200947_a(SoundType.field_185851_d)
                .func_200943_b(2.0f));
        setRegistryName("summoning_altar");
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        // Returning true makes the world ask createTileEntity for a new altar tile for each placed
        // block.
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return new SummoningAltarTile();
    }

    @Override
    public void func_176208_a(World worldIn, BlockPos pos, BlockState state, PlayerEntity player) {
        // The parent break logic runs first. Then every stack in the tile's drop list, which is
        // its single jewel slot, is handed to MethodHandler at the block's position.
        super.func_176208_a(worldIn, pos, state, player);

        TileEntity tileEntity = worldIn.func_175625_s(pos);
        if (tileEntity instanceof SummoningAltarTile) {
            ((SummoningAltarTile) tileEntity).getDropList().forEach(i -> MethodHandler.dropItem(i, pos, worldIn));
        }
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult result) {
        // The menu is opened on the server; the position goes along so the client container finds
        // the same tile.
        if (!world.field_72995_K) {
            TileEntity tileEntity = world.func_175625_s(pos);
            if (tileEntity instanceof SummoningAltarTile) {
                // The cast to ServerPlayerEntity holds because this branch runs only when the
                // world is not the client's.
                NetworkHooks.openGui((ServerPlayerEntity) player, (SummoningAltarTile) tileEntity, pos);
            }
        }
        // SUCCESS is returned on both sides, including when no altar tile was found, so the use
        // always counts as handled.
        return ActionResultType.SUCCESS;
    }

}
