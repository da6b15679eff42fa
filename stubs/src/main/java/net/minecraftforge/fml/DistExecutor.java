// Stand-in for Minecraft/Forge: runs the code meant for the physical side the game runs on.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class DistExecutor {

    public static <R> R runForDist(Supplier<Supplier<R>> clientTarget, Supplier<Supplier<R>> serverTarget) {
        return FMLEnvironment.dist == Dist.CLIENT ? clientTarget.get().get() : serverTarget.get().get();
    }
}
