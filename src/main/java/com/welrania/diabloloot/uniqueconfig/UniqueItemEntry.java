package com.welrania.diabloloot.uniqueconfig;

import com.google.gson.annotations.Expose;

import java.util.Map;

/**
 * One unique item as read from or written to its JSON file. Gson fills the fields directly
 * without running the constructor, so a key missing from the file leaves 0 or null.
 */
public class UniqueItemEntry {

    /**
     * Used as the registry map key and, for the example files, as the file name.
     */
    @Expose private String id;

    /**
     * Registry name of the item, such as "minecraft:iron_axe".
     */
    @Expose private String item;
    @Expose private String name;
    @Expose private int level;

    /**
     * Item tag keys as the tooltip and combat code read them ("physicalDamage", "fireDamage",
     * "critChance", "lifesteal", "hp", "physicalArmor" ...) with their values.
     */
    @Expose private Map<String, Double> stats;

    /**
     * An entity type registry name such as "minecraft:zombie", or a slayer id as the bosses
     * files give it.
     */
    @Expose private String droppedBy;

    /**
     * Percent chance per kill, 0 to 100.
     */
    @Expose private double dropChance;

    public UniqueItemEntry(String id, String item, String name, int level, Map<String, Double> stats, String droppedBy, double dropChance) {
        this.id = id;
        this.item = item;
        this.name = name;
        this.level = level;
        this.stats = stats;
        this.droppedBy = droppedBy;
        this.dropChance = dropChance;
    }

    public String getId() {
        return id;
    }

    public String getItem() {
        return item;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public Map<String, Double> getStats() {
        return stats;
    }

    public String getDroppedBy() {
        return droppedBy;
    }

    public double getDropChance() {
        return dropChance;
    }
}
