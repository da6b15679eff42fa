// Stand-in for Minecraft/Forge: the particle manager. It keeps a factory per particle type and every particle it makes.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleType;

public class ParticleManager {
    /** Every particle made by addParticle, in order. */
    public final List<Particle> particles = new ArrayList<>();
    private final Map<ParticleType<?>, IParticleFactory<?>> factories = new HashMap<>();

    // registerFactory (meta factory): the factory gets the type's sprites
    public <T extends IParticleData> void func_215234_a(ParticleType<T> particleType, ParticleManager.IParticleMetaFactory<T> metaFactory) {
        factories.put(particleType, metaFactory.create(new ParticleManager.AnimatedSprite(new TextureAtlasSprite())));
    }

    // addParticle: makes the particle in the client world with its type's factory; null when the type has none
    @Nullable
    public Particle func_199280_a(IParticleData data, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        Particle particle = makeParticle(data, x, y, z, xSpeed, ySpeed, zSpeed);
        if (particle != null) {
            particles.add(particle);
        }
        return particle;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    private <T extends IParticleData> Particle makeParticle(T data, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        IParticleFactory<T> factory = (IParticleFactory<T>) factories.get(data.func_197554_b());
        return factory == null ? null
                : factory.func_199234_a(data, Minecraft.func_71410_x().field_71441_e, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    public interface IParticleMetaFactory<T extends IParticleData> {
        IParticleFactory<T> create(IAnimatedSprite sprite);
    }

    /** The sprites handed to a meta factory: the stand-in gives each type one sprite. */
    public static class AnimatedSprite implements IAnimatedSprite {
        private final TextureAtlasSprite sprite;

        public AnimatedSprite(TextureAtlasSprite sprite) {
            this.sprite = sprite;
        }

        @Override
        public TextureAtlasSprite func_217590_a(Random rand) {
            return sprite;
        }
    }
}
