/*
 * Turns a plain mace stack into a randomly rolled loot weapon, then drives its combat, attribute
 * and tooltip behaviour from values kept in the stack's tag. The per-tick override func_77663_a
 * fills in any missing tag keys. It rolls damage bounds first, then a tier chosen by which case
 * item the holder has in the main hand, then the attack speed, weaken-on-hit and leveling keys,
 * which wait until a tier exists. The hit override func_77644_a reads those keys to roll damage,
 * count hits toward levels and apply any scroll effect. getAttributeModifiers turns the stored
 * attackSpeed into a modifier, and func_77624_a prints the same numbers. Each rolled key is
 * written only when absent, so later calls never re-roll it.
 */
package com.welrania.diabloloot.items;

import com.google.common.collect.Multimap;
import com.welrania.diabloloot.Main;
import com.welrania.diabloloot.handlers.TextureHandler;
import com.welrania.diabloloot.lists.ItemList;
import com.welrania.diabloloot.tiers.ItemTiers;
import com.welrania.diabloloot.tiers.ScrollTiers;

import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.AxeItem;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

/**
 * As an AxeItem, the tier, damage and speed passed to the constructor remain the base values that
 * super.getAttributeModifiers returns; the tag-driven speed modifier is added on top of them.
 */
public class Mace extends AxeItem
{
	/**
	 * Registers an item property named "model" whose value is computed per stack by
	 * TextureHandler.getTexture, so model overrides keyed on "model" can pick a variant from that
	 * number.
	 */
	public Mace (IItemTier tier, float attackDamageIn, float attackSpeedIn, Item.Properties builder)
	{
		super(tier, attackDamageIn, attackSpeedIn, builder);
		
		this.func_185043_a(new ResourceLocation("model"), new IItemPropertyGetter()
		{
			@Override
			public float call(ItemStack stack, World world, LivingEntity player)
			{
				// The 1.0f start value is always replaced on the next line, so the returned float
				// is whatever TextureHandler.getTexture gives for the stack.
				float model = 1.0f;
				model = TextureHandler.getTexture(stack);
				
				return model;
	
			}
		});

	}
	//Data
	public final int MIN_DAMAGE_MIN = 1;
	/**
	 * Inclusive roll bounds used as nextInt(max - min + 1) + min: minDamage is 1 or 2, maxDamage 6
	 * to 8, and the base weaken-on-hit 1 to 5 before the tier bonus. Since maxDamage's lowest
	 * value exceeds minDamage's highest, the range used on each hit is never empty.
	 */
	public final int MIN_DAMAGE_MAX = 2;
	public final int MAX_DAMAGE_MIN = 6;
	public final int MAX_DAMAGE_MAX = 8;
	public final int WEAKEN_ON_HIT_MIN = 1;
	public final int WEAKEN_ON_HIT_MAX = 5;
	/**
	 * Map tier numbers 1 to 5 to a tier name and to a colour prefix. They are instance maps
	 * refilled at the start of every per-tick call, and put with the same keys overwrites, so they
	 * never hold more than five entries.
	 */
	HashMap <Integer, String> tierMap = new HashMap();
	HashMap <Integer, String> tierColorMap = new HashMap();
	//Generates the item's properties while it sits in an inventory
	@Override
	public void func_77663_a(ItemStack generateditem, World world, Entity player, int itemSlot, boolean isSelected)
	{
		//HashMap
		tierMap.put(1, ItemTiers.common);
		// The maps are filled on every call before the tier lookup below, so they are ready even
		// on the very first call for a fresh stack.
		tierMap.put(2, ItemTiers.uncommon);
		tierMap.put(3, ItemTiers.magic);
		tierMap.put(4, ItemTiers.extraordinary);
		tierMap.put(5, ItemTiers.legendary);
		
		tierColorMap.put(1, ItemTiers.common_color);
		tierColorMap.put(2, ItemTiers.uncommon_color);
		tierColorMap.put(3, ItemTiers.magic_color);
		tierColorMap.put(4, ItemTiers.extraordinary_color);
		tierColorMap.put(5, ItemTiers.legendary_color);
		
		//Item NBT Generation
		CompoundNBT nbt;
		 
		// Works on the stack's existing tag when there is one, otherwise on a fresh compound that
		// is only attached by the func_77982_d call near the end, after every key is in place.
		if(generateditem.func_77942_o())
		{
			nbt = generateditem.func_77978_p();
			
		}
		else
			nbt = new CompoundNBT();
		//Main Properties Generation
		if(!nbt.func_74764_b("minDamage"))
		{
			Random value = new Random();
			// nextInt(2) yields 0 or 1, so minDamage is 1 or 2; the maxDamage roll below uses
			// nextInt(3) for 6, 7 or 8. The presence check makes each a one-time roll.
			int mindamage = value.nextInt(this.MIN_DAMAGE_MAX - this.MIN_DAMAGE_MIN + 1) + this.MIN_DAMAGE_MIN;
			nbt.func_74780_a("minDamage", mindamage);
		}
		
		if(!nbt.func_74764_b("maxDamage"))
		{
			Random value = new Random();
			int maxdamage = value.nextInt(this.MAX_DAMAGE_MAX - this.MAX_DAMAGE_MIN + 1) + this.MAX_DAMAGE_MIN;
			nbt.func_74780_a("maxDamage", maxdamage);
		}
		
		//Item Tier Generation (depends on the Item Case held in the main hand)
		if(nbt.func_74764_b("itemTier"))
		{
			// Once a tier exists, the stored itemDisplayName string, which starts with the tier
			// colour prefix, is applied again on every call, so the coloured name comes back if
			// the stack is renamed.
			StringTextComponent itemNameColorComponent = new StringTextComponent(nbt.func_74779_i("itemDisplayName"));
			generateditem.func_200302_a(itemNameColorComponent);
		}
		else
		{
			// Only a holder whose main-hand item is one of the three case items gets a tier. With
			// any other item the stack stays untiered, and every block below gated on itemTier is
			// skipped until a later call finds a case in hand. The three checks compare against
			// different items, so at most one branch runs per call.
			if (((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77973_b().equals(ItemList.basic_case))
			{
				Random tierchance = new Random();
				// nextInt(2) is 0 or 1, so the basic case gives tier 1 or 2; the rare case below
				// gives 2 to 4 through nextInt(3)+2, and the epic case 4 or 5 through
				// nextInt(2)+4.
				int tier = tierchance.nextInt(2-1 + 1) + 1; // The first number is the highest tier, the number after the plus symbol is the lowest tier.
				String tierName = tierMap.get(tier);
				nbt.func_74778_a("itemTier", tierName);
				// itemTexture stores the same 1 to 5 tier number as an int.
				nbt.func_74768_a("itemTexture", tier);
						
				String itemNameColor = tierColorMap.get(tier);
				StringTextComponent itemNameColorComponent = new StringTextComponent(itemNameColor + ItemTiers.solidmacename);
				nbt.func_74778_a("itemDisplayName", itemNameColor + ItemTiers.solidmacename);
				generateditem.func_200302_a(itemNameColorComponent);
						
				// Each bonus is the tier number itself except the speed bonus, which is tier/4.0;
				// for tier 3 that is 0.75, which the attack speed roll later halves to 0.375.
				nbt.func_74768_a("tierDamageBonus", tier); //Increases the damage that the item will do by each hit.
				nbt.func_74780_a("tierAttackSpeedBonus", tier/4.0D); //Increases the attack speed.
				nbt.func_74768_a("tierWeakenOnHitBonus", tier); //Increases the weaken on hit value.
				
				
				// Marks the case in the main hand with isUsed, either in its existing tag or in a
				// new tag holding only that flag. The flag goes on the case stack, not on the
				// mace.
				if(((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77942_o())
				{
					CompoundNBT nbtcase = ((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p();
					nbtcase.func_74757_a("isUsed", true);
					
					((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77982_d(nbtcase);
				}
				else
				{
					CompoundNBT nbtcase = new CompoundNBT();
					nbtcase.func_74757_a("isUsed", true);
					
					((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77982_d(nbtcase);
				}
					
			}
			if (((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77973_b().equals(ItemList.rare_case))
			{
				Random tierchance = new Random();
				int tier = tierchance.nextInt(4-2 + 1) + 2; // The first number is the highest tier, the number after the plus symbol is the lowest tier.
				String tierName = tierMap.get(tier);
				nbt.func_74778_a("itemTier", tierName);
				nbt.func_74768_a("itemTexture", tier);
						
				String itemNameColor = tierColorMap.get(tier);
				StringTextComponent itemNameColorComponent = new StringTextComponent(itemNameColor + ItemTiers.solidmacename);
				nbt.func_74778_a("itemDisplayName", itemNameColor + ItemTiers.solidmacename);
				generateditem.func_200302_a(itemNameColorComponent);
							
				nbt.func_74768_a("tierDamageBonus", tier);
				nbt.func_74780_a("tierAttackSpeedBonus", tier/4.0D);
				nbt.func_74768_a("tierWeakenOnHitBonus", tier);
			
				if(((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77942_o())
				{
					CompoundNBT nbtcase = ((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p();
					nbtcase.func_74757_a("isUsed", true);
					
					((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77982_d(nbtcase);
				}
				else
				{
					CompoundNBT nbtcase = new CompoundNBT();
					nbtcase.func_74757_a("isUsed", true);
					
					((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77982_d(nbtcase);
				}
					
			}
			if (((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77973_b().equals(ItemList.epic_case))
			{
				Random tierchance = new Random();
				int tier = tierchance.nextInt(5-4 + 1) + 4; // The first number is the highest tier, the number after the plus symbol is the lowest tier.
				String tierName = tierMap.get(tier);
				nbt.func_74778_a("itemTier", tierName);
				nbt.func_74768_a("itemTexture", tier);
						
				String itemNameColor = tierColorMap.get(tier);
				StringTextComponent itemNameColorComponent = new StringTextComponent(itemNameColor + ItemTiers.solidmacename);
				nbt.func_74778_a("itemDisplayName", itemNameColor + ItemTiers.solidmacename);
				generateditem.func_200302_a(itemNameColorComponent);
						
				nbt.func_74768_a("tierDamageBonus", tier);
				nbt.func_74780_a("tierAttackSpeedBonus", tier/4.0D);
				nbt.func_74768_a("tierWeakenOnHitBonus", tier);
				
				if(((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77942_o())
				{
					CompoundNBT nbtcase = ((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p();
					nbtcase.func_74757_a("isUsed", true);
					
					((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77982_d(nbtcase);
				}
				else
				{
					CompoundNBT nbtcase = new CompoundNBT();
					nbtcase.func_74757_a("isUsed", true);
					
					((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77982_d(nbtcase);
				}
					
			}
		}
		//Attack Speed Bonus Generation
		if(!nbt.func_74764_b("attackSpeed") && nbt.func_74764_b("itemTier"))
		{
			Random value = new Random();
			// Base roll (6..10)/8 gives 0.75 to 1.25, plus tier/8 from the stored bonus. For
			// example, tier 5 adds 0.625, up to 1.875. This is rolled only once, after the tier
			// is set.
			double attackspeed = ((value.nextInt(5)+6)/8.0D)+(nbt.func_74769_h("tierAttackSpeedBonus")/2.0D);
			nbt.func_74780_a("attackSpeed", attackspeed);
		}
		//Weaken On Hit Generation
		if(!nbt.func_74764_b("weakenOnHit") && nbt.func_74764_b("itemTier"))
		{
			Random value = new Random();
			// Tier bonus is added on top of the 1 to 5 roll, so weakenOnHit runs from 2 up to 10.
			// Example: a roll of 3 on a tier-4 stack stores 7, which the hit method applies as
			// 7*20 ticks and the tooltip shows as seconds.
			int weakenonhit = value.nextInt(this.WEAKEN_ON_HIT_MAX - this.WEAKEN_ON_HIT_MIN + 1) + this.WEAKEN_ON_HIT_MIN;
			nbt.func_74768_a("weakenOnHit", (weakenonhit + nbt.func_74762_e("tierWeakenOnHitBonus")));
		}
		//Scroll Module Generation (Defaults to nothing)
		if(!nbt.func_74764_b("scrollSlot"))
		{
			// The scroll slot defaults to ID 0 and the ItemTiers.scrollempty text. Unlike the
			// tier-dependent keys, this block also runs on calls where the stack has no tier yet.
			nbt.func_74768_a("scrollSlotID", 0);
			nbt.func_74778_a("scrollSlot", ItemTiers.scrollempty);
			nbt.func_74778_a("scrollSlotExp", ItemTiers.scrollempty);		}
		//Leveling System Generation
		if(!nbt.func_74764_b("hits") && nbt.func_74764_b("itemTier"))
		{
			nbt.func_74768_a("tierHitRequired", nbt.func_74762_e("tierDamageBonus")); //Scales the required amount of hits to level up. The higher the bonus damage the more hits will be required to level up.
			nbt.func_74768_a("hits", 0);
			nbt.func_74768_a("level", 0);
			// Hits needed per level scale with the tier. For example, tier 3 needs 150*3 = 450
			// hits. Like the other level keys, this is fixed on the first call that has a tier.
			nbt.func_74768_a("hitsRequired", 150*(nbt.func_74762_e("tierHitRequired")));
			// maxLevel 10 is the cap that func_77644_a checks before counting a hit, and that the
			// tooltip compares against to show the max label.
			nbt.func_74768_a("maxLevel", 10);
		}
		//Marks the item as modifiable
		if(!nbt.func_74764_b("canBeModified"))
		{
			// canBeModified is set once here, and no code in this class ever clears it.
			nbt.func_74757_a("canBeModified", true);
		}
		//NBT Itemmeta
		nbt.func_74768_a("HideFlags", 2);
		// Writing the tag here attaches a freshly created compound; on later calls it sets the
		// object the stack already holds. The level-up check follows this write, so
		// Main.readyToLevelUp reads the updated tag.
		generateditem.func_77982_d(nbt);
		
		//Lvl Up
		if(Main.readyToLevelUp(generateditem))
		{
			// Main.levelUp is called at most once per call, with 1 as its argument.
			Main.levelUp(generateditem, 1);
		}
	}
	/**
	 * Counts the hit toward leveling, rolls and deals the tag-based damage, then applies the
	 * stack's scroll effect and its weaken effect. It returns true on every hit.
	 */
	@Override
	public boolean func_77644_a(ItemStack stack, LivingEntity target, LivingEntity attacker)
	{
		CompoundNBT nbt;
		
		if(stack.func_77942_o())
		{
			nbt = stack.func_77978_p();
		}
		else
			nbt = new CompoundNBT();
		//Level System
		if(stack.func_77978_p().func_74762_e("level") < stack.func_77978_p().func_74762_e("maxLevel"))
		{
			// A hit is counted only while level is below maxLevel, so a stack that reaches level
			// 10 stops collecting hits.
			nbt.func_74768_a("hits", nbt.func_74762_e("hits") + 1);
			stack.func_77982_d(nbt);
		}
		//Item Damage
		Random value = new Random();
		// realDamage is a uniform int between minDamage and maxDamage inclusive, times
		// tierDamageBonus. Example: minDamage 2, maxDamage 8 and tier 3 give 6 to 24. The product
		// is stored in the tag so the scroll branches can read and adjust it.
		int realdamage = value.nextInt((int)nbt.func_74769_h("maxDamage")-(int)nbt.func_74769_h("minDamage")+1)+(int)nbt.func_74769_h("minDamage");
		nbt.func_74780_a("realDamage", realdamage*nbt.func_74762_e("tierDamageBonus"));
		// The target is hurt with the rolled value before any scroll is applied. The scroll
		// branches below only change the stored realDamage, which the vampirism heal then reads.
		// The normal hit's hurt-resistance time is cleared first, so this hit is not absorbed
		// by it.
		target.field_70172_ad = 0;
		target.func_70097_a(DamageSource.func_76365_a((PlayerEntity)attacker), (float)nbt.func_74769_h("realDamage"));
		//ScrollModules
		if(stack.func_77978_p().func_74764_b("scrollItemType") && stack.func_77978_p().func_74764_b("scrollItemTier"))
		{
			// Only the branch whose number equals scrollItemType runs. A type outside 1 to 6 adds
			// nothing, but weaken-on-hit still applies. Every scroll number scales linearly with
			// scrollItemTier.
			if(stack.func_77978_p().func_74762_e("scrollItemType")==1)
			{
				// Adds 3 per scroll tier to the stored realDamage and passes the same number to
				// target.func_70015_d; tier 2 gives 6. Only the stored value changes, not the
				// damage already dealt.
				int damage = 3*stack.func_77978_p().func_74762_e("scrollItemTier");
				nbt.func_74780_a("realDamage", ((nbt.func_74769_h("realDamage"))+damage));
				
				target.func_70015_d(damage);
			}
			if(stack.func_77978_p().func_74762_e("scrollItemType")==2)
			{
				// Durations are seconds times 20 ticks: at tier 2 the target effect lasts 4
				// seconds, or 80 ticks. The attacker gets amplifier buff-1, which is 1, for 40
				// ticks.
				int second = 2*stack.func_77978_p().func_74762_e("scrollItemTier");
				int damage = 10*stack.func_77978_p().func_74762_e("scrollItemTier");
				int buff = 1*stack.func_77978_p().func_74762_e("scrollItemTier");
				
				target.func_195064_c(new EffectInstance(Effect.func_188412_a(2), second*20, 2));
				attacker.func_195064_c(new EffectInstance(Effect.func_188412_a(1), 40, buff-1));
				
				// The effect was applied just above, so this check passes unless it did not take.
				// It raises realDamage by 10 percent per tier; 12 at tier 2 becomes 12*20/100+12 =
				// 14.4.
				if(target.func_70644_a(Effect.func_188412_a(2)))
				{
					nbt.func_74780_a("realDamage", ((((nbt.func_74769_h("realDamage"))*damage))/100+nbt.func_74769_h("realDamage")));	
				}		
			}
			if(stack.func_77978_p().func_74762_e("scrollItemType")==3)
			{
				// chance is 20 percent per tier against a roll of 1 to 100, so tier 1 triggers on
				// rolls 1 to 20 and tier 5 (100) always triggers. All four effects last 60 ticks.
				int chance = 20*stack.func_77978_p().func_74762_e("scrollItemTier");
				
				if(chance >= (new Random().nextInt(100)+1))
				{
					target.func_195064_c(new EffectInstance(Effect.func_188412_a(2), 60, 100));
					target.func_195064_c(new EffectInstance(Effect.func_188412_a(8), 60, -10));
					target.func_195064_c(new EffectInstance(Effect.func_188412_a(15), 60, 0));
					target.func_195064_c(new EffectInstance(Effect.func_188412_a(18), 60, 2));

				}
			}
			if(stack.func_77978_p().func_74762_e("scrollItemType")==4)
			{
				int second = 3*stack.func_77978_p().func_74762_e("scrollItemTier");
				int damage = 12*stack.func_77978_p().func_74762_e("scrollItemTier");
				
				target.func_195064_c(new EffectInstance(Effect.func_188412_a(19), second*20, 0));
				
				// The bonus needs effect 18 on the target. The weaken-on-hit step applies that
				// effect only at the end of this method, so a first hit gets no bonus unless
				// another source applied it. Tier 2 gives 6 seconds of effect 19 and a 24 percent
				// bonus.
				if(target.func_70644_a(Effect.func_188412_a(18)))
				{
					nbt.func_74780_a("realDamage", ((((nbt.func_74769_h("realDamage"))*damage))/100+nbt.func_74769_h("realDamage")));	
				}
			}
			if(stack.func_77978_p().func_74762_e("scrollItemType")==5)
			{
				// Heals the attacker by 15 percent per tier of the stored realDamage: 20 at tier 2
				// heals 20*30/100 = 6.0. Only one scroll branch runs, so this reads the damage as
				// rolled.
				int chance = 15*stack.func_77978_p().func_74762_e("scrollItemTier");
				attacker.func_70691_i((float)(nbt.func_74769_h("realDamage")*(chance)/100.0));
			}
			if(stack.func_77978_p().func_74762_e("scrollItemType")==6)
			{
				// Lasts 8 seconds per tier; tier 3 gives 24 seconds, which is 480 ticks.
				int second = 8*stack.func_77978_p().func_74762_e("scrollItemTier");
				
				target.func_195064_c(new EffectInstance(Effect.func_188412_a(20), second*20, 0));
				
			}
		}
		//Item Effects
		if(nbt.func_74764_b("weakenOnHit"))
			target.func_195064_c(new EffectInstance(Effect.func_188412_a(18), nbt.func_74762_e("weakenOnHit")*20, 2));
		
		// When the stack has weakenOnHit, the target is given effect 18 at amplifier 2 for that
		// many seconds just before this return.
		return true;
		
	}
	/**
	 * The speed modifier is added only for the main hand, and only once minDamage, maxDamage and
	 * attackSpeed all exist. Its value is attackSpeed minus 4, so 1.125 gives -2.875. An untiered
	 * stack keeps just the super modifiers, since attackSpeed needs a tier. The fixed UUID gives
	 * the modifier the same identity on every call.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public Multimap<String, AttributeModifier> getAttributeModifiers(EquipmentSlotType slot, ItemStack stack)
	{
		Multimap<String, AttributeModifier> modifiers = super.getAttributeModifiers(slot, stack);
		if(slot == EquipmentSlotType.MAINHAND && stack.func_77942_o() && stack.func_77978_p().func_74764_b("minDamage") && stack.func_77978_p().func_74764_b("maxDamage") && stack.func_77978_p().func_74764_b("attackSpeed"))
		{
			UUID uuid = UUID.fromString("98CCE6E5-A322-4C12-9494-1C6474CA15D0");
			modifiers.put(SharedMonsterAttributes.field_188790_f.func_111108_a(), new AttributeModifier(uuid, SharedMonsterAttributes.field_188790_f.func_111108_a(), (stack.func_77978_p().func_74769_h("attackSpeed"))-4, AttributeModifier.Operation.ADDITION));
		}
		
		return modifiers;
	}
	//Item Tooltip
	@SuppressWarnings("deprecation")
	public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn)
	{
		// There are two layouts. A tag with minDamage, maxDamage and itemTier gets the full stat
		// lines. A missing or incomplete tag gets only a blank line and the damage label joined to
		// the between text, with no numbers.
		if(stack.func_77942_o())
		{
			if(stack.func_77978_p().func_74764_b("minDamage") && stack.func_77978_p().func_74764_b("maxDamage") && stack.func_77978_p().func_74764_b("itemTier"))
			{
				//Main Properties Showcase
				StringTextComponent lore1 = new StringTextComponent(I18n.func_135052_a("tooltip.empty", new Object[0]));
				// Both bounds are multiplied by tierDamageBonus, matching realDamage's range in
				// func_77644_a. minDamage 2, maxDamage 7 and tier 4 show 8.0 and 28.0, printed as
				// doubles because the bounds are read as doubles.
				StringTextComponent lore2 = new StringTextComponent(I18n.func_135052_a("tooltip.modifier_damage", new Object[0]) + (stack.func_77978_p().func_74769_h("minDamage")*stack.func_77978_p().func_74762_e("tierDamageBonus"))+ I18n.func_135052_a("tooltip.between", new Object[0]) + (stack.func_77978_p().func_74769_h("maxDamage")*stack.func_77978_p().func_74762_e("tierDamageBonus")));
				StringTextComponent lore3 = new StringTextComponent(I18n.func_135052_a("tooltip.modifier_attackspeed", new Object[0]) + stack.func_77978_p().func_74769_h("attackSpeed"));
				StringTextComponent lore4 = new StringTextComponent(I18n.func_135052_a("tooltip.modifier_weakenonhit", new Object[0]) + stack.func_77978_p().func_74762_e("weakenOnHit") + I18n.func_135052_a("tooltip.seconds", new Object[0]));
				StringTextComponent lore5 = new StringTextComponent(I18n.func_135052_a("tooltip.tier_base", new Object[0]) + stack.func_77978_p().func_74779_i("itemTier"));
				
				StringTextComponent lore6 = new StringTextComponent(I18n.func_135052_a("tooltip.empty", new Object[0]));
				
				StringTextComponent lore7 = new StringTextComponent(ScrollTiers.scrollbase + stack.func_77978_p().func_74779_i("scrollSlot"));
				
				tooltip.add(lore1);
				tooltip.add(lore2);
				tooltip.add(lore3);
				tooltip.add(lore4);
				tooltip.add(lore5);
				
				tooltip.add(lore6);
				
				tooltip.add(lore7);
				//Extra Functions show..
				//Fire Scroll
				if(stack.func_77978_p().func_74764_b("scrollItemType") && stack.func_77978_p().func_74764_b("scrollItemTier"))
				{
					// These lines recompute the same per-tier numbers used in func_77644_a, so
					// changing a scroll formula there needs the matching change here.
					if(stack.func_77978_p().func_74762_e("scrollItemType")==1)
					{
						int damage = 3*stack.func_77978_p().func_74762_e("scrollItemTier");
						
						StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a("item.scroll.offire_exp-1", new Object[0])+damage);
						StringTextComponent loreextra2 = new StringTextComponent(I18n.func_135052_a("item.scroll.offire_exp-2", new Object[0]));

						tooltip.add(loreextra1);
						tooltip.add(loreextra2);

					}
					//Ice Scroll
					if(stack.func_77978_p().func_74762_e("scrollItemType")==2)
					{
						int second = 2*stack.func_77978_p().func_74762_e("scrollItemTier");
						int damage = 10*stack.func_77978_p().func_74762_e("scrollItemTier");
						int buff = 1*stack.func_77978_p().func_74762_e("scrollItemTier");
						
						StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofice_exp-1", new Object[0]) + second);
						StringTextComponent loreextra2 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofice_exp-2", new Object[0]) +damage+I18n.func_135052_a("tooltip.percent", new Object[0]));
						StringTextComponent loreextra3 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofice_exp-3", new Object[0]));
						StringTextComponent loreextra4 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofice_exp-4", new Object[0])+buff);
						StringTextComponent loreextra5 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofice_exp-5", new Object[0]));

						
						tooltip.add(loreextra1);
						tooltip.add(loreextra2);
						tooltip.add(loreextra3);
						tooltip.add(loreextra4);
						tooltip.add(loreextra5);
					}
					//Lightning Scroll
					if(stack.func_77978_p().func_74762_e("scrollItemType")==3)
					{
						int chance = 20*stack.func_77978_p().func_74762_e("scrollItemTier");
						
						StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a("item.scroll.oflightning_exp-1", new Object[0])+chance+I18n.func_135052_a("tooltip.percent", new Object[0])+I18n.func_135052_a("item.scroll.oflightning_exp-1a", new Object[0]));
						StringTextComponent loreextra2 = new StringTextComponent(I18n.func_135052_a("item.scroll.oflightning_exp-2", new Object[0]));

						tooltip.add(loreextra1);
						tooltip.add(loreextra2);
					}
					//Poison Scroll
					if(stack.func_77978_p().func_74762_e("scrollItemType")==4)
					{
						int second = 3*stack.func_77978_p().func_74762_e("scrollItemTier");
						int damage = 12*stack.func_77978_p().func_74762_e("scrollItemTier");
						
						StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofpoison_exp-1", new Object[0]) + second);
						StringTextComponent loreextra2 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofpoison_exp-2", new Object[0]) +damage+I18n.func_135052_a("tooltip.percent", new Object[0]));
						StringTextComponent loreextra3 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofpoison_exp-3", new Object[0]));

						tooltip.add(loreextra1);
						tooltip.add(loreextra2);
						tooltip.add(loreextra3);

					}
					//Vampirism Scroll
					if(stack.func_77978_p().func_74762_e("scrollItemType")==5)
					{
						int chance = 15*stack.func_77978_p().func_74762_e("scrollItemTier");
						
						StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofvampirism_exp-1", new Object[0]) + chance+I18n.func_135052_a("tooltip.percent", new Object[0])+I18n.func_135052_a("tooltip.dot", new Object[0]));

						tooltip.add(loreextra1);

					}
					//Wither Scroll
					if(stack.func_77978_p().func_74762_e("scrollItemType")==6)
					{
						int second = 8*stack.func_77978_p().func_74762_e("scrollItemTier");
						
						StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofwither_exp-1", new Object[0]));
						StringTextComponent loreextra2 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofwither_exp-2a", new Object[0]) + second+I18n.func_135052_a("item.scroll.ofwither_exp-2", new Object[0]));

						tooltip.add(loreextra1);
						tooltip.add(loreextra2);

					}
					
				}
				//Leveling System
				if(stack.func_77978_p().func_74762_e("level")==stack.func_77978_p().func_74762_e("maxLevel"))
				{
					// At maxLevel the tooltip shows the level with the max label; below it, hits
					// against hitsRequired. A level above maxLevel prints neither line.
					StringTextComponent loreextraa1 = new StringTextComponent(I18n.func_135052_a("tooltip.empty", new Object[0]));
					tooltip.add(loreextraa1);
					StringTextComponent loreextraa = new StringTextComponent(I18n.func_135052_a("tooltip.level", new Object[0])+ stack.func_77978_p().func_74762_e("level") + I18n.func_135052_a("tooltip.max", new Object[0]));
					tooltip.add(loreextraa);
				}
				else if(stack.func_77978_p().func_74762_e("level") < stack.func_77978_p().func_74762_e("maxLevel"))
				{
					StringTextComponent loreextraa1 = new StringTextComponent(I18n.func_135052_a("tooltip.empty", new Object[0]));
					tooltip.add(loreextraa1);
					StringTextComponent loreextraa = new StringTextComponent(I18n.func_135052_a("tooltip.level", new Object[0])+ stack.func_77978_p().func_74762_e("level")+ I18n.func_135052_a("tooltip.ab", new Object[0])+ stack.func_77978_p().func_74762_e("hits")+I18n.func_135052_a("tooltip.ab2", new Object[0])+stack.func_77978_p().func_74762_e("hitsRequired")+I18n.func_135052_a("tooltip.ab3", new Object[0]));
					tooltip.add(loreextraa);				
				}
			}
			else
			{
				StringTextComponent lore1 = new StringTextComponent(I18n.func_135052_a("tooltip.empty", new Object[0]));
				StringTextComponent lore2 = new StringTextComponent(I18n.func_135052_a("tooltip.modifier_damage", new Object[0]) + I18n.func_135052_a("tooltip.between", new Object[0]));
				tooltip.add(lore1);
				tooltip.add(lore2); 

			}
		}
		else
		{
			StringTextComponent lore1 = new StringTextComponent(I18n.func_135052_a("tooltip.empty", new Object[0]));
			StringTextComponent lore2 = new StringTextComponent(I18n.func_135052_a("tooltip.modifier_damage", new Object[0]) + I18n.func_135052_a("tooltip.between", new Object[0]));
			tooltip.add(lore1);
			tooltip.add(lore2);  

		}
		
	}
	/**
	 * Replays the re-equip animation on any slot change, otherwise only when the item itself
	 * differs. Tag edits made by func_77663_a on each call and by func_77644_a on each hit
	 * therefore do not restart it.
	 */
	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) 
	{
		if(slotChanged)
		{
			return true;
		}
		
		return !oldStack.func_77973_b().equals(newStack.func_77973_b());
		
	}

  
}
