// Stand-in for Minecraft/Forge: IWorld, a world as block events hand it out.
package net.minecraft.world;

public interface IWorld extends IBlockReader {
}
