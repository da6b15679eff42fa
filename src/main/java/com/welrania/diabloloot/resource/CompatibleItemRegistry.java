/*
 * Loads the mod's item level bands from JSON files in a diabloloot folder under the Forge config
 * directory, or writes a default item_levels.json when that file is absent. loadResourceEntries
 * must run before COMPATIBLE_ITEM_ENTRY is read. It either builds a ResourceEntry from six
 * hard-coded arrays of vanilla item ids and serializes it, or parses each .json file in the folder
 * into a ResourceEntry. The shared static field ends up holding the defaults or the last file that
 * parsed to a non-null entry.
 */
package com.welrania.diabloloot.resource;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welrania.diabloloot.Main;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.minecraftforge.fml.loading.FMLPaths;

public class CompatibleItemRegistry {

    /**
     * Pretty printing keeps the generated default file readable for hand editing; the same
     * instance parses the files, so ResourceEntry's field names are the JSON keys.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Resolved once when the class loads, so Forge's config path must be available by then; the
     * folder itself is only created by the mkdirs call below.
     */
    public static final File JSON_DIR = new File(FMLPaths.CONFIGDIR.get().toFile() + "/diabloloot");

    /**
     * Null until loadResourceEntries sets it; stays null if item_levels.json exists but neither it
     * nor another .json file in the folder is readable.
     */
    public static ResourceEntry COMPATIBLE_ITEM_ENTRY;


    public static void loadResourceEntries() {


        // Defaults are written when item_levels.json is missing, even if the folder exists (the
        // slayer registry creates it too).
        if(!new File(JSON_DIR, "item_levels.json").exists()){//Generate the default item_levels.json
            JSON_DIR.mkdirs();
            // The six arrays go to the bands from lowest to highest level; the bow is in every
            // band, so the flattened list yields it six times with different bounds.
            String[] items1 = new String[] {
                    "minecraft:leather_helmet",
                    "minecraft:leather_chestplate",
                    "minecraft:leather_leggings",
                    "minecraft:leather_boots",
                    "minecraft:wooden_sword",
                    "minecraft:wooden_axe",
                    "minecraft:bow"};
            String[] items2 = new String[] {
                    "minecraft:chainmail_helmet",
                    "minecraft:chainmail_chestplate",
                    "minecraft:chainmail_leggings",
                    "minecraft:chainmail_boots",
                    "minecraft:stone_sword",
                    "minecraft:stone_axe",
                    "minecraft:turtle_helmet",
                    "minecraft:bow"};
            String[] items3 = new String[] {
                    "minecraft:golden_helmet",
                    "minecraft:golden_chestplate",
                    "minecraft:golden_leggings",
                    "minecraft:golden_boots",
                    "minecraft:golden_sword",
                    "minecraft:golden_axe",
                    "minecraft:bow"};
            String[] items4 = new String[] {
                    "minecraft:iron_helmet",
                    "minecraft:iron_chestplate",
                    "minecraft:iron_leggings",
                    "minecraft:iron_boots",
                    "minecraft:iron_sword",
                    "minecraft:iron_axe",
                    "minecraft:bow"};
            String[] items5 = new String[] {
                    "minecraft:diamond_helmet",
                    "minecraft:diamond_chestplate",
                    "minecraft:diamond_leggings",
                    "minecraft:diamond_boots",
                    "minecraft:diamond_sword",
                    "minecraft:diamond_axe",
                    "minecraft:bow"};
            String[] items6 = new String[] {
                    "minecraft:netherite_helmet",
                    "minecraft:netherite_chestplate",
                    "minecraft:netherite_leggings",
                    "minecraft:netherite_boots",
                    "minecraft:netherite_sword",
                    "minecraft:netherite_axe",
                    "minecraft:bow"};

            // The entry is set before writing, so a failed write still leaves the defaults in use
            // for this run, and the file is generated again on the next call.
            COMPATIBLE_ITEM_ENTRY = new ResourceEntry(items1, items2, items3, items4, items5, items6);

            try (FileWriter writer = new FileWriter(new File(JSON_DIR, "item_levels.json"))) {
                GSON.toJson(COMPATIBLE_ITEM_ENTRY, writer);
                writer.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Returning here skips the scan, so other .json files already in the folder are
            // ignored on the run that creates the defaults.
            return;
        }

        // Each readable .json file overwrites the previous result, so with several files the one
        // listed last wins, and listFiles gives no particular order.
        for (File file : JSON_DIR.listFiles()) {//go through all files

            String fileName = file.getName();
            if(fileName.endsWith(".json")){//only read json files!
                try (FileReader jsonReader = new FileReader(file)) {//open the file
                    ResourceEntry entry = GSON.fromJson(jsonReader, ResourceEntry.class);//Read the entry
                    // Gson returns null for an empty file, which lands here instead of in the
                    // catch.
                    if(entry != null) {
                        COMPATIBLE_ITEM_ENTRY = entry;//use the loaded entry
                    }else{
                        Main.LOGGER.error("Could not load item level entry from {}.", fileName);
                    }
                } catch (Exception e) {
                    Main.LOGGER.error("Unable to load file {}. Please make sure it's a valid json.", fileName);
                    Main.LOGGER.catching(e);
                }
            }else if(!file.isDirectory()){
                Main.LOGGER.error("Found invalid file {} in the diabloloot config folder. It must be a .json file!", fileName);
            }
        }

    }

}
