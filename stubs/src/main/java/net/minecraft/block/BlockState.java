// Stand-in for Minecraft/Forge: BlockState, a block as placed (no properties in the stand-in).
package net.minecraft.block;

public class BlockState {

    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    /** getBlock */
    public Block func_177230_c() {
        return block;
    }
}
