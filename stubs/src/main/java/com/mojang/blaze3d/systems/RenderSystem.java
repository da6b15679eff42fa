// Stand-in for Minecraft/Forge: render state calls; drawing is a no-op.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static void color4f(float red, float green, float blue, float alpha) {
    }
}
