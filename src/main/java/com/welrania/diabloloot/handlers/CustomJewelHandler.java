package com.welrania.diabloloot.handlers;

import com.welrania.diabloloot.lists.ItemList;

import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;

/**
 * Builds active Summoning Jewels: the stats of the mob the Summoning Altar summons, as
 * items/SummoningJewel shows them.
 */
public class CustomJewelHandler {

    /**
     * Every stat grows with the level. Physical damage and armour are always present; each of
     * fire, ice and chaos comes on one jewel in three, with damage and armour together.
     */
    public ItemStack createJewel(int level) {
        ItemStack jewel = new ItemStack(ItemList.summoning_jewel);
        CompoundNBT tag = jewel.func_196082_o();
        tag.func_74757_a("jewelActive", true);
        tag.func_74768_a("jewelLevel", level);
        tag.func_74768_a("jewelHealth", 20 + roll(level, 20));
        tag.func_74768_a("jewelPhysicalDamage", roll(level, 3));
        tag.func_74768_a("jewelPhysicalArmor", roll(level, 2));
        for (String element : new String[] {"Fire", "Ice", "Chaos"}) {
            if (new Random().nextInt(3) == 0) {
                tag.func_74768_a("jewel" + element + "Damage", roll(level, 2));
                tag.func_74768_a("jewel" + element + "Armor", roll(level, 2));
            }
        }
        return jewel;
    }

    /**
     * level * factor plus up to half as much again: level 10 and factor 20 give 200 to 300.
     */
    private int roll(int level, int factor) {
        return level * factor + new Random().nextInt(level * factor / 2 + 1);
    }
}
