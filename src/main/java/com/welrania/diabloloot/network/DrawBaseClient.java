/*
 * Copies the server's spent dexterity, intelligence and strength points into the local player's
 * persistent data. The three ints travel in a fixed order, which toBytes and the buffer
 * constructor must keep alike.
 */
package com.welrania.diabloloot.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Server to client: skill points spent on dexterity, intelligence and strength, in that order.
 */
public class DrawBaseClient {

    private final int dexteritySP;
    private final int intelligenceSP;
    private final int strengthSP;

    public DrawBaseClient(PacketBuffer buf) {
        dexteritySP = buf.readInt();
        intelligenceSP = buf.readInt();
        strengthSP = buf.readInt();
    }

    public DrawBaseClient(int dexteritySP, int intelligenceSP, int strengthSP) {
        this.dexteritySP = dexteritySP;
        this.intelligenceSP = intelligenceSP;
        this.strengthSP = strengthSP;
    }

    public void toBytes(PacketBuffer buf) {
        buf.writeInt(dexteritySP);
        buf.writeInt(intelligenceSP);
        buf.writeInt(strengthSP);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // The message is ignored unless it came from the server and arrived on a client; the
            // work runs on the client main thread.
            if(ctx.get().getDirection().getReceptionSide().isClient()
                    && ctx.get().getDirection().getOriginationSide().isServer()){
                // Each count overwrites the stored int under its key; nothing is added to the old
                // value.
                Minecraft.func_71410_x().field_71439_g.getPersistentData().func_74768_a("diablolootdexteritySP", dexteritySP);
                Minecraft.func_71410_x().field_71439_g.getPersistentData().func_74768_a("diablolootintelligenceSP", intelligenceSP);
                Minecraft.func_71410_x().field_71439_g.getPersistentData().func_74768_a("diablolootstrengthSP", strengthSP);
            }
        });
        // Marked handled at once, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
