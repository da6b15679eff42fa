/*
 * Sends crit chance as an int and crit damage as a double, 12 bytes in all. Both are written into
 * the client player's persistent data under diablolootcritChance and diablolootcritDamage.
 */
package com.welrania.diabloloot.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Server to client: crit chance (int) and crit damage (double) of the player.
 */
public class UpdateCriticals {

    private final int critChance;
    private final double critDamage;

    /**
     * Reads the int first and then the double, matching toBytes. Mixing up the two types would
     * misread both values.
     */
    public UpdateCriticals(PacketBuffer buf) {
        critChance = buf.readInt();
        critDamage = buf.readDouble();
    }

    public UpdateCriticals(int critChance, double critDamage) {
        this.critChance = critChance;
        this.critDamage = critDamage;
    }

    public void toBytes(PacketBuffer buf) {
        buf.writeInt(critChance);
        buf.writeDouble(critDamage);
    }

    /**
     * Applied on the main thread, and only for a server-to-client packet. Chance and damage are
     * stored with different calls because one is an int and the other a double.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if(ctx.get().getDirection().getReceptionSide().isClient()
                    && ctx.get().getDirection().getOriginationSide().isServer()){
                Minecraft.func_71410_x().field_71439_g.getPersistentData().func_74768_a("diablolootcritChance", critChance);
                Minecraft.func_71410_x().field_71439_g.getPersistentData().func_74780_a("diablolootcritDamage", critDamage);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
