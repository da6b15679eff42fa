/*
 * Sends the count of skill points not yet spent from server to client as one int. The client
 * stores it on the local player, replacing the old value.
 */
package com.welrania.diabloloot.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Server to client: skill points the player has not spent yet.
 */
public class DrawUnallocatedClient {

    private final int unallocatedSP;

    public DrawUnallocatedClient(PacketBuffer buf) {
        unallocatedSP = buf.readInt();
    }

    public DrawUnallocatedClient(int unallocatedSP) {
        this.unallocatedSP = unallocatedSP;
    }

    public void toBytes(PacketBuffer buf) {
        buf.writeInt(unallocatedSP);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if(ctx.get().getDirection().getReceptionSide().isClient()
                    && ctx.get().getDirection().getOriginationSide().isServer()){
                // Overwrites the stored count; the client does not add or subtract here.
                Minecraft.func_71410_x().field_71439_g.getPersistentData().func_74768_a("diablolootunallocatedSP", unallocatedSP);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
