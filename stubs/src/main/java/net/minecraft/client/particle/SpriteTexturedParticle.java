// Stand-in for Minecraft/Forge: a particle drawn with a sprite picked from its IAnimatedSprite.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.world.ClientWorld;

public abstract class SpriteTexturedParticle extends Particle {
    // sprite
    protected TextureAtlasSprite field_217569_E;

    protected SpriteTexturedParticle(ClientWorld world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        super(world, x, y, z, motionX, motionY, motionZ);
    }

    // selectSpriteRandomly
    protected void func_217568_a(IAnimatedSprite sprite) {
        this.field_217569_E = sprite.func_217590_a(this.field_187136_p);
    }
}
