// Stand-in for Minecraft/Forge: a 4x4 matrix (1.15 package, as the mod imports it); it carries no values.
package net.minecraft.client.renderer;

public final class Matrix4f {
}
