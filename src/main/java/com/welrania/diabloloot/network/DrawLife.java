/*
 * Sends the player's maximum life as one double and stores it on the client under
 * diablolootmaxHealth. Current life travels separately in UpdateLife.
 */
package com.welrania.diabloloot.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Server to client: maximum life of the player.
 */
public class DrawLife {

    private final double maxLife;

    public DrawLife(PacketBuffer buf) {
        maxLife = buf.readDouble();
    }

    public DrawLife(double maxLife) {
        this.maxLife = maxLife;
    }

    public void toBytes(PacketBuffer buf) {
        buf.writeDouble(maxLife);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if(ctx.get().getDirection().getReceptionSide().isClient()
                    && ctx.get().getDirection().getOriginationSide().isServer()){
                // Only the maximum changes here; the stored current life is left as it is, even
                // when it is now larger.
                Minecraft.func_71410_x().field_71439_g.getPersistentData().func_74780_a("diablolootmaxHealth", maxLife);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
