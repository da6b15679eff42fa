/*
 * Opens the slayer book screen when the item is used. Where world.field_72995_K is set and
 * Minecraft.func_71410_x().func_71356_B() holds, it rebuilds a static page-id-to-screen map from
 * SlayerRegistry and shows page 1 directly. Where the flag is clear, it sends the using player one
 * SlayerEntryPacket per ServerSlayerRegistry entry, then an OpenSlayerScreen packet.
 */
package com.welrania.diabloloot.items;

import com.welrania.diabloloot.network.Networking;
import com.welrania.diabloloot.network.OpenSlayerScreen;
import com.welrania.diabloloot.network.SlayerEntryPacket;
import com.welrania.diabloloot.slayerconfig.ServerSlayerRegistry;
import com.welrania.diabloloot.slayerconfig.SlayerRegistry;
import com.welrania.diabloloot.slayerconfig.SlayerScreenBuilder;
import com.welrania.diabloloot.slayergui.SlayerScreen;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.PacketDistributor;

public class SlayerBook extends Item
{

	/**
	 * Shared by every SlayerBook and keyed by page id, so when two entries share a page id only
	 * the last one visited stays.
	 */
	public static Map<Integer, SlayerScreen> defaultScreenMap = new HashMap<Integer,SlayerScreen>();
	public static Map<Integer, SlayerScreen> serverScreenMap = new HashMap<Integer,SlayerScreen>();
	
	/**
	 * Adds or replaces one screen per entry and never clears the map, so keys from earlier calls
	 * that no entry produces now remain.
	 */
	public static void buildDefaultScreenMap()
	{
		SlayerRegistry.SLAYER_ENTRIES.forEach((k, e) ->
		{
			defaultScreenMap.put(e.getPageId(), SlayerScreenBuilder.build(e));
		});
	}
	
public SlayerBook(Properties properties) {
		
		super(properties);
		
}


@Override
public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand)
{
	// If the flag is set but the second call is false, neither branch runs.
	if(world.field_72995_K && Minecraft.func_71410_x().func_71356_B())
	{
		buildDefaultScreenMap();
		// Yields null when no entry has page id 1.
		Minecraft.func_71410_x().func_147108_a(defaultScreenMap.get(1));
	}
    	if (!world.field_72995_K) {
    		
    		ServerSlayerRegistry.SERVER_SLAYER_ENTRIES.forEach((k, e) ->
    		{
    		
    		
    		Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player),
    				new SlayerEntryPacket(
						e.id, 
						e.pageId, 
						e.lastPage, 
						e.entityType, 
						e.entitySize,
						e.entityName, 
						e.entityNameHexColor, 
						e.entityMainhand, 
						e.entityOffhand, 
						e.entityHead, 
						e.entityChestplate, 
						e.entityLeggings, 
						e.entityBoots, 
						e.hasLevel,
						e.level,
						e.hasHealth,
						e.health,
						e.hasPhysicalArmor,
						e.physicalArmor,
						e.hasIceArmor,
						e.iceArmor,
						e.hasFireArmor,
						e.fireArmor,
						e.hasChaosArmor,
						e.chaosArmor,
						e.hasPhysicalDamage,
						e.physicalDamage,
						e.hasIceDamage,
						e.iceDamage,
						e.hasFireDamage,
						e.fireDamage,
						e.hasChaosDamage,
						e.chaosDamage,
						e.isLeaping,
						e.isSmacking,
						e.isThrusting,
						e.isDodging,
						e.isDashing
						));
    		});
    		
    		// Sent last, after every entry packet from the loop above.
    		Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player),
    				new OpenSlayerScreen());
		
    	}
    	
    	
    	return super.func_77659_a(world, player, hand);
	
}

}
