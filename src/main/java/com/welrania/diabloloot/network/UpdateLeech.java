/*
 * Sends lifesteal and life on hit as two ints. The client stores them on the client player's
 * persistent data under diablolootlifesteal and diablolootlifeOnHit.
 */
package com.welrania.diabloloot.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Server to client: lifesteal and life on hit of the player, both int totals.
 */
public class UpdateLeech {

    private final int lifesteal;
    private final int lifeOnHit;

    /**
     * Reads lifesteal first, as toBytes writes it. Both are 4-byte ints, so the 8-byte payload
     * gives no check against a swapped order.
     */
    public UpdateLeech(PacketBuffer buf) {
        lifesteal = buf.readInt();
        lifeOnHit = buf.readInt();
    }

    public UpdateLeech(int lifesteal, int lifeOnHit) {
        this.lifesteal = lifesteal;
        this.lifeOnHit = lifeOnHit;
    }

    public void toBytes(PacketBuffer buf) {
        buf.writeInt(lifesteal);
        buf.writeInt(lifeOnHit);
    }

    /**
     * Ignored unless sent server to client; otherwise queued onto the main thread.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if(ctx.get().getDirection().getReceptionSide().isClient()
                    && ctx.get().getDirection().getOriginationSide().isServer()){
                Minecraft.func_71410_x().field_71439_g.getPersistentData().func_74768_a("diablolootlifesteal", lifesteal);
                Minecraft.func_71410_x().field_71439_g.getPersistentData().func_74768_a("diablolootlifeOnHit", lifeOnHit);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
