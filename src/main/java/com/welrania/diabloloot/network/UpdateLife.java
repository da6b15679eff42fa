/*
 * Sends the player's current life as one double. The client stores it under
 * diablolootdefaultHealth, the same key UpdateClientMobHealth uses for an entity's current life.
 */
package com.welrania.diabloloot.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Server to client: current life of the player.
 */
public class UpdateLife {

    private final double life;

    public UpdateLife(PacketBuffer buf) {
        life = buf.readDouble();
    }

    public UpdateLife(double life) {
        this.life = life;
    }

    public void toBytes(PacketBuffer buf) {
        buf.writeDouble(life);
    }

    /**
     * Runs on the main thread, and only for a server-to-client packet. The value replaces the
     * previous one.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if(ctx.get().getDirection().getReceptionSide().isClient()
                    && ctx.get().getDirection().getOriginationSide().isServer()){
                Minecraft.func_71410_x().field_71439_g.getPersistentData().func_74780_a("diablolootdefaultHealth", life);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
