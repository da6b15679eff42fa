/*
 * Defines a sword item whose stats are rolled once and kept in the stack's NBT tag, so each stack
 * carries its own values. The inventory tick method builds that tag. It rolls a damage range and,
 * when the holding player's main hand has one of three case items, a tier that sets name, texture
 * index, damage multiplier, attack speed bonus and levelling counters, and it marks the case as
 * used. The hit method reads those keys to roll damage, applies the effect chosen by the stored
 * scroll type and deals an extra hit. The attribute modifier and tooltip methods read the same
 * keys, so until a tier is assigned they show only the untiered defaults.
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

public class Sword extends SwordItem {

	/**
	 * Registers a "model" item property whose value comes from TextureHandler.getTexture for the
	 * stack, which lets model overrides switch appearance per stack; the 1.0F starting value is
	 * always overwritten before it is returned.
	 */
	public Sword(IItemTier tier, int attackDamage, float attackSpeed, Item.Properties builder){
		super(tier, attackDamage, attackSpeed, builder);
		this.func_185043_a(new ResourceLocation("model"), new IItemPropertyGetter() {
			public float call(ItemStack stack, World world, LivingEntity player) {
				float model = 1.0F;
				model=TextureHandler.getTexture(stack);
				return model;
			}
		});
	}

	/**
	 * Bounds for the minimum-damage roll: nextInt(MIN_DAMAGE_MAX) + MIN_DAMAGE_MIN gives 1 or 2.
	 */
	public final int MIN_DAMAGE_MIN = 1;
	public final int MIN_DAMAGE_MAX = 2;

	/**
	 * Bounds for the maximum-damage roll, inclusive, giving 4 to 7; since every minimum is at most
	 * 2, the minimum is always below the maximum and the hit method's range max - min + 1 is at
	 * least 3.
	 */
	public final int MAX_DAMAGE_MIN = 4;
	public final int MAX_DAMAGE_MAX = 7;

    /**
     * Tier number (1 to 5) to tier name and to name colour prefix; both maps are refilled on each
     * tick, and put overwrites, so they keep exactly five entries.
     */
    HashMap<Integer,String> tierMap = new HashMap<Integer,String>();
    HashMap<Integer,String> tierColorMap = new HashMap<Integer,String>();

	/**
	 * Reads the stack's tag or starts an empty one, adds only the keys still missing so earlier
	 * rolls are kept, writes the tag back, then checks for a level-up.
	 */
	@Override
	public void func_77663_a(ItemStack generateditem, World world, Entity player, int itemSlot, boolean isSelected) {

        //Set up the tier hashmaps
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
		if(generateditem.func_77942_o()){
			nbt= generateditem.func_77978_p();
		}
		else{
			nbt = new CompoundNBT();
		}
		// Damage bounds are stored as doubles and are later read back as doubles and cast to int.
		if(!nbt.func_74764_b("minDamage")){
			Random value = new Random();
			int mindamage = value.nextInt(MIN_DAMAGE_MAX)+ MIN_DAMAGE_MIN;
			nbt.func_74780_a("minDamage", mindamage);
		}
		if(!nbt.func_74764_b("maxDamage")){
			Random value = new Random();
			int maxdamage = value.nextInt(MAX_DAMAGE_MAX - MAX_DAMAGE_MIN + 1)+ MAX_DAMAGE_MIN;
			nbt.func_74780_a("maxDamage", maxdamage);
		}
        // Once a tier exists, the stored coloured name is re-applied on every call instead of
        // being rolled again.
        if(nbt.func_74764_b("itemTier")){
            StringTextComponent itemNameColorComponent = new StringTextComponent(nbt.func_74779_i("itemDisplayName"));
            generateditem.func_200302_a(itemNameColorComponent);
        }
        else{
	    	// The tier depends on the case held in the main hand: basic gives 1 or 2, rare gives 2
	    	// to 4, epic gives 4 or 5; with no case held nothing is assigned and the tier-gated
	    	// keys below stay absent.
	    	if(((PlayerEntity) player).func_184582_a(EquipmentSlotType.MAINHAND).func_77973_b().equals(ItemList.basic_case)){
                Random tierchance = new Random();
                // nextInt(2) + 1 gives tier 1 or 2, used as the key into both tier maps.
                int tier= tierchance.nextInt(2)+1;
                String tierName=  tierMap.get(tier);
                nbt.func_74778_a("itemTier", tierName);
                nbt.func_74768_a("itemTexture", tier);
                String itemNameColor = tierColorMap.get(tier);
                StringTextComponent itemNameColorComponent = new StringTextComponent(itemNameColor + ItemTiers.solidswordname);
                // The coloured name is stored as well, so the branch above can restore it on later
                // ticks without the case.
                nbt.func_74778_a("itemDisplayName", itemNameColor + ItemTiers.solidswordname);
                generateditem.func_200302_a(itemNameColorComponent);
                // The tier doubles as the damage multiplier; the attack speed bonus is tier / 4,
                // so tier 2 adds 0.5.
                nbt.func_74768_a("tierDamageBonus", tier);
                nbt.func_74780_a("tierAttackSpeedBonus", (double)tier/4);
                // Marks the held case as used, reusing its tag when it has one so other keys on it
                // are kept.
                if(((PlayerEntity) player).func_184582_a(EquipmentSlotType.MAINHAND).func_77942_o()){
                    CompoundNBT nbtcase = ((PlayerEntity) player).func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p();
                    nbtcase.func_74757_a("isUsed", true);
                    ((PlayerEntity) player).func_184582_a(EquipmentSlotType.MAINHAND).func_77982_d(nbtcase);
                } else{
                    CompoundNBT nbtcase = new CompoundNBT();
                    nbtcase.func_74757_a("isUsed", true);
                    ((PlayerEntity) player).func_184582_a(EquipmentSlotType.MAINHAND).func_77982_d(nbtcase);
                }
            }
            // Same steps as the basic case; nextInt(3) + 2 gives tier 2, 3 or 4.
            if(((PlayerEntity) player).func_184582_a(EquipmentSlotType.MAINHAND).func_77973_b().equals(ItemList.rare_case)){
                Random tierchance = new Random();
                int tier= tierchance.nextInt(3)+2;
                String tierName=  tierMap.get(tier);
                nbt.func_74778_a("itemTier", tierName);
                nbt.func_74768_a("itemTexture", tier);
                String itemNameColor = tierColorMap.get(tier);
                StringTextComponent itemNameColorComponent = new StringTextComponent(itemNameColor + ItemTiers.solidswordname);
                nbt.func_74778_a("itemDisplayName", itemNameColor + ItemTiers.solidswordname);
                generateditem.func_200302_a(itemNameColorComponent);
                nbt.func_74768_a("tierDamageBonus", tier);
                nbt.func_74780_a("tierAttackSpeedBonus", (double)tier/4);
                if(((PlayerEntity) player).func_184582_a(EquipmentSlotType.MAINHAND).func_77942_o()){
                    CompoundNBT nbtcase = ((PlayerEntity) player).func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p();
                    nbtcase.func_74757_a("isUsed", true);
                    ((PlayerEntity) player).func_184582_a(EquipmentSlotType.MAINHAND).func_77982_d(nbtcase);
                } else{
                    CompoundNBT nbtcase = new CompoundNBT();
                    nbtcase.func_74757_a("isUsed", true);
                    ((PlayerEntity) player).func_184582_a(EquipmentSlotType.MAINHAND).func_77982_d(nbtcase);
                }
            }
            // Same steps again; nextInt(2) + 4 gives tier 4 or 5.
            if(((PlayerEntity) player).func_184582_a(EquipmentSlotType.MAINHAND).func_77973_b().equals(ItemList.epic_case)) {
                Random tierchance = new Random();
                int tier = tierchance.nextInt(2) + 4;
                String tierName = tierMap.get(tier);
                nbt.func_74778_a("itemTier", tierName);
                nbt.func_74768_a("itemTexture", tier);
                String itemNameColor = tierColorMap.get(tier);
                StringTextComponent itemNameColorComponent = new StringTextComponent(itemNameColor + ItemTiers.solidswordname);
                nbt.func_74778_a("itemDisplayName", itemNameColor + ItemTiers.solidswordname);
                generateditem.func_200302_a(itemNameColorComponent);
                nbt.func_74768_a("tierDamageBonus", tier);
                nbt.func_74780_a("tierAttackSpeedBonus", (double) tier / 4);
                if (((PlayerEntity) player).func_184582_a(EquipmentSlotType.MAINHAND).func_77942_o()) {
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
		// Runs after the tier branch so the tier bonus is included. (8..16)/8.0 is 1.0 to 2.0 in
		// steps of 0.125; a roll of 12 with tier 3 gives 1.5 + 0.75 = 2.25. The key is written
		// only once, on the first call that has a tier.
		if(!nbt.func_74764_b("attackSpeed") && nbt.func_74764_b("itemTier")){
			double attackspeed =   ((new Random().nextInt(9)+8)/8.0) + nbt.func_74769_h("tierAttackSpeedBonus");
			nbt.func_74780_a("attackSpeed", attackspeed);
		}
        // A new sword starts with an empty scroll slot, id 0 plus the empty-slot text shown in the
        // tooltip.
        if(!nbt.func_74764_b("scrollSlot")){
            nbt.func_74768_a("scrollSlotID", 0);
            nbt.func_74778_a("scrollSlot", ItemTiers.scrollempty);
        }
		//Additional NBT
        if(!nbt.func_74764_b("hits") && nbt.func_74764_b("itemTier")) {
            // Levelling counters are set up once a tier exists; hitsRequired is 150 times the
            // tier, so tier 3 needs 450 hits and tier 5 needs 750.
            nbt.func_74768_a("tierHitRequired", nbt.func_74762_e("tierDamageBonus"));
            nbt.func_74768_a("hits", 0);
            nbt.func_74768_a("level",0);
            nbt.func_74768_a("hitsRequired", 150 * nbt.func_74762_e("tierHitRequired"));
            nbt.func_74768_a("maxLevel", 10);
        }
        // Defaults to true only when the key is absent, so a false stored elsewhere survives.
        if(!nbt.func_74764_b("canBeModified")) {
            nbt.func_74757_a("canBeModified", true);
        }
		// HideFlags value 2 hides the item's attribute modifier lines, so the custom damage and
		// speed lines added in the tooltip method stand in for them.
		nbt.func_74768_a("HideFlags", 2);
        // The tag has to be stored on the stack before the level-up check, which reads it from the
        // stack.
        generateditem.func_77982_d(nbt);

        if(Main.readyToLevelUp(generateditem)){
            Main.levelUp(generateditem, 1);
        }

    }
	
	/**
	 * Counts the hit toward levelling, rolls damage from the stored range times the tier, lets the
	 * scroll type change it or add effects, then deals it as a separate hit; it always returns
	 * true.
	 */
	@Override
	public boolean func_77644_a(ItemStack stack, LivingEntity target, LivingEntity attacker) {

		CompoundNBT nbt;
        if(stack.func_77942_o()){
            nbt= stack.func_77978_p();
        }
        else{
            nbt = new CompoundNBT();

        }
        // Hits stop counting once level reaches maxLevel.
        if(stack.func_77978_p().func_74762_e("level") < stack.func_77978_p().func_74762_e("maxLevel")){
            nbt.func_74768_a("hits", nbt.func_74762_e("hits")+1);
            stack.func_77982_d(nbt);
        }
        Random value = new Random();
		// Uniform roll between the stored bounds inclusive: min 2 and max 5 give nextInt(4) + 2,
		// so 2 to 5; the result is then multiplied by tierDamageBonus, so a roll of 4 at tier 3
		// stores 12, and an untiered stack gets 0.
		int realdamage = value.nextInt(((int)nbt.func_74769_h("maxDamage") - (int)nbt.func_74769_h("minDamage") + 1))+(int)nbt.func_74769_h("minDamage");
		nbt.func_74780_a("realDamage", realdamage * nbt.func_74762_e("tierDamageBonus"));

		//Lets handle custom effects
		if(stack.func_77978_p().func_74764_b("scrollItemType") && stack.func_77978_p().func_74764_b("scrollItemTier")){
			//Firestorm
			if(stack.func_77978_p().func_74762_e("scrollItemType") == 1){
				// Fire scroll: adds 3 per scroll tier to the damage and sets the target on fire
				// for that many seconds; at scroll tier 2, 12 damage becomes 18 with 6 seconds of
				// fire.
				int damage = 3 * stack.func_77978_p().func_74762_e("scrollItemTier");
				nbt.func_74780_a("realDamage", nbt.func_74769_h("realDamage") + damage);
				target.func_70015_d(damage);
			}
			//Immobilise
			if(stack. func_77978_p().func_74762_e("scrollItemType") == 2){
				// Durations are in seconds and are multiplied by 20 to get ticks; the attacker's
				// buff amplifier is scroll tier minus 1, so tier 1 gives amplifier 0.
				int second = 2*stack.func_77978_p().func_74762_e("scrollItemTier");
				int damage = 10 * stack.func_77978_p().func_74762_e("scrollItemTier");
				int buff = 1 * stack.func_77978_p().func_74762_e("scrollItemTier");
				target.func_195064_c(new EffectInstance(Effect.func_188412_a(2), second*20, 2));
				attacker.func_195064_c(new EffectInstance(Effect.func_188412_a(1), 2 * 20, buff-1));
				if(target.func_70644_a(Effect.func_188412_a(2))){
					// When the target has effect 2, damage rises by 10 percent per scroll tier: 12
					// damage at scroll tier 2 gives 12 * 20 / 100 + 12 = 14.4.
					nbt.func_74780_a("realDamage", (nbt.func_74769_h("realDamage") * damage / 100.0) + (nbt.func_74769_h("realDamage")));
				}
			}
			//Lightning
			if(stack.func_77978_p().func_74762_e("scrollItemType") == 3){
				// The chance is 20 percent per scroll tier, compared with a roll of 1 to 100; tier
				// 3 triggers on rolls up to 60, and tier 5 or higher always triggers. The four
				// effects each last 60 ticks.
				int chance = 20*stack.func_77978_p().func_74762_e("scrollItemTier");
				if(chance >= (new Random().nextInt(100)+ 1)){
					target.func_195064_c(new EffectInstance(Effect.func_188412_a(2), 3*20, 100));
                    target.func_195064_c(new EffectInstance(Effect.func_188412_a(8), 3*20, -10));
                    target.func_195064_c(new EffectInstance(Effect.func_188412_a(15), 3*20, 0));
                    target.func_195064_c(new EffectInstance(Effect.func_188412_a(18), 3*20, 2));
				}
			}
			//Poison
			if(stack.func_77978_p().func_74762_e("scrollItemType") == 4){
				// Poison scroll: the effect lasts 3 seconds per scroll tier, and the damage bonus
				// of 12 percent per tier applies only while the target has effect 18.
				int second = 3*stack.func_77978_p().func_74762_e("scrollItemTier");
				int damage = 12 * stack.func_77978_p().func_74762_e("scrollItemTier");
				//Apply poison
				target.func_195064_c(new EffectInstance(Effect.func_188412_a(19), second*20, 0));
				//Apply damage increase
				if(target.func_70644_a(Effect.func_188412_a(18))){
					// Same percentage step as above: 10 damage at scroll tier 1 becomes 10 * 12 /
					// 100 + 10 = 11.2.
					nbt.func_74780_a("realDamage", (nbt.func_74769_h("realDamage") * damage / 100.0) + (nbt.func_74769_h("realDamage")));
				}
			}
			//Vampirism
			if(stack.func_77978_p().func_74762_e("scrollItemType") == 5){
				// Heals the attacker by 15 percent per scroll tier of the final damage: 12 damage
				// at scroll tier 2 heals 12 * 30 / 100 = 3.6.
				int chance = 15*stack.func_77978_p().func_74762_e("scrollItemTier");
				attacker.func_70691_i((float)( (nbt.func_74769_h("realDamage") * chance )/ 100.0));
			}
			//Wither
			if(stack.func_77978_p().func_74762_e("scrollItemType") == 6){
				// Applies effect 20 for 8 seconds per scroll tier, so 160 ticks at tier 1.
				int second = 8*stack.func_77978_p().func_74762_e("scrollItemTier");
				target.func_195064_c(new EffectInstance(Effect.func_188412_a(20), second*20, 0));
			}
		}

		// The damage is dealt as an extra hit with the attacker as the player source. The cast
		// assumes the attacker is a player. The normal hit's hurt-resistance time is cleared
		// first, so this hit is not absorbed by it.
		target.field_70172_ad = 0;
		target.func_70097_a(DamageSource.func_76365_a((PlayerEntity) attacker), (float) nbt.func_74769_h("realDamage"));
		return true;
	}
	
	/**
	 * Adds an attack speed modifier from the rolled value to whatever the parent returns, only in
	 * the main hand and only after the tick method has stored attackSpeed.
	 */
	@Override
	public Multimap<String, AttributeModifier> getAttributeModifiers(EquipmentSlotType slot, ItemStack stack)
    {
        Multimap<String, AttributeModifier> modifiers = super.getAttributeModifiers(slot, stack);
        if(slot == EquipmentSlotType.MAINHAND && stack.func_77942_o() && stack.func_77978_p().func_74764_b("minDamage") && stack.func_77978_p().func_74764_b("maxDamage") && stack.func_77978_p().func_74764_b("attackSpeed")){
            UUID uuid = UUID.fromString("98CCE6E5-A322-4C12-9494-1C6474CA15D0");
            // The modifier adds attackSpeed - 4 to the attribute, so a stored speed of 2.25 gives
            // -1.75; the fixed UUID keeps the modifier the same across calls.
            modifiers.put(SharedMonsterAttributes.field_188790_f.func_111108_a(), new AttributeModifier(uuid, SharedMonsterAttributes.field_188790_f.func_111108_a(), stack.func_77978_p().func_74769_h("attackSpeed")-4, AttributeModifier.Operation.ADDITION));
        } 
        return modifiers;
    }

	/**
	 * Builds the tooltip from the tag; the full layout needs minDamage, maxDamage and itemTier,
	 * and anything else gets a damage line with no numbers.
	 */
	@Override
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn)
    {
		if( stack.func_77942_o() ){
            if( stack.func_77978_p().func_74764_b("minDamage") && stack.func_77978_p().func_74764_b("maxDamage") && stack.func_77978_p().func_74764_b("itemTier") ){
                StringTextComponent lore1 = new StringTextComponent(I18n.func_135052_a( "tooltip.empty" ));
                // Shows the damage range after the tier multiplier: min 2, max 5 at tier 3 reads
                // as 6.0 to 15.0, since the stored bounds are doubles.
                StringTextComponent lore2 = new StringTextComponent(I18n.func_135052_a( "tooltip.modifier_damage" ) + stack.func_77978_p().func_74769_h("minDamage") * stack.func_77978_p().func_74762_e("tierDamageBonus") + I18n.func_135052_a( "tooltip.between" ) + stack.func_77978_p().func_74769_h("maxDamage") * stack.func_77978_p().func_74762_e("tierDamageBonus"));
                StringTextComponent lore3 = new StringTextComponent(I18n.func_135052_a( "tooltip.modifier_attackspeed" ) + stack.func_77978_p().func_74769_h("attackSpeed"));
                StringTextComponent lore4 = new StringTextComponent(I18n.func_135052_a( "tooltip.tier_base" ) + stack.func_77978_p().func_74779_i("itemTier"));

                StringTextComponent lore5 = new StringTextComponent(I18n.func_135052_a( "tooltip.empty" ));
                // The scroll slot text is whatever the tick method or a later scroll step stored
                // under scrollSlot.
                StringTextComponent lore6 = new StringTextComponent(ScrollTiers.scrollbase + stack.func_77978_p().func_74779_i("scrollSlot"));

                tooltip.add( lore1 );
                tooltip.add( lore2 );
                tooltip.add( lore3 );
                tooltip.add( lore4 );
                tooltip.add( lore5 );
                tooltip.add( lore6 );

                // Each scroll description uses the same per-tier formulas as the hit method, so a
                // change to one needs the same change in the other.
                if(stack.func_77978_p().func_74764_b("scrollItemType") && stack.func_77978_p().func_74764_b("scrollItemTier")){
                    //Firestorm
                    if(stack.func_77978_p().func_74762_e("scrollItemType") == 1){
                        int damage = 3 * stack.func_77978_p().func_74762_e("scrollItemTier");
                        StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a( "item.scroll.offire_exp-1" ) + damage);
                        StringTextComponent loreextra2 = new StringTextComponent(I18n.func_135052_a( "item.scroll.offire_exp-2" ));
                        tooltip.add( loreextra1 );
                        tooltip.add( loreextra2 );
                    }
                    //Immobilise
                    if(stack. func_77978_p().func_74762_e("scrollItemType") == 2){
                        int second = 2 * stack.func_77978_p().func_74762_e("scrollItemTier");
                        int damage = 10 * stack.func_77978_p().func_74762_e("scrollItemTier");
                        int buff = 1 * stack.func_77978_p().func_74762_e("scrollItemTier");
                        StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a( "item.scroll.ofice_exp-1" ) + second);
                        StringTextComponent loreextra2 = new StringTextComponent(I18n.func_135052_a( "item.scroll.ofice_exp-2" )+ damage + I18n.func_135052_a( "tooltip.percent" ));
                        StringTextComponent loreextra3 = new StringTextComponent(I18n.func_135052_a( "item.scroll.ofice_exp-3" ));
                        StringTextComponent loreextra4 = new StringTextComponent(I18n.func_135052_a( "item.scroll.ofice_exp-4" )+ buff);
                        StringTextComponent loreextra5 = new StringTextComponent(I18n.func_135052_a( "item.scroll.ofice_exp-5" ));
                        tooltip.add( loreextra1 );
                        tooltip.add( loreextra2 );
                        tooltip.add( loreextra3 );
                        tooltip.add( loreextra4 );
                        tooltip.add( loreextra5 );
                    }
                    //Lightning
                    if(stack.func_77978_p().func_74762_e("scrollItemType") == 3){
                        int chance = 20*stack.func_77978_p().func_74762_e("scrollItemTier");
                        StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a( "item.scroll.oflightning_exp-1" )+ chance + I18n.func_135052_a( "tooltip.percent" ) + I18n.func_135052_a( "item.scroll.oflightning_exp-1a" ));
                        StringTextComponent loreextra2 = new StringTextComponent(I18n.func_135052_a( "item.scroll.oflightning_exp-2" ));
                        tooltip.add( loreextra1 );
                        tooltip.add( loreextra2 );
                    }
                    //Poison
                    if(stack.func_77978_p().func_74762_e("scrollItemType") == 4){
                        int second = 3*stack.func_77978_p().func_74762_e("scrollItemTier");
                        int damage = 12 * stack.func_77978_p().func_74762_e("scrollItemTier");
                        StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a( "item.scroll.ofpoison_exp-1" )+ second);
                        StringTextComponent loreextra2 = new StringTextComponent(I18n.func_135052_a( "item.scroll.ofpoison_exp-2" )+ damage + I18n.func_135052_a( "tooltip.percent" ));
                        StringTextComponent loreextra3 = new StringTextComponent(I18n.func_135052_a( "item.scroll.ofpoison_exp-3" ));
                        tooltip.add( loreextra1 );
                        tooltip.add( loreextra2 );
                        tooltip.add( loreextra3 );
                    }
                    //Vampirism
                    if(stack.func_77978_p().func_74762_e("scrollItemType") == 5){
                        int chance = 15*stack.func_77978_p().func_74762_e("scrollItemTier");
                        StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a( "item.scroll.ofvampirism_exp-1" )+ chance + I18n.func_135052_a( "tooltip.percent" )+ I18n.func_135052_a( "tooltip.dot" ));
                        tooltip.add( loreextra1 );
                    }
                    //Wither
                    if(stack.func_77978_p().func_74762_e("scrollItemType") == 6){
                        int second = 8*stack.func_77978_p().func_74762_e("scrollItemTier");
                        StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a( "item.scroll.ofwither_exp-1" ));
                        StringTextComponent loreextra2 = new StringTextComponent(I18n.func_135052_a( "item.scroll.ofwither_exp-2a" )+ second + I18n.func_135052_a( "item.scroll.ofwither_exp-2" ));
                        tooltip.add( loreextra1 );
                        tooltip.add( loreextra2 );
                    }
                }

                // At the level cap only the level is shown; below it, hits against hitsRequired
                // are shown; a level above maxLevel adds no level line.
                if(stack.func_77978_p().func_74762_e("level") == stack.func_77978_p().func_74762_e("maxLevel")){

                    StringTextComponent loreextraa1 = new StringTextComponent(I18n.func_135052_a( "tooltip.empty" ));
                    tooltip.add( loreextraa1 );
                    StringTextComponent loreextraa = new StringTextComponent(I18n.func_135052_a( "tooltip.level" )+ stack.func_77978_p().func_74762_e("level") + I18n.func_135052_a( "tooltip.max" ));
                    tooltip.add( loreextraa );
                }
                else if(stack.func_77978_p().func_74762_e("level") < stack.func_77978_p().func_74762_e("maxLevel")){

                    StringTextComponent loreextraa1 = new StringTextComponent(I18n.func_135052_a( "tooltip.empty" ));
                    tooltip.add( loreextraa1 );
                    StringTextComponent loreextraa = new StringTextComponent(I18n.func_135052_a( "tooltip.level" )+ stack.func_77978_p().func_74762_e("level") + I18n.func_135052_a( "tooltip.ab" )+ stack.func_77978_p().func_74762_e("hits") + I18n.func_135052_a( "tooltip.ab2" )+ stack.func_77978_p().func_74762_e("hitsRequired") + I18n.func_135052_a( "tooltip.ab3" ));
                    tooltip.add( loreextraa );


                }
            }
            else {
                // Tag present but no tier yet, for example before any case was held: placeholder
                // damage line only.
                StringTextComponent lore1 = new StringTextComponent(I18n.func_135052_a( "tooltip.empty" ));
                StringTextComponent lore2 = new StringTextComponent(I18n.func_135052_a( "tooltip.modifier_damage" ) + I18n.func_135052_a( "tooltip.between" ));
                tooltip.add( lore1 );
                tooltip.add( lore2 );
            }
        } else {
            // No tag at all, as on a stack that has never been ticked: same placeholder lines.
            StringTextComponent lore1 = new StringTextComponent(I18n.func_135052_a( "tooltip.empty" ));
            StringTextComponent lore2 = new StringTextComponent(I18n.func_135052_a( "tooltip.modifier_damage" ) + I18n.func_135052_a( "tooltip.between" ));
            tooltip.add( lore1 );
            tooltip.add( lore2 );
		}
    }
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged)
    {
        //Handle whether to animate the player's hand in first person     
        if (slotChanged) return true;
        // Compares only the items, so the tag writes the tick method makes on every call do not
        // restart the animation; a slot change always does.
        return !oldStack.func_77973_b().equals(newStack.func_77973_b());
    }
}
