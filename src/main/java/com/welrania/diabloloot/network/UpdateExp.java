/*
 * Sends experience and level as two ints, experience first. The client stores them on the client
 * player's persistent data under diablolootexp and diablolootlevel.
 */
package com.welrania.diabloloot.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Server to client: experience and level of the player; experience goes first.
 */
public class UpdateExp {

    private final int exp;
    private final int level;

    /**
     * Must read in the order toBytes writes. Both values are ints, so a swap would go unnoticed
     * and show the level as experience.
     */
    public UpdateExp(PacketBuffer buf) {
        exp = buf.readInt();
        level = buf.readInt();
    }

    public UpdateExp(int exp, int level) {
        this.exp = exp;
        this.level = level;
    }

    public void toBytes(PacketBuffer buf) {
        buf.writeInt(exp);
        buf.writeInt(level);
    }

    /**
     * Applied on the main thread, and only for a server-to-client packet.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if(ctx.get().getDirection().getReceptionSide().isClient()
                    && ctx.get().getDirection().getOriginationSide().isServer()){
                Minecraft.func_71410_x().field_71439_g.getPersistentData().func_74768_a("diablolootexp", exp);
                Minecraft.func_71410_x().field_71439_g.getPersistentData().func_74768_a("diablolootlevel", level);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
