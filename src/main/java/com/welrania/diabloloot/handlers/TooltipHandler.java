/*
 * Builds extra tooltip lines on the client for item stacks whose tag carries one of three flags:
 * canBeModifiedWeapon, canBeModifiedBow or canBeModifiedArmor. It reads stat values from that tag
 * and appends one line per key that is present. A single event handler does all the work: it
 * checks the flags, then walks a fixed sequence of key checks, so the order of the if-blocks is
 * the order the lines appear in. Labels come from translation keys looked up through
 * I18n.func_135052_a and are joined with the raw stored values, while the trailing markers use
 * literal English text. No state is kept between calls.
 */
package com.welrania.diabloloot.handlers;

import net.minecraft.client.resources.I18n;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Holds no fields, so one instance can serve every tooltip event. Because the handler is an
 * instance method, events go to a registered instance, not to the class itself.
 */
public class TooltipHandler {
    /**
     * Restricted to the client side, matching the client-side I18n it uses. Every line is appended
     * after whatever the event's tooltip list already holds, so existing lines are never removed
     * or reordered.
     */
    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public void tooltipChange(ItemTooltipEvent event) {
        // Enters the block only if func_77942_o is true and at least one of the three flags is
        // set. Each flag test checks func_77942_o first, so func_77978_p is read only when
        // func_77942_o holds, and every read inside the block relies on that. A stack whose flags
        // are all false, or that has none of them, gets no added lines at all.
        if ((event.getItemStack().func_77942_o() && event.getItemStack().func_77978_p().func_74767_n("canBeModifiedWeapon")) || (event.getItemStack().func_77942_o() && event.getItemStack().func_77978_p().func_74767_n("canBeModifiedBow")) || (event.getItemStack().func_77942_o() && event.getItemStack().func_77978_p().func_74767_n("canBeModifiedArmor"))) {
            // Opens the added section with the tooltip.empty text, so the stat lines sit apart
            // from the lines already in the list.
            event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.empty")));  //empty

            //weapons
            if (event.getItemStack().func_77978_p().func_74764_b("physicalDamage")) {
                // Base stat lines are the translated label followed directly by the stored value.
                // For example, a physicalDamage of 7 shows the tooltip.pdamage text then 7.
                // Missing keys are skipped, so each line appears only for keys the tag holds.
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.pdamage") + event.getItemStack().func_77978_p().func_74769_h("physicalDamage")));
            }
            if (event.getItemStack().func_77978_p().func_74764_b("fireDamage")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.fdamage") + event.getItemStack().func_77978_p().func_74769_h("fireDamage")));
            }
            if (event.getItemStack().func_77978_p().func_74764_b("iceDamage")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.idamage") + event.getItemStack().func_77978_p().func_74769_h("iceDamage")));
            }
            if (event.getItemStack().func_77978_p().func_74764_b("chaosDamage")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.cdamage") + event.getItemStack().func_77978_p().func_74769_h("chaosDamage")));
            }

            //armor
            if (event.getItemStack().func_77978_p().func_74764_b("physicalArmor")) {
                // The four armor values follow the same label-then-value pattern as the damage
                // lines, so an item holding both kinds of key lists damage first.
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.parmor") + event.getItemStack().func_77978_p().func_74769_h("physicalArmor")));
            }
            if (event.getItemStack().func_77978_p().func_74764_b("fireArmor")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.farmor") + event.getItemStack().func_77978_p().func_74769_h("fireArmor")));
            }
            if (event.getItemStack().func_77978_p().func_74764_b("iceArmor")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.iarmor") + event.getItemStack().func_77978_p().func_74769_h("iceArmor")));
            }
            if (event.getItemStack().func_77978_p().func_74764_b("chaosArmor")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.carmor") + event.getItemStack().func_77978_p().func_74769_h("chaosArmor")));
            }

            // hp and evasion close the base stat group. Evasion uses the tooltip.evasionR label,
            // which differs from the tooltip.evasion label used by the evasion modifier lines
            // further down.
            if (event.getItemStack().func_77978_p().func_74764_b("hp")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.hp") + event.getItemStack().func_77978_p().func_74769_h("hp")));
            }
            if (event.getItemStack().func_77978_p().func_74764_b("evasion")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.evasionR") + event.getItemStack().func_77978_p().func_74769_h("evasion")));
            }

            // This separator is added unconditionally. When none of the base stat keys are
            // present, two tooltip.empty lines end up in a row.
            event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.empty")));

            //magic stuff
            if (event.getItemStack().func_77978_p().func_74764_b("level")) {
                // The level line is shown only when the level key exists, and levelReq only picks
                // the prefix. For example, level 12 with levelReq not true gives the
                // tooltip.levelreq-2 text, then the tooltip.levelr text, then 12. Any result other
                // than true takes the else branch.
                if (event.getItemStack().func_77978_p().func_74767_n("levelReq") == true) {
                    event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.levelreq-1") + I18n.func_135052_a("tooltip.levelr") + event.getItemStack().func_77978_p().func_74762_e("level")));
                } else {
                    event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.levelreq-2") + I18n.func_135052_a("tooltip.levelr") + event.getItemStack().func_77978_p().func_74762_e("level")));
                }
            }


            // When secondModifier is true, an extra tooltip.empty line is placed before the
            // modifier lines; otherwise they follow the level line directly.
            if (event.getItemStack().func_77978_p().func_74767_n("secondModifier") == true) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.empty")));
            }

            // Modifier keys come in pairs per stat: the key ending in & adds the tooltip.percent
            // text between value and label, and the key ending in + does not. For example,
            // physicalArmorInc& of 15 gives the tooltip.plus text, 15, the tooltip.percent text,
            // then the tooltip.incparmor text. physicalArmorInc+ of 15 gives the same line without
            // the percent text. Both keys can be present, each giving its own line.
            if (event.getItemStack().func_77978_p().func_74764_b("physicalArmorInc&")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74769_h("physicalArmorInc&") + I18n.func_135052_a("tooltip.percent") + I18n.func_135052_a("tooltip.incparmor")));
            }
            if (event.getItemStack().func_77978_p().func_74764_b("physicalArmorInc+")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74769_h("physicalArmorInc+") + I18n.func_135052_a("tooltip.incparmor")));
            }
            if (event.getItemStack().func_77978_p().func_74764_b("fireArmorInc&")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74769_h("fireArmorInc&") + I18n.func_135052_a("tooltip.percent") + I18n.func_135052_a("tooltip.incfarmor")));
            }
            if (event.getItemStack().func_77978_p().func_74764_b("fireArmorInc+")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74769_h("fireArmorInc+") + I18n.func_135052_a("tooltip.incfarmor")));
            }
            if (event.getItemStack().func_77978_p().func_74764_b("iceArmorInc&")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74769_h("iceArmorInc&") + I18n.func_135052_a("tooltip.percent") + I18n.func_135052_a("tooltip.inciarmor")));
            }
            if (event.getItemStack().func_77978_p().func_74764_b("iceArmorInc+")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74769_h("iceArmorInc+") + I18n.func_135052_a("tooltip.inciarmor")));
            }
            if (event.getItemStack().func_77978_p().func_74764_b("chaosArmorInc&")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74769_h("chaosArmorInc&") + I18n.func_135052_a("tooltip.percent") + I18n.func_135052_a("tooltip.inccarmor")));
            }
            if (event.getItemStack().func_77978_p().func_74764_b("chaosArmorInc+")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74769_h("chaosArmorInc+") + I18n.func_135052_a("tooltip.inccarmor")));
            }

            // protecting, colossal and regenerating are read with func_74762_e rather than the
            // func_74769_h used by the neighbouring lines, and they get no percent text.
            if (event.getItemStack().func_77978_p().func_74764_b("protecting")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74762_e("protecting") + I18n.func_135052_a("tooltip.protecting")));
            }
            if (event.getItemStack().func_77978_p().func_74764_b("colossal")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74762_e("colossal") + I18n.func_135052_a("tooltip.colossal")));
            }
            if (event.getItemStack().func_77978_p().func_74764_b("regenerating")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74762_e("regenerating") + I18n.func_135052_a("tooltip.regenerating")));
            }

            // hp modifiers follow the same & and + pairing as the armor modifiers and share the
            // tooltip.inchp label.
            if (event.getItemStack().func_77978_p().func_74764_b("hpInc&")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74769_h("hpInc&") + I18n.func_135052_a("tooltip.percent") + I18n.func_135052_a("tooltip.inchp")));
            }
            if (event.getItemStack().func_77978_p().func_74764_b("hpInc+")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74769_h("hpInc+") + I18n.func_135052_a("tooltip.inchp")));
            }

            // The damage modifier pairs mirror the armor ones in the order physical, fire, ice,
            // chaos, and they come after the hp modifiers.
            if (event.getItemStack().func_77978_p().func_74764_b("physicalDamageInc&")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74769_h("physicalDamageInc&") + I18n.func_135052_a("tooltip.percent") + I18n.func_135052_a("tooltip.incpdamage")));
            }
            if (event.getItemStack().func_77978_p().func_74764_b("physicalDamageInc+")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74769_h("physicalDamageInc+") + I18n.func_135052_a("tooltip.incpdamage")));
            }
            if (event.getItemStack().func_77978_p().func_74764_b("fireDamageInc&")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74769_h("fireDamageInc&") + I18n.func_135052_a("tooltip.percent") + I18n.func_135052_a("tooltip.incfdamage")));
            }
            if (event.getItemStack().func_77978_p().func_74764_b("fireDamageInc+")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74769_h("fireDamageInc+") + I18n.func_135052_a("tooltip.incfdamage")));
            }
            if (event.getItemStack().func_77978_p().func_74764_b("iceDamageInc&")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74769_h("iceDamageInc&") + I18n.func_135052_a("tooltip.percent") + I18n.func_135052_a("tooltip.incidamage")));
            }
            if (event.getItemStack().func_77978_p().func_74764_b("iceDamageInc+")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74769_h("iceDamageInc+") + I18n.func_135052_a("tooltip.incidamage")));
            }
            if (event.getItemStack().func_77978_p().func_74764_b("chaosDamageInc&")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74769_h("chaosDamageInc&") + I18n.func_135052_a("tooltip.percent") + I18n.func_135052_a("tooltip.inccdamage")));
            }
            if (event.getItemStack().func_77978_p().func_74764_b("chaosDamageInc+")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74769_h("chaosDamageInc+") + I18n.func_135052_a("tooltip.inccdamage")));
            }

            // mana and the three attributes below it are shown as value then label, with no
            // percent text.
            if (event.getItemStack().func_77978_p().func_74764_b("mana")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74769_h("mana") + I18n.func_135052_a("tooltip.mana")));
            }

            if (event.getItemStack().func_77978_p().func_74764_b("dexterity")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74769_h("dexterity") + I18n.func_135052_a("tooltip.dexterity")));
            }
            if (event.getItemStack().func_77978_p().func_74764_b("intelligence")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74769_h("intelligence") + I18n.func_135052_a("tooltip.intelligence")));
            }
            if (event.getItemStack().func_77978_p().func_74764_b("strength")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74769_h("strength") + I18n.func_135052_a("tooltip.strength")));
            }

            // Evasion modifiers reuse the & and + pattern with the single tooltip.evasion label,
            // so only the percent text tells the two lines apart.
            if (event.getItemStack().func_77978_p().func_74764_b("evasionInc&")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74769_h("evasionInc&") + I18n.func_135052_a("tooltip.percent") + I18n.func_135052_a("tooltip.evasion")));
            }
            if (event.getItemStack().func_77978_p().func_74764_b("evasionInc+")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74769_h("evasionInc+") + I18n.func_135052_a("tooltip.evasion")));
            }

            // lifesteal and lifeOnHit are read with func_74762_e. lifesteal gets the percent text
            // and lifeOnHit does not.
            if (event.getItemStack().func_77978_p().func_74764_b("lifesteal")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74762_e("lifesteal") + I18n.func_135052_a("tooltip.percent") + I18n.func_135052_a("tooltip.inclifesteal")));
            }
            if (event.getItemStack().func_77978_p().func_74764_b("lifeOnHit")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74762_e("lifeOnHit") + I18n.func_135052_a("tooltip.inclifeonhit")));
            }
            // doubling and acceleration are read with func_74769_h and carry the percent text;
            // sharpened, below them, has none.
            if (event.getItemStack().func_77978_p().func_74764_b("doubling")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74769_h("doubling") + I18n.func_135052_a("tooltip.percent") + I18n.func_135052_a("tooltip.doubling")));
            }
            if (event.getItemStack().func_77978_p().func_74764_b("acceleration")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74769_h("acceleration") + I18n.func_135052_a("tooltip.percent") + I18n.func_135052_a("tooltip.accelerating")));
            }
            if (event.getItemStack().func_77978_p().func_74764_b("sharpened")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74769_h("sharpened") + I18n.func_135052_a("tooltip.sharpened")));
            }

            // The critChance key gates two lines: the chance with the percent text, then
            // critDamage with the tooltip.times text. critDamage has no check of its own, so its
            // line depends on critChance alone.
            if (event.getItemStack().func_77978_p().func_74764_b("critChance")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74762_e("critChance") + I18n.func_135052_a("tooltip.percent") + I18n.func_135052_a("tooltip.critchance")));
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.plus") + event.getItemStack().func_77978_p().func_74769_h("critDamage") + I18n.func_135052_a("tooltip.times") + I18n.func_135052_a("tooltip.critdamage")));
            }

            // The gem block starts with its own tooltip.empty separator and is added only when
            // hasGem is true.
            if (event.getItemStack().func_77978_p().func_74767_n("hasGem") == true) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.empty")));
                // Shows the tooltip.gem text, the stored gemAbrv string, then gemLevel in
                // parentheses. Section-sign formatting codes are set before each parenthesis and
                // before the level, so a gemLevel of 3 ends the line with (3) in those formats.
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.gem") + event.getItemStack().func_77978_p().func_74779_i("gemAbrv") + "§7(§e" + event.getItemStack().func_77978_p().func_74762_e("gemLevel") + "§7)"));
            }

            // The separator is added whenever itemTier exists, but only values 1 to 6 add a tier
            // line. Any other stored value, such as 0 or 7, leaves the separator with nothing
            // after it.
            if (event.getItemStack().func_77978_p().func_74764_b("itemTier")) {
                event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.empty")));  //space
                // These are independent ifs, but they compare one value against distinct numbers,
                // so at most one matches. Each tier line is the tier's translated text followed by
                // the tooltip.item text.
                if (event.getItemStack().func_77978_p().func_74762_e("itemTier") == 1) {
                    event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.tier_common") + I18n.func_135052_a("tooltip.item"))); //common
                }
                if (event.getItemStack().func_77978_p().func_74762_e("itemTier") == 2) {
                    event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.tier_uncommon") + I18n.func_135052_a("tooltip.item"))); //uncommon
                }
                if (event.getItemStack().func_77978_p().func_74762_e("itemTier") == 3) {
                    event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.tier_magic") + I18n.func_135052_a("tooltip.item"))); //magic
                }
                if (event.getItemStack().func_77978_p().func_74762_e("itemTier") == 4) {
                    event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.tier_extraordinary") + I18n.func_135052_a("tooltip.item"))); //extraordinary
                }
                if (event.getItemStack().func_77978_p().func_74762_e("itemTier") == 5) {
                    event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.tier_legendary") + I18n.func_135052_a("tooltip.item"))); //legendary
                }
                if (event.getItemStack().func_77978_p().func_74762_e("itemTier") == 6) {
                    event.getToolTip().add(new StringTextComponent(I18n.func_135052_a("tooltip.tier_unique") + I18n.func_135052_a("tooltip.item"))); //unique
                }
            }

            // The four marker lines use literal English text with a section-sign formatting prefix
            // instead of a translation key, so they stay the same in every language. Each check is
            // independent, so an item can show any combination of them, always in this order.
            if (event.getItemStack().func_77978_p().func_74767_n("handcrafted") == true) {
                event.getToolTip().add(new StringTextComponent("§8" + "Handcrafted"));
            }
            if (event.getItemStack().func_77978_p().func_74767_n("mirrored") == true) {
                event.getToolTip().add(new StringTextComponent("§9" + "Mirrored"));
            }
            if (event.getItemStack().func_77978_p().func_74767_n("mastered") == true) {
                event.getToolTip().add(new StringTextComponent("§6" + "Mastered"));
            }
            if (event.getItemStack().func_77978_p().func_74767_n("corrupted") == true) {
                event.getToolTip().add(new StringTextComponent("§4" + "Corrupted"));
            }
        }
    }
}
