// Stand-in for Minecraft/Forge: VoxelShapes, makers of VoxelShape.
package net.minecraft.util.math.shapes;

import net.minecraft.util.math.AxisAlignedBB;

public final class VoxelShapes {

    private VoxelShapes() {
    }

    /** fullCube */
    public static VoxelShape func_197868_b() {
        return new VoxelShape();
    }

    /** create */
    public static VoxelShape func_197881_a(AxisAlignedBB box) {
        return new VoxelShape();
    }
}
