// Stand-in for Minecraft/Forge: a rotation (the mod never names its package); it carries no values.
package net.minecraft.client.renderer;

public final class Quaternion {
}
