/*
 * Carries the player's current mana from server to client: toBytes writes one double, the buffer
 * constructor reads it back, and handle stores it in the client player's persistent data under
 * diablolootdefaultMana.
 */
package com.welrania.diabloloot.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Server to client: current mana of the player.
 */
public class UpdateMana {

    private final double mana;

    public UpdateMana(PacketBuffer buf) {
        mana = buf.readDouble();
    }

    public UpdateMana(double mana) {
        this.mana = mana;
    }

    public void toBytes(PacketBuffer buf) {
        buf.writeDouble(mana);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Anything not sent from server to client is dropped, so only a client writes the
            // value.
            if(ctx.get().getDirection().getReceptionSide().isClient()
                    && ctx.get().getDirection().getOriginationSide().isServer()){
                Minecraft.func_71410_x().field_71439_g.getPersistentData().func_74780_a("diablolootdefaultMana", mana);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
