// Stand-in for Minecraft/Forge: the loading context of the one mod, diabloloot.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {

    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /**
     * The namespace registry names without one get.
     */
    public String getActiveNamespace() {
        return "diabloloot";
    }

    /**
     * Forge would load the spec from the config directory later; Main loads each spec itself
     * (Config.loadConfig) right after registering it, so nothing is left to do here.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
    }
}
