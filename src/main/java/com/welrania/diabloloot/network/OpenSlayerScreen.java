package com.welrania.diabloloot.network;

import com.welrania.diabloloot.items.SlayerBook;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Server to client: opens the first page of the slayer book built from the server's entries,
 * sent after the SlayerEntryPacket of every entry.
 */
public class OpenSlayerScreen {

    public OpenSlayerScreen(PacketBuffer buf) {
    }

    public OpenSlayerScreen() {
    }

    public void toBytes(PacketBuffer buf) {
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // In single player the book has already opened its own pages, and this map is empty.
            if(ctx.get().getDirection().getReceptionSide().isClient()
                    && ctx.get().getDirection().getOriginationSide().isServer()
                    && !Minecraft.func_71410_x().func_71356_B()){
                Minecraft.func_71410_x().func_147108_a(SlayerBook.serverScreenMap.get(1));
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
