// Stand-in for Minecraft/Forge: PlayerList, the players logged in to the server.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;

public class PlayerList {

    private final MinecraftServer server;
    private final List<ServerPlayerEntity> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public void addPlayer(ServerPlayerEntity player) {
        this.players.add(player);
    }

    public List<ServerPlayerEntity> func_181057_v() {
        return this.players;
    }

    @Nullable
    public ServerPlayerEntity func_177451_a(UUID playerUUID) {
        // Scans the list in the order players were added, where vanilla looks the UUID up in a
        // map; in both, an unknown UUID gives null.
        for (ServerPlayerEntity player : this.players) {
            if (player.func_110124_au().equals(playerUUID)) {
                return player;
            }
        }
        return null;
    }
}
