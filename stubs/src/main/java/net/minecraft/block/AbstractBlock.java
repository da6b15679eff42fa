// Stand-in for Minecraft/Forge: AbstractBlock, the base of blocks, with its Properties.
package net.minecraft.block;

import java.util.function.ToIntFunction;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class AbstractBlock extends ForgeRegistryEntry<Block> {

    public AbstractBlock(AbstractBlock.Properties properties) {
    }

    /** getCollisionShape: a full cube */
    public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return VoxelShapes.func_197868_b();
    }

    /** onBlockActivated: nothing happens */
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        return ActionResultType.PASS;
    }

    /**
     * Block settings. Sound, hardness, light and solidity are not modelled by the stand-in, so the
     * setters only return the builder.
     */
    public static class Properties {

        /** create */
        public static AbstractBlock.Properties func_200945_a(Material material) {
            return new AbstractBlock.Properties();
        }

        /** sound */
        public AbstractBlock.Properties func_200947_a(SoundType sound) {
            return this;
        }

        /** hardnessAndResistance */
        public AbstractBlock.Properties func_200943_b(float hardnessAndResistance) {
            return this;
        }

        /** notSolid */
        public AbstractBlock.Properties func_226896_b_() {
            return this;
        }

        /** setLightLevel */
        public AbstractBlock.Properties func_235838_a_(ToIntFunction<BlockState> lightLevel) {
            return this;
        }
    }
}
