// Stand-in for Minecraft/Forge: INBT, the common type of NBT values.
package net.minecraft.nbt;

public interface INBT {

    /** copy */
    INBT func_74737_b();
}
