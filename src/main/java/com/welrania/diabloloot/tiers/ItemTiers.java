/*
 * Holds translated display text for weapon names, loot tier labels, tier colour strings and an
 * empty-scroll tooltip. Each value is fetched once by key through the client I18n translator.
 */
package com.welrania.diabloloot.tiers;

import net.minecraft.client.resources.I18n;

public class ItemTiers {
    /**
     * Each constant is resolved when the class is initialized, so it keeps the text of whichever
     * language was active when the class first loaded. A later language switch does not change it.
     */
    public static final String solidswordname = I18n.func_135052_a("item.diabloloot.swordsolidname");
    public static final String solidaxename = I18n.func_135052_a("item.diabloloot.axesolidname");
    public static final String solidbattleaxename = I18n.func_135052_a("item.diabloloot.battleaxesolidname");
    public static final String soliddaggername = I18n.func_135052_a("item.diabloloot.daggersolidname");
    public static final String solidmacename = I18n.func_135052_a("item.diabloloot.macesolidname");
    public static final String solidsabername = I18n.func_135052_a("item.diabloloot.sabersolidname");
    public static final String solidassasinbladename = I18n.func_135052_a("item.diabloloot.assasinbladesolidname");

    /**
     * These tier labels pair by name with the _color constants below, one colour key per tier.
     */
    public static final String common = I18n.func_135052_a("tooltip.tier_common");
    public static final String uncommon = I18n.func_135052_a("tooltip.tier_uncommon");
    public static final String magic = I18n.func_135052_a("tooltip.tier_magic");
    public static final String extraordinary = I18n.func_135052_a("tooltip.tier_extraordinary");
    public static final String legendary = I18n.func_135052_a("tooltip.tier_legendary");

    /**
     * Colour values come from the language file rather than from code, so each one is whatever
     * text its key maps to there.
     */
    public static final String common_color = I18n.func_135052_a("tooltip.tier_common_color");
    public static final String uncommon_color = I18n.func_135052_a("tooltip.tier_uncommon_color");
    public static final String magic_color = I18n.func_135052_a("tooltip.tier_magic_color");
    public static final String extraordinary_color = I18n.func_135052_a("tooltip.tier_extraordinary_color");
    public static final String legendary_color = I18n.func_135052_a("tooltip.tier_legendary_color");

    /**
     * Unlike the other keys here, this one is not tied to a weapon or a tier.
     */
    public static final String scrollempty = I18n.func_135052_a("tooltip.scroll_empty");
}
