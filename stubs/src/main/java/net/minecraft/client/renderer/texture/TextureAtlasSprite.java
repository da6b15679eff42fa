// Stand-in for Minecraft/Forge: a sprite of the texture atlas; it carries no image.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
}
