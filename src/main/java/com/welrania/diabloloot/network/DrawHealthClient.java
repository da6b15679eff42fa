/*
 * Sends the health skill-point count from server to client as one int and stores it on the local
 * player.
 */
package com.welrania.diabloloot.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Server to client: health skill points of the player.
 */
public class DrawHealthClient {

    private final int healthSP;

    public DrawHealthClient(PacketBuffer buf) {
        healthSP = buf.readInt();
    }

    public DrawHealthClient(int healthSP) {
        this.healthSP = healthSP;
    }

    public void toBytes(PacketBuffer buf) {
        buf.writeInt(healthSP);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if(ctx.get().getDirection().getReceptionSide().isClient()
                    && ctx.get().getDirection().getOriginationSide().isServer()){
                // This int count sits apart from the double life values under diablolootmaxHealth
                // and diablolootdefaultHealth.
                Minecraft.func_71410_x().field_71439_g.getPersistentData().func_74768_a("diabloloothealthSP", healthSP);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
