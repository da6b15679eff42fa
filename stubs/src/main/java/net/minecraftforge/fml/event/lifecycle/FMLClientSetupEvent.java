// Stand-in for Minecraft/Forge: posted on the mod bus for setup on a physical client.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
}
