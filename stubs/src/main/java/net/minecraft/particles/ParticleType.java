// Stand-in for Minecraft/Forge: ParticleType, the registered kind of a particle.
package net.minecraft.particles;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class ParticleType<T extends IParticleData> extends ForgeRegistryEntry<ParticleType<?>> {

    /** alwaysShow is not used by the stand-in, which draws nothing. */
    protected ParticleType(boolean alwaysShow) {
    }
}
