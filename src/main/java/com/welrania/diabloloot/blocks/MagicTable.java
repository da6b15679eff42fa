/*
 * Defines the magic table block, registered as "magictable" and backed by a MagicTableTile for
 * every state; the property lambda returns 14 for every state. Using it on the server opens the
 * tile's container screen. func_176208_a first runs the base handling, then drops each stack from
 * the tile's drop list at the block's position through MethodHandler.dropItem.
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
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

public class MagicTable extends Block {

    public MagicTable() {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d)
                .func_200947_a(SoundType.field_185848_a)
                .func_200943_b(2.0f)
                .func_235838_a_(state -> {
                        return 14;
                }));
        setRegistryName("magictable");
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return new MagicTableTile();
    }

    @Override
    public void func_176208_a(World worldIn, BlockPos pos, BlockState state, PlayerEntity player) {
        super.func_176208_a(worldIn, pos, state, player);

        // The tile is fetched after the base call and type-checked, so a position without a
        // MagicTableTile drops nothing.
        TileEntity tileEntity = worldIn.func_175625_s(pos);
         if (tileEntity instanceof MagicTableTile) {
            ((MagicTableTile) tileEntity).getDropList().forEach(i -> MethodHandler.dropItem(i, pos, worldIn));
         }
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult result) {

        // Only this branch opens the screen, and the cast to ServerPlayerEntity depends on it.
        if (!world.field_72995_K) {
            TileEntity tileEntity = world.func_175625_s(pos);

            // A tile that is not a container provider is treated as an error and throws
            // IllegalStateException.
            if (tileEntity instanceof INamedContainerProvider) {
                // NetworkHooks.openGui writes the tile's position into the extra data sent with
                // the open request.
                NetworkHooks.openGui((ServerPlayerEntity) player, (INamedContainerProvider) tileEntity, tileEntity.func_174877_v());
                return ActionResultType.SUCCESS;
            } else
                throw new IllegalStateException("Our named container provider is missing!");
        }

        // The client side reports the use as done, so the held item is not used as well.
        return ActionResultType.SUCCESS;
    }

}
