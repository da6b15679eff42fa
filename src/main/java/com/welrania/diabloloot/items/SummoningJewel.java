/*
 * Adds the stored mob stats of a summoning jewel to its tooltip. Nothing is added unless the stack
 * has a tag and that tag's "jewelActive" flag is true. In that case ten integers are read from the
 * tag and written as one blank line followed by ten labelled lines.
 */
package com.welrania.diabloloot.items;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

public class SummoningJewel extends Item
{

	public SummoningJewel(Properties properties) {
		super(properties);

	}
	
	@Override
	public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {


		if(stack.func_77942_o()) {
			if(stack.func_77978_p().func_74767_n("jewelActive")) {
				
				// Every value is read from the stack's own tag, so the tooltip shows whatever was
				// last stored there under these exact key names.
				int level = stack.func_77978_p().func_74762_e("jewelLevel");
				int health = stack.func_77978_p().func_74762_e("jewelHealth");
				int jewelPDamage = stack.func_77978_p().func_74762_e("jewelPhysicalDamage");
				int jewelFDamage = stack.func_77978_p().func_74762_e("jewelFireDamage");
				int jewelIDamage = stack.func_77978_p().func_74762_e("jewelIceDamage");
				int jewelCDamage = stack.func_77978_p().func_74762_e("jewelChaosDamage");
				int jewelPArmor = stack.func_77978_p().func_74762_e("jewelPhysicalArmor");
				int jewelFArmor = stack.func_77978_p().func_74762_e("jewelFireArmor");
				int jewelIArmor = stack.func_77978_p().func_74762_e("jewelIceArmor");
				int jewelCArmor = stack.func_77978_p().func_74762_e("jewelChaosArmor");

				// Each label uses the same leading colour code, while each value gets a
				// per-element code, so the damage and armor of one element share a colour.
				StringTextComponent lore0 = new StringTextComponent("");
				StringTextComponent lore2 = new StringTextComponent("§7Mob Level: " + "§e" + level);
				StringTextComponent lore3 = new StringTextComponent("§7Mob Health: " + "§a" + health);
				StringTextComponent lore4 = new StringTextComponent("§7Mob Physical Damage: " + "§6" + jewelPDamage);
				StringTextComponent lore5 = new StringTextComponent("§7Mob Physical Armor: " + "§6" + jewelPArmor);
				StringTextComponent lore6 = new StringTextComponent("§7Mob Fire Damage: " + "§c" + jewelFDamage);
				StringTextComponent lore7 = new StringTextComponent("§7Mob Fire Armor: " + "§c" + jewelFArmor);
				StringTextComponent lore8 = new StringTextComponent("§7Mob Ice Damage: " + "§b" + jewelIDamage);
				StringTextComponent lore9 = new StringTextComponent("§7Mob Ice Armor: " + "§b" + jewelIArmor);
				StringTextComponent lore10 = new StringTextComponent("§7Mob Chaos Damage: " + "§2" + jewelCDamage);
				StringTextComponent lore11 = new StringTextComponent("§7Mob Chaos Armor: " + "§2" + jewelCArmor);



				// Line order is a blank spacer, then level and health, then damage followed by
				// armor for physical, fire, ice and chaos in turn.
				tooltip.add(lore0);
				tooltip.add(lore2);
				tooltip.add(lore3);
				tooltip.add(lore4);
				tooltip.add(lore5);
				tooltip.add(lore6);
				tooltip.add(lore7);
				tooltip.add(lore8);
				tooltip.add(lore9);
				tooltip.add(lore10);
				tooltip.add(lore11);
			
				
				
			}
		}

	}



}
