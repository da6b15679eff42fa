// Stand-in for Minecraft/Forge: IParticleData, a particle type with its options.
package net.minecraft.particles;

public interface IParticleData {

    /** getType */
    ParticleType<?> func_197554_b();
}
