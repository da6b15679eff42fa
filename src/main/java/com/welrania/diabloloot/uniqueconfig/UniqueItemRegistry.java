/*
 * Fills UNIQUE_ITEM_ENTRIES with unique item definitions read from the .json files in JSON_DIR,
 * keyed by each entry's id. If the folder does not exist, it creates the folder, builds two
 * example entries in code, puts them in the map and writes each one to its own file. The map is
 * cleared at the start of every load, so calling loadUniqueItemEntries again reloads it from the
 * folder.
 */
package com.welrania.diabloloot.uniqueconfig;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welrania.diabloloot.Main;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Loads the unique item definitions, one per .json file in config/diabloloot/uniques, keyed by
 * their id. The examples are written when the folder is missing.
 */
public class UniqueItemRegistry {

    /**
     * Pretty printing writes the example files indented, so they are easy to edit by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    public static final File JSON_DIR = new File(FMLPaths.CONFIGDIR.get().toFile() + "/diabloloot/uniques");
    /**
     * Shared static map, replaced in full by each loadUniqueItemEntries call; when two files hold
     * the same id, the one read last wins.
     */
    public static final Map<String, UniqueItemEntry> UNIQUE_ITEM_ENTRIES = new HashMap<>();

    public static void loadUniqueItemEntries() {
        UNIQUE_ITEM_ENTRIES.clear();
        if (!JSON_DIR.exists()) { // We need to write the example files
            JSON_DIR.mkdirs();

            // LinkedHashMap keeps insertion order, so the stats are written to the JSON in the
            // order they are put here.
            Map<String, Double> cleaver = new LinkedHashMap<>();
            cleaver.put("physicalDamage", 45.0);
            cleaver.put("fireDamage", 12.0);
            cleaver.put("critChance", 10.0);
            cleaver.put("critDamage", 2.5);
            cleaver.put("lifesteal", 5.0);

            Map<String, Double> bow = new LinkedHashMap<>();
            bow.put("physicalDamage", 20.0);
            bow.put("iceDamage", 8.0);
            bow.put("critChance", 15.0);
            bow.put("critDamage", 2.0);

            List<UniqueItemEntry> entries = new ArrayList<>();
            entries.add(new UniqueItemEntry("butchers_cleaver", "minecraft:iron_axe", "Butcher Cleaver", 17, cleaver, "jerry_the_buthcerer", 50));
            entries.add(new UniqueItemEntry("bonebreaker_bow", "minecraft:bow", "Bonebreaker", 10, bow, "minecraft:skeleton", 0.5));

            for (UniqueItemEntry entry : entries) {
                // The entry goes into the map before it is written, so it stays loaded even if
                // writing its file fails.
                UNIQUE_ITEM_ENTRIES.put(entry.getId(), entry);
                // The file is named after the id, e.g. bonebreaker_bow.json.
                try (FileWriter writer = new FileWriter(new File(JSON_DIR, entry.getId() + ".json"))) {
                    GSON.toJson(entry, writer);
                    writer.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } else { // load normally
            for (File file : JSON_DIR.listFiles()) {
                String fileName = file.getName();
                if (fileName.endsWith(".json")) {
                    try (FileReader json = new FileReader(file)) {
                        // Gson returns null for an empty file, which the else branch below
                        // reports.
                        UniqueItemEntry entry = GSON.fromJson(json, UniqueItemEntry.class);
                        if (entry != null) {
                            UNIQUE_ITEM_ENTRIES.put(entry.getId(), entry);
                        } else {
                            Main.LOGGER.error("Could not load unique item entry from {}.", fileName);
                        }
                    } catch (Exception e) {
                        Main.LOGGER.error("Unable to load file {}. Please make sure it's a valid json.", fileName);
                        Main.LOGGER.catching(e);
                    }
                } else {
                    Main.LOGGER.error("Found invalid file {} in the uniques config folder. It must be a .json file!", fileName);
                }
            }
        }
    }
}
