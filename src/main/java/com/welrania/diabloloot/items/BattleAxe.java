/*
 * Defines an axe item whose stats are rolled into the stack's tag and then drive its damage,
 * attack speed and tooltip. The override taking the stack, world, entity, slot and flag fills in
 * any missing keys: the damage range first, then a tier chosen by which case item the entity holds
 * in its main hand. The crit, attack speed and hit-counter keys are filled only once a tier
 * exists. The hit override reads those keys to roll a damage value, applies the effect of any
 * stored scroll type, counts hits below maxLevel and deals the result to the target.
 * getAttributeModifiers and the tooltip override read the same keys back.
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

public class BattleAxe extends AxeItem {

    /**
     * Besides passing tier, damage and speed to the parent, the constructor registers a property
     * named model through func_185043_a. Its value comes from TextureHandler.getTexture for the
     * stack being drawn.
     */
    public BattleAxe(IItemTier tier, float attackDamageIn, float attackSpeedIn, Item.Properties builder) {
        super(tier, attackDamageIn, attackSpeedIn, builder);
        this.func_185043_a(new ResourceLocation("model"), new IItemPropertyGetter() {
            public float call(ItemStack stack, World world, LivingEntity player) {
                // The 1.0F start value is always replaced by the next line, so the property is
                // exactly what TextureHandler returns.
                float model = 1.0F;
                model = TextureHandler.getTexture(stack);
                return model;
            }
        });
    }

    // Damage and crit chance ranges
    public final int MIN_DAMAGE_MIN = 1;
    /**
     * Used as the bound of nextInt, not as an inclusive maximum. nextInt(3) + MIN_DAMAGE_MIN
     * yields 1, 2 or 3, which still matches the 1..3 range these names suggest.
     */
    public final int MIN_DAMAGE_MAX = 3;
    /**
     * Together with MAX_DAMAGE_MAX this gives an inclusive roll of nextInt(9 - 7 + 1) + 7, so
     * maxDamage is 7, 8 or 9. Every rolled maxDamage is therefore above every rolled minDamage.
     */
    public final int MAX_DAMAGE_MIN = 7;
    public final int MAX_DAMAGE_MAX = 9;

    /**
     * Base crit chance bounds, inclusive: nextInt(30 - 15 + 1) + 15 gives 15..30 before the tier
     * bonus is added.
     */
    public final int CRIT_CHANCE_MIN = 15;
    public final int CRIT_CHANCE_MAX = 30;

    /**
     * Maps a tier number from 1 to 5 to its tier name; the case rolls below only ever produce keys
     * in that range.
     */
    HashMap<Integer, String> tierMap = new HashMap();
    /**
     * Maps the same tier numbers to a colour prefix, which is glued in front of the item name.
     */
    HashMap<Integer, String> tierColorMap = new HashMap();

    /**
     * Fills in and stores every missing stat key on the stack, then may level the stack up through
     * Main. Keys that are already present are left alone, so repeated calls keep one rolled set of
     * stats.
     */
    @Override
    public void func_77663_a(ItemStack generateditem, World world, Entity player, int itemSlot, boolean isSelected) {
        // Both maps are refilled on every call. put with the same five keys only overwrites
        // entries, so each map keeps exactly five entries.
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

        final CompoundNBT nbt;

        // Works on the stack's existing tag when it has one, otherwise on a fresh tag. A fresh tag
        // reaches the stack only through the store near the end of the method.
        if (generateditem.func_77942_o()) {
            nbt = generateditem.func_77978_p();
        } else {
            nbt = new CompoundNBT();
        }
        // Rolled once, 1..3. Later calls see the key and skip this step.
        if (!nbt.func_74764_b("minDamage")) {
            Random value = new Random();
            int mindamage = value.nextInt(MIN_DAMAGE_MAX) + MIN_DAMAGE_MIN;
            nbt.func_74780_a("minDamage", mindamage);
        }
        // Rolled once, 7..9, on its own and independent of minDamage.
        if (!nbt.func_74764_b("maxDamage")) {
            Random value = new Random();
            int maxdamage = value.nextInt(MAX_DAMAGE_MAX - MAX_DAMAGE_MIN + 1) + MAX_DAMAGE_MIN;
            nbt.func_74780_a("maxDamage", maxdamage);
        }
        // Once a tier is stored, the tier block is skipped for good and only the saved coloured
        // name is set on the stack again.
        if (nbt.func_74764_b("itemTier")) {
            StringTextComponent itemNameColorComponent = new StringTextComponent(nbt.func_74779_i("itemDisplayName"));
            generateditem.func_200302_a(itemNameColorComponent);
        } else {

            // The entity must be a PlayerEntity or this cast throws. If the main-hand item is none
            // of the three cases, no tier is written this call, so the crit, speed and hit blocks
            // below stay skipped until a later call finds a case.
            if (((PlayerEntity) player).func_184582_a(EquipmentSlotType.MAINHAND).func_77973_b().equals(ItemList.basic_case)) {
                Random tierchance = new Random();
                // The basic case gives tier 1 or 2.
                int tier = tierchance.nextInt(2) + 1;

                // Tiers and modifier tiers
                String tierName = tierMap.get(tier);
                // The tier is stored both as a name and, under itemTexture, as its number.
                nbt.func_74778_a("itemTier", tierName);
                nbt.func_74768_a("itemTexture", tier);

                String itemNameColor = tierColorMap.get(tier);
                StringTextComponent itemNameColorComponent = new StringTextComponent(itemNameColor + ItemTiers.solidbattleaxename);
                // The coloured name is saved so that later calls can set it again through the
                // branch above without rebuilding it.
                nbt.func_74778_a("itemDisplayName", itemNameColor + ItemTiers.solidbattleaxename);

                generateditem.func_200302_a(itemNameColorComponent);

                // All four bonuses scale with the tier number. For tier 3 that is damage factor 3,
                // attack speed bonus 0.75, crit damage bonus 0.75 and crit chance bonus 15.
                nbt.func_74768_a("tierDamageBonus", tier);
                nbt.func_74780_a("tierAttackSpeedBonus", (double) tier / 4);
                nbt.func_74780_a("tierCritDamageBonus", (double) tier / 4);
                nbt.func_74768_a("tierCritChanceBonus", tier * 5);
                // Marks the case held in the main hand with isUsed = true, creating a tag for it
                // when it has none.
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

            // Same steps as the basic case, with a wider and higher tier roll.
            if (((PlayerEntity) player).func_184582_a(EquipmentSlotType.MAINHAND).func_77973_b().equals(ItemList.rare_case)) {
                Random tierchance = new Random();
                // The rare case gives tier 2, 3 or 4.
                int tier = tierchance.nextInt(3) + 2;

                // Tiers and modifier tiers
                String tierName = tierMap.get(tier);
                nbt.func_74778_a("itemTier", tierName);
                nbt.func_74768_a("itemTexture", tier);

                String itemNameColor = tierColorMap.get(tier);
                StringTextComponent itemNameColorComponent = new StringTextComponent(itemNameColor + ItemTiers.solidbattleaxename);
                nbt.func_74778_a("itemDisplayName", itemNameColor + ItemTiers.solidbattleaxename);

                generateditem.func_200302_a(itemNameColorComponent);

                nbt.func_74768_a("tierDamageBonus", tier);
                nbt.func_74780_a("tierAttackSpeedBonus", (double) tier / 4);
                nbt.func_74780_a("tierCritDamageBonus", (double) tier / 4);
                nbt.func_74768_a("tierCritChanceBonus", tier * 5);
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

            // Same steps again, limited to the top two tiers.
            if (((PlayerEntity) player).func_184582_a(EquipmentSlotType.MAINHAND).func_77973_b().equals(ItemList.epic_case)) {
                Random tierchance = new Random();
                // The epic case gives tier 4 or 5.
                int tier = tierchance.nextInt(2) + 4;

                // Tiers and modifier tiers
                String tierName = tierMap.get(tier);
                nbt.func_74778_a("itemTier", tierName);
                nbt.func_74768_a("itemTexture", tier);

                String itemNameColor = tierColorMap.get(tier);
                StringTextComponent itemNameColorComponent = new StringTextComponent(itemNameColor + ItemTiers.solidbattleaxename);
                nbt.func_74778_a("itemDisplayName", itemNameColor + ItemTiers.solidbattleaxename);

                generateditem.func_200302_a(itemNameColorComponent);

                nbt.func_74768_a("tierDamageBonus", tier);
                nbt.func_74780_a("tierAttackSpeedBonus", (double) tier / 4);
                nbt.func_74780_a("tierCritDamageBonus", (double) tier / 4);
                nbt.func_74768_a("tierCritChanceBonus", tier * 5);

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
        // Must stay after the tier block, because it reads tierCritChanceBonus. It is rolled
        // only once a tier is set, so the bonus is never read as 0.
        if (!nbt.func_74764_b("critChance") && nbt.func_74764_b("itemTier")) {
            Random value = new Random();
            // Base roll 15..30 plus tier * 5. For example, tier 4 with a base roll of 22 stores a
            // critChance of 42.
            int critchance = value.nextInt(CRIT_CHANCE_MAX - CRIT_CHANCE_MIN + 1) + CRIT_CHANCE_MIN;
            nbt.func_74768_a("critChance", critchance + nbt.func_74762_e("tierCritChanceBonus"));

            // nextInt(11) + 14 gives 14..24, and dividing by 8 gives a multiplier of 1.75..3.0.
            // Half the tier bonus is added on top: tier 2 adds 0.5 / 2 = 0.25, so a roll of 16
            // gives 2.0 + 0.25 = 2.25.
            double critdamage = ((double) (value.nextInt(24 - 14 + 1) + 14) / 8) + (nbt.func_74769_h("tierCritDamageBonus") / 2);
            nbt.func_74780_a("critDamage", critdamage);
        }
        if (!nbt.func_74764_b("attackSpeed") && nbt.func_74764_b("itemTier")) {
            // nextInt(4) + 4 gives 4..7, and dividing by 8 gives 0.5..0.875. Half of tier / 4 is
            // added: tier 3 adds 0.375, so the result lies between 0.875 and 1.25.
            double attackspeed = ((double) (new Random().nextInt(7 - 4 + 1) + 4) / 8) + (nbt.func_74769_h("tierAttackSpeedBonus") / 2);
            nbt.func_74780_a("attackSpeed", attackspeed);
        }

        // A new stack starts with an empty scroll slot: ID 0 and both texts set to the
        // empty-scroll string. Any scroll data written later is kept, because the key then exists.
        if (!nbt.func_74764_b("scrollSlot")) {
            nbt.func_74768_a("scrollSlotID", 0);
            nbt.func_74778_a("scrollSlot", ItemTiers.scrollempty);
            nbt.func_74778_a("scrollSlotExp", ItemTiers.scrollempty);
        }
        // Needs a tier because the hit requirement is derived from tierDamageBonus, which equals
        // the tier number.
        if (!nbt.func_74764_b("hits") && nbt.func_74764_b("itemTier")) {
            // The hit requirement scales with the tier: tier 3 needs 150 * 3 = 450 hits.
            nbt.func_74768_a("tierHitRequired", nbt.func_74762_e("tierDamageBonus"));
            nbt.func_74768_a("hits", 0);
            // Level counting starts at 0 and is capped at maxLevel 10, which the hit handler
            // checks before counting a hit.
            nbt.func_74768_a("level", 0);

            nbt.func_74768_a("hitsRequired", 150 * nbt.func_74762_e("tierHitRequired"));
            nbt.func_74768_a("maxLevel", 10);

        }

        // Defaults to true only when the key is missing, so a false value stored elsewhere
        // survives later calls.
        if (!nbt.func_74764_b("canBeModified")) {
            nbt.func_74757_a("canBeModified", true);
        }

        // Hide the attribute modifiers
        nbt.func_74768_a("HideFlags", 2);

        // Store
        generateditem.func_77982_d(nbt);

        // Runs after the tag has been stored on the stack, so Main sees this call's values. The
        // check and the level-up itself happen in Main, with a step of 1.
        if (Main.readyToLevelUp(generateditem)) {
            Main.levelUp(generateditem, 1);
        }
    }

    /**
     * Rolls and deals this weapon's own damage on each hit, on top of whatever hit brought it
     * here, and returns true. The stack must already carry a tag, because the level check below
     * reads it directly.
     */
    @Override
    public boolean func_77644_a(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        final CompoundNBT nbt;
        if (stack.func_77942_o()) {
            nbt = stack.func_77978_p();
        } else {
            nbt = new CompoundNBT();
        }
        // Hits are counted only while level is below maxLevel. A stack at level 10 of 10 stops
        // gaining hits.
        if (stack.func_77978_p().func_74762_e("level") < stack.func_77978_p().func_74762_e("maxLevel")) {
            nbt.func_74768_a("hits", nbt.func_74762_e("hits") + 1);
            stack.func_77982_d(nbt);
        }

        // nextInt(100) + 1 gives 1..100, and the hit crits when critChance is strictly greater. A
        // critChance of 30 therefore crits on rolls 1..29, which is 29 in 100. A value of 100 or
        // more always crits.
        if (nbt.func_74762_e("critChance") > new Random().nextInt(100) + 1) {
            Random value = new Random();
            // The damage is a uniform integer from minDamage to maxDamage inclusive, times the
            // tier factor and the crit multiplier. With min 2, max 8, tier 3, critDamage 2.0 and a
            // roll of 5, realDamage is 5 * 3 * 2.0 = 30.
            int realdamage = (value.nextInt(((int) nbt.func_74769_h("maxDamage") - (int) nbt.func_74769_h("minDamage")) + 1) + (int) nbt.func_74769_h("minDamage"));
            nbt.func_74780_a("realDamage", realdamage * (nbt.func_74762_e("tierDamageBonus") * nbt.func_74769_h("critDamage")));
        } else {
            Random value = new Random();
            // Same roll without the crit multiplier: a roll of 5 at tier 3 gives 15.
            int realdamage = (value.nextInt(((int) nbt.func_74769_h("maxDamage") - (int) nbt.func_74769_h("minDamage")) + 1) + (int) nbt.func_74769_h("minDamage"));
            nbt.func_74780_a("realDamage", realdamage * nbt.func_74762_e("tierDamageBonus"));
        }
        // Scroll effects
        if (stack.func_77978_p().func_74764_b("scrollItemType") && stack.func_77978_p().func_74764_b("scrollItemTier")) {
            // Each scroll type adds its effect, and its strength scales with scrollItemTier. The
            // tooltip override shows the same formulas.
            if (stack.func_77978_p().func_74762_e("scrollItemType") == 1) {
                // Adds a flat 3 per scroll tier to realDamage, and passes the same number to
                // func_70015_d on the target.
                int damage = (3 * stack.func_77978_p().func_74762_e("scrollItemTier"));
                nbt.func_74780_a("realDamage", nbt.func_74769_h("realDamage") + damage);
                target.func_70015_d(damage);
            }
            if (stack.func_77978_p().func_74762_e("scrollItemType") == 2) {
                // At scroll tier 2: effect id 2 lasts 4 * 20 = 80, the bonus is 20%, and the
                // attacker gets effect id 1 for 40 at amplifier 1.
                int second = 2 * stack.func_77978_p().func_74762_e("scrollItemTier");
                int damage = 10 * stack.func_77978_p().func_74762_e("scrollItemTier");
                int buff = 1 * stack.func_77978_p().func_74762_e("scrollItemTier");
                target.func_195064_c(new EffectInstance(Effect.func_188412_a(2), second * 20, 2));
                attacker.func_195064_c(new EffectInstance(Effect.func_188412_a(1), 40, (buff - 1)));

                if (target.func_70644_a(Effect.func_188412_a(2))) {
                    // Raises realDamage by damage percent. With realDamage 30 and damage 20: 30 *
                    // 20 / 100 + 30 = 36. The check follows the effect applied two lines up.
                    nbt.func_74780_a("realDamage", ((nbt.func_74769_h("realDamage") * damage) / 100) + nbt.func_74769_h("realDamage"));
                }
            }
            if (stack.func_77978_p().func_74762_e("scrollItemType") == 3) {
                // The proc chance is 20% per scroll tier, so scroll tier 5 or higher always passes
                // the 1..100 roll. At scroll tier 3 it passes when the roll is 60 or less.
                int chance = 20 * stack.func_77978_p().func_74762_e("scrollItemTier");
                if (chance >= new Random().nextInt(100) + 1) {
                    // Applies four effects, each lasting 3 * 20 = 60, with the amplifiers exactly
                    // as written here.
                    target.func_195064_c(new EffectInstance(Effect.func_188412_a(2), 3 * 20, 100));
                    target.func_195064_c(new EffectInstance(Effect.func_188412_a(8), 3 * 20, -10));
                    target.func_195064_c(new EffectInstance(Effect.func_188412_a(15), 3 * 20, 0));
                    target.func_195064_c(new EffectInstance(Effect.func_188412_a(18), 3 * 20, 2));

                }
            }
            if (stack.func_77978_p().func_74762_e("scrollItemType") == 4) {
                int second = 3 * stack.func_77978_p().func_74762_e("scrollItemTier");
                // Effect id 19 lasts 3 * 20 per scroll tier. The 12% per scroll tier bonus depends
                // on the target having effect id 18, not the id applied on the line below.
                int damage = 12 * stack.func_77978_p().func_74762_e("scrollItemTier");
                target.func_195064_c(new EffectInstance(Effect.func_188412_a(19), second * 20, 0));
                if (target.func_70644_a(Effect.func_188412_a(18))) {
                    nbt.func_74780_a("realDamage", ((nbt.func_74769_h("realDamage") * damage) / 100) + nbt.func_74769_h("realDamage"));
                }
            }
            if (stack.func_77978_p().func_74762_e("scrollItemType") == 5) {
                int chance = 15 * stack.func_77978_p().func_74762_e("scrollItemTier");
                // Passes the attacker a share of realDamage, 15% per scroll tier. For example,
                // scroll tier 2 with realDamage 36 gives 36 * 30 / 100 = 10.8.
                attacker.func_70691_i((float) ((nbt.func_74769_h("realDamage") * chance) / 100.0));
            }
            if (stack.func_77978_p().func_74762_e("scrollItemType") == 6) {
                // Effect id 20 lasts 8 * 20 per scroll tier, so scroll tier 2 gives 320.
                int second = 8 * stack.func_77978_p().func_74762_e("scrollItemTier");
                target.func_195064_c(new EffectInstance(Effect.func_188412_a(20), second * 20, 0));
            }
        }
        // Damage target. The normal hit's hurt-resistance time is cleared first, so this hit is
        // not absorbed by it.
        target.field_70172_ad = 0;
        // The attacker is cast to PlayerEntity for the damage source, so a non-player attacker
        // would throw here. The amount is whatever realDamage holds after the crit roll and the
        // scroll adjustments.
        target.func_70097_a(DamageSource.func_76365_a((PlayerEntity) attacker), (float) nbt.func_74769_h("realDamage"));
        return true;
    }

    /**
     * Adds the stored attackSpeed as a main-hand modifier once the rolled keys exist. In any other
     * slot, or on a stack without those keys, the parent's modifiers are returned unchanged.
     */
    @Override
    public Multimap<String, AttributeModifier> getAttributeModifiers(EquipmentSlotType slot, ItemStack stack) {
        Multimap<String, AttributeModifier> modifiers = super.getAttributeModifiers(slot, stack);
        if (stack.func_77942_o()) {
            // Requires minDamage and maxDamage as well, although only attackSpeed is used below.
            if (slot == EquipmentSlotType.MAINHAND && stack.func_77978_p().func_74764_b("minDamage") && stack.func_77978_p().func_74764_b("maxDamage") && stack.func_77978_p().func_74764_b("attackSpeed")) {
                // A fixed UUID gives this modifier the same identity on every call.
                UUID uuid = UUID.fromString("98CCE6E5-A322-4C12-9494-1C6474CA15D0");
                // Adds attackSpeed - 4 to the attack speed attribute. A stored 0.875 becomes
                // -3.125.
                modifiers.put(SharedMonsterAttributes.field_188790_f.func_111108_a(), new AttributeModifier(uuid, SharedMonsterAttributes.field_188790_f.func_111108_a(), stack.func_77978_p().func_74769_h("attackSpeed") - 4, AttributeModifier.Operation.ADDITION));
            }
        }
        return modifiers;
    }

    /**
     * Builds the stat lines from the stack's tag using the same formulas as the stat and hit code.
     * When minDamage, maxDamage or itemTier is missing, it shows only a blank line and a damage
     * label with no numbers.
     */
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
        if (stack.func_77942_o()) {
            if (stack.func_77978_p().func_74764_b("minDamage") && stack.func_77978_p().func_74764_b("maxDamage") && stack.func_77978_p().func_74764_b("itemTier")) {

                StringTextComponent lore1 = new StringTextComponent(I18n.func_135052_a("tooltip.empty"));
                // Shows the damage range after the tier factor. For minDamage 2, maxDamage 8 and
                // tier 3, this line reads 6 and 24 around the between text.
                StringTextComponent lore2 = new StringTextComponent(I18n.func_135052_a("tooltip.modifier_damage") + (stack.func_77978_p().func_74769_h("minDamage") * stack.func_77978_p().func_74762_e("tierDamageBonus")) + I18n.func_135052_a("tooltip.between") + (stack.func_77978_p().func_74769_h("maxDamage") * stack.func_77978_p().func_74762_e("tierDamageBonus")));
                StringTextComponent lore3 = new StringTextComponent(I18n.func_135052_a("tooltip.modifier_attackspeed") + (stack.func_77978_p().func_74769_h("attackSpeed")));
                StringTextComponent lore4 = new StringTextComponent(I18n.func_135052_a("tooltip.modifier_critchance") + stack.func_77978_p().func_74762_e("critChance") + I18n.func_135052_a("tooltip.percent"));
                StringTextComponent lore5 = new StringTextComponent(I18n.func_135052_a("tooltip.modifier_critdamage") + stack.func_77978_p().func_74769_h("critDamage") + I18n.func_135052_a("tooltip.times"));
                StringTextComponent lore6 = new StringTextComponent(I18n.func_135052_a("tooltip.tier_base") + stack.func_77978_p().func_74779_i("itemTier"));

                StringTextComponent lore7 = new StringTextComponent(I18n.func_135052_a("tooltip.empty"));
                // The scroll line shows the stored scrollSlot text, which starts as the
                // empty-scroll string set by the stat method.
                StringTextComponent lore8 = new StringTextComponent(ScrollTiers.scrollbase + stack.func_77978_p().func_74779_i("scrollSlot"));

                tooltip.add(lore1);
                tooltip.add(lore2);
                tooltip.add(lore3);
                tooltip.add(lore4);
                tooltip.add(lore5);
                tooltip.add(lore6);

                tooltip.add(lore7);
                tooltip.add(lore8);

                if (stack.func_77978_p().func_74764_b("scrollItemType") && stack.func_77978_p().func_74764_b("scrollItemTier")) {
                    if (stack.func_77978_p().func_74762_e("scrollItemType") == 1) {
                        // Each scroll branch repeats the hit handler's formula for its type, so a
                        // change to one should be mirrored in the other.
                        int damage = 3 * stack.func_77978_p().func_74762_e("scrollItemTier");

                        StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a("item.scroll.offire_exp-1") + damage);
                        StringTextComponent loreextra2 = new StringTextComponent(I18n.func_135052_a("item.scroll.offire_exp-2"));

                        tooltip.add(loreextra1);
                        tooltip.add(loreextra2);
                    }
                    if (stack.func_77978_p().func_74762_e("scrollItemType") == 2) {
                        int second = 2 * stack.func_77978_p().func_74762_e("scrollItemTier");
                        int damage = 10 * stack.func_77978_p().func_74762_e("scrollItemTier");
                        int buff = 1 * stack.func_77978_p().func_74762_e("scrollItemTier");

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
                    if (stack.func_77978_p().func_74762_e("scrollItemType") == 3) {
                        int chance = 20 * stack.func_77978_p().func_74762_e("scrollItemTier");
                        StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a("item.scroll.oflightning_exp-1") + chance + I18n.func_135052_a("tooltip.percent") + I18n.func_135052_a("item.scroll.oflightning_exp-1a"));
                        StringTextComponent loreextra2 = new StringTextComponent(I18n.func_135052_a("item.scroll.oflightning_exp-2"));

                        tooltip.add(loreextra1);
                        tooltip.add(loreextra2);
                    }
                    if (stack.func_77978_p().func_74762_e("scrollItemType") == 4) {
                        int second = 3 * stack.func_77978_p().func_74762_e("scrollItemTier");
                        int damage = 12 * stack.func_77978_p().func_74762_e("scrollItemTier");

                        StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofpoison_exp-1") + second);
                        StringTextComponent loreextra2 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofpoison_exp-2") + damage + I18n.func_135052_a("tooltip.percent"));
                        StringTextComponent loreextra3 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofpoison_exp-3"));

                        tooltip.add(loreextra1);
                        tooltip.add(loreextra2);
                        tooltip.add(loreextra3);
                    }
                    if (stack.func_77978_p().func_74762_e("scrollItemType") == 5) {
                        int chance = 15 * stack.func_77978_p().func_74762_e("scrollItemTier");

                        StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofvampirism_exp-1") + chance + I18n.func_135052_a("tooltip.percent") + I18n.func_135052_a("tooltip.dot"));

                        tooltip.add(loreextra1);
                    }
                    if (stack.func_77978_p().func_74762_e("scrollItemType") == 6) {
                        int second = 8 * stack.func_77978_p().func_74762_e("scrollItemTier");
                        StringTextComponent loreextra1 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofwither_exp-1"));
                        StringTextComponent loreextra2 = new StringTextComponent(I18n.func_135052_a("item.scroll.ofwither_exp-2a") + second + I18n.func_135052_a("item.scroll.ofwither_exp-2"));

                        tooltip.add(loreextra1);
                        tooltip.add(loreextra2);
                    }
                }

                // At maxLevel the line shows the level with the max label. Below it, the line
                // shows hits against hitsRequired. A level above maxLevel adds no level line at
                // all.
                if (stack.func_77978_p().func_74762_e("level") == stack.func_77978_p().func_74762_e("maxLevel")) {
                    StringTextComponent loreextraa1 = new StringTextComponent(I18n.func_135052_a("tooltip.empty"));
                    tooltip.add(loreextraa1);

                    StringTextComponent loreextraa = new StringTextComponent(I18n.func_135052_a("tooltip.level") + stack.func_77978_p().func_74762_e("level") + I18n.func_135052_a("tooltip.max"));
                    tooltip.add(loreextraa);
                } else if (stack.func_77978_p().func_74762_e("level") < stack.func_77978_p().func_74762_e("maxLevel")) {
                    StringTextComponent loreextraa1 = new StringTextComponent(I18n.func_135052_a("tooltip.empty"));
                    tooltip.add(loreextraa1);
                    StringTextComponent loreextraa = new StringTextComponent(I18n.func_135052_a("tooltip.level") + stack.func_77978_p().func_74762_e("level") + I18n.func_135052_a("tooltip.ab") + stack.func_77978_p().func_74762_e("hits") + I18n.func_135052_a("tooltip.ab2") + stack.func_77978_p().func_74762_e("hitsRequired") + I18n.func_135052_a("tooltip.ab3"));
                    tooltip.add(loreextraa);
                }
            } else {
                // Reached when the stack has a tag but the rolled keys are not yet all present.
                StringTextComponent lore1 = new StringTextComponent(I18n.func_135052_a("tooltip.empty"));
                StringTextComponent lore2 = new StringTextComponent(I18n.func_135052_a("tooltip.modifier_damage") + I18n.func_135052_a("tooltip.between"));
                tooltip.add(lore1);
                tooltip.add(lore2);
            }
        } else {
            // A stack with no tag gets the same placeholder lines.
            StringTextComponent lore1 = new StringTextComponent(I18n.func_135052_a("tooltip.empty"));
            StringTextComponent lore2 = new StringTextComponent(I18n.func_135052_a("tooltip.modifier_damage") + I18n.func_135052_a("tooltip.between"));
            tooltip.add(lore1);
            tooltip.add(lore2);

        }
    }

    /**
     * A slot change always replays the re-equip animation. Otherwise the animation plays only when
     * the item itself differs, so changes to the tag alone, such as the counters and stats written
     * above, never trigger it.
     */
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        if (slotChanged) {
            return true;
        }
        return oldStack.func_77973_b().equals(newStack.func_77973_b()) ? false : true;
    }

}
