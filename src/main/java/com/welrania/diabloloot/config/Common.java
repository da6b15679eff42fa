/*
 * Declares the shared gameplay settings on a Forge config builder and keeps each value handle in a
 * public static field for the rest of the mod to read. The handles stay null until init runs on
 * the builder.
 */
package com.welrania.diabloloot.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class Common {

    public static ForgeConfigSpec.IntValue equipmentDrop;
    public static ForgeConfigSpec.IntValue currencyDrop;
    public static ForgeConfigSpec.IntValue killsRequired;
    public static ForgeConfigSpec.IntValue distance;
    public static ForgeConfigSpec.BooleanValue vanillaMobDrops;


    public static void init(ForgeConfigSpec.Builder common) {
        common.comment("Common Config");

        // Both drop multipliers allow only 1 through 5, with default 1; a stored value outside
        // that range fails the spec's range check.
        equipmentDrop = common
                .comment("Decreases the drop chance of equipments by multiplying it.")
                .defineInRange("common.equipmentDrop", 1, 1, 5);

        currencyDrop = common
                .comment("Decreases the drop chance of currencies by multiplying it.")
                .defineInRange("common.currencyDrop", 1, 1, 5);

        distance = common
                .comment("Distance that increases mob levels, measured with blocks.")
                .defineInRange("common.distance", 300, 100, 2000);

        vanillaMobDrops = common
                .comment("Toggles vanilla mob drops.")
                .define("common.vanillaMobDrops", true);

        killsRequired = common
                .comment("Kills required to summon slayer boss.")
                .defineInRange("common.killsRequired", 100, 1, 1000);

    }
}
