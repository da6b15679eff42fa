/*
 * Holds translated scroll text: a base name, six effect names and five tier labels. Each one is
 * looked up once by key through the client translator.
 */
package com.welrania.diabloloot.tiers;

import net.minecraft.client.resources.I18n;

public class ScrollTiers {
    public static final String scrollbase = I18n.func_135052_a("item.scroll.scrollbase");
    /**
     * The effect keys use the item.scroll prefix, like the base name above.
     */
    public static final String of_fire = I18n.func_135052_a("item.scroll.offire");
    public static final String of_poison = I18n.func_135052_a("item.scroll.ofpoison");
    public static final String of_wither = I18n.func_135052_a("item.scroll.ofwither");
    public static final String of_ice = I18n.func_135052_a("item.scroll.ofice");
    public static final String of_lightning = I18n.func_135052_a("item.scroll.oflightning");
    public static final String of_vampirism = I18n.func_135052_a("item.scroll.ofvampirism");

    /**
     * The tier labels are resolved at class load like the rest, so they reflect the language
     * active at that moment.
     */
    public static final String tier_one = I18n.func_135052_a("item.scroll.tierone");
    public static final String tier_two = I18n.func_135052_a("item.scroll.tiertwo");
    public static final String tier_three = I18n.func_135052_a("item.scroll.tierthree");
    public static final String tier_four = I18n.func_135052_a("item.scroll.tierfour");
    public static final String tier_five = I18n.func_135052_a("item.scroll.tierfive");
}
