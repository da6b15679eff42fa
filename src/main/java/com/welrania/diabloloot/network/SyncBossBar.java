/*
 * Copies the boss bar state from server to client. The five values are written and read in the
 * same fixed order, and handle passes each to a MethodHandler setter on the client player.
 */
package com.welrania.diabloloot.network;

import com.welrania.diabloloot.handlers.MethodHandler;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Server to client: the boss bar state of the player (life, maximum life, tier and name of the
 * nearest undefeatable entity, and whether the bar is on).
 */
public class SyncBossBar {

    /**
     * Sent first, as a double, and stored as the player's inherited default health.
     */
    private final double defaultHealth;
    private final double maxHealth;
    private final int tier;
    private final boolean bossbarOn;
    private final String name;

    /**
     * Reads in the order toBytes writes: two doubles, an int, a boolean, then the name string.
     */
    public SyncBossBar(PacketBuffer buf) {
        defaultHealth = buf.readDouble();
        maxHealth = buf.readDouble();
        tier = buf.readInt();
        bossbarOn = buf.readBoolean();
        name = buf.func_218666_n();
    }

    public SyncBossBar(double defaultHealth, double maxHealth, int tier, boolean bossbarOn, String name) {
        this.defaultHealth = defaultHealth;
        this.maxHealth = maxHealth;
        this.tier = tier;
        this.bossbarOn = bossbarOn;
        this.name = name;
    }

    /**
     * Must stay in step with the buffer constructor; 8 + 8 + 4 + 1 bytes come before the string.
     */
    public void toBytes(PacketBuffer buf) {
        buf.writeDouble(defaultHealth);
        buf.writeDouble(maxHealth);
        buf.writeInt(tier);
        buf.writeBoolean(bossbarOn);
        buf.func_180714_a(name);
    }

    /**
     * Applied only for a server-to-client packet. The setters run on the main thread through
     * enqueueWork.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if(ctx.get().getDirection().getReceptionSide().isClient()
                    && ctx.get().getDirection().getOriginationSide().isServer()){
                // Looked up once inside the queued task and shared by all five setters.
                PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
                MethodHandler.setInheritedDefaultHealth(player, defaultHealth);
                MethodHandler.setInheritedMaxHealth(player, maxHealth);
                MethodHandler.setInheritedTier(player, tier);
                MethodHandler.setBossbar(player, bossbarOn);
                MethodHandler.setInheritedName(player, name);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
