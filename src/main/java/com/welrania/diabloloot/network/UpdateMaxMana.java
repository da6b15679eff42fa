/*
 * Carries the player's maximum mana from server to client: toBytes writes one double, the buffer
 * constructor reads it back, and handle stores it in the client player's persistent data under
 * diablolootmaxMana, which the skill book's Mana line reads.
 */
package com.welrania.diabloloot.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Server to client: maximum mana of the player.
 */
public class UpdateMaxMana {

    private final double maxMana;

    public UpdateMaxMana(PacketBuffer buf) {
        maxMana = buf.readDouble();
    }

    public UpdateMaxMana(double maxMana) {
        this.maxMana = maxMana;
    }

    public void toBytes(PacketBuffer buf) {
        buf.writeDouble(maxMana);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The write is queued for the main thread, while the packet is marked handled straight
        // away below.
        ctx.get().enqueueWork(() -> {
            if(ctx.get().getDirection().getReceptionSide().isClient()
                    && ctx.get().getDirection().getOriginationSide().isServer()){
                Minecraft.func_71410_x().field_71439_g.getPersistentData().func_74780_a("diablolootmaxMana", maxMana);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
