// Stand-in for Minecraft/Forge: CommandSource, who runs a command (here only the server).
package net.minecraft.command;

public class CommandSource {
}
