// Stand-in for Minecraft/Forge: an event bus (handlers by @SubscribeEvent or listener lambdas).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {

    /**
     * A Class registers its static @SubscribeEvent methods, any other object its instance ones.
     */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> consumer);

    /**
     * Returns true if the event was cancelled.
     */
    boolean post(Event event);
}
