// Stand-in for Minecraft/Forge: BlockRayTraceResult, where a look ray hit a block.
package net.minecraft.util.math;

import net.minecraft.util.Direction;
import net.minecraft.util.math.vector.Vector3d;

/** The mod only passes it on, so the stand-in keeps none of the hit details. */
public class BlockRayTraceResult {

    public BlockRayTraceResult(Vector3d hitVec, Direction face, BlockPos pos, boolean inside) {
    }
}
