// Stand-in for Minecraft/Forge: binds container types to the screens that show them.
package net.minecraft.client.gui;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.util.text.ITextComponent;

public class ScreenManager {
    private static final Logger LOG = LogManager.getLogger();
    private static final Map<ContainerType<?>, ScreenManager.IScreenFactory<?, ?>> FACTORIES = new HashMap<>();

    // openScreen: the stand-in's network hooks open screens with openScreen below
    public static <T extends Container> void func_216909_a(@Nullable ContainerType<T> type, Minecraft mc, int windowId, ITextComponent title) {
        throw new UnsupportedOperationException("stand-in: use ScreenManager.openScreen(type, clientContainer, title)");
    }

    /**
     * Plain (non-SRG): shows an already built client container with the screen registered for its type,
     * makes it the client player's open container and displays the screen.
     */
    @SuppressWarnings("unchecked")
    public static void openScreen(ContainerType<?> type, Container clientContainer, ITextComponent title) {
        ScreenManager.IScreenFactory<Container, ?> factory = (ScreenManager.IScreenFactory<Container, ?>) FACTORIES.get(type);
        if (factory == null) {
            LOG.warn("Failed to create screen for menu type: {}", type);
            return;
        }
        Minecraft mc = Minecraft.func_71410_x();
        ClientPlayerEntity player = mc.field_71439_g;
        Screen screen = factory.create(clientContainer, player.field_71071_by, title);
        player.field_71070_bA = clientContainer;
        mc.func_147108_a(screen);
    }

    // registerFactory
    public static <M extends Container, U extends Screen & IHasContainer<M>> void func_216911_a(ContainerType<? extends M> type, ScreenManager.IScreenFactory<M, U> factory) {
        FACTORIES.put(type, factory);
    }

    public interface IScreenFactory<T extends Container, U extends Screen & IHasContainer<T>> {
        U create(T container, PlayerInventory inv, ITextComponent title);
    }
}
