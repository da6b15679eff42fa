/*
 * Client-side sprite particle drawn around bosses. The game calls the registered Factory for each
 * spawn request; the Factory builds a particle at the given position and velocity and hands it a
 * sprite from the set it was constructed with. The particle class itself only picks its render
 * type and leaves movement and lifetime to the base class.
 */
package com.welrania.diabloloot.particles;

import net.minecraft.client.particle.IAnimatedSprite;
import net.minecraft.client.particle.IParticleFactory;
import net.minecraft.client.particle.IParticleRenderType;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SpriteTexturedParticle;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.particles.BasicParticleType;

/**
 * Dark particle around bosses (diabloloot:boss_particle_black).
 */
public class BossParticlesBlack extends SpriteTexturedParticle {

    protected BossParticlesBlack(ClientWorld world, double x, double y, double z, double dx, double dy, double dz) {
        super(world, x, y, z, dx, dy, dz);
    }

    @Override
    public IParticleRenderType func_217558_b() {
        // The same render type PoisonArrowParticle, PreciseShotParticle and SlayerParticle return,
        // so all four draw alike.
        return IParticleRenderType.field_217602_b;
    }

    /**
     * Registered for its particle type; each particle takes a random sprite from the type's list.
     */
    public static class Factory implements IParticleFactory<BasicParticleType> {

        private final IAnimatedSprite sprite;

        public Factory(IAnimatedSprite sprite) {
            this.sprite = sprite;
        }

        @Override
        public Particle func_199234_a(BasicParticleType type, ClientWorld world, double x, double y, double z, double dx, double dy, double dz) {
            BossParticlesBlack particle = new BossParticlesBlack(world, x, y, z, dx, dy, dz);
            // The sprite is chosen per particle, so one burst can mix sprites.
            particle.func_217568_a(sprite);
            return particle;
        }
    }
}
