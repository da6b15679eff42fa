package com.welrania.diabloloot.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Server to client: a player target was hit; the attacker's client plays that player's hurt
 * effect, which the server's zero-damage hit does not give players.
 */
public class AddDamageClient {

    private final UUID entityUUID;

    public AddDamageClient(PacketBuffer buf) {
        entityUUID = UUID.fromString(buf.func_218666_n());
    }

    public AddDamageClient(UUID entityUUID) {
        this.entityUUID = entityUUID;
    }

    public void toBytes(PacketBuffer buf) {
        buf.func_180714_a(entityUUID.toString());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if(ctx.get().getDirection().getReceptionSide().isClient()
                    && ctx.get().getDirection().getOriginationSide().isServer()){
                PlayerEntity player = Minecraft.func_71410_x().field_71441_e.func_217371_b(entityUUID);
                if(player != null) {
                    player.func_70057_ab();
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
