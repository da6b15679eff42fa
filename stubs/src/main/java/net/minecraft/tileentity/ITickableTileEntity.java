// Stand-in for Minecraft/Forge: ITickableTileEntity, a tile entity that runs every tick.
package net.minecraft.tileentity;

public interface ITickableTileEntity {

    /** tick */
    void func_73660_a();
}
