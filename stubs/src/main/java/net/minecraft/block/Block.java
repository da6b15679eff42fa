// Stand-in for Minecraft/Forge: Block, a registered kind of block.
package net.minecraft.block;

import javax.annotation.Nullable;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.item.Item;
import net.minecraft.item.Items;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public class Block extends AbstractBlock implements IItemProvider {

    private final BlockState field_176228_M = new BlockState(this);

    public Block(AbstractBlock.Properties properties) {
        super(properties);
    }

    /** getDefaultState: the stand-in has one state per block */
    public final BlockState func_176223_P() {
        return field_176228_M;
    }

    /** asItem: the block item made for this block, else air */
    @Override
    public Item func_199767_j() {
        return Item.field_179220_a.getOrDefault(this, Items.field_190931_a);
    }

    /** getTranslationKey: block.namespace.path */
    public String func_149739_a() {
        ResourceLocation name = getRegistryName();
        return "block." + name.func_110624_b() + "." + name.func_110623_a().replace('/', '.');
    }

    /** onBlockPlacedBy: nothing by default */
    public void func_180633_a(World world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
    }

    /** onBlockHarvested: nothing by default */
    public void func_176208_a(World world, BlockPos pos, BlockState state, PlayerEntity player) {
    }

    /** Forge IForgeBlock */
    public boolean hasTileEntity(BlockState state) {
        return false;
    }

    /** Forge IForgeBlock */
    @Nullable
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return null;
    }
}
