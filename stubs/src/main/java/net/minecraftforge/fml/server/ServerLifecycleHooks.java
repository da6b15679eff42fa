// Stand-in for Minecraft/Forge: gives the running server.
package net.minecraftforge.fml.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {

    private static MinecraftServer currentServer;

    public static MinecraftServer getCurrentServer() {
        return currentServer;
    }

    /**
     * Set by the example start once its server exists.
     */
    public static void setServer(MinecraftServer server) {
        currentServer = server;
    }
}
