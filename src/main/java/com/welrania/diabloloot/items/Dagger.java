/*
 * Defines a dagger whose stats are rolled at random and stored in the stack's tag rather than in
 * fields. The method that takes the stack, world, holder, slot and selected flag fills in any
 * missing keys. When the holder's main hand holds one of three case items, it also picks a tier
 * from 1 to 5 that scales damage, life on kill, attack speed and the hits needed to level, and it
 * marks that case with isUsed. The hit method reads these keys to roll damage, apply one scroll
 * effect and count hits. The attribute and tooltip methods read the same keys, so tier-based
 * output appears only after a tier has been rolled.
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
 * tierMap and tierColorMap are instance fields, so every call on this one Dagger object shares
 * them; all per-stack state is kept in the stack's tag instead.
 */
public class Dagger extends AxeItem {
	public Dagger(IItemTier tier, int attackDamage, float attackSpeed, Item.Properties builder) {
		super(tier, attackDamage, attackSpeed, builder);
		
		// Registers the item property "model", whose value is computed for each stack by
		// TextureHandler.getTexture; the starting value of 1 is replaced before it is returned.
		this.func_185043_a(new ResourceLocation("model"), new IItemPropertyGetter() {
			  public float call(ItemStack stack, @Nullable World world, @Nullable LivingEntity player) {			
					float model=1;
					
					model = TextureHandler.getTexture(stack);
				  
				    return model;
				  
			  }
		});
		
	}
	
	/**
	 * These bounds feed Random.nextInt, whose argument is exclusive. The MIN pair gives
	 * nextInt(2)+1, so 1 or 2, and the LIFE_ON_KILL pair gives nextInt(3)+1, so 1 to 3. The
	 * MAX_DAMAGE pair uses max - min + 1 = 3 values plus 3, so 3 to 5. A bound therefore changes a
	 * range differently depending on which formula reads it.
	 */
	public final int MIN_DAMAGE_MIN = 1;
	public final int MIN_DAMAGE_MAX = 2;
	public final int MAX_DAMAGE_MIN = 3;
	public final int MAX_DAMAGE_MAX = 5;
	public final int LIFE_ON_KILL_MIN = 1;
	public final int LIFE_ON_KILL_MAX = 3;
	
	/**
	 * Maps tier numbers 1 to 5 to a tier name and a colour prefix. Both maps are refilled on every
	 * call of the stat method with the same five keys, so each holds at most five entries.
	 */
	HashMap<Integer, String> tierMap = new HashMap<Integer, String>();
	HashMap<Integer, String> tierColorMap = new HashMap<Integer, String>();


	/**
	 * Each block below is guarded so that a stat is rolled only once per stack. The order matters:
	 * the tier block must run before the attackSpeed, lifeOnKill and hits blocks, because those
	 * read the tier bonuses and are skipped while itemTier is absent. The entity argument is cast
	 * to PlayerEntity wherever the main hand is read.
	 */
	public void func_77663_a(ItemStack generateditem, World world, Entity player, int itemSlot, boolean isSelected) {

			CompoundNBT nbt;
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
			// Reuses the stack's existing tag so that earlier rolls are kept; otherwise it starts
			// with an empty tag, which is attached to the stack near the end.
			if (generateditem.func_77942_o()) {
				nbt = generateditem.func_77978_p();
			} else {
				nbt = new CompoundNBT();
			}
			/**
			 * Setting min damage bonus ranging from 1 to 2.
			 * 
			 * To change damage min bonus' border value change between param
			 * 
			 */
			if (!nbt.func_74764_b("minDamage")) {
				Random value = new Random();
				// nextInt yields 0 or 1 and is then shifted by MIN_DAMAGE_MIN. The width comes
				// from MIN_DAMAGE_MAX alone, so MIN_DAMAGE_MIN set to 2 would give 2 or 3.
				int mindamage = value.nextInt(MIN_DAMAGE_MAX)+MIN_DAMAGE_MIN;
				nbt.func_74780_a("minDamage", mindamage);
			}
			/**
			 * Setting max damage bonus ranging from 3 to 5.
			 * 
			 * To change damage max bonus' border value change between param
			 * 
			 */
			if (!nbt.func_74764_b("maxDamage")) {
				Random value = new Random();
				// The width is 5 - 3 + 1 = 3, so nextInt gives 0 to 2, and adding 3 gives 3, 4 or
				// 5.
				int maxdamage = value.nextInt(MAX_DAMAGE_MAX - MAX_DAMAGE_MIN + 1)+MAX_DAMAGE_MIN;
				nbt.func_74780_a("maxDamage", maxdamage);
			}
			
			// Once itemTier exists, only the stored coloured name is put back and the tier is
			// never rolled again. With no case item in the main hand, none of the three branches
			// matches and itemTier stays missing. The tier-dependent blocks are then skipped until
			// a later call finds a case.
			if (nbt.func_74764_b("itemTier")) {
				StringTextComponent itemNameColorComponent = new StringTextComponent(nbt.func_74779_i("itemDisplayName"));
				generateditem.func_200302_a(itemNameColorComponent);
			} else {
			/**
			 * Setting a tier bonus multiplier and a title based on that
			 * tier bonus, ranging from 1 to 5 in order as the tier list
			 * says. The range depends on the case held in the main hand:
			 * basic case 1 to 2, rare case 2 to 4, epic case 4 to 5.
			 * 
			 */

			
			if(((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77973_b().equals(ItemList.basic_case)) { // IS BASIC CASE THING
				// The three case branches repeat the same steps, each with its own range. They are
				// separate ifs on the same main-hand item, so at most one of them matches in a
				// call.
				Random tierchance = new Random();
				int tier = tierchance.nextInt(2) + 1;

				/**
				 * Setting tier bonus 1: common: 1 Setting tier name common.
				 * 
				 * Setting tier bonus 2: uncommon: 2 Setting tier name uncommon.
				 * 
				 */
				String tierName = tierMap.get(tier);
				// itemTier stores the tier's name, while itemTexture stores the tier number
				// itself.
				nbt.func_74778_a("itemTier", tierName);
				nbt.func_74768_a("itemTexture", tier);
				String itemNameColor = tierColorMap.get(tier);

				// The display name is the colour prefix followed by soliddaggername. It is also
				// stored as itemDisplayName so that the branch above can restore it without using
				// the maps.
				StringTextComponent itemNameColorComponent = new StringTextComponent(itemNameColor + ItemTiers.soliddaggername);
				nbt.func_74778_a("itemDisplayName", itemNameColor + ItemTiers.soliddaggername);
				generateditem.func_200302_a(itemNameColorComponent);
				

	

			 
			// The tier number serves as the damage multiplier and the life-on-kill addend, and
			// tier/4.0 gives the speed bonus; for example, tier 2 gives 0.5.
			nbt.func_74768_a("tierDamageBonus", tier);
			nbt.func_74768_a("tierLifeOnKillBonus", tier);
			nbt.func_74780_a("tierAttackSpeedBonus", tier/4.0);
			
			// Marks the main-hand case with isUsed, reusing its tag when present so that the
			// case's other keys are kept. This method only sets the flag.
			if (((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77942_o()) {
				CompoundNBT nbtcase =  ((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p();
				nbtcase.func_74757_a("isUsed", true);
				((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77982_d(nbtcase);
			}	else {
				CompoundNBT nbtcase = new CompoundNBT();
				nbtcase.func_74757_a("isUsed", true);
				((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77982_d(nbtcase);
			}
			
			}		
			
			if(((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77973_b().equals(ItemList.rare_case)) { // IS RARE CASE THING
				Random tierchance = new Random();
				// nextInt(3)+2 gives tier 2, 3 or 4; tier 3 yields a speed bonus of 0.75.
				int tier = tierchance.nextInt(3) + 2;

				String tierName = tierMap.get(tier);
				nbt.func_74778_a("itemTier", tierName);
				nbt.func_74768_a("itemTexture", tier);
				String itemNameColor = tierColorMap.get(tier);

				StringTextComponent itemNameColorComponent = new StringTextComponent(itemNameColor + ItemTiers.soliddaggername);
				nbt.func_74778_a("itemDisplayName", itemNameColor + ItemTiers.soliddaggername);
				generateditem.func_200302_a(itemNameColorComponent);


	

			 
			nbt.func_74768_a("tierDamageBonus", tier);
			nbt.func_74768_a("tierLifeOnKillBonus", tier);
			nbt.func_74780_a("tierAttackSpeedBonus", tier/4.0);
			
			if (((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77942_o()) {
				CompoundNBT nbtcase =  ((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p();
				nbtcase.func_74757_a("isUsed", true);
				((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77982_d(nbtcase);
			}	else {
				CompoundNBT nbtcase = new CompoundNBT();
				nbtcase.func_74757_a("isUsed", true);
				((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77982_d(nbtcase);
			}
			
			}	
			
			if(((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77973_b().equals(ItemList.epic_case)) { // IS EPIC CASE THING
				Random tierchance = new Random();
				// nextInt(2)+4 gives tier 4 or 5; tier 5 yields a speed bonus of 1.25.
				int tier = tierchance.nextInt(2) + 4;

				String tierName = tierMap.get(tier);
				nbt.func_74778_a("itemTier", tierName);
				nbt.func_74768_a("itemTexture", tier);
				String itemNameColor = tierColorMap.get(tier);

				StringTextComponent itemNameColorComponent = new StringTextComponent(itemNameColor + ItemTiers.soliddaggername);
				nbt.func_74778_a("itemDisplayName", itemNameColor + ItemTiers.soliddaggername);
				generateditem.func_200302_a(itemNameColorComponent);


	

			 
			nbt.func_74768_a("tierDamageBonus", tier);
			nbt.func_74768_a("tierLifeOnKillBonus", tier);
			nbt.func_74780_a("tierAttackSpeedBonus", tier/4.0);
			
			if (((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77942_o()) {
				CompoundNBT nbtcase =  ((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p();
				nbtcase.func_74757_a("isUsed", true);
				((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77982_d(nbtcase);
			}	else {
				CompoundNBT nbtcase = new CompoundNBT();
				nbtcase.func_74757_a("isUsed", true);
				((PlayerEntity)player).func_184582_a(EquipmentSlotType.MAINHAND).func_77982_d(nbtcase);
			}
			
			}
			

			}
			/**
			 * Setting attack speed ranging from 2.0 to 3.5 plus the tier bonus.
			 * 
			 * To change attack speed bonus' border value change between param
			 * 
			 */
			if (!nbt.func_74764_b("attackSpeed") && nbt.func_74764_b("itemTier")) {
				// (nextInt(13)+16)/8 spans 16/8 = 2.0 to 28/8 = 3.5 in steps of 0.125. For
				// example, a roll of 4 gives 20/8 = 2.5, and tier 2's bonus of 0.5 makes it 3.0.
				double attackspeed = (new Random().nextInt(13)+16)/8D+nbt.func_74769_h("tierAttackSpeedBonus");
				nbt.func_74780_a("attackSpeed", attackspeed);
			}
			
			/**
			 * Setting life gain on kill bonus ranging from 1 to 3.
			 * 
			 * To change life gain on kill bonus' border value change between param
			 * 
			 */
			if (!nbt.func_74764_b("lifeOnKill") && nbt.func_74764_b("itemTier")) {
				Random value = new Random();
				int lifegainonkill = value.nextInt(LIFE_ON_KILL_MAX)+LIFE_ON_KILL_MIN;
				// The stored value already includes the tier bonus: a roll of 2 at tier 4 stores
				// 6, so across tiers 1 to 5 the stored range is 2 to 8.
				nbt.func_74768_a("lifeOnKill", lifegainonkill+nbt.func_74762_e("tierLifeOnKillBonus"));
			}
			
			// A stack without a scroll gets slot id 0 and the empty-scroll text in both scrollSlot
			// and scrollSlotExp. The tooltip prints scrollSlot after ScrollTiers.scrollbase.
			if (!nbt.func_74764_b("scrollSlot")) {
				nbt.func_74768_a("scrollSlotID", 0);
				nbt.func_74778_a("scrollSlot", ItemTiers.scrollempty);
				nbt.func_74778_a("scrollSlotExp", ItemTiers.scrollempty);
			}
			

			
			if(!nbt.func_74764_b("hits") && nbt.func_74764_b("itemTier")) {
				// The hits needed scale with the tier: tier 3 needs 150*3 = 450 hits. Level and
				// hits start at 0, and maxLevel is fixed at 10.
				nbt.func_74768_a("tierHitRequired", nbt.func_74762_e("tierDamageBonus"));
				nbt.func_74768_a("hits", 0);
				nbt.func_74768_a("level", 0);
				nbt.func_74768_a("hitsRequired", 150*nbt.func_74762_e("tierHitRequired"));
				nbt.func_74768_a("maxLevel", 10);
			}
			
			// canBeModified is written only when it is absent, so a later false value survives
			// this method.
			if(!nbt.func_74764_b("canBeModified")) {
				nbt.func_74757_a("canBeModified", true);
			}
			
			// HideFlags is rewritten on every call, replacing whatever value the tag held.
			nbt.func_74768_a("HideFlags", 2);
			// The tag is attached before the level check, so Main.readyToLevelUp and Main.levelUp
			// see the values written in this call.
			generateditem.func_77982_d(nbt);
			
			if(Main.readyToLevelUp(generateditem) == true) {
				Main.levelUp(generateditem, 1);
			}

	}
	
	/**
	 * HIT TYPES
	 * 
	 * scrollItemType: 0 = no scroll
	 * 
	 * scrollItemType: 1 = offire
	 * adds 3*tier damage and sets the target on fire for 3*tier seconds
	 * 
	 * scrollItemType: 2 = ofice
	 * slows the target for 2*tier seconds and gives the attacker speed,
	 * while the target is slowed damage gets +10*tier percent
	 * 
	 * scrollItemType: 3 = oflightning
	 * 20*tier percent chance to give the target slowness, jump boost,
	 * blindness and weakness for 3 seconds
	 * 
	 * scrollItemType: 4 = ofpoison
	 * poisons the target for 3*tier seconds,
	 * while the target is weakened damage gets +12*tier percent
	 * 
	 * scrollItemType: 5 = ofvampirism
	 * heals the attacker by 15*tier percent of the damage
	 * 
	 * scrollItemType: 6 = ofwither
	 * withers the target for 8*tier seconds
	 */
	
	public boolean func_77644_a(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		
		// Rolls this hit's damage from the stack's stats, adds any scroll effect to it, and deals
		// it as an extra hit. realDamage is kept in nbt, so each scroll branch reads and rewrites
		// the running value.
		CompoundNBT nbt;
		
		if (stack.func_77942_o()) {
				nbt = stack.func_77978_p();
			} else {
			nbt = new CompoundNBT();
			}
		
		// Hits are counted only while level is below maxLevel, so a dagger at its maximum level
		// stops accumulating them. This check reads the stack's tag directly rather than nbt.
		if(stack.func_77978_p().func_74762_e("level") < stack.func_77978_p().func_74762_e("maxLevel")) {
			nbt.func_74768_a("hits", nbt.func_74762_e("hits")+1);
			stack.func_77982_d(nbt);
		}
	
		
		Random value = new Random();
		// Picks a whole number between minDamage and maxDamage inclusive. With min 2 and max 4
		// this is nextInt(3)+2, so 2 to 4. The result is stored multiplied by tierDamageBonus, so
		// tier 3 makes it 6 to 12.
		int realdamage = (value.nextInt((int)nbt.func_74769_h("maxDamage") - (int)nbt.func_74769_h("minDamage") + 1) + (int)nbt.func_74769_h("minDamage"));
		nbt.func_74780_a("realDamage", realdamage*nbt.func_74762_e("tierDamageBonus"));
		
		// A scroll effect needs both scrollItemType and scrollItemTier. The type checks below are
		// separate ifs on one value, so at most one effect runs per hit.
		if( stack.func_77978_p().func_74764_b("scrollItemType") && stack.func_77978_p().func_74764_b("scrollItemTier") ) { 
			if(stack.func_77978_p().func_74762_e("scrollItemType") == 1) {
				// Adds a flat 3 per scroll tier to realDamage and passes the same number to
				// target.func_70015_d; for example, tier 2 adds 6.
				int damage = 3* stack.func_77978_p().func_74762_e("scrollItemTier");
				nbt.func_74780_a("realDamage", (nbt.func_74769_h("realDamage")) + damage);
				
				target.func_70015_d(damage);
			}
			
			if(stack.func_77978_p().func_74762_e("scrollItemType") == 2) {
				// Durations are the seconds multiplied by 20. The attacker's effect always lasts
				// 40, and its level is the tier minus 1, so tier 1 gives 0.
				int second = 2* stack.func_77978_p().func_74762_e("scrollItemTier");
				int damage = 10* stack.func_77978_p().func_74762_e("scrollItemTier");
				int buff = 1* stack.func_77978_p().func_74762_e("scrollItemTier");

				target.func_195064_c(new EffectInstance(Effect.func_188412_a(2), second*20, 2));
				attacker.func_195064_c(new EffectInstance(Effect.func_188412_a(1), 40, buff-1));
				
				// This test runs after the effect with the same id was applied just above.
				// realDamage then grows by damage percent: 8 at tier 2 (20 percent) becomes
				// 8*20/100 + 8 = 9.6.
				if( target.func_70644_a( Effect.func_188412_a(2) ) ) {
					
					//damage + damage*percent/100
					nbt.func_74780_a("realDamage", (nbt.func_74769_h("realDamage")*damage/100D) + nbt.func_74769_h("realDamage"));
					
					
				}
			}
			
			if(stack.func_77978_p().func_74762_e("scrollItemType") == 3) {
				int chance = 20* stack.func_77978_p().func_74762_e("scrollItemTier");
				Random getchance = new Random();
				// nextInt(100)+1 rolls 1 to 100. At tier 2 the chance is 40, so rolls 1 to 40
				// succeed, which is 40 percent; tier 5 reaches 100 and always succeeds.
				if (chance >= (getchance.nextInt(100)+1)) {
					target.func_195064_c(new EffectInstance(Effect.func_188412_a(2), 60, 100));
					target.func_195064_c(new EffectInstance(Effect.func_188412_a(8), 60, -10));
					target.func_195064_c(new EffectInstance(Effect.func_188412_a(15), 60, 0));
					target.func_195064_c(new EffectInstance(Effect.func_188412_a(18), 60, 2));
				}
			}
			
			if(stack.func_77978_p().func_74762_e("scrollItemType") == 4) {
				int second = 3* stack.func_77978_p().func_74762_e("scrollItemTier");
				int damage = 12* stack.func_77978_p().func_74762_e("scrollItemTier");

				// Applies effect id 19 for 3 seconds per tier; at tier 2 that is 6 seconds, a
				// duration of 120. The bonus below checks id 18 instead, which in this method only
				// the type 3 branch gives, so the bonus depends on the target already carrying
				// that effect.
				target.func_195064_c(new EffectInstance(Effect.func_188412_a(19), second*20, 0));
				
				if( target.func_70644_a( Effect.func_188412_a(18) ) ) {
					
					//damage + damage*percent/100
					nbt.func_74780_a("realDamage", (nbt.func_74769_h("realDamage")*damage/100D) + nbt.func_74769_h("realDamage"));
					
					
				}
			}
			
			if(stack.func_77978_p().func_74762_e("scrollItemType") == 5) {
				int chance = 15* stack.func_77978_p().func_74762_e("scrollItemTier");
				
				// Heals the attacker by a share of realDamage as it stands after the tier
				// multiplier: realDamage 10 at tier 2 (30 percent) heals 3.0.
				attacker.func_70691_i((float) ((nbt.func_74769_h("realDamage")*chance/100D)));
			}
			
			if(stack.func_77978_p().func_74762_e("scrollItemType") == 6) {
				// Eight seconds per tier, multiplied by 20 for the duration: tier 1 gives 160.
				int second = (stack.func_77978_p().func_74762_e("scrollItemTier"))*8;
				
				target.func_195064_c(new EffectInstance(Effect.func_188412_a(20), second*20, 0));
			}
		}
		
		
		// This damage is dealt in addition to the return value and is credited to the attacker as
		// a player. The normal hit's hurt-resistance time is cleared first, so this hit is not
		// absorbed by it.
		target.field_70172_ad = 0;
		target.func_70097_a(DamageSource.func_76365_a((PlayerEntity) attacker), (float) nbt.func_74769_h("realDamage"));
		target.field_70172_ad = 2;
		return true;
	}
	
	/**
	 * Adds a modifier only for the main hand, and only when minDamage, maxDamage and attackSpeed
	 * are all in the tag. Its value is attackSpeed minus 4, so a stored 3.0 adds -1.0 to the
	 * attribute named by field_188790_f.
	 */
	public Multimap<String, AttributeModifier> getAttributeModifiers(EquipmentSlotType slot, ItemStack stack){
		Multimap<String, AttributeModifier> modifiers;
		modifiers = super.getAttributeModifiers(slot, stack);
		
		if(slot == EquipmentSlotType.MAINHAND && stack.func_77942_o() && stack.func_77978_p().func_74764_b("minDamage") && stack.func_77978_p().func_74764_b("maxDamage") && stack.func_77978_p().func_74764_b("attackSpeed")) {
			// The fixed UUID gives the modifier the same identity for every stack and every call.
			UUID uuid = UUID.fromString("98CCE6E5-A322-4C12-9494-1C6474CA15D0");
			    modifiers.put(SharedMonsterAttributes.field_188790_f.func_111108_a(), new AttributeModifier(uuid, SharedMonsterAttributes.field_188790_f.func_111108_a(), (stack.func_77978_p().func_74769_h("attackSpeed") - 4), AttributeModifier.Operation.ADDITION));
			}
		
		return modifiers;
	}

	/**
	 * Builds the tooltip from the same keys the hit method uses. Without a tag, or without
	 * minDamage, maxDamage and itemTier, it shows only an empty line and a damage label with no
	 * numbers, which covers daggers rolled without a case.
	 */
	public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
		if (stack.func_77942_o()) {
			if(stack.func_77978_p().func_74764_b("minDamage") && stack.func_77978_p().func_74764_b("maxDamage") && stack.func_77978_p().func_74764_b("itemTier")) {
				
				StringTextComponent lore1 = new StringTextComponent(I18n.func_135052_a("tooltip.empty"));
				// Shows the damage range after the tier multiplier, matching what the hit method
				// rolls: minDamage 2 and maxDamage 4 at tier 3 read as 6 to 12.
				StringTextComponent lore2 = new StringTextComponent(I18n.func_135052_a("tooltip.modifier_damage") + (stack.func_77978_p().func_74769_h("minDamage")*stack.func_77978_p().func_74762_e("tierDamageBonus")) + I18n.func_135052_a("tooltip.between") + (stack.func_77978_p().func_74769_h("maxDamage")*stack.func_77978_p().func_74762_e("tierDamageBonus")));
				StringTextComponent lore3 = new StringTextComponent(I18n.func_135052_a("tooltip.modifier_attackspeed") + stack.func_77978_p().func_74769_h("attackSpeed"));
				StringTextComponent lore4 = new StringTextComponent(I18n.func_135052_a("tooltip.modifier_lifeonkill") + stack.func_77978_p().func_74762_e("lifeOnKill"));
				StringTextComponent lore5 = new StringTextComponent(I18n.func_135052_a("tooltip.tier_base") + stack.func_77978_p().func_74779_i("itemTier"));
				StringTextComponent lore6 = new StringTextComponent(I18n.func_135052_a("tooltip.empty"));
				StringTextComponent lore7 = new StringTextComponent(ScrollTiers.scrollbase + stack.func_77978_p().func_74779_i("scrollSlot"));
				
				tooltip.add(lore1);
				tooltip.add(lore2);
				tooltip.add(lore3);
				tooltip.add(lore4);
				tooltip.add(lore5);
				tooltip.add(lore6);
				tooltip.add(lore7);
				
				/* START SCROLL TOOLTIP HERE */
				if(stack.func_77978_p().func_74764_b("scrollItemType") && stack.func_77978_p().func_74764_b("scrollItemTier") ) {
					if(stack.func_77978_p().func_74762_e("scrollItemType") == 1) {
						int damage = 3* stack.func_77978_p().func_74762_e("scrollItemTier");
						
						StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a("item.scroll.offire_exp-1") + damage);
						StringTextComponent loreextra2 = new StringTextComponent(I18n.func_135052_a("item.scroll.offire_exp-2"));

						tooltip.add(loreextra1);
						tooltip.add(loreextra2);
					}
					
					if(stack.func_77978_p().func_74762_e("scrollItemType") == 2) {
						int second = 2* stack.func_77978_p().func_74762_e("scrollItemTier");
						int damage = 10* stack.func_77978_p().func_74762_e("scrollItemTier");
						int buff = 1* stack.func_77978_p().func_74762_e("scrollItemTier");

						StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofice_exp-1") + second);
						StringTextComponent loreextra2 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofice_exp-2") + damage + I18n.func_135052_a("tooltip.percent"));
						StringTextComponent loreextra3 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofice_exp-3"));
						StringTextComponent loreextra4 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofice_exp-4") + buff);
						StringTextComponent loreextra5 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofice_exp-5"));

						tooltip.add(loreextra1);
						tooltip.add(loreextra2);
						tooltip.add(loreextra3);
						tooltip.add(loreextra4);
						tooltip.add(loreextra5);
					}
					
					if(stack.func_77978_p().func_74762_e("scrollItemType") == 3) {
						int chance = 20* stack.func_77978_p().func_74762_e("scrollItemTier");

						// Tier 3 shows 60 here, the same chance the hit method tests against its
						// roll of 1 to 100.
						StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a("item.scroll.oflightning_exp-1") + chance + I18n.func_135052_a("tooltip.percent") + I18n.func_135052_a("item.scroll.oflightning_exp-1a"));
						StringTextComponent loreextra2 = new StringTextComponent(I18n.func_135052_a("item.scroll.oflightning_exp-2"));

						tooltip.add(loreextra1);
						tooltip.add(loreextra2);
					}
					
					if(stack.func_77978_p().func_74762_e("scrollItemType") == 4) {
						int second = 3* stack.func_77978_p().func_74762_e("scrollItemTier");
						int damage = 12* stack.func_77978_p().func_74762_e("scrollItemTier");

						StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofpoison_exp-1") + second);
						StringTextComponent loreextra2 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofpoison_exp-2") + damage + I18n.func_135052_a("tooltip.percent"));
						StringTextComponent loreextra3 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofpoison_exp-3"));

						tooltip.add(loreextra1);
						tooltip.add(loreextra2);
						tooltip.add(loreextra3);
					}
					
					if(stack.func_77978_p().func_74762_e("scrollItemType") == 5) {
						int chance = 15* stack.func_77978_p().func_74762_e("scrollItemTier");

						StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofvampirism_exp-1") + chance + I18n.func_135052_a("tooltip.percent") + I18n.func_135052_a("tooltip.dot"));

						tooltip.add(loreextra1);
					}
					
					if(stack.func_77978_p().func_74762_e("scrollItemType") == 6) {
						int second = 8* stack.func_77978_p().func_74762_e("scrollItemTier");

						StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofwither_exp-1"));
						StringTextComponent loreextra2 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofwither_exp-2a") + second + I18n.func_135052_a("item.scroll.ofwither_exp-2"));

						tooltip.add(loreextra1);
						tooltip.add(loreextra2);
					}
				}
				
				/* END SCROLL TOOLTIP HERE */
				
				if(stack.func_77978_p().func_74762_e("level") == stack.func_77978_p().func_74762_e("maxLevel")) {
					StringTextComponent loreextraa1 = new StringTextComponent(I18n.func_135052_a("tooltip.empty"));
					tooltip.add(loreextraa1);
					StringTextComponent loreextraa = new StringTextComponent(I18n.func_135052_a("tooltip.level")+stack.func_77978_p().func_74762_e("level") + I18n.func_135052_a("tooltip.max"));
					tooltip.add(loreextraa);
				}else if(stack.func_77978_p().func_74762_e("level") < stack.func_77978_p().func_74762_e("maxLevel")){
					StringTextComponent loreextraa1 = new StringTextComponent(I18n.func_135052_a("tooltip.empty"));
					tooltip.add(loreextraa1);
					StringTextComponent loreextraa = new StringTextComponent(I18n.func_135052_a("tooltip.level")+stack.func_77978_p().func_74762_e("level") + I18n.func_135052_a("tooltip.ab")+stack.func_77978_p().func_74762_e("hits")+I18n.func_135052_a("tooltip.ab2")+stack.func_77978_p().func_74762_e("hitsRequired") + I18n.func_135052_a("tooltip.ab3"));
					tooltip.add(loreextraa);
				}
				} else {
					StringTextComponent lore1 = new StringTextComponent(I18n.func_135052_a("tooltip.empty"));
					StringTextComponent lore2 = new StringTextComponent(I18n.func_135052_a("tooltip.modifier_damage") + I18n.func_135052_a("tooltip.between"));
					tooltip.add(lore1);
					tooltip.add(lore2);
				}
		} else {
			StringTextComponent lore1 = new StringTextComponent(I18n.func_135052_a("tooltip.empty"));
			StringTextComponent lore2 = new StringTextComponent(I18n.func_135052_a("tooltip.modifier_damage") + I18n.func_135052_a("tooltip.between"));
			tooltip.add(lore1);
			tooltip.add(lore2);
		}
    }
	
	
	
	/**
	 * Replays the re-equip animation whenever the slot changes. Otherwise it replays only when
	 * func_77973_b differs between the two stacks; the tags are not compared, so tag changes alone
	 * do not trigger it.
	 */
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
	      if (slotChanged) {
	         return true;
	      } else {
	         return !oldStack.func_77973_b().equals(newStack.func_77973_b());
	      }
	}
	
	

}
