/*
 * Defines the two built-in bosses that the registries register and save as starter JSON files when
 * the bosses folder does not exist yet.
 */
package com.welrania.diabloloot.slayerconfig;

public class SlayerExampleBosses {

    /**
     * Page 1 of 2: a size 30 vindicator with an iron axe, level 17, 55000 health, 15 physical
     * armor, 55 physical damage and leaping. Its id string, not the field name, becomes the file
     * name, jerry_the_buthcerer.json.
     */
    public static final SlayerEntry jerry_the_butcherer = new SlayerEntry(
            "jerry_the_buthcerer",
            1,
            false,
            "minecraft:vindicator",
            30,
            "Jerry the Butcherer",
            0xC78C8C,
            "minecraft:iron_axe",
            "minecraft:air",
            "minecraft:air",
            "minecraft:air",
            "minecraft:air",
            "minecraft:air",
            true,
            17,
            true,
            55000,
            true,
            15,
            false,
            0,
            false,
            0,
            false,
            0,
            true,
            55,
            false,
            0,
            false,
            0,
            false,
            0,
            true,
            false,
            false,
            false,
            false
    );

    /**
     * Page 2 and the last page: a size 33 spider with level 40, 125000 health, physical and ice
     * armor and damage at 20 each, 80 chaos damage, leaping and dodging.
     */
    public static final SlayerEntry black_widow = new SlayerEntry(
            "black_widow",
            2,
            true,
            "minecraft:spider",
            33,
            "Black Widow",
            0xffec00,
            "minecraft:air",
            "minecraft:air",
            "minecraft:air",
            "minecraft:air",
            "minecraft:air",
            "minecraft:air",
            true,
            40,
            true,
            125000,
            true,
            20,
            true,
            20,
            false,
            0,
            false,
            0,
            true,
            20,
            true,
            20,
            false,
            0,
            true,
            80,
            true,
            false,
            false,
            true,
            false
    );

}
