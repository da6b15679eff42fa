// Stand-in for Minecraft/Forge: the key under which a capability is asked for.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
