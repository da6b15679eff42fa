package com.welrania.diabloloot.network;

import com.welrania.diabloloot.Main;

import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Server to client: one particle of the given type somewhere on an entity of the given size at
 * the given position. The server sends 25 of these for an effect.
 */
public class SendParticles {

    private final double x;
    private final double y;
    private final double z;
    private final float height;
    private final float width;
    private final int type;

    public SendParticles(PacketBuffer buf) {
        x = buf.readDouble();
        y = buf.readDouble();
        z = buf.readDouble();
        height = buf.readFloat();
        width = buf.readFloat();
        type = buf.readInt();
    }

    public SendParticles(double x, double y, double z, float height, float width, int type) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.height = height;
        this.width = width;
        this.type = type;
    }

    public void toBytes(PacketBuffer buf) {
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
        buf.writeFloat(height);
        buf.writeFloat(width);
        buf.writeInt(type);
    }

    /**
     * 0 crit, 1 double damage, 2 wind trail, 3 teleport, 4 cleave, 5 stun, 6 kill, 7 boss,
     * 8 precise shot, 9 poison arrow, 10 bleeding, 11 slayer spawn and explosive arrow,
     * 12 undefeatable.
     */
    private IParticleData particle() {
        switch(type) {
            case 0: return ParticleTypes.field_197614_g;
            case 1: return ParticleTypes.field_197622_o;
            case 2: return ParticleTypes.field_197613_f;
            case 3: return ParticleTypes.field_197599_J;
            case 4: return ParticleTypes.field_197603_N;
            case 5: return ParticleTypes.field_197601_L;
            case 6: return ParticleTypes.field_197598_I;
            case 7: return Main.RegistryEvents.BossParticleBlack;
            case 8: return Main.RegistryEvents.PreciseShotParticle;
            case 9: return Main.RegistryEvents.PoisonArrowParticle;
            case 10: return ParticleTypes.field_197615_h;
            default: return Main.RegistryEvents.SlayerParticle;
        }
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if(ctx.get().getDirection().getReceptionSide().isClient()
                    && ctx.get().getDirection().getOriginationSide().isServer()){
                Random rand = new Random();

                // As CritHandler.particleAdd: x and z within plus or minus width of the position,
                // y between 1 and 1 + height above it, a slight Gaussian drift.
                Minecraft.func_71410_x().field_71441_e.func_195594_a(particle(),
                        x + (double)(rand.nextFloat() * width * 2.0F) - (double)width,
                        y + 1.0D + (double)(rand.nextFloat() * height),
                        z + (double)(rand.nextFloat() * width * 2.0F) - (double)width,
                        rand.nextGaussian() * 0.02, rand.nextGaussian() * 0.02, rand.nextGaussian() * 0.02);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
