package com.welrania.diabloloot.handlers;

import com.welrania.diabloloot.resource.CompatibleItemRegistry;

import java.util.HashSet;
import java.util.Random;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

/**
 * The armour twin of CustomWeaponHandler: rolls armour pieces for a level and writes their tier,
 * level, armour, health, evasion and attribute modifiers onto the stack.
 */
public class CustomArmorHandler {

    /**
     * Picks one armour piece whose level range covers the level, min excluded and max included,
     * as CustomWeaponHandler does for swords and axes. At least one must qualify, or nextInt(0)
     * throws.
     */
    public ItemStack returnRandomArmor(int level) {
        HashSet<Item> newcollection = new HashSet<>();
        for (String resource : CompatibleItemRegistry.COMPATIBLE_ITEM_ENTRY.getItemList()) {
            Item item = MethodHandler.getItemFromString(resource);
            if (item instanceof ArmorItem && MethodHandler.getMinLevelFromString(resource) < level && MethodHandler.getMaxLevelFromString(resource) >= level) {
                newcollection.add(item);
            }
        }
        return new ItemStack((Item) newcollection.toArray()[new Random().nextInt(newcollection.size())]);
    }

    public void hideVanillaModifiers(ItemStack stack) {
        stack.func_196082_o().func_74768_a("HideFlags", 63);
        stack.func_196082_o().func_74757_a("Unbreakable", true);
    }

    public void setRandomUUID(ItemStack stack) {
        stack.func_196082_o().func_74778_a("IUUID", UUID.randomUUID().toString());
    }

    public void setItemLevel(ItemStack stack, int level) {
        stack.func_196082_o().func_74768_a("level", level);
    }

    public int getLevel(ItemStack stack) {
        return stack.func_196082_o().func_74762_e("level");
    }

    /**
     * Same rule as CustomWeaponHandler: each tier rolls 1..100 and needs to be below its chance;
     * if all five miss, the tier is 1.
     */
    public void setRandomTier(ItemStack stack, int commonchance, int uncommonchance, int magicchance, int extraordchance, int legendarychance) {
        int[] chances = {commonchance, uncommonchance, magicchance, extraordchance, legendarychance};
        int tier = 1;
        for (int i = 0; i < chances.length; i++) {
            if (new Random().nextInt(100) + 1 < chances[i]) {
                tier = i + 1;
                break;
            }
        }
        setTier(stack, tier);
    }

    public void setStackName(ItemStack stack, String newname) {
        stack.func_200302_a(new StringTextComponent(newname));
    }

    public void setTier(ItemStack stack, int tier) {
        stack.func_196082_o().func_74768_a("itemTier", tier);
    }

    public int getTier(ItemStack stack) {
        return stack.func_196082_o().func_74762_e("itemTier");
    }

    public void setToBeModified(ItemStack stack) {
        stack.func_196082_o().func_74757_a("canBeModifiedArmor", true);
    }

    public void addStrength(ItemStack stack, double value) {
        addSecond(stack, "strength", value);
    }

    public void addDexterity(ItemStack stack, double value) {
        addSecond(stack, "dexterity", value);
    }

    public void addIntelligence(ItemStack stack, double value) {
        addSecond(stack, "intelligence", value);
    }

    public void addMana(ItemStack stack, double value) {
        addSecond(stack, "mana", value);
    }

    public void setPhysicalArmor(ItemStack stack, double value) {
        stack.func_196082_o().func_74780_a("physicalArmor", value);
    }

    public void setFireArmor(ItemStack stack, double value) {
        stack.func_196082_o().func_74780_a("fireArmor", value);
    }

    public void setIceArmor(ItemStack stack, double value) {
        stack.func_196082_o().func_74780_a("iceArmor", value);
    }

    public void setChaosArmor(ItemStack stack, double value) {
        stack.func_196082_o().func_74780_a("chaosArmor", value);
    }

    public void setHP(ItemStack stack, double value) {
        stack.func_196082_o().func_74780_a("hp", value);
    }

    public void setEvasion(ItemStack stack, double value) {
        stack.func_196082_o().func_74780_a("evasion", value);
    }

    /**
     * Type 0 stores a flat bonus under "<key>Inc+", type 1 a percent bonus under "<key>Inc&", as
     * the weapon handler does. Any other type writes nothing.
     */
    public void addPhysicalArmor(ItemStack stack, double value, int type) {
        addInc(stack, "physicalArmor", value, type);
    }

    public void addFireArmor(ItemStack stack, double value, int type) {
        addInc(stack, "fireArmor", value, type);
    }

    public void addIceArmor(ItemStack stack, double value, int type) {
        addInc(stack, "iceArmor", value, type);
    }

    public void addChaosArmor(ItemStack stack, double value, int type) {
        addInc(stack, "chaosArmor", value, type);
    }

    public void addHP(ItemStack stack, double value, int type) {
        addInc(stack, "hp", value, type);
    }

    public void addEvasion(ItemStack stack, double value, int type) {
        addInc(stack, "evasion", value, type);
    }

    private void addInc(ItemStack stack, String key, double value, int type) {
        if (type == 0) { // flat
            addSecond(stack, key + "Inc+", value);
        }
        if (type == 1) { // percent
            addSecond(stack, key + "Inc&", value);
        }
    }

    private void addSecond(ItemStack stack, String key, double value) {
        stack.func_196082_o().func_74780_a(key, value);
        stack.func_196082_o().func_74757_a("secondModifier", true);
    }

    /**
     * The roll every base stat uses. With bound 7, tier 2 and level 10 it gives 0..6 + 0.75 + 0.5
     * + 0..1 + 2 + 0.25..2 + 5 + 10, so 18.5 to 27.25.
     */
    private double baseRoll(ItemStack stack, int bound) {
        return new Random().nextInt(bound) + 0.75 + getTier(stack) / 4.0 + new Random().nextInt(getTier(stack)) + getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + getLevel(stack) * (getTier(stack) / 4.0) + getLevel(stack);
    }

    /**
     * The flat-bonus roll; the level part is divided by 5 for armour and health, by 10 for
     * attributes and mana.
     */
    private double flatRoll(ItemStack stack, int bound, double divisor) {
        return new Random().nextInt(bound) + 0.75 + getTier(stack) / 4 + new Random().nextInt(getTier(stack)) + getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (getLevel(stack) * (getTier(stack) / 4.0) + getLevel(stack)) / divisor;
    }

    /**
     * One extra modifier in 19 of 100, flat or percent with even odds.
     */
    private void rollInc(ItemStack stack, String key, int flatbound, int percentbound) {
        if (new Random().nextInt(100) + 1 < 20) {
            if (new Random().nextInt(2) + 1 == 1)
                addInc(stack, key, flatRoll(stack, flatbound, 5.0), 0);
            else
                addInc(stack, key, new Random().nextInt(percentbound) + 9 + 0.75 + getTier(stack) / 4, 1);
        }
    }

    /**
     * The same rolls as the Magic Table's chaos orb reroll of armour. The tier (at least 1) and
     * the level must be set first.
     */
    public void addCustomModifiers(ItemStack stack) {
        setRandomUUID(stack);
        setPhysicalArmor(stack, baseRoll(stack, 7));
        rollInc(stack, "physicalArmor", 4, 16);

        // Evasion on 59 of 100 pieces; its level part counts the level twice.
        if (new Random().nextInt(100) + 1 < 60) {
            setEvasion(stack, new Random().nextInt(22) + 0.75 + getTier(stack) / 4.0 + new Random().nextInt(getTier(stack)) + getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + getLevel(stack) * (getTier(stack) / 4.0) + getLevel(stack) * 2);
            if (new Random().nextInt(100) + 1 < 20) {
                if (new Random().nextInt(2) + 1 == 1)
                    addEvasion(stack, new Random().nextInt(14) + 1.0 + getTier(stack) / 4 + new Random().nextInt(getTier(stack)) + getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (getLevel(stack) * 2.0 * (getTier(stack) / 4.0) + getLevel(stack)) / 2.0, 0);
                else
                    addEvasion(stack, new Random().nextInt(25) + 14 + 0.75 + getTier(stack) / 4, 1);
            }
        }

        // Half of the pieces get one element, fire, ice and chaos equally likely.
        if (new Random().nextInt(2) + 1 == 1) {
            int choice = new Random().nextInt(3) + 1;
            if (choice == 1) {
                setFireArmor(stack, baseRoll(stack, 5));
                rollInc(stack, "fireArmor", 3, 14);
            } else if (choice == 2) {
                setIceArmor(stack, baseRoll(stack, 5));
                rollInc(stack, "iceArmor", 3, 14);
            } else {
                setChaosArmor(stack, baseRoll(stack, 3));
                rollInc(stack, "chaosArmor", 2, 12);
            }
        }

        // An attribute on about 11 of 100 pieces: one half, times 44 in 100, times one half.
        if (new Random().nextInt(2) + 1 == 1) {
            int choice = new Random().nextInt(3) + 1;
            if (new Random().nextInt(100) + 1 < 45 && new Random().nextInt(2) + 1 == 1) {
                if (choice == 1)
                    addDexterity(stack, flatRoll(stack, 3, 10.0));
                else if (choice == 2)
                    addStrength(stack, flatRoll(stack, 3, 10.0));
                else
                    addIntelligence(stack, flatRoll(stack, 3, 10.0));
            }
        }
        if (new Random().nextInt(2) + 1 == 1 && new Random().nextInt(100) + 1 < 10 && new Random().nextInt(2) + 1 == 1)
            addMana(stack, flatRoll(stack, 5, 10.0));

        // Health on every piece, with two independent chances of an extra modifier; when both pass
        // with the same type, the second value replaces the first.
        setHP(stack, baseRoll(stack, 7));
        rollInc(stack, "hp", 4, 16);
        rollInc(stack, "hp", 4, 16);
    }

    /**
     * Must run after the modifiers are written, since the name is built from the keys present.
     * Later checks win: chaos over ice over fire, intelligence over dexterity over strength.
     */
    public void setCustomName(ItemStack stack) {
        String[] colors = {"", "§7", "§a", "§1", "§d", "§6"};
        String tierColor_ = getTier(stack) >= 1 && getTier(stack) <= 5 ? colors[getTier(stack)] : "";

        String suffix_ = "";
        if (stack.func_196082_o().func_74764_b("fireArmor"))
            suffix_ = " of Fire";
        if (stack.func_196082_o().func_74764_b("iceArmor"))
            suffix_ = " of Ice";
        if (stack.func_196082_o().func_74764_b("chaosArmor"))
            suffix_ = " of Chaos";

        String firstprefix_ = "";
        if (stack.func_196082_o().func_74764_b("strength"))
            firstprefix_ = "Strong ";
        if (stack.func_196082_o().func_74764_b("dexterity"))
            firstprefix_ = "Swift ";
        if (stack.func_196082_o().func_74764_b("intelligence"))
            firstprefix_ = "Wise ";

        String secondprefix_ = stack.func_196082_o().func_74764_b("mana") ? "Magical " : "";

        String baseName_ = stack.func_200301_q().getString();
        stack.func_196082_o().func_74778_a("uncoloredName", firstprefix_ + secondprefix_ + baseName_ + suffix_);
        stack.func_196082_o().func_74778_a("tierColor", tierColor_);
        stack.func_196082_o().func_74778_a("baseName", baseName_);
        stack.func_200302_a(new StringTextComponent(tierColor_ + firstprefix_ + secondprefix_ + baseName_ + suffix_));
    }

    public void drop(ItemStack stack, Entity entity, World world) {
        ItemEntity ie = new ItemEntity(world, entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(), stack);
        world.func_217376_c(ie);
        ie.func_200203_b(stack.func_200301_q());
        ie.func_174805_g(true);
    }
}
