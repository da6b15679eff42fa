// Stand-in for Minecraft/Forge: Blocks, the vanilla blocks the stand-in needs.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class Blocks {

    /** The state of every unset position. */
    public static final Block field_150350_a = new Block(AbstractBlock.Properties.func_200945_a(Material.field_151579_a)).setRegistryName("minecraft", "air");
}
