// Stand-in for Minecraft/Forge: a client particle with its world, position and motion; it is never drawn or ticked.
package net.minecraft.client.particle;

import java.util.Random;

import net.minecraft.client.world.ClientWorld;

public abstract class Particle {
    // world
    protected final ClientWorld field_187122_b;
    // posX/Y/Z
    protected double field_187126_f;
    protected double field_187127_g;
    protected double field_187128_h;
    // motionX/Y/Z
    protected double field_187129_i;
    protected double field_187130_j;
    protected double field_187131_k;
    // rand
    protected final Random field_187136_p = new Random();

    // The real constructor also adds a random spread to the motion; the stand-in keeps the given motion.
    public Particle(ClientWorld world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        this.field_187122_b = world;
        this.field_187126_f = x;
        this.field_187127_g = y;
        this.field_187128_h = z;
        this.field_187129_i = motionX;
        this.field_187130_j = motionY;
        this.field_187131_k = motionZ;
    }

    // getRenderType
    public abstract IParticleRenderType func_217558_b();
}
