// Stand-in for Minecraft/Forge: IWorldPosCallable, a world and position to run a check on.
package net.minecraft.util;

import java.util.function.BiFunction;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface IWorldPosCallable {

    /** applyOrElse */
    <T> T func_221485_a(BiFunction<World, BlockPos, T> function, T defaultValue);

    /** of */
    static IWorldPosCallable func_221488_a(World world, BlockPos pos) {
        return new IWorldPosCallable() {
            @Override
            public <T> T func_221485_a(BiFunction<World, BlockPos, T> function, T defaultValue) {
                return function.apply(world, pos);
            }
        };
    }
}
