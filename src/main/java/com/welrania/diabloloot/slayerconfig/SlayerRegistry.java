/*
 * Loads boss definitions into SLAYER_ENTRIES from the same folder ServerSlayerRegistry reads, in
 * the same way. A missing folder triggers first-run setup: the folder is made, both example bosses
 * are put in the map and saved as <id>.json. An existing folder means the map is cleared and
 * refilled from each .json file, with unreadable or non-JSON files logged and skipped.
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

public class SlayerRegistry {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    public static final File JSON_DIR = new File(FMLPaths.CONFIGDIR.get().toFile() + "/diabloloot/bosses");
    public static final Map<String, SlayerEntry> SLAYER_ENTRIES = new HashMap<>();

    public static void loadSlayerEntries() {
        if (!JSON_DIR.exists()) { // We need to write the example files
            JSON_DIR.mkdirs();

            List<SlayerEntry> entries = new ArrayList<>();
            entries.add(SlayerExampleBosses.jerry_the_butcherer);
            entries.add(SlayerExampleBosses.black_widow);

            for (SlayerEntry entry : entries) {
                SLAYER_ENTRIES.put(entry.getId(), entry);
                try (FileWriter writer = new FileWriter(new File(JSON_DIR, entry.getId() + ".json"))) {
                    GSON.toJson(entry, writer);
                    writer.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } else { // load normally
            // Clearing first makes a repeated call a full reload, so entries whose files were
            // deleted drop out of the map.
            SLAYER_ENTRIES.clear();
            for (File file : JSON_DIR.listFiles()) {
                String fileName = file.getName();
                if (fileName.endsWith(".json")) {
                    try (FileReader json = new FileReader(file)) {
                        // Gson fills the fields without running the SlayerEntry constructor, so
                        // keys missing from a file stay 0, false or null; the map key comes from
                        // the id inside the file, not from the file name.
                        SlayerEntry entry = GSON.fromJson(json, SlayerEntry.class);
                        if (entry != null) {
                            SLAYER_ENTRIES.put(entry.getId(), entry);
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
