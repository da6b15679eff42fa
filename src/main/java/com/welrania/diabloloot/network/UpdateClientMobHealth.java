/*
 * Pushes an entity's life and maximum life to the client. The client finds the entity near the
 * reported position by UUID and stores both values in its persistent data, along with the flag
 * that enables its health label. The UUID travels as a string and the position as three doubles,
 * so the client can search without an entity id.
 */
package com.welrania.diabloloot.network;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Server to client: life and maximum life of a tracked entity, for its health label.
 */
public class UpdateClientMobHealth {

    private final double maxHealth;
    private final double defaultHealth;
    /**
     * Compared as text against each candidate's UUID string, so both sides must use the same
     * string form.
     */
    private final String uuid;
    private final double x;
    private final double y;
    private final double z;

    /**
     * Same order as toBytes: two doubles, the UUID string, then the position.
     */
    public UpdateClientMobHealth(PacketBuffer buf) {
        maxHealth = buf.readDouble();
        defaultHealth = buf.readDouble();
        uuid = buf.func_218666_n();
        x = buf.readDouble();
        y = buf.readDouble();
        z = buf.readDouble();
    }

    public UpdateClientMobHealth(double maxHealth, double defaultHealth, String uuid, double x, double y, double z) {
        this.maxHealth = maxHealth;
        this.defaultHealth = defaultHealth;
        this.uuid = uuid;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void toBytes(PacketBuffer buf) {
        buf.writeDouble(maxHealth);
        buf.writeDouble(defaultHealth);
        buf.func_180714_a(uuid);
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if(ctx.get().getDirection().getReceptionSide().isClient()
                    && ctx.get().getDirection().getOriginationSide().isServer()){

                // Look for the entity in a small box around the reported position
                List<Entity> list = Minecraft.func_71410_x().field_71441_e.func_217357_a(Entity.class, new AxisAlignedBB((x-1),(y-1),(z-1),(x+1),(y+1),(z+1)));

                // The search box reaches one block each way; x = 10.5, for example, gives 9.5 to
                // 11.5. If the entity has moved further than that, or is not loaded on the client,
                // nothing matches and the packet has no effect.
                for(Entity e : list) {
                    if(uuid.contentEquals(e.func_110124_au().toString())) {
                        e.getPersistentData().func_74780_a("diablolootmaxHealth", maxHealth);
                        e.getPersistentData().func_74780_a("diablolootdefaultHealth", defaultHealth);
                        // The health label is drawn only for entities with this flag.
                        e.getPersistentData().func_74757_a("diablolootdlmob", true);
                    }
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
