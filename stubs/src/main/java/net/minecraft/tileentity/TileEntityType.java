// Stand-in for Minecraft/Forge: TileEntityType, the registered kind of a tile entity.
package net.minecraft.tileentity;

import java.util.function.Supplier;

import com.mojang.datafixers.types.Type;

import net.minecraft.block.Block;
import net.minecraftforge.registries.ForgeRegistryEntry;

/**
 * Blocks make their own tile entities (Block.createTileEntity), so the stand-in's type keeps
 * neither the factory nor the valid blocks: it is the name in the registry and the tile's getType.
 */
public class TileEntityType<T extends TileEntity> extends ForgeRegistryEntry<TileEntityType<?>> {

    public static final class Builder<T extends TileEntity> {

        private Builder() {
        }

        /** create */
        public static <T extends TileEntity> TileEntityType.Builder<T> func_223042_a(Supplier<? extends T> factory, Block... validBlocks) {
            return new TileEntityType.Builder<>();
        }

        /** build */
        public TileEntityType<T> func_206865_a(Type<?> dataFixerType) {
            return new TileEntityType<>();
        }
    }
}
