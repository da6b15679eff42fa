// Stand-in for Minecraft/Forge: the sprites of a particle type.
package net.minecraft.client.particle;

import java.util.Random;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface IAnimatedSprite {
    // get(rand): one of the sprites at random
    TextureAtlasSprite func_217590_a(Random rand);
}
