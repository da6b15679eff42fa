// Stand-in for Minecraft/Forge: opens a container screen on the server and the matching one on the client.
package net.minecraftforge.fml.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScreenManager;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;

public class NetworkHooks {

    private static int windowId;

    public static void openGui(ServerPlayerEntity player, INamedContainerProvider containerSupplier) {
        openGui(player, containerSupplier, buf -> { });
    }

    /**
     * The client container's factory reads the position from the extra data.
     */
    public static void openGui(ServerPlayerEntity player, INamedContainerProvider containerSupplier, BlockPos pos) {
        openGui(player, containerSupplier, buf -> buf.func_179255_a(pos));
    }

    /**
     * Server: the provider's container becomes the player's open container. Client (if the player
     * is this game's client player): the container type's factory builds the client container
     * from the extra data, and its screen is opened.
     */
    public static void openGui(ServerPlayerEntity player, INamedContainerProvider containerSupplier, Consumer<PacketBuffer> extraDataWriter) {
        windowId = windowId % 100 + 1;
        PacketBuffer extraData = new PacketBuffer(Unpooled.buffer());
        extraDataWriter.accept(extraData);
        Container container = containerSupplier.createMenu(windowId, player.field_71071_by, player);
        player.field_71070_bA = container;

        if (PacketDistributor.PLAYER.with(() -> player).reachesClient()) {
            ContainerType<?> type = container.func_216957_a();
            Container clientContainer = type.create(windowId, Minecraft.func_71410_x().field_71439_g.field_71071_by, extraData);
            ScreenManager.openScreen(type, clientContainer, containerSupplier.func_145748_c_());
        }
    }
}
