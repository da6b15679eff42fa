/*
 * Mirrors the armour packet for damage. Four doubles go out in toBytes in the order physical, ice,
 * fire, chaos and come back in the same order. handle copies them into the client player's
 * persistent data under diablolootphysicalDamage, diablolooticeDamage, diablolootfireDamage and
 * diablolootchaosDamage.
 */
package com.welrania.diabloloot.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Server to client: damage of the player in the order physical, ice, fire, chaos.
 */
public class UpdateDamage {

    private final double physical;
    private final double ice;
    private final double fire;
    private final double chaos;

    /**
     * Four 8-byte reads, 32 bytes in all. The order must equal the writes, or the elements end up
     * swapped on the client.
     */
    public UpdateDamage(PacketBuffer buf) {
        physical = buf.readDouble();
        ice = buf.readDouble();
        fire = buf.readDouble();
        chaos = buf.readDouble();
    }

    public UpdateDamage(double physical, double ice, double fire, double chaos) {
        this.physical = physical;
        this.ice = ice;
        this.fire = fire;
        this.chaos = chaos;
    }

    public void toBytes(PacketBuffer buf) {
        buf.writeDouble(physical);
        buf.writeDouble(ice);
        buf.writeDouble(fire);
        buf.writeDouble(chaos);
    }

    /**
     * Only a server-to-client packet is applied, and on the main thread. Each key is overwritten,
     * so a newer packet replaces the older values.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if(ctx.get().getDirection().getReceptionSide().isClient()
                    && ctx.get().getDirection().getOriginationSide().isServer()){
                Minecraft.func_71410_x().field_71439_g.getPersistentData().func_74780_a("diablolootphysicalDamage", physical);
                Minecraft.func_71410_x().field_71439_g.getPersistentData().func_74780_a("diablolooticeDamage", ice);
                Minecraft.func_71410_x().field_71439_g.getPersistentData().func_74780_a("diablolootfireDamage", fire);
                Minecraft.func_71410_x().field_71439_g.getPersistentData().func_74780_a("diablolootchaosDamage", chaos);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
