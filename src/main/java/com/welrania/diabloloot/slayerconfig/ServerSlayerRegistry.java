/*
 * Fills SERVER_SLAYER_ENTRIES, keyed by each entry's id, from the JSON files in the config bosses
 * folder. On first run, when the folder is missing, it creates the folder, registers the two
 * SlayerExampleBosses entries and writes each one out as <id>.json. Later runs clear the map and
 * rebuild it from every .json file found. JSON_DIR names the same folder as SlayerRegistry's, so
 * both loaders share one set of files.
 */
package com.welrania.diabloloot.slayerconfig;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welrania.diabloloot.Main;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.fml.loading.FMLPaths;

public class ServerSlayerRegistry {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    public static final File JSON_DIR = new File(FMLPaths.CONFIGDIR.get().toFile() + "/diabloloot/bosses");
    public static final Map<String, SlayerEntry> SERVER_SLAYER_ENTRIES = new HashMap<>();

    public static void loadSlayerEntries() {
        if (!JSON_DIR.exists()) { // We need to write the example files
            JSON_DIR.mkdirs();

            List<SlayerEntry> entries = new ArrayList<>();
            entries.add(SlayerExampleBosses.jerry_the_butcherer);
            entries.add(SlayerExampleBosses.black_widow);

            for (SlayerEntry entry : entries) {
                // The entry is registered before its file is written, so a failed write only
                // prints the stack trace and the entry is still usable for this run.
                SERVER_SLAYER_ENTRIES.put(entry.getId(), entry);
                try (FileWriter writer = new FileWriter(new File(JSON_DIR, entry.getId() + ".json"))) {
                    GSON.toJson(entry, writer);
                    writer.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } else { // load normally
            SERVER_SLAYER_ENTRIES.clear();
            for (File file : JSON_DIR.listFiles()) {
                String fileName = file.getName();
                if (fileName.endsWith(".json")) {
                    try (FileReader json = new FileReader(file)) {
                        // Gson returns null for an empty file, which the else branch logs; a later
                        // file with the same id replaces an earlier one in the map.
                        SlayerEntry entry = GSON.fromJson(json, SlayerEntry.class);
                        if (entry != null) {
                            SERVER_SLAYER_ENTRIES.put(entry.getId(), entry);
                        } else {
                            Main.LOGGER.error("Could not load slayer entry from {}.", fileName);
                        }
                    } catch (Exception e) {
                        Main.LOGGER.error("Unable to load file {}. Please make sure it's a valid json.", fileName);
                        Main.LOGGER.catching(e);
                    }
                } else {
                    Main.LOGGER.error("Found invalid file {} in the slayer config folder. It must be a .json file!", fileName);
                }
            }
        }
    }
}
