/*
 * Client-to-server request, with an empty payload, to open the skill book a player holds. The
 * server picks the book from the sender's hands and opens its screen through NetworkHooks. It then
 * puts a named info item flagged with "helpKey" into slot 0 of the book's item handler.
 */
package com.welrania.diabloloot.network;

import com.welrania.diabloloot.lists.ItemList;

import java.util.function.Supplier;

import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.NetworkHooks;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

public class OpenSkillbook {

	public OpenSkillbook(PacketBuffer buf) {
		
		
		
	}
	
	public OpenSkillbook() {

		
		
	}
	
	/**
	 * Writes nothing, matching the buffer constructor that reads nothing.
	 */
	public void toBytes(PacketBuffer buf) {
    	
    }
	
	  public void handle(Supplier<NetworkEvent.Context> ctx) {
	        ctx.get().enqueueWork(() -> {
	        	if(ctx.get().getDirection().getOriginationSide().isClient()
	         		    && ctx.get().getDirection().getReceptionSide().isServer()){
	        
	        		ItemStack book;
	        		
	        		// Use the off hand stack unless the main hand holds the skill book
	        		if(!ctx.get().getSender().func_184614_ca().func_77973_b().equals(ItemList.book_of_skills)) {
	                	
	                	book = ctx.get().getSender().func_184592_cb();
	                	
	                }else {book = ctx.get().getSender().func_184614_ca();}
	        		
	        		// Neither hand holds the skill book: there is no book to open
	        		if(!book.func_77973_b().equals(ItemList.book_of_skills)) {return;}
	        		
	        		// The book's item is cast to INamedContainerProvider, so the skill book item
	        		// class must implement it or this line throws.
	        		NetworkHooks.openGui(ctx.get().getSender(), (INamedContainerProvider) book.func_77973_b());
	        		
	        		book.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).ifPresent((IItemHandler h) -> {
	                	
	                    ItemStack stack = new ItemStack(ItemList.info);
	                    
	                    // Either branch leaves the stack with a tag, so the "helpKey" write below
	                    // has a tag to write into.
	                    if (stack.func_77942_o()) {
	                        stack.func_77982_d(stack.func_77978_p());
	                    } else {
	                        stack.func_77982_d(new CompoundNBT());
	                    }
	                    
	                    stack.func_200302_a(new StringTextComponent("§eNeed Help?"));
	                    stack.func_77978_p().func_74757_a("helpKey", true);
	                    
	                    // Passing false makes the insert actually happen rather than simulating
	                    // it; the returned remainder is discarded.
	                    h.insertItem(0, stack, false);

	                });
	        		
	        		
	        	}
	        }); 
	        ctx.get().setPacketHandled(true);
		}
	
}
