/*
 * Declares the client-side settings on a Forge config builder and keeps each value handle in a
 * public static field, so rendering code can read them directly. init must run on the builder
 * before the spec is built, and every field stays null until it does. The four offsets are
 * unbounded ints and the three switches are plain booleans.
 */
package com.welrania.diabloloot.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class Client {

    public static ForgeConfigSpec.BooleanValue diabloLike;
    public static ForgeConfigSpec.BooleanValue showNumbers;
    public static ForgeConfigSpec.IntValue additionalXForHealth;
    public static ForgeConfigSpec.IntValue additionalYForHealth;
    public static ForgeConfigSpec.IntValue additionalXForMana;
    public static ForgeConfigSpec.IntValue additionalYForMana;
    public static ForgeConfigSpec.BooleanValue itemBackgroundColor;

    /**
     * Forge splits each dotted key, such as client.showNumbers, into a path, so all of these
     * entries sit under one client section of the file.
     */
    public static void init(ForgeConfigSpec.Builder client) {
        client.comment("Client Config");

        showNumbers = client
                .comment("Shows numeric values of health and mana.")
                .define("client.showNumbers", false);

        // The stored key is client.diablolike, all in lower case unlike the field name, so config
        // files must use that spelling.
        diabloLike = client
                .comment("Changes the bar style to spherical.")
                .define("client.diablolike", true);

        itemBackgroundColor = client
                .comment("Makes tiered tools have background color depending on their tier.")
                .define("client.itemBackgroundColor", true);

        // The offsets accept the full int range with default 0, so no value is ever rejected or
        // clamped here.
        additionalXForHealth = client
                .comment("Adds this value to x location of the health bar. Negative values:left Positive values:right")
                .defineInRange("client.additionalXForHealth", 0, Integer.MIN_VALUE, Integer.MAX_VALUE);

        additionalYForHealth = client
                .comment("Adds this value to y location of the health bar. Negative values:up Positive values:down")
                .defineInRange("client.additionalYForHealth", 0, Integer.MIN_VALUE, Integer.MAX_VALUE);

        additionalXForMana = client
                .comment("Adds this value to x location of the mana bar. Negative values:left Positive values:right")
                .defineInRange("client.additionalXForMana", 0, Integer.MIN_VALUE, Integer.MAX_VALUE);

        additionalYForMana = client
                .comment("Adds this value to y location of the mana bar. Negative values:up Positive values:down")
                .defineInRange("client.additionalYForMana", 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }
}
