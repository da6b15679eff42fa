/*
 * Carries a velocity change from server to client as three doubles in x, y, z order. The handler
 * adds it to the local player's motion on the client main thread.
 */
package com.welrania.diabloloot.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Server to client: the same push the server gave the player, added to the client player.
 */
public class AddVelocityClient {

    private final double x;
    private final double y;
    private final double z;

    /**
     * Reads in the same order toBytes writes; changing one without the other swaps the axes.
     */
    public AddVelocityClient(PacketBuffer buf) {
        x = buf.readDouble();
        y = buf.readDouble();
        z = buf.readDouble();
    }

    public AddVelocityClient(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void toBytes(PacketBuffer buf) {
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if(ctx.get().getDirection().getReceptionSide().isClient()
                    && ctx.get().getDirection().getOriginationSide().isServer()){
                // func_70024_g adds to the current motion rather than replacing it, so two packets
                // stack.
                Minecraft.func_71410_x().field_71439_g.func_70024_g(x, y, z);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
