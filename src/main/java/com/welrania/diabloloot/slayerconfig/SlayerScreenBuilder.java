/*
 * Converts a SlayerEntry into a SlayerScreen by resolving the entity type from its string and
 * copying every other value onto the screen's public fields.
 */
package com.welrania.diabloloot.slayerconfig;

import com.welrania.diabloloot.handlers.MethodHandler;
import com.welrania.diabloloot.slayergui.SlayerScreen;

public class SlayerScreenBuilder {

    /**
     * A fresh screen is built on each call, so changing a field on the returned screen does not
     * change the entry or the registry map.
     */
    public static SlayerScreen build(SlayerEntry entry) {
        // The entity type is the only value passed to the constructor; everything else is assigned
        // afterwards, so the constructor sees only the type.
        SlayerScreen screen = new SlayerScreen(MethodHandler.getEntityTypeFromString(entry.getEntityType()));
        screen.id = entry.getId();
        screen.pageId = entry.getPageId();
        screen.lastPage = entry.isLastPage();
        // Some names change on the way: entitySize becomes mobSize, entityNameHexColor becomes
        // color and entityHead becomes helmet.
        screen.mobSize = entry.getEntitySize();
        screen.name = entry.getEntityName();
        screen.color = entry.getEntityNameHexColor();
        screen.mainhand = entry.getEntityMainhand();
        screen.offhand = entry.getEntityOffhand();
        screen.helmet = entry.getEntityHead();
        screen.chestplate = entry.getEntityChestplate();
        screen.leggings = entry.getEntityLeggings();
        screen.boots = entry.getEntityBoots();

        // Flag and value are copied separately, so the screen gets a stat's value even when its
        // has flag is false, e.g. 0 for Jerry's ice armor.
        screen.hasLevel = entry.isHasLevel();
        screen.level = entry.getLevel();

        screen.hasHealth = entry.isHasHealth();
        screen.health = entry.getHealth();

        screen.hasPhysicalArmor = entry.isHasPhysicalArmor();
        screen.physicalArmor = entry.getPhysicalArmor();

        screen.hasIceArmor = entry.isHasIceArmor();
        screen.iceArmor = entry.getIceArmor();

        screen.hasFireArmor = entry.isHasFireArmor();
        screen.fireArmor = entry.getFireArmor();

        screen.hasChaosArmor = entry.isHasChaosArmor();
        screen.chaosArmor = entry.getChaosArmor();

        screen.hasPhysicalDamage = entry.isHasPhysicalDamage();
        screen.physicalDamage = entry.getPhysicalDamage();

        screen.hasIceDamage = entry.isHasIceDamage();
        screen.iceDamage = entry.getIceDamage();

        screen.hasFireDamage = entry.isHasFireDamage();
        screen.fireDamage = entry.getFireDamage();

        screen.hasChaosDamage = entry.isHasChaosDamage();
        screen.chaosDamage = entry.getChaosDamage();

        screen.isLeaping = entry.isLeaping();
        screen.isSmacking = entry.isSmacking();
        screen.isThrusting = entry.isThrusting();
        screen.isDodging = entry.isDodging();
        screen.isDashing = entry.isDashing();

        return screen;
    }
}
