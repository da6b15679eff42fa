// Stand-in for Minecraft/Forge: the client options, at their defaults.
package net.minecraft.client;

public class GameSettings {
    // getTextBackgroundOpacity: with the default "text background: chat" option the given opacity is used
    public float func_216840_a(float opacity) {
        return opacity;
    }
}
