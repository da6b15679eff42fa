// Stand-in for Minecraft/Forge: the buffers a renderer draws into; drawing is a no-op.
package net.minecraft.client.renderer;

public interface IRenderTypeBuffer {
}
