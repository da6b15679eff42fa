// Stand-in for Minecraft/Forge: a mod's config file; only its Type is used.
package net.minecraftforge.fml.config;

public class ModConfig {

    public enum Type {
        COMMON,
        CLIENT,
        SERVER
    }
}
