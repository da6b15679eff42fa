// Stand-in for Minecraft/Forge: MinecraftServer, the logical server with its worlds, players and commands.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.server.management.PlayerList;
import net.minecraft.world.server.ServerWorld;

public class MinecraftServer {

    private final List<ServerWorld> worlds = new ArrayList<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();
    private final CommandSource commandSource = new CommandSource();

    /**
     * Exists only in this stub, which makes no worlds itself; until one is added, func_241755_D_
     * throws IndexOutOfBoundsException.
     */
    public void addWorld(ServerWorld world) {
        this.worlds.add(world);
    }

    /**
     * The first world added.
     */
    public ServerWorld func_241755_D_() {
        return this.worlds.get(0);
    }

    public PlayerList func_184103_al() {
        return this.playerList;
    }

    public Commands func_195571_aL() {
        return this.commands;
    }

    public CommandSource func_195573_aM() {
        return this.commandSource;
    }
}
