/*
 * Sends strength, dexterity and intelligence as three doubles (24 bytes). The client stores them
 * on the client player's persistent data under diablolootstrength, diablolootdexterity and
 * diablolootintelligence. Reads and writes share one order, so both sides must change together.
 */
package com.welrania.diabloloot.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Server to client: base attributes of the player in the order strength, dexterity, intelligence.
 */
public class UpdateBase {

    private final double strength;
    private final double dexterity;
    private final double intelligence;

    /**
     * Reads in the order toBytes writes. Reordering only one side would silently swap the stats.
     */
    public UpdateBase(PacketBuffer buf) {
        strength = buf.readDouble();
        dexterity = buf.readDouble();
        intelligence = buf.readDouble();
    }

    public UpdateBase(double strength, double dexterity, double intelligence) {
        this.strength = strength;
        this.dexterity = dexterity;
        this.intelligence = intelligence;
    }

    public void toBytes(PacketBuffer buf) {
        buf.writeDouble(strength);
        buf.writeDouble(dexterity);
        buf.writeDouble(intelligence);
    }

    /**
     * Queued onto the main thread and ignored unless it travelled server to client. The packet is
     * flagged handled at once, before the queued task runs.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if(ctx.get().getDirection().getReceptionSide().isClient()
                    && ctx.get().getDirection().getOriginationSide().isServer()){
                Minecraft.func_71410_x().field_71439_g.getPersistentData().func_74780_a("diablolootstrength", strength);
                Minecraft.func_71410_x().field_71439_g.getPersistentData().func_74780_a("diablolootdexterity", dexterity);
                Minecraft.func_71410_x().field_71439_g.getPersistentData().func_74780_a("diablolootintelligence", intelligence);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
