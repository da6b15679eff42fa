/*
 * Carries no payload. Its arrival alone tells the client to set the diablolootbornRecently flag on
 * the client player's persistent data, and the flag is set on the main thread.
 */
package com.welrania.diabloloot.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Server to client: the player was born recently; the client player gets the same flag.
 */
public class SendBornRecently {

    public SendBornRecently(PacketBuffer buf) {
    }

    public SendBornRecently() {
    }

    public void toBytes(PacketBuffer buf) {
    }

    /**
     * The flag is set only for a server-to-client packet. The packet is marked handled at once,
     * before the queued task runs.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if(ctx.get().getDirection().getReceptionSide().isClient()
                    && ctx.get().getDirection().getOriginationSide().isServer()){
                Minecraft.func_71410_x().field_71439_g.getPersistentData().func_74757_a("diablolootbornRecently", true);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
