// Stand-in for Minecraft/Forge: VoxelShape, a block's shape (shapes are not modelled: no physics).
package net.minecraft.util.math.shapes;

public class VoxelShape {

    VoxelShape() {
    }
}
