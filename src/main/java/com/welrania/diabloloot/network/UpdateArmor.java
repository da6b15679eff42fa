/*
 * Sends the player's four armour values as doubles, 32 bytes in all. On the client, handle writes
 * each one to the client player's persistent data under a diabloloot-prefixed key. The read order
 * in the buffer constructor matches toBytes, so swapping two lines on one side would swap, for
 * example, ice and fire on the client.
 */
package com.welrania.diabloloot.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Server to client: armour of the player in the order physical, ice, fire, chaos.
 */
public class UpdateArmor {

    private final double physical;
    private final double ice;
    private final double fire;
    private final double chaos;

    public UpdateArmor(PacketBuffer buf) {
        physical = buf.readDouble();
        ice = buf.readDouble();
        fire = buf.readDouble();
        chaos = buf.readDouble();
    }

    public UpdateArmor(double physical, double ice, double fire, double chaos) {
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
     * The values are applied on the main thread, and only when the packet travelled server to
     * client.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if(ctx.get().getDirection().getReceptionSide().isClient()
                    && ctx.get().getDirection().getOriginationSide().isServer()){
                // The keys run from diablolootphysicalArmor to diablolootchaosArmor, one per
                // value, and each overwrites its previous entry.
                Minecraft.func_71410_x().field_71439_g.getPersistentData().func_74780_a("diablolootphysicalArmor", physical);
                Minecraft.func_71410_x().field_71439_g.getPersistentData().func_74780_a("diablolooticeArmor", ice);
                Minecraft.func_71410_x().field_71439_g.getPersistentData().func_74780_a("diablolootfireArmor", fire);
                Minecraft.func_71410_x().field_71439_g.getPersistentData().func_74780_a("diablolootchaosArmor", chaos);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
