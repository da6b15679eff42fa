// Stand-in for Minecraft/Forge: LanguageMap, the en_us translations.
package net.minecraft.util.text;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Reads assets/minecraft/lang/en_us.json and assets/diabloloot/lang/en_us.json from the class
 * path, where present. The vanilla language file is not part of the stand-in, so the English
 * names of the vanilla items it registers (see Items) are built in.
 */
public class LanguageMap {

    private static final String[] NAMESPACES = {"minecraft", "diabloloot"};
    private static LanguageMap instance;

    private final Map<String, String> entries = new HashMap<>();

    private LanguageMap() {
        // Only these item names are built in, so any other vanilla key without a file on the class
        // path reads as the key itself, where the game's own language file would translate it.
        String[][] vanilla = {
                {"air", "Air"}, {"bow", "Bow"}, {"turtle_helmet", "Turtle Shell"},
                {"leather_helmet", "Leather Cap"}, {"leather_chestplate", "Leather Tunic"},
                {"leather_leggings", "Leather Pants"}, {"leather_boots", "Leather Boots"},
                {"chainmail_helmet", "Chainmail Helmet"}, {"chainmail_chestplate", "Chainmail Chestplate"},
                {"chainmail_leggings", "Chainmail Leggings"}, {"chainmail_boots", "Chainmail Boots"},
                {"golden_helmet", "Golden Helmet"}, {"golden_chestplate", "Golden Chestplate"},
                {"golden_leggings", "Golden Leggings"}, {"golden_boots", "Golden Boots"},
                {"iron_helmet", "Iron Helmet"}, {"iron_chestplate", "Iron Chestplate"},
                {"iron_leggings", "Iron Leggings"}, {"iron_boots", "Iron Boots"},
                {"diamond_helmet", "Diamond Helmet"}, {"diamond_chestplate", "Diamond Chestplate"},
                {"diamond_leggings", "Diamond Leggings"}, {"diamond_boots", "Diamond Boots"},
                {"netherite_helmet", "Netherite Helmet"}, {"netherite_chestplate", "Netherite Chestplate"},
                {"netherite_leggings", "Netherite Leggings"}, {"netherite_boots", "Netherite Boots"},
                {"wooden_sword", "Wooden Sword"}, {"stone_sword", "Stone Sword"}, {"golden_sword", "Golden Sword"},
                {"iron_sword", "Iron Sword"}, {"diamond_sword", "Diamond Sword"}, {"netherite_sword", "Netherite Sword"},
                {"wooden_axe", "Wooden Axe"}, {"stone_axe", "Stone Axe"}, {"golden_axe", "Golden Axe"},
                {"iron_axe", "Iron Axe"}, {"diamond_axe", "Diamond Axe"}, {"netherite_axe", "Netherite Axe"}};
        for (String[] entry : vanilla) {
            entries.put("item.minecraft." + entry[0], entry[1]);
        }
        Type type = new TypeToken<Map<String, String>>() {}.getType();
        for (String namespace : NAMESPACES) {
            InputStream in = LanguageMap.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
            if (in == null) {
                continue;
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                Map<String, String> file = new Gson().fromJson(reader, type);
                entries.putAll(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** getInstance */
    public static synchronized LanguageMap func_74808_a() {
        if (instance == null) {
            instance = new LanguageMap();
        }
        return instance;
    }

    /** translate: an unknown key is returned as it is */
    public String func_230503_a_(String key) {
        String value = entries.get(key);
        return value == null ? key : value;
    }
}
