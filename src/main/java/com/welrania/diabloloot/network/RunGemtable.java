/*
 * Client-to-server packet asking the server to run a gem table operation at a block position. It
 * carries the position and an operation number, written and read in that order. After range and
 * tile-type checks, the handler passes the sender and the operation to the GemTableTile's
 * getClicked.
 */
package com.welrania.diabloloot.network;

import com.welrania.diabloloot.blocks.GemTableTile;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.network.NetworkEvent;

public class RunGemtable {

	private final BlockPos pos;
	/**
	 * Passed to getClicked unchanged; no range check is made on it here.
	 */
	private final int operation;

public RunGemtable(PacketBuffer buf) {
		
		pos = buf.func_179259_c();
		operation = buf.readInt();
	}
	
	public RunGemtable(BlockPos position, int operation) {
		
		pos = position;
		this.operation = operation;
	}
	
	public void toBytes(PacketBuffer buf) {
    	
    	buf.func_179255_a(pos);
    	buf.writeInt(operation);
    }
	
	  public void handle(Supplier<NetworkEvent.Context> ctx) {
	        ctx.get().enqueueWork(() -> {
	        
	        	if(ctx.get().getDirection().getOriginationSide().isClient()
	        		    && ctx.get().getDirection().getReceptionSide().isServer()){
	        		
	        		if(ctx.get().getSender().func_70092_e(pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D) > 64.0D) {
	        			return;
	        		}
	        		
	        		TileEntity te = ctx.get().getSender().field_70170_p.func_175625_s(pos);
	        		// Any other block entity, or none at all, ends the handling without effect.
	        		if(!(te instanceof GemTableTile)) {
	        			return;
	        		}
	        		GemTableTile tile = (GemTableTile) te;
		            tile.getClicked(ctx.get().getSender(), operation);
		        	
	            }
	        	
	        }); 
	        ctx.get().setPacketHandled(true);
		}
	
}
