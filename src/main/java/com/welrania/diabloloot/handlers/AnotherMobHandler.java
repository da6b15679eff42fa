/*
 * Gives each dying monster a random armor drop and shows the names of tossed items. For a
 * MonsterEntity, a random armor stack goes through the inherited tier, UUID, modifier, hiding and
 * naming steps in that order, then is dropped at the dead entity in its world.
 */
package com.welrania.diabloloot.handlers;

import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class AnotherMobHandler extends CustomArmorHandler {

	@SubscribeEvent
	public void onMonsterDeath(LivingDeathEvent event) {
		if (event.getEntity() instanceof MonsterEntity) {
			ItemStack stack = returnRandomArmor();
			super.setRandomTier(stack);
			super.setRandomUUID(stack);
			super.setToBeModified(stack);
			super.addCustomModifiers(stack);
			super.hideVanillaModifiers(stack);
			super.setCustomName(stack);
			super.drop(stack, event.getEntity(), event.getEntity().func_130014_f_());
		}
	}	
	
	@SubscribeEvent
	public void itemEvent(ItemTossEvent event) {
		// Stacks without a custom name are skipped, so plain tossed items get no floating label.
		if (!event.getEntityItem().func_92059_d().func_82837_s()) return;
		// Show the stack's custom name above the tossed item entity
		event.getEntityItem().func_200203_b(event.getEntityItem().func_92059_d().func_200301_q());
		event.getEntityItem().func_174805_g( true );
	}
	
}
