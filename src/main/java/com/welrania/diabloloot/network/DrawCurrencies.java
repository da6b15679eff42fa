/*
 * Writes one currency balance from the server into the local player's persistent data. The amount
 * is sent before the index, and both ends must keep that order.
 */
package com.welrania.diabloloot.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Server to client: balance of one currency in the player's stash, by its index 0 to 7.
 */
public class DrawCurrencies {

    private final int amount;
    private final int index;

    public DrawCurrencies(PacketBuffer buf) {
        amount = buf.readInt();
        index = buf.readInt();
    }

    public DrawCurrencies(int amount, int index) {
        this.amount = amount;
        this.index = index;
    }

    public void toBytes(PacketBuffer buf) {
        buf.writeInt(amount);
        buf.writeInt(index);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if(ctx.get().getDirection().getReceptionSide().isClient()
                    && ctx.get().getDirection().getOriginationSide().isServer()){
                // The key is the prefix plus the index, so index 3 with amount 12 stores 12 under
                // diablolootcurrency3. The index is not range-checked here.
                Minecraft.func_71410_x().field_71439_g.getPersistentData().func_74768_a("diablolootcurrency" + index, amount);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
