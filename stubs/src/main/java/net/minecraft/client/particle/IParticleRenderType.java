// Stand-in for Minecraft/Forge: how a particle is drawn; drawing is a no-op.
package net.minecraft.client.particle;

public interface IParticleRenderType {
    // PARTICLE_SHEET_OPAQUE
    IParticleRenderType field_217602_b = new IParticleRenderType() {};
}
