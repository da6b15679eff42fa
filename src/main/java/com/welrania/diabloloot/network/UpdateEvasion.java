/*
 * Sends the player's evasion as one double. The client stores it under diablolootevasion in the
 * client player's persistent data.
 */
package com.welrania.diabloloot.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Server to client: evasion of the player.
 */
public class UpdateEvasion {

    private final double evasion;

    public UpdateEvasion(PacketBuffer buf) {
        evasion = buf.readDouble();
    }

    public UpdateEvasion(double evasion) {
        this.evasion = evasion;
    }

    public void toBytes(PacketBuffer buf) {
        buf.writeDouble(evasion);
    }

    /**
     * The write runs on the main thread, and only for a packet sent server to client. A newer
     * value overwrites the old one.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if(ctx.get().getDirection().getReceptionSide().isClient()
                    && ctx.get().getDirection().getOriginationSide().isServer()){
                Minecraft.func_71410_x().field_71439_g.getPersistentData().func_74780_a("diablolootevasion", evasion);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
