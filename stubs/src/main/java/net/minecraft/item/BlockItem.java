// Stand-in for Minecraft/Forge: BlockItem, the item that places a block.
package net.minecraft.item;

import net.minecraft.block.Block;

public class BlockItem extends Item {

    private final Block field_150939_a;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.field_150939_a = block;
        Item.field_179220_a.put(block, this);
    }

    /** A block item is named by its block. */
    @Override
    protected String func_195935_o() {
        return field_150939_a.func_149739_a();
    }
}
