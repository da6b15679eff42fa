package com.welrania.diabloloot.handlers;

import com.welrania.diabloloot.lists.ItemList;

import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.text.StringTextComponent;

/**
 * Builds skill gems. The gem keys are the ones GemTableTile copies into a socket and
 * GemSkillHandler casts from: gemActive, gemType, gemName, gemAbrv, gemDisplayName, gemLevel and
 * gemHunger (the mana cost).
 */
public class GemCreationHandler {

    /**
     * The skill names GemSkillHandler matches, per type: attack gems go into weapons, defense gems
     * into armour, ranged gems into bows.
     */
    private static final String[][] GEMS = {
            {"wind_dash", "cleave", "charged_strike", "vigilant_strike", "heavy_strike", "stun", "bleeding_hit", "execution"},
            {"heal", "regen", "quick_step", "taunt"},
            {"multishot", "precise_shot", "poison_arrow", "explosive_arrow"}};
    private static final String[] TYPES = {"§cAttack", "§aDefense", "§eRanged"};

    public ItemStack createGem() {
        return new ItemStack(ItemList.skill_gem);
    }

    /**
     * A random active gem of level 1 to 5, costing 10 mana plus 2 per level. The type is picked
     * first, so each ranged or defense gem is twice as likely as each attack gem.
     */
    public ItemStack createRandomGem() {
        ItemStack gem = createGem();
        int type = new Random().nextInt(3);
        String name = GEMS[type][new Random().nextInt(GEMS[type].length)];
        // "wind_dash" is shown as "Wind Dash".
        String displayName = "";
        for (String word : name.split("_")) {
            displayName += (displayName.isEmpty() ? "" : " ") + Character.toUpperCase(word.charAt(0)) + word.substring(1);
        }
        int level = new Random().nextInt(5) + 1;

        CompoundNBT tag = gem.func_196082_o();
        tag.func_74757_a("gemActive", true);
        tag.func_74778_a("gemType", TYPES[type]);
        tag.func_74778_a("gemName", name);
        // The item tooltip shows the abbreviation after "Gem: ", in the type's colour.
        tag.func_74778_a("gemAbrv", TYPES[type].substring(0, 2) + displayName);
        tag.func_74778_a("gemDisplayName", displayName);
        tag.func_74768_a("gemLevel", level);
        tag.func_74768_a("gemHunger", 10 + level * 2);
        setCustomName(gem);
        return gem;
    }

    /**
     * Names the gem from its keys, e.g. "§cWind Dash Gem §7(§e3§7)", in the colour that leads its
     * gemType. gemType and gemDisplayName must be set first.
     */
    public void setCustomName(ItemStack stack) {
        CompoundNBT tag = stack.func_196082_o();
        stack.func_200302_a(new StringTextComponent(tag.func_74779_i("gemType").substring(0, 2) + tag.func_74779_i("gemDisplayName") + " Gem §7(§e" + tag.func_74762_e("gemLevel") + "§7)"));
    }
}
