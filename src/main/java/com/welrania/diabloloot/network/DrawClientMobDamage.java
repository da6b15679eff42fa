/*
 * Server-to-client packet that tells the client how much damage an entity took and where. The
 * handler finds the entity near the sent position by matching its id string. It then copies the
 * damage, a timer and three random offsets into that entity's persistent data under diabloloot
 * keys.
 */
package com.welrania.diabloloot.network;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.fml.network.NetworkEvent;

public class DrawClientMobDamage {

	private final double damage;
	private final String uuid;
	private final double x;
	private final double y;
	private final double z;
	private final int timer;
	private final double xRandom;
	private final double yRandom;
	private final double zRandom;
	
	/**
	 * Reads the fields in exactly the order toBytes writes them; changing one order without the
	 * other shifts every later value.
	 */
	public DrawClientMobDamage(PacketBuffer buf) {
		
		damage = buf.readDouble();
		uuid = buf.func_218666_n();
		x = buf.readDouble();
		y = buf.readDouble();
		z = buf.readDouble();
		timer = buf.readInt();
		xRandom = buf.readDouble();
		yRandom = buf.readDouble();
		zRandom = buf.readDouble();
		
	}
	
	public DrawClientMobDamage(double damage, String uuid, double x, double y, double z, int timer, double xRandom, double yRandom, double zRandom) {
		
		this.damage = damage;
		this.uuid = uuid;
		this.x = x;
		this.y = y;
		this.z = z;
		this.timer = timer;
		this.xRandom = xRandom;
		this.yRandom = yRandom;
		this.zRandom = zRandom;
		
	}
	
	public void toBytes(PacketBuffer buf) {
    	
    	buf.writeDouble(damage);
    	buf.func_180714_a(uuid);
    	buf.writeDouble(x);
    	buf.writeDouble(y);
    	buf.writeDouble(z);
    	buf.writeInt(timer);
    	buf.writeDouble(xRandom);
    	buf.writeDouble(yRandom);
    	buf.writeDouble(zRandom);
    	
    }
	
	public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
        	if(ctx.get().getDirection().getReceptionSide().isClient()
         		    && ctx.get().getDirection().getOriginationSide().isServer()){
        		
        		Minecraft mc = Minecraft.func_71410_x();
        		
        		// Look for the damaged entity in a small box around the reported position
        		List<Entity> list = mc.field_71441_e.func_217357_a(Entity.class, new AxisAlignedBB((x-1),(y-1),(z-1),(x+1),(y+1),(z+1)));
            	
            	// An entity only matches if, on the client, it lies within 1 block of the sent
            	// point on each axis. For x = 10.5 the box spans 9.5 to 11.5, and an entity
            	// outside it is left unchanged.
            	for(Entity e : list) {
            		// Compares the sent string with the string form of each entity's id, so the
            		// server must send that same text form.
            		if(uuid.contentEquals(e.func_110124_au().toString())) {
            			e.getPersistentData().func_74780_a("diablolootlastDamage", damage);
            			e.getPersistentData().func_74768_a("diablolootrecentDamageTimer", timer);
            			e.getPersistentData().func_74780_a("diablolootrandomX", xRandom);
            			e.getPersistentData().func_74780_a("diablolootrandomY", yRandom);
            			e.getPersistentData().func_74780_a("diablolootrandomZ", zRandom);
            		}
            	}
        		
        	}
        }); 
        ctx.get().setPacketHandled(true);
	}
	
}
