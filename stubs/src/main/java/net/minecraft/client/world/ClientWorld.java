// Stand-in for Minecraft/Forge: the client world. Added particles are kept in `particles` and made by the particle manager.
package net.minecraft.client.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.particles.IParticleData;
import net.minecraft.world.World;

public class ClientWorld extends World {
    /** Every particle added to this world, in order. */
    public final List<ClientWorld.AddedParticle> particles = new ArrayList<>();

    public ClientWorld() {
        this.field_72995_K = true;
    }

    // addParticle
    @Override
    public void func_195594_a(IParticleData data, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        particles.add(new ClientWorld.AddedParticle(data, x, y, z, xSpeed, ySpeed, zSpeed));
        Minecraft.func_71410_x().field_71452_i.func_199280_a(data, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    /** One addParticle call: the particle data, position and speed. */
    public static class AddedParticle {
        public final IParticleData data;
        public final double x, y, z, xSpeed, ySpeed, zSpeed;

        public AddedParticle(IParticleData data, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            this.data = data;
            this.x = x;
            this.y = y;
            this.z = z;
            this.xSpeed = xSpeed;
            this.ySpeed = ySpeed;
            this.zSpeed = zSpeed;
        }
    }
}
