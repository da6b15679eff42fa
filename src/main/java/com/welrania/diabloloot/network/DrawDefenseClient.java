/*
 * Sends the defense skill-point count from server to client as one int. The client stores it on
 * the local player, replacing the old value.
 */
package com.welrania.diabloloot.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Server to client: defense skill points of the player.
 */
public class DrawDefenseClient {

    private final int defenseSP;

    public DrawDefenseClient(PacketBuffer buf) {
        defenseSP = buf.readInt();
    }

    public DrawDefenseClient(int defenseSP) {
        this.defenseSP = defenseSP;
    }

    public void toBytes(PacketBuffer buf) {
        buf.writeInt(defenseSP);
    }

    /**
     * Queued to the client main thread and applied only when the message came from the server.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if(ctx.get().getDirection().getReceptionSide().isClient()
                    && ctx.get().getDirection().getOriginationSide().isServer()){
                Minecraft.func_71410_x().field_71439_g.getPersistentData().func_74768_a("diablolootdefenseSP", defenseSP);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
