/*
 * Server-to-client packet carrying the slayer hunt state: whether a hunt is active, its level,
 * kills so far and kills required. The handler copies the four values into the persistent data of
 * mc.field_71439_g under diabloloot keys, replacing the earlier values.
 */
package com.welrania.diabloloot.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class DrawSlayerClient 
{

	private final boolean onHunt;
	private final int huntLevel;
	private final int kills;
	private final int killsRequired;
	
	/**
	 * Reads a boolean then three ints, matching the write order in toBytes.
	 */
	public DrawSlayerClient(PacketBuffer buf) 
	{
		
		onHunt = buf.readBoolean();
		huntLevel = buf.readInt();
		kills = buf.readInt();
		killsRequired = buf.readInt();
		
	}
	
	public DrawSlayerClient(boolean onHunt, int huntLevel, int kills, int killsRequired) 
	{
		
		this.onHunt = onHunt;
		this.huntLevel = huntLevel;
		this.kills = kills;
		this.killsRequired = killsRequired;
		
	}
	
	public void toBytes(PacketBuffer buf) 
	{
		
		buf.writeBoolean(onHunt);
		buf.writeInt(huntLevel);
		buf.writeInt(kills);
		buf.writeInt(killsRequired);
		
	}
	
	  public void handle(Supplier<NetworkEvent.Context> ctx) {
	        ctx.get().enqueueWork(() -> {
	        	// Runs only for packets from the server arriving on the client, so the Minecraft
	        	// instance accessed below is the client's.
	        	if(ctx.get().getDirection().getReceptionSide().isClient()
	         		    && ctx.get().getDirection().getOriginationSide().isServer()){
	        		
	        		Minecraft mc = Minecraft.func_71410_x();
	        		
	        		mc.field_71439_g.getPersistentData().func_74757_a("diablolootonHunt", onHunt);
	        		mc.field_71439_g.getPersistentData().func_74768_a("diabloloothuntLevel", huntLevel);
	        		mc.field_71439_g.getPersistentData().func_74768_a("diablolootkills", kills);
	        		mc.field_71439_g.getPersistentData().func_74768_a("diablolootkillsRequired", killsRequired);
	        	}
	        }); 
	        ctx.get().setPacketHandled(true);
		}
	
}
