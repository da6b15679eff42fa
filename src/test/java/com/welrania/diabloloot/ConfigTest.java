/*
 * Rewrites the mod's files in the test game's config folder, reloads them, and checks the effect
 * on mob levels, on the stored config value and on weapon rolls. Each test keeps the file's
 * content and writes it back in a finally block, then reloads it, so later tests run on the files
 * as they were.
 */
package com.welrania.diabloloot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welrania.diabloloot.config.Common;
import com.welrania.diabloloot.config.Config;
import com.welrania.diabloloot.resource.CompatibleItemRegistry;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.ExampleStart;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/**
 * Jobs 2 and 4: the common config file and the item-level JSON change what the mod does.
 */
class ConfigTest {

    @Test
    void distanceInTheCommonFileSetsMobLevelsAndOutOfRangeIsCorrected() throws IOException {
        ExampleStart game = Game.start();
        Path file = Game.config("diabloloot-common.toml");
        // Kept both to restore the file and as the base for each edited copy.
        String original = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        try {
            // One level per 100 blocks: 1000 blocks from spawn (0, 0) is level 11 (4 with the default 300).
            load(file, original.replaceAll("distance = \\d+", "distance = 100"));
            ZombieEntity zombie = EntityType.field_200725_aD.func_200721_a(game.world);
            zombie.func_70107_b(1000, 64, 0);
            game.world.func_217376_c(zombie);
            zombie.func_70106_y();
            // 1000 / 100 = 10 steps above the base level 1, hence 11.
            assertEquals(11, zombie.getPersistentData().func_74762_e("diablolootlevel"));

            // Below the range of 100 to 2000: corrected to 100 in the value read and in the file.
            load(file, original.replaceAll("distance = \\d+", "distance = 5"));
            assertEquals(100, Common.distance.get().intValue());
            assertTrue(new String(Files.readAllBytes(file), StandardCharsets.UTF_8).contains("distance = 100"));
        } finally {
            load(file, original);
        }
        // Checked after the restore, so later tests get the default 300 back.
        assertEquals(300, Common.distance.get().intValue());
    }

    @Test
    void itemLevelBandsDecideWhichWeaponsRoll() throws IOException {
        Game.start();
        Path file = Game.config("diabloloot/item_levels.json");
        // Raw bytes are kept so the file is written back byte for byte.
        byte[] original = Files.readAllBytes(file);
        try {
            Files.write(file, ("{\"itemslevel0_15\": [\"minecraft:wooden_axe\", \"minecraft:golden_sword\", \"minecraft:leather_helmet\"],"
                    + " \"itemslevel15_30\": [\"minecraft:iron_sword\"]}").getBytes(StandardCharsets.UTF_8));
            // Reloads the bands from the rewritten file; without this the rolls would use the
            // entries already loaded.
            CompatibleItemRegistry.loadResourceEntries();
            Set<Item> atLevel15 = new HashSet<>();
            Set<Item> atLevel16 = new HashSet<>();
            // 300 draws at each level make it unlikely that a listed weapon is never drawn.
            for (int i = 0; i < 300; i++) {
                atLevel15.add(Main.weaponHandler.returnRandomWeapon(15).func_77973_b());
                atLevel16.add(Main.weaponHandler.returnRandomWeapon(16).func_77973_b());
            }
            // Upper bound inclusive (15 is in 0-15), lower bound exclusive (16 is only in 15-30); armour never rolls as a weapon.
            assertEquals(new HashSet<>(Arrays.asList(item("wooden_axe"), item("golden_sword"))), atLevel15);
            assertEquals(new HashSet<>(Arrays.asList(item("iron_sword"))), atLevel16);
        } finally {
            Files.write(file, original);
            // Reloading after the restore puts the earlier bands back for later tests.
            CompatibleItemRegistry.loadResourceEntries();
        }
    }

    /**
     * Writes the text, then has Config reload the common spec from that path, so the values read
     * change at once.
     */
    private static void load(Path file, String text) throws IOException {
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
        Config.loadConfig(Config.configcommon, file.toString());
    }

    private static Item item(String name) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", name));
    }
}
