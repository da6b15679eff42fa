/*
 * Holds one boss definition: the mob to show, its equipment, optional stats and movement flags,
 * loaded from and saved to JSON by the registries and turned into a SlayerScreen by
 * SlayerScreenBuilder. Each stat comes as a pair, a has flag and an int value, which are stored
 * and passed on separately. The class only carries data and computes nothing.
 */
package com.welrania.diabloloot.slayerconfig;

import com.google.gson.annotations.Expose;

public class SlayerEntry {

    /**
     * Used as the registry map key and as the stem of the file an example boss is written to, e.g.
     * black_widow.json.
     */
    @Expose public String id;

    /**
     * Both are copied onto the screen as pageId and lastPage; the examples use 1 with lastPage
     * false and 2 with lastPage true.
     */
    @Expose public int pageId;
    @Expose public boolean lastPage;

    /**
     * A registry id string such as minecraft:vindicator, resolved to an entity type by
     * MethodHandler.getEntityTypeFromString when the screen is built.
     */
    @Expose public String entityType;
    /**
     * Copied to the screen's mobSize; the examples use 30 and 33.
     */
    @Expose public int entitySize;
    @Expose public String entityName;
    /**
     * An RGB value held as an int, written in the examples as hex such as 0xC78C8C; Gson stores it
     * in JSON as a plain decimal number.
     */
    @Expose public int entityNameHexColor;
    /**
     * Item ids for each equipment slot; the examples fill empty slots with minecraft:air rather
     * than leaving them null.
     */
    @Expose public String entityMainhand;
    @Expose public String entityOffhand;
    @Expose public String entityHead;
    @Expose public String entityChestplate;
    @Expose public String entityLeggings;
    @Expose public String entityBoots;

    // Stat values

    @Expose public boolean hasLevel;
    /**
     * Like every stat here, level is paired with the has flag just above it; the examples leave
     * the value 0 when the flag is false and set it when true, level 17 for Jerry.
     */
    @Expose public int level;

    @Expose public boolean hasHealth;
    @Expose public int health;

    /**
     * Four armor pairs, one per damage kind: physical, ice, fire and chaos; the damage pairs below
     * follow the same four kinds.
     */
    @Expose public boolean hasPhysicalArmor;
    @Expose public int physicalArmor;

    @Expose public boolean hasIceArmor;
    @Expose public int iceArmor;

    @Expose public boolean hasFireArmor;
    @Expose public int fireArmor;

    @Expose public boolean hasChaosArmor;
    @Expose public int chaosArmor;

    @Expose public boolean hasPhysicalDamage;
    @Expose public int physicalDamage;

    @Expose public boolean hasIceDamage;
    @Expose public int iceDamage;

    @Expose public boolean hasFireDamage;
    @Expose public int fireDamage;

    @Expose public boolean hasChaosDamage;
    @Expose public int chaosDamage;

    // Mechanics

    @Expose public boolean isLeaping;
    /**
     * These mechanics flags, like isLeaping above, stand alone with no paired value; Jerry sets
     * only leaping, the Black Widow leaping and dodging.
     */
    @Expose public boolean isSmacking;
    @Expose public boolean isThrusting;
    @Expose public boolean isDodging;
    @Expose public boolean isDashing;

    /**
     * Arguments are positional and many neighbours share a type, so swapping two ints or two
     * booleans still compiles; SlayerExampleBosses depends on this exact order. Gson does not call
     * this constructor when loading files, so keys missing from a file keep Java defaults.
     */
    public SlayerEntry(String id,
                       int pageId, boolean lastPage, String entityType, int entitySize, String entityName, int entityNameHexColor, String entityMainhand,
                       String entityOffhand, String entityHead, String entityChestplate, String entityLeggings, String entityBoots,
                       boolean hasLevel, int level,
                       boolean hasHealth, int health,
                       boolean hasPhysicalArmor, int physicalArmor,
                       boolean hasIceArmor, int iceArmor,
                       boolean hasFireArmor, int fireArmor,
                       boolean hasChaosArmor, int chaosArmor,
                       boolean hasPhysicalDamage, int physicalDamage,
                       boolean hasIceDamage, int iceDamage,
                       boolean hasFireDamage, int fireDamage,
                       boolean hasChaosDamage, int chaosDamage,
                       boolean isLeaping, boolean isSmacking, boolean isThrusting, boolean isDodging, boolean isDashing) {

        // Each argument is stored exactly as given.
        this.id = id;
        this.pageId = pageId;
        this.lastPage = lastPage;

        this.entityType = entityType;
        this.entitySize = entitySize;
        this.entityName = entityName;
        this.entityNameHexColor = entityNameHexColor;
        this.entityMainhand = entityMainhand;
        this.entityOffhand = entityOffhand;
        this.entityHead = entityHead;
        this.entityChestplate = entityChestplate;
        this.entityLeggings = entityLeggings;
        this.entityBoots = entityBoots;

        this.hasLevel = hasLevel;
        this.level = level;
        this.hasHealth = hasHealth;
        this.health = health;

        this.hasPhysicalArmor = hasPhysicalArmor;
        this.physicalArmor = physicalArmor;
        this.hasIceArmor = hasIceArmor;
        this.iceArmor = iceArmor;
        this.hasFireArmor = hasFireArmor;
        this.fireArmor = fireArmor;
        this.hasChaosArmor = hasChaosArmor;
        this.chaosArmor = chaosArmor;

        this.hasPhysicalDamage = hasPhysicalDamage;
        this.physicalDamage = physicalDamage;
        this.hasIceDamage = hasIceDamage;
        this.iceDamage = iceDamage;
        this.hasFireDamage = hasFireDamage;
        this.fireDamage = fireDamage;
        this.hasChaosDamage = hasChaosDamage;
        this.chaosDamage = chaosDamage;

        this.isLeaping = isLeaping;
        this.isSmacking = isSmacking;
        this.isThrusting = isThrusting;
        this.isDodging = isDodging;
        this.isDashing = isDashing;
    }

    public String getId() {
        return id;
    }

    public int getPageId() {
        return pageId;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public String getEntityType() {
        return entityType;
    }

    public int getEntitySize() {
        return entitySize;
    }

    public String getEntityName() {
        return entityName;
    }

    public int getEntityNameHexColor() {
        return entityNameHexColor;
    }

    public String getEntityMainhand() {
        return entityMainhand;
    }

    public String getEntityOffhand() {
        return entityOffhand;
    }

    public String getEntityHead() {
        return entityHead;
    }

    public String getEntityChestplate() {
        return entityChestplate;
    }

    public String getEntityLeggings() {
        return entityLeggings;
    }

    public String getEntityBoots() {
        return entityBoots;
    }

    /**
     * Accessors keep the field names, hence the isHas prefix on the flag getters;
     * SlayerScreenBuilder reads them to fill a SlayerScreen.
     */
    public boolean isHasLevel() {
        return hasLevel;
    }

    public int getLevel() {
        return level;
    }

    public boolean isHasHealth() {
        return hasHealth;
    }

    public int getHealth() {
        return health;
    }

    public boolean isHasPhysicalArmor() {
        return hasPhysicalArmor;
    }

    public int getPhysicalArmor() {
        return physicalArmor;
    }

    public boolean isHasIceArmor() {
        return hasIceArmor;
    }

    public int getIceArmor() {
        return iceArmor;
    }

    public boolean isHasFireArmor() {
        return hasFireArmor;
    }

    public int getFireArmor() {
        return fireArmor;
    }

    public boolean isHasChaosArmor() {
        return hasChaosArmor;
    }

    public int getChaosArmor() {
        return chaosArmor;
    }

    public boolean isHasPhysicalDamage() {
        return hasPhysicalDamage;
    }

    public int getPhysicalDamage() {
        return physicalDamage;
    }

    public boolean isHasIceDamage() {
        return hasIceDamage;
    }

    public int getIceDamage() {
        return iceDamage;
    }

    public boolean isHasFireDamage() {
        return hasFireDamage;
    }

    public int getFireDamage() {
        return fireDamage;
    }

    public boolean isHasChaosDamage() {
        return hasChaosDamage;
    }

    public int getChaosDamage() {
        return chaosDamage;
    }

    /**
     * These five getters share their field names, which Java allows because fields and methods
     * live in separate namespaces.
     */
    public boolean isLeaping() {
        return isLeaping;
    }

    public boolean isSmacking() {
        return isSmacking;
    }

    public boolean isThrusting() {
        return isThrusting;
    }

    public boolean isDodging() {
        return isDodging;
    }

    public boolean isDashing() {
        return isDashing;
    }
}
