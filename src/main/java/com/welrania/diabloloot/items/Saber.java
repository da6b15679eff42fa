/*
 * Defines a sword item whose stats are rolled once and kept in the stack's NBT tag, where the hit,
 * attribute and tooltip methods read them back. The per-call inventory method rolls damage bounds.
 * When the holder's main hand carries one of three case items, it also rolls a tier from 1 to 5
 * that scales damage, life steal, attack speed and leveling, and it marks the case as used. The
 * hit method counts hits, rolls a damage value from the stored bounds, applies the effect of any
 * stored scroll type and deals the result as extra damage. getAttributeModifiers and the tooltip
 * method show the same stored numbers, so all four depend on the tag keys the inventory method
 * writes.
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
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.SwordItem;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

/**
 * Every per-stack value lives in the stack's tag rather than in fields, because one Item instance
 * is shared by all stacks of this sword.
 */
public class Saber extends SwordItem {
	
	/**
	 * Besides the normal sword setup, registers a "model" item property so the rendered model can
	 * vary per stack.
	 */
	public Saber(IItemTier tier, int attackDamageIn, float attackSpeedIn, Item.Properties builder) {
		super(tier, attackDamageIn, attackSpeedIn, builder);
		
        // The property value comes from TextureHandler.getTexture for the stack being drawn, so
        // any switching between model variants is decided there.
        this.func_185043_a(new ResourceLocation("model"), new IItemPropertyGetter() {
            public float call(ItemStack stack, @Nullable World worldIn, @Nullable LivingEntity entityIn) {
            	// The starting value of 1 is always replaced by the next line.
            	float model = 1;
            	model = TextureHandler.getTexture(stack);
            	return model;
           	}
       	});
	}
	
	/**
	 * The inclusive range for the lower damage bound: a roll gives 2 or 3.
	 */
	public final int MIN_DAMAGE_MIN = 2;
	public final int MIN_DAMAGE_MAX = 3;
	/**
	 * The inclusive range for the upper damage bound: a roll gives 4 or 5, so it is always above
	 * the lower bound.
	 */
	public final int MAX_DAMAGE_MIN = 4;
	public final int MAX_DAMAGE_MAX = 5;
	/**
	 * Base life steal percentages before the tier bonus; see the roll below for the range the code
	 * actually produces.
	 */
	public final int LIFE_STEAL_MIN = 10;
	public final int LIFE_STEAL_MAX = 15;
	
	/**
	 * Maps tier numbers 1 to 5 to tier names from ItemTiers. The inventory method refills it on
	 * each call; the same keys are overwritten, so it never grows past five entries.
	 */
	HashMap<Integer, String> tierMap = new HashMap<Integer, String>();
	/**
	 * Maps the same tier numbers to the color prefixes that are put in front of the item's display
	 * name.
	 */
	HashMap<Integer, String> tierColorMap = new HashMap<Integer, String>();
	
	//////////////////////////
	////LOOT SYSTEM BASE
	//////////////////////////

	@Override
	public void func_77663_a(ItemStack generateditem, World world, Entity player, int itemSlot, boolean isSelected) {
		
		////////////////////////
		//////////Tier Roll
		////////////////////////
		
		tierMap.put(1, ItemTiers.common);
		tierMap.put(2, ItemTiers.uncommon);
		tierMap.put(3, ItemTiers.magic);
		tierMap.put(4, ItemTiers.extraordinary);
		tierMap.put(5, ItemTiers.legendary);
		
		tierColorMap.put(1, ItemTiers.common_color);
		tierColorMap.put(2, ItemTiers.uncommon_color);
		tierColorMap.put(3, ItemTiers.magic_color);
		tierColorMap.put(4, ItemTiers.extraordinary_color);
		tierColorMap.put(5, ItemTiers.legendary_color);
		
		CompoundNBT nbt;
		// An existing tag is reused so that stats rolled earlier survive; a fresh tag is used only
		// for a stack that has none yet.
		if(generateditem.func_77942_o()) {nbt = generateditem.func_77978_p();;
		}else {nbt = new CompoundNBT();}
		// Each stat is rolled only while its key is missing, so repeated calls never reroll a
		// stack. nextInt(3 - 2 + 1) + 2 gives 2 or 3.
		if(!nbt.func_74764_b("minDamage")) {
			Random value = new Random();
			int mindamage = value.nextInt(MIN_DAMAGE_MAX - MIN_DAMAGE_MIN + 1) + MIN_DAMAGE_MIN;
			nbt.func_74780_a("minDamage", mindamage);
		}
		// nextInt(5 - 4 + 1) + 4 gives 4 or 5.
		if(!nbt.func_74764_b("maxDamage")) {
			Random value = new Random();
			int maxdamage = value.nextInt(MAX_DAMAGE_MAX - MAX_DAMAGE_MIN + 1) + MAX_DAMAGE_MIN;
			nbt.func_74780_a("maxDamage", maxdamage);
		}
		// A tier is assigned only when the player's main-hand item is one of the case items.
		// Otherwise itemTier stays missing, and the attack speed, life steal and leveling blocks
		// below are skipped until a later call finds a case.
		if(!(nbt.func_74764_b("itemTier"))) {
			// Casts the entity to PlayerEntity without a check. The basic case rolls nextInt(2) +
			// 1, which gives tier 1 or 2.
			if(((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77973_b().equals(ItemList.basic_case)) {
				Random tierchance = new Random();
				int tier = tierchance.nextInt(2) + 1;
				String tierName = tierMap.get(tier);
				nbt.func_74778_a("itemTier", tierName);
				// The tier number is stored as itemTexture next to the tier name.
				nbt.func_74768_a("itemTexture", tier);
				String itemNameColor = tierColorMap.get(tier);
				StringTextComponent itemNameColorComponent = new StringTextComponent(itemNameColor + ItemTiers.solidsabername);
				// The colored name is saved in the tag so the else branch below can reapply it on
				// later calls.
				nbt.func_74778_a("itemDisplayName", itemNameColor + ItemTiers.solidsabername);
				generateditem.func_200302_a(itemNameColorComponent);
				// The tier number is the multiplier for damage and life steal. Its quarter goes
				// into attack speed: tier 2 adds 0.5.
				nbt.func_74768_a("tierDamageBonus", tier);
				nbt.func_74768_a("tierLifeStealBonus", tier);
				nbt.func_74780_a("tierAttackSpeedBonus", (tier / 4.0));
				// Sets isUsed on the case's own tag, creating a tag when the case has none, and
				// writes the tag back onto the case stack.
				if(((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77942_o()) {
					CompoundNBT nbtcase = ((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p();
					nbtcase.func_74757_a("isUsed", true);
					((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77982_d(nbtcase);
				}else {
					CompoundNBT nbtcase = new CompoundNBT();
					nbtcase.func_74757_a("isUsed", true);
					((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77982_d(nbtcase);
				}
			}
			// Checked separately from the basic case, but a main-hand item can match only one of
			// the three. The rare case rolls nextInt(3) + 2, which gives tiers 2 to 4.
			if(((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77973_b().equals(ItemList.rare_case)) {
				Random tierchance = new Random();
				int tier = tierchance.nextInt(3) + 2;
				String tierName = tierMap.get(tier);
				nbt.func_74778_a("itemTier", tierName);
				nbt.func_74768_a("itemTexture", tier);
				String itemNameColor = tierColorMap.get(tier);
				StringTextComponent itemNameColorComponent = new StringTextComponent(itemNameColor + ItemTiers.solidsabername);
				nbt.func_74778_a("itemDisplayName", itemNameColor + ItemTiers.solidsabername);
				generateditem.func_200302_a(itemNameColorComponent);
				nbt.func_74768_a("tierDamageBonus", tier);
				nbt.func_74768_a("tierLifeStealBonus", tier);	
				nbt.func_74780_a("tierAttackSpeedBonus", (tier / 4.0));
				if(((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77942_o()) {
					CompoundNBT nbtcase = ((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p();
					nbtcase.func_74757_a("isUsed", true);
					((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77982_d(nbtcase);
				}else {
					CompoundNBT nbtcase = new CompoundNBT();
					nbtcase.func_74757_a("isUsed", true);
					((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77982_d(nbtcase);
				}
			}
			// The epic case rolls nextInt(2) + 4, which gives tier 4 or 5. Otherwise it does the
			// same work as the other two branches.
			if(((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77973_b().equals(ItemList.epic_case)) {
				Random tierchance = new Random();
				int tier = tierchance.nextInt(2) + 4;
				String tierName = tierMap.get(tier);
				nbt.func_74778_a("itemTier", tierName);
				nbt.func_74768_a("itemTexture", tier);
				String itemNameColor = tierColorMap.get(tier);
				StringTextComponent itemNameColorComponent = new StringTextComponent(itemNameColor + ItemTiers.solidsabername);
				nbt.func_74778_a("itemDisplayName", itemNameColor + ItemTiers.solidsabername);
				generateditem.func_200302_a(itemNameColorComponent);
				nbt.func_74768_a("tierDamageBonus", tier);
				nbt.func_74768_a("tierLifeStealBonus", tier);
				nbt.func_74780_a("tierAttackSpeedBonus", (tier / 4.0));
				if(((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77942_o()) {
					CompoundNBT nbtcase = ((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p();
					nbtcase.func_74757_a("isUsed", true);
					((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77982_d(nbtcase);
				}else {
					CompoundNBT nbtcase = new CompoundNBT();
					nbtcase.func_74757_a("isUsed", true);
					((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77982_d(nbtcase);
				}
			}
			
		}else {
			// Once a tier exists, the stored colored name is applied to the stack again on each
			// call.
			StringTextComponent itemNameColorComponent = new StringTextComponent(nbt.func_74779_i("itemDisplayName"));
			generateditem.func_200302_a(itemNameColorComponent);
		}
		
		
		///////////////////////////
		///////ITEM STATS
		//////////////////////////
		
		//////////////////////////////
		//////Attack Speed
		//////////////////////////////
		
		if(!nbt.func_74764_b("attackSpeed") && nbt.func_74764_b("itemTier")) {
			// (nextInt(11) + 9) / 8.0 ranges from 9/8 = 1.125 to 19/8 = 2.375, and the tier
			// quarter is added to it. At tier 3 the result is 1.875 to 3.125.
			Random tierchance = new Random();
			double attackspeed = ((tierchance.nextInt(11)+9)/8.0) + nbt.func_74769_h("tierAttackSpeedBonus");
			nbt.func_74780_a("attackSpeed", attackspeed);
		}
		
		//////////////////////////////
		//////Life Steal
		//////////////////////////////
		
		if(!nbt.func_74764_b("lifeSteal") && nbt.func_74764_b("itemTier")) {
			Random tierchance = new Random();
			// nextInt(15 - 10) + 10 gives 10 to 14, and the tier is added on top. Tier 5 therefore
			// yields 15 to 19.
			int lifesteal = tierchance.nextInt(LIFE_STEAL_MAX - LIFE_STEAL_MIN) + LIFE_STEAL_MIN + nbt.func_74762_e("tierLifeStealBonus");
			nbt.func_74768_a("lifeSteal", lifesteal);
		}
		
		//////////////////////////////
		///// Scroll Slot
		//////////////////////////////
		
		if(!(nbt.func_74764_b("scrollSlot"))){
			// Every stack starts with an empty scroll slot, whether or not it has a tier.
			// scrollSlot holds the text that the tooltip shows after ScrollTiers.scrollbase.
			nbt.func_74768_a("scrollSlotID", 0);
			nbt.func_74778_a("scrollSlot", ItemTiers.scrollempty);
		}
		
		//////////////////////////////
		//////Leveling
		//////////////////////////////
		
		if(!(nbt.func_74764_b("hits")) && nbt.func_74764_b("itemTier")) {
			// hitsRequired is fixed once, from tierDamageBonus, the first time this block runs
			// after the tier is set. At tier 3 that is 150 × 3 = 450 hits.
			nbt.func_74768_a("tierHitRequired", nbt.func_74762_e("tierDamageBonus"));
			// Hits and level start at zero. maxLevel caps the hit counting done in the hit method.
			nbt.func_74768_a("hits", 0);
			nbt.func_74768_a("level", 0);
			nbt.func_74768_a("hitsRequired", 150*nbt.func_74762_e("tierHitRequired"));
			nbt.func_74768_a("maxLevel", 10);
		}
		
		//////////////////////////////
		//////Repair/Modifier
		//////////////////////////////
		
		if(!(nbt.func_74764_b("canBeModified"))) {
			// Set to true only once, so a later false value written elsewhere is kept.
			nbt.func_74757_a("canBeModified", true);
		}
		
		// Written on every call. Bit 2 of HideFlags hides the attribute modifier lines, so the
		// custom tooltip is the only stat display.
		nbt.func_74768_a("HideFlags", 2);	
		// The tag is written back before the level check so that Main.readyToLevelUp and
		// Main.levelUp see the values just set.
		generateditem.func_77982_d(nbt);
		if(Main.readyToLevelUp(generateditem)) {
			Main.levelUp(generateditem, 1);
		}
	}
	
	//////////////////////////
	////ON ENTITY HIT (SPELL SLOTS)
	//////////////////////////

	@Override
	public boolean func_77644_a(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		// Uses the stack's tag when present; values rolled by the inventory method are read from
		// it.
		CompoundNBT nbt;
		if(stack.func_77942_o()) {nbt = stack.func_77978_p();;
		}else {nbt = new CompoundNBT();}
		// Hits are counted only while level is below maxLevel, so a max-level stack stops
		// collecting progress.
		if(stack.func_77978_p().func_74762_e("level") < stack.func_77978_p().func_74762_e("maxLevel")){
			nbt.func_74768_a("hits", nbt.func_74762_e("hits")+1);
			stack.func_77982_d(nbt);
		}
		////////////////////////
		//////////Real Damage
		////////////////////////
		
		Random value = new Random();
		// Rolls an integer between minDamage and maxDamage inclusive and multiplies it by the
		// tier. With bounds 2 and 5 at tier 3, the roll is 2 to 5, so realDamage is 6 to 15. This
		// matches the range the tooltip prints.
		int realdamage = (value.nextInt((int)nbt.func_74769_h("maxDamage") - (int)nbt.func_74769_h("minDamage")+1) + (int)nbt.func_74769_h("minDamage"));
		nbt.func_74780_a("realDamage", realdamage*nbt.func_74762_e("tierDamageBonus"));

		
		///////////////////////////
		/////// Slot System
		//////////////////////////
		
		if(stack.func_77978_p().func_74764_b("scrollItemType") && stack.func_77978_p().func_74764_b("scrollItemTier")) {
			
			
			/////////////////////////////
			///// ON FIRE EXP
			/////////////////////////////
			
			if(stack.func_77978_p().func_74762_e("scrollItemType") == 1) {
				// 3 per scroll tier is added to realDamage. The same number is also passed to
				// target.func_70015_d. At scroll tier 2 both get 6.
				int damage = 3 * stack.func_77978_p().func_74762_e("scrollItemTier");
				nbt.func_74780_a("realDamage", nbt.func_74769_h("realDamage")+damage);
				target.func_70015_d(damage);
			}
			
			/////////////////////////////
			///// OF ICE EXP
			/////////////////////////////
			
			if(stack.func_77978_p().func_74762_e("scrollItemType") == 2) {
				/////////////////////////
				///// GET NUMBERS FROM NBT
				/////////////////////////
				int second = 2 * stack.func_77978_p().func_74762_e("scrollItemTier");
				// The duration is given in ticks, at 20 per second: scroll tier 2 gives 4 seconds,
				// or 80 ticks. damage is a percentage bonus, and buff becomes the attacker's
				// effect amplifier after subtracting 1.
				int damage = 10 * stack.func_77978_p().func_74762_e("scrollItemTier");
				int buff = 1 * stack.func_77978_p().func_74762_e("scrollItemTier");
				/////////////////////////
				///// APPLY EFFECTS
				/////////////////////////
				target.func_195064_c(new EffectInstance(Effect.func_188412_a(2), second*20, 2));
				// The attacker's effect lasts a fixed 2 seconds whatever the scroll tier.
				attacker.func_195064_c(new EffectInstance(Effect.func_188412_a(1), 2*20, buff-1));
				/////////////////////////
				///// CHECK FOR SLOWNESS
				/////////////////////////
				if(target.func_70644_a(Effect.func_188412_a(2))) {
					// Runs after the effect is applied, so it holds whenever that effect took
					// hold. It adds damage percent of realDamage: realDamage 10 at scroll tier 2
					// (20%) becomes 12.
					nbt.func_74780_a("realDamage", nbt.func_74769_h("realDamage") * damage / 100 + nbt.func_74769_h("realDamage"));
				}
			}
			
			/////////////////////////////
			///// OF LIGHTING EXP
			/////////////////////////////
			
			if(stack.func_77978_p().func_74762_e("scrollItemType") == 3) {
				// The chance is 20% per scroll tier. nextInt(100) + 1 gives 1 to 100, so the
				// effects apply when the roll is at or below the chance. Tier 2 succeeds for rolls
				// 1 to 40, and tier 5 (100) always succeeds.
				int chance = 20 * stack.func_77978_p().func_74762_e("scrollItemTier");
				
				if(chance >= new Random().nextInt(100) + 1) {
					// All four effects last 3 seconds (60 ticks), each with its own amplifier.
					target.func_195064_c(new EffectInstance(Effect.func_188412_a(2), 3*20, 100));
					target.func_195064_c(new EffectInstance(Effect.func_188412_a(8), 3*20, -10));
					target.func_195064_c(new EffectInstance(Effect.func_188412_a(15), 3*20, 0));
					target.func_195064_c(new EffectInstance(Effect.func_188412_a(18), 3*20, 2));
				}
			}
			
			/////////////////////////////
			///// OF POISON EXP
			////////////////////////////
			
			if(stack.func_77978_p().func_74762_e("scrollItemType") == 4) {
				/////////////////////////
				///// GET NUMBERS FROM NBT
				/////////////////////////
				int second = 3 * stack.func_77978_p().func_74762_e("scrollItemTier");
				// The duration is 3 seconds per scroll tier. The bonus is 12% per scroll tier.
				int damage = 12 * stack.func_77978_p().func_74762_e("scrollItemTier");
				/////////////////////////
				///// APPLY EFFECTS
				/////////////////////////
				target.func_195064_c(new EffectInstance(Effect.func_188412_a(19), second*20, 0));
				/////////////////////////
				///// CHECK FOR WEAKNESS
				/////////////////////////
				if(target.func_70644_a(Effect.func_188412_a(18))) {
					// Checks for effect 18, not the effect 19 applied just above. The bonus
					// therefore needs that effect to come from some other source, such as the type
					// 3 scroll.
					nbt.func_74780_a("realDamage", nbt.func_74769_h("realDamage") * damage / 100 + nbt.func_74769_h("realDamage"));
				}
			}
			
			/////////////////////////////
			///// OF VAMPIRISM EXP
			/////////////////////////////
			
			if(stack.func_77978_p().func_74762_e("scrollItemType") == 5) {
				// Heals the attacker by this percentage of realDamage. realDamage 12 with scroll
				// tier 2 (30%) heals 3.6.
				int chance = 15 * stack.func_77978_p().func_74762_e("scrollItemTier");
				
				// Reads realDamage after the scroll adjustments, but scrollItemType holds one
				// value, so only one of these branches runs per hit.
				attacker.func_70691_i((float) (nbt.func_74769_h("realDamage") * chance /100));
			}
			
			/////////////////////////////
			///// OF WITHER EXP
			/////////////////////////////
			
			if(stack.func_77978_p().func_74762_e("scrollItemType") == 6) {
				// The duration is 8 seconds per scroll tier, converted to ticks below.
				int second = 8 * stack.func_77978_p().func_74762_e("scrollItemTier");
				target.func_195064_c(new EffectInstance(Effect.func_188412_a(20), second*20, 0));
			}
			
		}
		
		///////////////////////////
		///// FINAL DAMAGE
		///////////////////////////
		
		// The normal hit's hurt-resistance time is cleared first, so this hit is not absorbed by it.
		target.field_70172_ad = 0;
		// The attacker is cast to PlayerEntity to build a player damage source. realDamage is
		// applied on top of the regular hit.
		target.func_70097_a((DamageSource.func_76365_a((PlayerEntity) attacker)), (float) nbt.func_74769_h("realDamage"));
		
		// Returns true for every hit, whatever the scroll type.
		return true;
	}
	
	//////////////////////////
	////ATTACK SPEED MODIFIER
	//////////////////////////
	
	@Override
	public Multimap<String, AttributeModifier> getAttributeModifiers(EquipmentSlotType equipmentSlot, ItemStack stack) {
			
		// The sword's default modifiers from SwordItem are kept, and the rolled attack speed is
		// added to them.
		Multimap<String, AttributeModifier> modifiers = super.getAttributeModifiers( equipmentSlot, stack);		

	// Only the main-hand slot gets the extra modifier, and only once the damage bounds and
	// attackSpeed have been rolled. Unrolled stacks keep just the defaults.
	if(equipmentSlot == EquipmentSlotType.MAINHAND && stack.func_77942_o() && stack.func_77978_p().func_74764_b("minDamage") && stack.func_77978_p().func_74764_b("maxDamage") && stack.func_77978_p().func_74764_b("attackSpeed")) {
			// The fixed UUID gives this modifier the same identity on every call for every stack.
			UUID uuid = UUID.fromString("98CCE6E5-A322-4C12-9494-1C6474CA15D0");
			// The modifier is attackSpeed - 4.0 because the player's base attack speed is 4.0. A
			// stored attackSpeed of 2.0 adds -2.0, giving 2.0 attacks per second.
			modifiers.put(SharedMonsterAttributes.field_188790_f.func_111108_a(), new AttributeModifier(uuid, SharedMonsterAttributes.field_188790_f.func_111108_a(), stack.func_77978_p().func_74769_h("attackSpeed") - 4.0D, AttributeModifier.Operation.ADDITION));
		}
		
	// When the conditions fail, the modifiers from super are returned unchanged.
	return modifiers;

	
	}
	 
	//////////////////////////
	////ADD TOOLTIPS TO ITEM
	//////////////////////////

	@Override
	public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<ITextComponent> tooltip,
			ITooltipFlag flagIn) {
		
		//////////////////////////
		////TOOLTIP ADDER - FOR MAIN TIER
		//////////////////////////
			
		if(stack.func_77942_o()) {
			// Full stat lines appear only once the bounds and a tier exist. A stack that has
			// bounds but no tier falls through to the placeholder lines.
			if(stack.func_77978_p().func_74764_b("minDamage") && stack.func_77978_p().func_74764_b("maxDamage") && stack.func_77978_p().func_74764_b("itemTier")) {
				//LORE DECLARATIONS - MAIN
				StringTextComponent lore1 = new StringTextComponent(I18n.func_135052_a("tooltip.empty", new Object[0]));
				// Shows minDamage × tier and maxDamage × tier. These are read as doubles, so
				// bounds 2 and 5 at tier 3 print as 6.0 and 15.0.
				StringTextComponent lore2 = new StringTextComponent(I18n.func_135052_a("tooltip.modifier_damage", new Object[0]) + (stack.func_77978_p().func_74769_h("minDamage") * stack.func_77978_p().func_74762_e("tierDamageBonus")) + I18n.func_135052_a("tooltip.between", new Object[0]) + (stack.func_77978_p().func_74769_h("maxDamage") * stack.func_77978_p().func_74762_e("tierDamageBonus")));
				// Prints the raw stored value, which already includes the tier bonus, rather than
				// the modifier added in getAttributeModifiers.
				StringTextComponent lore3 = new StringTextComponent(I18n.func_135052_a("tooltip.modifier_attackspeed", new Object[0]) + stack.func_77978_p().func_74769_h("attackSpeed"));
				StringTextComponent lore4 = new StringTextComponent(I18n.func_135052_a("tooltip.modifier_lifesteal", new Object[0]) + stack.func_77978_p().func_74762_e("lifeSteal") + I18n.func_135052_a("tooltip.percent", new Object[0]));
				StringTextComponent lore5 = new StringTextComponent(I18n.func_135052_a("tooltip.tier_base", new Object[0]) + stack.func_77978_p().func_74779_i("itemTier"));
				StringTextComponent lore6 = new StringTextComponent(I18n.func_135052_a("tooltip.empty", new Object[0]));
				// The scroll line pairs the ScrollTiers prefix with whatever text is stored in
				// scrollSlot, which is the empty-slot text until something replaces it.
				StringTextComponent lore7 = new StringTextComponent(ScrollTiers.scrollbase + stack.func_77978_p().func_74779_i("scrollSlot"));
				tooltip.add(lore1);
				tooltip.add(lore2);
				tooltip.add(lore3);
				tooltip.add(lore4);
				tooltip.add(lore5);
				tooltip.add(lore6);
				tooltip.add(lore7);
				
				////////////////////////
				///// LORE EXTRAPOLATION FOR CHOSEN SCROLL (MULTIPLIER)
				////////////////////////
				
				if(stack.func_77978_p().func_74764_b("scrollItemType") && stack.func_77978_p().func_74764_b("scrollItemTier")) {

					// Each scroll branch recomputes the formula used by the hit method. A change
					// to a multiplier there must be repeated here, or the tooltip will show wrong
					// numbers.
					if(stack.func_77978_p().func_74762_e("scrollItemType") == 1) {
						int damage = 3 * stack.func_77978_p().func_74762_e("scrollItemTier");
						StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a("item.scroll.offire_exp-1", new Object[0]) + damage);
						StringTextComponent loreextra2 = new StringTextComponent(I18n.func_135052_a("item.scroll.offire_exp-2", new Object[0]));
						tooltip.add(loreextra1);
						tooltip.add(loreextra2);
					}
					// Shows the seconds, the bonus percent and the raw buff value. The hit method
					// uses buff - 1 as the effect amplifier.
					if(stack.func_77978_p().func_74762_e("scrollItemType") == 2) {
						int second = 2 * stack.func_77978_p().func_74762_e("scrollItemTier");
						int damage = 10 * stack.func_77978_p().func_74762_e("scrollItemTier");
						int buff = 1 * stack.func_77978_p().func_74762_e("scrollItemTier");
						StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofice_exp-1", new Object[0]) +  second);
						StringTextComponent loreextra2 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofice_exp-2", new Object[0]) + damage + I18n.func_135052_a("tooltip.percent", new Object[0]));
						StringTextComponent loreextra3 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofice_exp-3", new Object[0]));
						StringTextComponent loreextra4 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofice_exp-4", new Object[0]) +  buff);
						StringTextComponent loreextra5 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofice_exp-5", new Object[0]));
						tooltip.add(loreextra1);
						tooltip.add(loreextra2);
						tooltip.add(loreextra3);
						tooltip.add(loreextra4);
						tooltip.add(loreextra5);
					}
					// Shows the same 20% per scroll tier chance that the hit method rolls against.
					if(stack.func_77978_p().func_74762_e("scrollItemType") == 3) {
						int chance = 20 * stack.func_77978_p().func_74762_e("scrollItemTier");
						StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a("item.scroll.oflightning_exp-1", new Object[0]) + chance + I18n.func_135052_a("tooltip.percent", new Object[0]) + I18n.func_135052_a("item.scroll.oflightning_exp-1a", new Object[0]));
						StringTextComponent loreextra2 = new StringTextComponent(I18n.func_135052_a("item.scroll.oflightning_exp-2", new Object[0]));
						tooltip.add(loreextra1);
						tooltip.add(loreextra2);
					}
					// Shows 3 seconds and 12% per scroll tier, matching the hit method.
					if(stack.func_77978_p().func_74762_e("scrollItemType") == 4) {
						int second = 3 * stack.func_77978_p().func_74762_e("scrollItemTier");
						int damage = 12 * stack.func_77978_p().func_74762_e("scrollItemTier");
						StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofpoison_exp-1", new Object[0]) + second);
						StringTextComponent loreextra2 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofpoison_exp-2", new Object[0]) + damage + I18n.func_135052_a("tooltip.percent", new Object[0]));
						StringTextComponent loreextra3 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofpoison_exp-3", new Object[0]));
						tooltip.add(loreextra1);
						tooltip.add(loreextra2);
						tooltip.add(loreextra3);
					}
					// Shows the heal percentage of realDamage, at 15 per scroll tier.
					if(stack.func_77978_p().func_74762_e("scrollItemType") == 5) {
						int chance = 15 * stack.func_77978_p().func_74762_e("scrollItemTier");
						StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofvampirism_exp-1", new Object[0]) + chance + I18n.func_135052_a("tooltip.percent", new Object[0]) + I18n.func_135052_a("tooltip.dot", new Object[0]));
						tooltip.add(loreextra1);
					}
					// Shows 8 seconds per scroll tier, placed between two translated fragments.
					if(stack.func_77978_p().func_74762_e("scrollItemType") == 6) {
						int second = 8 * stack.func_77978_p().func_74762_e("scrollItemTier");
						StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofwither_exp-1", new Object[0]));
						StringTextComponent loreextra2 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofwither_exp-2a", new Object[0]) + second + I18n.func_135052_a("item.scroll.ofwither_exp-2", new Object[0]));
						tooltip.add(loreextra1);
						tooltip.add(loreextra2);
					}
				}
				
				////////////////////
				///// SHOW CHARGINNG ABILITY PROGRESSION
				///////////////////
				
				//// LORE DECLARATION - LORE EXTRAPOLATION
				
				if(stack.func_77978_p().func_74762_e("level") == stack.func_77978_p().func_74762_e("maxLevel")) {
					 StringTextComponent loreextraa1 = new StringTextComponent(I18n.func_135052_a("tooltip.empty", new Object[0]));
					 tooltip.add(loreextraa1);
					 StringTextComponent loreextraa = new StringTextComponent(I18n.func_135052_a("tooltip.level", new Object[0]) + stack.func_77978_p().func_74762_e("level") + I18n.func_135052_a("tooltip.max", new Object[0]));
					 tooltip.add(loreextraa);
				}
				else if (stack.func_77978_p().func_74762_e("level") < stack.func_77978_p().func_74762_e("maxLevel")) {
					StringTextComponent loreextraa1 = new StringTextComponent(I18n.func_135052_a("tooltip.empty", new Object[0]));
					tooltip.add(loreextraa1);
					// Progress shows the current hits against hitsRequired, which the inventory
					// method sets to 150 per tier.
					StringTextComponent loreextraa = new StringTextComponent(I18n.func_135052_a("tooltip.level", new Object[0]) + stack.func_77978_p().func_74762_e("level") + I18n.func_135052_a("tooltip.ab", new Object[0]) + stack.func_77978_p().func_74762_e("hits") + I18n.func_135052_a("tooltip.ab2", new Object[0]) + stack.func_77978_p().func_74762_e("hitsRequired") + I18n.func_135052_a("tooltip.ab3", new Object[0]));
					tooltip.add(loreextraa);
				}
			}
			
			////////////////////
			///// TOOLTIP BASICS
			////////////////////
			
			else {
				// A tag without both bounds and a tier gets only a blank line and the damage
				// label, without numbers.
				StringTextComponent lore1 = new StringTextComponent(I18n.func_135052_a("tooltip.empty", new Object[0]));
				StringTextComponent lore2 = new StringTextComponent(I18n.func_135052_a("tooltip.modifier_damage", new Object[0]) + I18n.func_135052_a("tooltip.between", new Object[0]));
				tooltip.add(lore1);
				tooltip.add(lore2);
			}
			}else {
			//LORE DECLARATIONS - BASIC
			StringTextComponent lore1 = new StringTextComponent(I18n.func_135052_a("tooltip.empty", new Object[0]));
			// Stacks with no tag at all get the same placeholder lines.
			StringTextComponent lore2 = new StringTextComponent(I18n.func_135052_a("tooltip.modifier_damage", new Object[0]) + I18n.func_135052_a("tooltip.between", new Object[0]));
			tooltip.add(lore1);
			tooltip.add(lore2);
		}
	}

	/**
	 * The animation plays only on a slot change or when the item itself differs. Tag changes,
	 * which the other methods write often, do not trigger it.
	 */
	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		// Any slot change plays the animation, even for the same item.
		if(slotChanged) return true;
		// Compares items rather than whole stacks, so two sabers with different tags in the same
		// slot count as equal.
		return !oldStack.func_77973_b().equals(newStack.func_77973_b());	}
	
}
