/*
 * Client-to-server packet that spends one unallocated skill point on the stat chosen by id. Its
 * single int is written by toBytes and read back by the buffer constructor. On the server it
 * checks the sender's unallocated count, moves one point into dexterity, intelligence or strength,
 * and raises a linked value. It then reports the new numbers back with DrawUnallocatedClient and
 * DrawBaseClient. With no points left it calls func_71053_j on the sender and sends a chat message
 * instead.
 */
package com.welrania.diabloloot.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

public class AllocateSP {

	/**
	 * Selects the stat: 0 is dexterity, 1 is intelligence and 2 is strength. Any other value
	 * passes the direction check and then changes nothing.
	 */
	private final int id;
	
	public AllocateSP(PacketBuffer buf) {
		
		id = buf.readInt();
		
	}
	
	public AllocateSP(int id) {
		
		this.id = id;
		
	}
	
	public void toBytes(PacketBuffer buf) {
    	
    	buf.writeInt(id);
    	
    }
	
	public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
        	// Only packets sent by a client and received on the server are acted on, and the
        	// sender is read through getSender() below.
        	if(ctx.get().getDirection().getOriginationSide().isClient()
         		    && ctx.get().getDirection().getReceptionSide().isServer()){
        		
        		// Worked case for id 0: with 3 unallocated and dexterity 5, dexterity becomes 6
        		// and unallocated becomes 2. DrawUnallocatedClient carries 2, evasion grows by 1,
        		// and DrawBaseClient carries 6 with the current intelligence and strength. With 0
        		// unallocated nothing is stored and the message is sent.
        		if(id == 0) {if(ctx.get().getSender().getPersistentData().func_74762_e("diablolootunallocatedSP") > 0) {
            		ctx.get().getSender().getPersistentData().func_74768_a("diablolootdexteritySP", ctx.get().getSender().getPersistentData().func_74762_e("diablolootdexteritySP") + 1);
            		ctx.get().getSender().getPersistentData().func_74768_a("diablolootunallocatedSP", ctx.get().getSender().getPersistentData().func_74762_e("diablolootunallocatedSP") - 1);
            		
            		// Sent after the decrement, so the client receives the count that is left, not
            		// the one before the spend.
            		Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> ctx.get().getSender()),
            				new DrawUnallocatedClient(ctx.get().getSender().getPersistentData().func_74762_e("diablolootunallocatedSP")));
            		
            		// Each stat point also adds 1 to a separate linked value, here evasion. In the
            		// branches below, intelligence feeds maxMana and strength feeds maxHealth.
            		ctx.get().getSender().getPersistentData().func_74780_a("diablolootevasion", ctx.get().getSender().getPersistentData().func_74769_h("diablolootevasion") + 1);
            		
            		// DrawBaseClient always takes the three point totals in the order dexterity,
            		// intelligence, strength, whichever stat changed.
            		Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> ctx.get().getSender()),
            				new DrawBaseClient(ctx.get().getSender().getPersistentData().func_74762_e("diablolootdexteritySP"), ctx.get().getSender().getPersistentData().func_74762_e("diablolootintelligenceSP"), ctx.get().getSender().getPersistentData().func_74762_e("diablolootstrengthSP")));
            		
            	}else {
            		
            		ctx.get().getSender().func_71053_j();
                    ctx.get().getSender().func_145747_a(new StringTextComponent("§cYou don't have enough skill points!"), UUID.randomUUID());
            		
            	}}
        		
        		if(id == 1) {if(ctx.get().getSender().getPersistentData().func_74762_e("diablolootunallocatedSP") > 0) {
            		ctx.get().getSender().getPersistentData().func_74768_a("diablolootintelligenceSP", ctx.get().getSender().getPersistentData().func_74762_e("diablolootintelligenceSP") + 1);
            		ctx.get().getSender().getPersistentData().func_74768_a("diablolootunallocatedSP", ctx.get().getSender().getPersistentData().func_74762_e("diablolootunallocatedSP") - 1);
            		
            		Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> ctx.get().getSender()),
            				new DrawUnallocatedClient(ctx.get().getSender().getPersistentData().func_74762_e("diablolootunallocatedSP")));
            		
            		ctx.get().getSender().getPersistentData().func_74780_a("diablolootmaxMana", ctx.get().getSender().getPersistentData().func_74769_h("diablolootmaxMana") + 1);
            		
            		Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> ctx.get().getSender()),
            				new DrawBaseClient(ctx.get().getSender().getPersistentData().func_74762_e("diablolootdexteritySP"), ctx.get().getSender().getPersistentData().func_74762_e("diablolootintelligenceSP"), ctx.get().getSender().getPersistentData().func_74762_e("diablolootstrengthSP")));
            		
            	}else {
            		
            		ctx.get().getSender().func_71053_j();
                    ctx.get().getSender().func_145747_a(new StringTextComponent("§cYou don't have enough skill points!"), UUID.randomUUID());
            		
            	}}
        		
        		if(id == 2) { if(ctx.get().getSender().getPersistentData().func_74762_e("diablolootunallocatedSP") > 0) {
            		ctx.get().getSender().getPersistentData().func_74768_a("diablolootstrengthSP", ctx.get().getSender().getPersistentData().func_74762_e("diablolootstrengthSP") + 1);
            		ctx.get().getSender().getPersistentData().func_74768_a("diablolootunallocatedSP", ctx.get().getSender().getPersistentData().func_74762_e("diablolootunallocatedSP") - 1);
            		
            		Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> ctx.get().getSender()),
            				new DrawUnallocatedClient(ctx.get().getSender().getPersistentData().func_74762_e("diablolootunallocatedSP")));
            		
            		ctx.get().getSender().getPersistentData().func_74780_a("diablolootmaxHealth", ctx.get().getSender().getPersistentData().func_74769_h("diablolootmaxHealth") + 1);
            		
            		Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> ctx.get().getSender()),
            				new DrawBaseClient(ctx.get().getSender().getPersistentData().func_74762_e("diablolootdexteritySP"), ctx.get().getSender().getPersistentData().func_74762_e("diablolootintelligenceSP"), ctx.get().getSender().getPersistentData().func_74762_e("diablolootstrengthSP")));
            		
            	}else {
            		
            		ctx.get().getSender().func_71053_j();
                    ctx.get().getSender().func_145747_a(new StringTextComponent("§cYou don't have enough skill points!"), UUID.randomUUID());
            		
            	}}
        		
        	}
        }); 
        // Called right after queuing, so the packet is marked handled before the queued work has
        // run.
        ctx.get().setPacketHandled(true);
	}
	
}
