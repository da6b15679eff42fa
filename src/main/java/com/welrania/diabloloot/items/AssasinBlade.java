/*
 * Defines a sword whose stats live in each stack's tag rather than in the item. A per-stack method
 * rolls minimum and maximum damage and picks a tier from 1 to 5 based on which case item the
 * holder has in the main hand. It then derives attack speed, hit counters and a level threshold
 * from that tier, and marks the case as used. The hit handler reads those values to roll damage,
 * applies bonuses from the scroll type and tier stored in the tag, and deals the result as an
 * extra hit. The attribute and tooltip methods read the same keys, so they show nothing specific
 * until the tier has been rolled.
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

public class AssasinBlade extends SwordItem
{
	/**
	 * Forwards tier, damage, speed and properties unchanged to the sword, then registers a "model"
	 * property whose value comes from TextureHandler.getTexture for each stack, so the look can
	 * follow the stack rather than the item.
	 */
	public AssasinBlade(IItemTier tier, int attackDamage, float attackSpeed, Item.Properties builder) {
        super(tier, attackDamage, attackSpeed, builder);
        this.func_185043_a(new ResourceLocation("model"), new IItemPropertyGetter()
        {
            public float call(ItemStack stack, @Nullable World worldIn, @Nullable LivingEntity entityIn)
            {
                // The 1.0F start value is always replaced on the next line; the result is whatever
                // TextureHandler returns for this stack.
                float model = 1.0F;
                model = TextureHandler.getTexture(stack);
                return model;
            }
        });
    }
	
	/**
	 * Roll bounds, inclusive at both ends: minDamage lands on 3 or 4 and maxDamage on 4 to 8, so
	 * minDamage never exceeds maxDamage and the bound used by the hit roll is at least 1.
	 */
	public final int MIN_DAMAGE_MIN = 3;
	public final int MIN_DAMAGE_MAX = 4;
	public final int MAX_DAMAGE_MIN = 4;
	public final int MAX_DAMAGE_MAX = 8;
	/**
	 * Map tier numbers 1 to 5 to the tier name and name color from ItemTiers. The method below
	 * refills them with the same keys on every call, so the repeated puts only overwrite.
	 */
	HashMap<Integer, String> tierMap = new HashMap<>();
	HashMap<Integer, String> tierColorMap = new HashMap<>();
	
	/**
	 * Fills in the stack's tag step by step. Each block checks for its key first, so repeated
	 * calls on the same stack keep earlier rolls and only fill gaps. The order matters because
	 * attack speed and the hit counters need the tier values written above them.
	 */
	@Override
    public void func_77663_a(ItemStack generateditem, World world, Entity player, int itemSlot, boolean isSelected) 
	{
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
		// A stack without a tag starts from a fresh compound, which is attached near the end of
		// the method.
		if(generateditem.func_77942_o()) {
			nbt = generateditem.func_77978_p();
		} else {
			nbt = new CompoundNBT();
		}
        // Each damage bound is rolled only when its key is missing, so later calls keep the first
        // roll. Example: nextInt(2)+3 gives 3 or 4, and nextInt(5)+4 gives 4 to 8.
        if(!nbt.func_74764_b("minDamage")) {
			Random value = new Random();
			int mindamage = value.nextInt(MIN_DAMAGE_MAX-MIN_DAMAGE_MIN+1)+MIN_DAMAGE_MIN;
			nbt.func_74780_a("minDamage", mindamage);
        }
        if(!nbt.func_74764_b("maxDamage")) {
			Random value = new Random();
			int maxdamage = value.nextInt(MAX_DAMAGE_MAX-MAX_DAMAGE_MIN+1)+MAX_DAMAGE_MIN;
			nbt.func_74780_a("maxDamage", maxdamage);
        }
        
        // Once a tier exists, the stored colored name is reapplied on each call. Otherwise the
        // holder's main-hand item decides the tier range: basic case 1 or 2, rare case 2 to 4,
        // epic case 4 or 5.
        if(nbt.func_74764_b("itemTier")) {
        	StringTextComponent itemNameColorComponent = new StringTextComponent(nbt.func_74779_i("itemDisplayName"));
        	generateditem.func_200302_a(itemNameColorComponent);
        } else {
        	// The entity is cast to PlayerEntity to read its main hand. If that hand holds none of
        	// the three cases, itemTier stays unset, and the attack speed and hits blocks below
        	// are skipped until a later call finds a case.
        	if(((PlayerEntity) player).func_184582_a(EquipmentSlotType.MAINHAND).func_77973_b().equals(ItemList.basic_case)) {
        		Random tierchance = new Random();
        		// nextInt(2)+1 yields tier 1 or 2. The same number drives the name, the texture
        		// index, the damage multiplier and the speed bonus; tier 2 gives tierDamageBonus 2
        		// and tierAttackSpeedBonus 0.5.
        		int tier = tierchance.nextInt(2)+1;            
                String tierName = tierMap.get(tier);
    			nbt.func_74778_a("itemTier", tierName);
    			nbt.func_74768_a("itemTexture", tier);
    			
    			String itemNameColor = tierColorMap.get(tier);
                // The color string is prefixed to the name, and the combined text is also saved
                // under itemDisplayName so the branch at the top can restore it without the tier
                // maps.
                StringTextComponent itemNameColorComponent = new StringTextComponent(itemNameColor+ItemTiers.solidassasinbladename);
    			nbt.func_74778_a("itemDisplayName", itemNameColor + ItemTiers.solidassasinbladename);
    			generateditem.func_200302_a(itemNameColorComponent);
    			
    			nbt.func_74768_a("tierDamageBonus", tier);
    			nbt.func_74780_a("tierAttackSpeedBonus", tier/4.0);
    			
    			// The case in the main hand gets isUsed set to true in its own tag; a case without
    			// a tag receives a new compound holding only that flag.
    			if(((PlayerEntity) player).func_184582_a(EquipmentSlotType.MAINHAND).func_77942_o()) {
    				CompoundNBT nbtcase = ((PlayerEntity) player).func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p();
    				nbtcase.func_74757_a("isUsed", true);
    				((PlayerEntity) player).func_184582_a(EquipmentSlotType.MAINHAND).func_77982_d(nbtcase);
    			} else {
    				CompoundNBT nbtcase = new CompoundNBT();
    				nbtcase.func_74757_a("isUsed", true);
    				((PlayerEntity) player).func_184582_a(EquipmentSlotType.MAINHAND).func_77982_d(nbtcase);
    			}
        	}
        	
        	if(((PlayerEntity) player).func_184582_a(EquipmentSlotType.MAINHAND).func_77973_b().equals(ItemList.rare_case)) {
        		Random tierchance = new Random();
        		// nextInt(3)+2 yields tier 2, 3 or 4; tier 4 gives a speed bonus of 1.0 and a
        		// damage multiplier of 4.
        		int tier = tierchance.nextInt(3)+2;            
                String tierName = tierMap.get(tier);
    			nbt.func_74778_a("itemTier", tierName);
    			nbt.func_74768_a("itemTexture", tier);
    			
    			String itemNameColor = tierColorMap.get(tier);
                StringTextComponent itemNameColorComponent = new StringTextComponent(itemNameColor+ItemTiers.solidassasinbladename);
    			nbt.func_74778_a("itemDisplayName", itemNameColor + ItemTiers.solidassasinbladename);
    			generateditem.func_200302_a(itemNameColorComponent);
    			
    			nbt.func_74768_a("tierDamageBonus", tier);
    			nbt.func_74780_a("tierAttackSpeedBonus", tier/4.0);
    			
    			if(((PlayerEntity) player).func_184582_a(EquipmentSlotType.MAINHAND).func_77942_o()) {
    				CompoundNBT nbtcase = ((PlayerEntity) player).func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p();
    				nbtcase.func_74757_a("isUsed", true);
    				((PlayerEntity) player).func_184582_a(EquipmentSlotType.MAINHAND).func_77982_d(nbtcase);
    			} else {
    				CompoundNBT nbtcase = new CompoundNBT();
    				nbtcase.func_74757_a("isUsed", true);
    				((PlayerEntity) player).func_184582_a(EquipmentSlotType.MAINHAND).func_77982_d(nbtcase);
    			}
        	}
        	
        	if(((PlayerEntity) player).func_184582_a(EquipmentSlotType.MAINHAND).func_77973_b().equals(ItemList.epic_case)) {
        		Random tierchance = new Random();
        		// nextInt(2)+4 yields tier 4 or 5; tier 5 gives a speed bonus of 1.25 and a damage
        		// multiplier of 5.
        		int tier = tierchance.nextInt(2)+4;            
                String tierName = tierMap.get(tier);
    			nbt.func_74778_a("itemTier", tierName);
    			nbt.func_74768_a("itemTexture", tier);
    			
    			String itemNameColor = tierColorMap.get(tier);
                StringTextComponent itemNameColorComponent = new StringTextComponent(itemNameColor+ItemTiers.solidassasinbladename);
    			nbt.func_74778_a("itemDisplayName", itemNameColor + ItemTiers.solidassasinbladename);
    			generateditem.func_200302_a(itemNameColorComponent);
    			
    			nbt.func_74768_a("tierDamageBonus", tier);
    			nbt.func_74780_a("tierAttackSpeedBonus", tier/4.0);
    			
    			if(((PlayerEntity) player).func_184582_a(EquipmentSlotType.MAINHAND).func_77942_o()) {
    				CompoundNBT nbtcase = ((PlayerEntity) player).func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p();
    				nbtcase.func_74757_a("isUsed", true);
    				((PlayerEntity) player).func_184582_a(EquipmentSlotType.MAINHAND).func_77982_d(nbtcase);
    			} else {
    				CompoundNBT nbtcase = new CompoundNBT();
    				nbtcase.func_74757_a("isUsed", true);
    				((PlayerEntity) player).func_184582_a(EquipmentSlotType.MAINHAND).func_77982_d(nbtcase);
    			}
        	}
		}
		if(!nbt.func_74764_b("attackSpeed") && nbt.func_74764_b("itemTier")) {
			// The base is (0..6 + 7) / 8.0, so 0.875 to 1.625 in steps of 0.125, plus the tier
			// bonus. At tier 2 that is 1.375 to 2.125. It is rolled only once, and only after the
			// tier block above has set the bonus.
			double attackspeed = (((new Random().nextInt(7))+7)/8.0)+nbt.func_74769_h("tierAttackSpeedBonus");
			nbt.func_74780_a("attackSpeed", attackspeed);
		}
		// Every stack starts with an empty scroll slot, id 0, whose ItemTiers.scrollempty text is
		// what the tooltip shows after ScrollTiers.scrollbase.
		if(!nbt.func_74764_b("scrollSlot")) {
			nbt.func_74768_a("scrollSlotID", 0);
			nbt.func_74778_a("scrollSlot", ItemTiers.scrollempty);
		}
		if(!nbt.func_74764_b("hits") && nbt.func_74764_b("itemTier")) {
			// tierHitRequired copies the tier number written to tierDamageBonus above, and the
			// level counters start at 0 with a cap of 10.
			nbt.func_74768_a("tierHitRequired", nbt.func_74762_e("tierDamageBonus"));
			nbt.func_74768_a("hits", 0);
			nbt.func_74768_a("level", 0);
			// The level-up threshold is 150 hits per tier step, so tier 3 needs 450. It is set
			// once together with hits, after the tier has written tierDamageBonus.
			nbt.func_74768_a("hitsRequired", 150*nbt.func_74762_e("tierHitRequired"));
			nbt.func_74768_a("maxLevel", 10);
		}
		// canBeModified starts true and is never reset here, so a value written to it elsewhere
		// stays.
		if(!nbt.func_74764_b("canBeModified")) {
			nbt.func_74757_a("canBeModified", true);
		}
		
        // HideFlags is set to 2 on every call, which hides the vanilla attribute-modifier lines
        // and leaves damage and speed to the custom tooltip below.
        nbt.func_74768_a("HideFlags", 2);
        // The tag is attached before the level check, so a stack that started without a tag has
        // this call's values in place when Main.readyToLevelUp and Main.levelUp read it.
        generateditem.func_77982_d(nbt);
        if(Main.readyToLevelUp(generateditem)){
			Main.levelUp(generateditem, 1);
        }
    }
	
	/**
	 * Counts the hit toward the level and rolls a damage value from the stored bounds times the
	 * tier. It then lets the scroll stored in the tag adjust that value or add effects, and
	 * finally deals it as a separate hit credited to the attacker.
	 */
	@Override
    public boolean func_77644_a(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		CompoundNBT nbt;
		if(stack.func_77942_o()) {
			nbt = stack.func_77978_p();
		} else {
			nbt = new CompoundNBT();
		}

		// Hits stop counting once level reaches maxLevel, so hits stays put at the cap; below it,
		// each hit adds one.
		if(stack.func_77978_p().func_74762_e("level") < stack.func_77978_p().func_74762_e("maxLevel")) {
			nbt.func_74768_a("hits", nbt.func_74762_e("hits")+1);
			stack.func_77982_d(nbt);
		}
		

		Random value = new Random();
		// Rolls uniformly between minDamage and maxDamage inclusive, truncating the stored values
		// to int first. Example: min 3 and max 6 give nextInt(4)+3, so 3 to 6; with
		// tierDamageBonus 3, realDamage is 9 to 18, the same range the tooltip prints.
		int realdamage = (value.nextInt((int)nbt.func_74769_h("maxDamage")-(int)nbt.func_74769_h("minDamage")+1)+(int)nbt.func_74769_h("minDamage"));
		nbt.func_74780_a("realDamage", realdamage*nbt.func_74762_e("tierDamageBonus"));
		
		// The scroll branches are keyed by scrollItemType and scale with scrollItemTier; both keys
		// must be present for any of them to run.
		if(stack.func_77978_p().func_74764_b("scrollItemType") && stack.func_77978_p().func_74764_b("scrollItemTier")) {
			if(stack.func_77978_p().func_74762_e("scrollItemType") == 1) {
				// Type 1 adds 3 per scroll tier as flat damage, so tier 2 turns realDamage 12 into
				// 18, and passes the same number to the target's func_70015_d.
				int damage = 3*stack.func_77978_p().func_74762_e("scrollItemTier");
				nbt.func_74780_a("realDamage", nbt.func_74769_h("realDamage")+damage);
				target.func_70015_d(damage);
			}

			if(stack.func_77978_p().func_74762_e("scrollItemType") == 2) {
				int second = 2*stack.func_77978_p().func_74762_e("scrollItemTier");
				int damage = 10*stack.func_77978_p().func_74762_e("scrollItemTier");
				int buff = 1*stack.func_77978_p().func_74762_e("scrollItemTier");
				
				// Durations are in ticks at 20 per second. Scroll tier 2 gives the target effect 2
				// for 4 seconds, or 80 ticks, at amplifier 2; the attacker gets effect 1 for 40
				// ticks at amplifier buff-1, which is 0 at scroll tier 1.
				target.func_195064_c(new EffectInstance(Effect.func_188412_a(2), second*20, 2));
				attacker.func_195064_c(new EffectInstance(Effect.func_188412_a(1), 40, buff-1));
				// The check runs right after the effect was applied and raises realDamage by
				// damage percent: scroll tier 2 gives 20 percent, so 12 becomes 14.4.
				if(target.func_70644_a(Effect.func_188412_a(2))) {
					nbt.func_74780_a("realDamage", (nbt.func_74769_h("realDamage")*damage/100+nbt.func_74769_h("realDamage")));
				}
			}

			if(stack.func_77978_p().func_74762_e("scrollItemType") == 3) {
				int chance = 20*stack.func_77978_p().func_74762_e("scrollItemTier");
				// nextInt(100)+1 yields 1 to 100, so the chance is exactly chance percent: 20
				// percent at scroll tier 1, and every hit from tier 5 on.
				if(chance >= new Random().nextInt(100)+1) {
					target.func_195064_c(new EffectInstance(Effect.func_188412_a(2), 60, 100));
					target.func_195064_c(new EffectInstance(Effect.func_188412_a(8), 60, -10));
					target.func_195064_c(new EffectInstance(Effect.func_188412_a(15), 60, 0));
					target.func_195064_c(new EffectInstance(Effect.func_188412_a(18), 60, 2));
				}
			}
			
			if(stack.func_77978_p().func_74762_e("scrollItemType") == 4) {
				int second = 3*stack.func_77978_p().func_74762_e("scrollItemTier");
				int damage = 12*stack.func_77978_p().func_74762_e("scrollItemTier");
				target.func_195064_c(new EffectInstance(Effect.func_188412_a(19), second*20, 0));
				// The bonus depends on the target already carrying effect 18, which this branch
				// does not apply; the effect it applies is 19. At scroll tier 2 the bonus is 24
				// percent, so 10 becomes 12.4.
				if(target.func_70644_a(Effect.func_188412_a(18))) {
					nbt.func_74780_a("realDamage", (nbt.func_74769_h("realDamage")*damage/100+nbt.func_74769_h("realDamage")));
				}
			}		
			
			if(stack.func_77978_p().func_74762_e("scrollItemType") == 5) {
				int chance = 15*stack.func_77978_p().func_74762_e("scrollItemTier");
				// Heals by a share of the damage after the tier multiplier and before the hit
				// lands: scroll tier 2 gives 30 percent, so realDamage 12 returns 3.6.
				attacker.func_70691_i((float) (nbt.func_74769_h("realDamage")*chance/100.0));
			}
			
			if(stack.func_77978_p().func_74762_e("scrollItemType") == 6) {
				// Type 6 applies effect 20 for 8 seconds per scroll tier, 160 ticks at tier 1, and
				// leaves the damage unchanged.
				int second = 8*stack.func_77978_p().func_74762_e("scrollItemTier");
				target.func_195064_c(new EffectInstance(Effect.func_188412_a(20), second*20, 0));
			}
		}
		
		// Damage is applied last, after every scroll has adjusted realDamage. Moving this line up
		// would drop those bonuses. The normal hit's hurt-resistance time is cleared first, so
		// this hit is not absorbed by it.
		target.field_70172_ad = 0;
		// The damage source is built from the attacker cast to PlayerEntity, so the extra hit is
		// credited to that player.
		target.func_70097_a(DamageSource.func_76365_a((PlayerEntity) attacker),(float)nbt.func_74769_h("realDamage"));
        return true;
    }
	
	@Override
    public Multimap<String, AttributeModifier> getAttributeModifiers(EquipmentSlotType slot, ItemStack stack) {
        Multimap<String, AttributeModifier> modifiers = super.getAttributeModifiers(slot, stack);
        if (slot == EquipmentSlotType.MAINHAND && stack.func_77942_o() && stack.func_77978_p().func_74764_b("minDamage") && stack.func_77978_p().func_74764_b("maxDamage") && stack.func_77978_p().func_74764_b("attackSpeed")) {
        	// A fixed UUID gives the modifier the same identity on every call and for every stack
        	// of this item.
        	UUID uuid = UUID.fromString("98CCE6E5-A322-4C12-9494-1C6474CA15D0");		
        	// Adds the stored speed minus 4.0, so a rolled attackSpeed of 1.5 becomes a modifier
        	// of -2.5.
        	modifiers.put(SharedMonsterAttributes.field_188790_f.func_111108_a(), new AttributeModifier(uuid, SharedMonsterAttributes.field_188790_f.func_111108_a(), stack.func_77978_p().func_74769_h("attackSpeed")-4.0, AttributeModifier.Operation.ADDITION));
        }
        return modifiers;
	}
	
	@Override
	public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
		if(stack.func_77942_o()) {
			if(stack.func_77978_p().func_74764_b("minDamage") && stack.func_77978_p().func_74764_b("maxDamage") && stack.func_77978_p().func_74764_b("itemTier")) {
				StringTextComponent lore1 = new StringTextComponent(I18n.func_135052_a("tooltip.empty", new Object[0]));
				// The range is each bound times tierDamageBonus, matching the roll in the hit
				// handler; minDamage 3, maxDamage 6 and tier 2 print as decimals, 6.0 and 12.0.
				StringTextComponent lore2 = new StringTextComponent(I18n.func_135052_a("tooltip.modifier_damage", new Object[0])+
						(stack.func_77978_p().func_74769_h("minDamage")*stack.func_77978_p().func_74762_e("tierDamageBonus"))+
						I18n.func_135052_a("tooltip.between", new Object[0])+
						(stack.func_77978_p().func_74769_h("maxDamage")*stack.func_77978_p().func_74762_e("tierDamageBonus")));
				
				StringTextComponent lore3 = new StringTextComponent(I18n.func_135052_a("tooltip.modifier_attackspeed", new Object[0])+
						(stack.func_77978_p().func_74769_h("attackSpeed")));

				StringTextComponent lore4 = new StringTextComponent(I18n.func_135052_a("tooltip.tier_base", new Object[0])+
						(stack.func_77978_p().func_74779_i("itemTier")));
				
				StringTextComponent lore5 = new StringTextComponent(I18n.func_135052_a("tooltip.empty", new Object[0]));
				StringTextComponent lore6 = new StringTextComponent(ScrollTiers.scrollbase+stack.func_77978_p().func_74779_i("scrollSlot"));
				
				tooltip.add(lore1);
				tooltip.add(lore2);
				tooltip.add(lore3);
				tooltip.add(lore4);
				tooltip.add(lore5);
				tooltip.add(lore6);

				// Each scroll block recomputes its numbers with the same formulas as the hit
				// handler, so a change to one must be mirrored in the other to keep the text
				// accurate.
				if(stack.func_77978_p().func_74764_b("scrollItemType") && stack.func_77978_p().func_74764_b("scrollItemTier")) {
					if(stack.func_77978_p().func_74762_e("scrollItemType") == 1) {
						int damage = 3*stack.func_77978_p().func_74762_e("scrollItemTier");
						StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a("item.scroll.offire_exp-1", new Object[0])+damage);
						StringTextComponent loreextra2 = new StringTextComponent(I18n.func_135052_a("item.scroll.offire_exp-2", new Object[0]));
						tooltip.add(loreextra1);
						tooltip.add(loreextra2);
					}
	
					if(stack.func_77978_p().func_74762_e("scrollItemType") == 2) {
						int second = 2*stack.func_77978_p().func_74762_e("scrollItemTier");
						int damage = 10*stack.func_77978_p().func_74762_e("scrollItemTier");
						int buff = 1*stack.func_77978_p().func_74762_e("scrollItemTier");

						StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofice_exp-1", new Object[0])+second);
						StringTextComponent loreextra2 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofice_exp-2", new Object[0])+damage+I18n.func_135052_a("tooltip.percent", new Object[0]));
						StringTextComponent loreextra3 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofice_exp-3", new Object[0]));
						StringTextComponent loreextra4 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofice_exp-4", new Object[0])+buff);
						StringTextComponent loreextra5 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofice_exp-5", new Object[0]));

						tooltip.add(loreextra1);
						tooltip.add(loreextra2);
						tooltip.add(loreextra3);
						tooltip.add(loreextra4);
						tooltip.add(loreextra5);
					}
	
					if(stack.func_77978_p().func_74762_e("scrollItemType") == 3) {
						int chance = 20*stack.func_77978_p().func_74762_e("scrollItemTier");

						StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a("item.scroll.oflightning_exp-1", new Object[0])+chance+I18n.func_135052_a("tooltip.percent", new Object[0])+I18n.func_135052_a("item.scroll.oflightning_exp-1a", new Object[0]));
						StringTextComponent loreextra2 = new StringTextComponent(I18n.func_135052_a("item.scroll.oflightning_exp-2", new Object[0]));

						tooltip.add(loreextra1);
						tooltip.add(loreextra2);
					}
					
					if(stack.func_77978_p().func_74762_e("scrollItemType") == 4) {
						int second = 3*stack.func_77978_p().func_74762_e("scrollItemTier");
						int damage = 12*stack.func_77978_p().func_74762_e("scrollItemTier");

						StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofpoison_exp-1", new Object[0])+second);
						StringTextComponent loreextra2 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofpoison_exp-2", new Object[0])+damage+I18n.func_135052_a("tooltip.percent", new Object[0]));
						StringTextComponent loreextra3 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofpoison_exp-3", new Object[0]));

						tooltip.add(loreextra1);
						tooltip.add(loreextra2);
						tooltip.add(loreextra3);
					}
					
					if(stack.func_77978_p().func_74762_e("scrollItemType") == 5) {
						int chance = 15*stack.func_77978_p().func_74762_e("scrollItemTier");

						StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofvampirism_exp-1", new Object[0])+chance+I18n.func_135052_a("tooltip.percent", new Object[0])+I18n.func_135052_a("tooltip.dot", new Object[0]));

						tooltip.add(loreextra1);
					}
					
					if(stack.func_77978_p().func_74762_e("scrollItemType") == 6) {
						int second = 8*stack.func_77978_p().func_74762_e("scrollItemTier");

						StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofwither_exp-1", new Object[0]));
						StringTextComponent loreextra2 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofwither_exp-2a", new Object[0])+second+I18n.func_135052_a("item.scroll.ofwither_exp-2", new Object[0]));

						tooltip.add(loreextra1);
						tooltip.add(loreextra2);
					}
				}

				// At the cap, the line shows the level with the max label; below it, the line
				// shows the level, current hits and hitsRequired. A level above maxLevel shows no
				// level line.
				if(stack.func_77978_p().func_74762_e("level") == stack.func_77978_p().func_74762_e("maxLevel")) {
					StringTextComponent loreextraa1 = new StringTextComponent(I18n.func_135052_a("tooltip.empty", new Object[0]));
					tooltip.add(loreextraa1);
					StringTextComponent loreextraa = new StringTextComponent(I18n.func_135052_a("tooltip.level", new Object[0])+stack.func_77978_p().func_74762_e("level")+I18n.func_135052_a("tooltip.max", new Object[0]));
					tooltip.add(loreextraa);
				} else if(stack.func_77978_p().func_74762_e("level") < stack.func_77978_p().func_74762_e("maxLevel")) {
					StringTextComponent loreextraa1 = new StringTextComponent(I18n.func_135052_a("tooltip.empty", new Object[0]));
					tooltip.add(loreextraa1);
					StringTextComponent loreextraa = new StringTextComponent(I18n.func_135052_a("tooltip.level", new Object[0])+
							stack.func_77978_p().func_74762_e("level")+
							I18n.func_135052_a("tooltip.ab", new Object[0])+
							stack.func_77978_p().func_74762_e("hits")+
							I18n.func_135052_a("tooltip.ab2", new Object[0])+
							stack.func_77978_p().func_74762_e("hitsRequired")+
							I18n.func_135052_a("tooltip.ab3", new Object[0]));
					tooltip.add(loreextraa);
				}
			} else {
				// Reached when the tag exists but the damage bounds or tier are not yet rolled,
				// for example before a case was held.
				StringTextComponent lore1 = new StringTextComponent(I18n.func_135052_a("tooltip.empty", new Object[0]));
				StringTextComponent lore2 = new StringTextComponent(I18n.func_135052_a("tooltip.modifier_damage", new Object[0])+
						I18n.func_135052_a("tooltip.between", new Object[0]));
				tooltip.add(lore1);
				tooltip.add(lore2);
			}
			
		} else {
			// A stack with no tag at all shows the same placeholder.
			StringTextComponent lore1 = new StringTextComponent(I18n.func_135052_a("tooltip.empty", new Object[0]));
			StringTextComponent lore2 = new StringTextComponent(I18n.func_135052_a("tooltip.modifier_damage", new Object[0])+
					I18n.func_135052_a("tooltip.between", new Object[0]));
			
			tooltip.add(lore1);
			tooltip.add(lore2);
		}
	}
	
	/**
	 * Comparing only the item and not the tag keeps the frequent tag writes above from counting as
	 * a new item in the same slot.
	 */
	@Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged)
    {
        // Re-equip animation only when the slot changed or the item type differs
        return (slotChanged ? true : !oldStack.func_77973_b().equals(newStack.func_77973_b()));
    }
}
