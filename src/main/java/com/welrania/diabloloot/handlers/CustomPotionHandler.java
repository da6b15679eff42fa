/*
 * Builds health or mana potion stacks, gives each a random tier and derives a texture index, a
 * colored display name and a spawned item entity from that tier. The tier lives on the stack under
 * "potionTier", and getPotionTierColor, setTexture and setCustomName all read it back from there.
 * The tier must therefore be set before texture and name, which is the order create runs: created
 * flag, tier, texture, then name.
 */
package com.welrania.diabloloot.handlers;

import com.welrania.diabloloot.lists.ItemList;

import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

public class CustomPotionHandler {
    /**
     * A type of 0 gives a health potion, and any other value, negative included, gives a mana
     * potion.
     */
    public ItemStack createPotion(int type) {

        return new ItemStack( (type == 0) ? ItemList.health_potion : ItemList.mana_potion );
    }

    public ItemStack createPotionRandom() {
        // The type is 1 or 2, so each potion kind comes out about half the time.
        int type = new Random().nextInt(2) + 1;

        return new ItemStack( (type == 1) ? ItemList.health_potion : ItemList.mana_potion );
    }

    public void setCreated(ItemStack stack) {
        stack.func_196082_o().func_74757_a("alreadyCreated", true);
    }

    /**
     * Each branch draws a fresh roll from 1 to 100 and needs it strictly below its chance, so a
     * chance of 60 passes on 59 rolls out of 100. With create's 60/60/60 the odds are Lesser 59%,
     * Normal about 24% (0.41 × 0.59) and Greater about 10%. The remaining roughly 7% falls back to
     * Lesser.
     */
    public void setRandomTier(ItemStack stack, int commonchance, int uncommonchance, int magicchance) {
        if((new Random().nextInt(100) + 1) < commonchance) {
            stack.func_196082_o().func_74778_a("potionTier", "Lesser");
        } else if((new Random().nextInt(100) + 1) < uncommonchance) {
            stack.func_196082_o().func_74778_a("potionTier", "Normal");
        } else if((new Random().nextInt(100) + 1) < magicchance) {
            stack.func_196082_o().func_74778_a("potionTier", "Greater");
        } else {
            stack.func_196082_o().func_74778_a("potionTier", "Lesser");
        }
    }

    public String getPotionTier(ItemStack stack) {
        return stack.func_196082_o().func_74779_i("potionTier");
    }

    /**
     * Returns an empty string when the tier holds none of the three words. The checks use
     * contains, and a later match overwrites an earlier one.
     */
    public String getPotionTierColor(ItemStack stack) {
        String tier = getPotionTier(stack);
        String color = "";

        if(tier.contains("Lesser"))
            color = "§3";
        if(tier.contains("Normal"))
            color = "§9";
        if(tier.contains("Greater"))
            color = "§5";

        return color;
    }

    /**
     * Lesser, Normal and Greater map to 1, 2 and 3 under "potionTexture". Any other tier leaves
     * that key unwritten.
     */
    public void setTexture(ItemStack stack) {
        String tier = stack.func_196082_o().func_74779_i("potionTier");

        if(tier.contains("Lesser")) {
            stack.func_196082_o().func_74768_a("potionTexture", 1);
        }
        if(tier.contains("Normal")) {
            stack.func_196082_o().func_74768_a("potionTexture", 2);
        }
        if(tier.contains("Greater")) {
            stack.func_196082_o().func_74768_a("potionTexture", 3);
        }
    }

    /**
     * Normal potions keep only the color code in front of the base name. Other tiers also get the
     * tier word, so a Greater potion becomes the color code plus "Greater " plus the base name.
     * The base name is the stack's current name, so a second call adds another prefix in front of
     * the first.
     */
    public void setCustomName(ItemStack stack) {
        boolean shouldRename = false;

        shouldRename =  !(getPotionTier(stack).contains("Normal"));

        if(shouldRename) {
            String baseName = stack.func_200301_q().getString();
            String tier = getPotionTier(stack);
            String tierColor = getPotionTierColor(stack);

            stack.func_200302_a(new StringTextComponent(tierColor + tier + " " + baseName));
        } else {
            String baseName = stack.func_200301_q().getString();
            String tierColor = getPotionTierColor(stack);

            stack.func_200302_a(new StringTextComponent(tierColor + baseName));
        }
    }

    public void create(ItemStack stack) {
        setCreated(stack);
        setRandomTier(stack, 60, 60, 60);
        setTexture(stack);
        setCustomName(stack);
    }

    /**
     * Spawns an ItemEntity holding the stack at the given entity's coordinates, then gives that
     * item entity the stack's current name.
     */
    public void drop(ItemStack stack, Entity entity, World world) {
        ItemEntity ie = new ItemEntity(world, entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(), stack);
        world.func_217376_c(ie);
        ie.func_200203_b(stack.func_200301_q());
        ie.func_174805_g(true);
    }
}
