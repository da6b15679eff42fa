/*
 * Plays a slayer hunt from start to end and checks the slayer book's paging, at x and z 5000. The
 * hunt test opens the summoning altar, feeds it a jewel and presses its button. It then kills
 * monsters of chosen levels until the slayer spawns, waits for it to dash, reads the boss bar on
 * the client player and kills the slayer. configure rewrites one key in a config file and reloads
 * the matching config, and the test restores the old value in finally. The helpers place a
 * monster, kill it, find the living slayer and count the tiered drops in the world.
 */
package com.welrania.diabloloot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welrania.diabloloot.blocks.ModBlocks;
import com.welrania.diabloloot.blocks.SummoningAltarScreen;
import com.welrania.diabloloot.config.Common;
import com.welrania.diabloloot.config.Config;
import com.welrania.diabloloot.handlers.MethodHandler;
import com.welrania.diabloloot.lists.ItemList;
import com.welrania.diabloloot.slayergui.SlayerScreen;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.ExampleStart;
import org.junit.jupiter.api.Test;

/**
 * Job 14: a slayer hunt from the summoning altar to the slayer's death; job 24: the slayer book.
 */
class SlayerTest {

    /**
     * Far from the spots LootTest uses, so monsters and drops from those tests don't mix in.
     */
    private static final double X = 5000;
    private static final double Z = 5000;

    @Test
    void aHuntStartedAtTheAltarCountsKillsSpawnsTheSlayerAndEndsWithItsDeath() throws IOException {
        ExampleStart game = Game.start();
        ServerPlayerEntity player = game.player;
        CompoundNBT data = player.getPersistentData();
        CompoundNBT client = game.clientPlayer.getPersistentData();
        // The current value is kept so that finally can put it back.
        int killsRequired = Common.killsRequired.get();
        // Two required kills keep the hunt short: one counting kill, then the slayer arrives with
        // the second.
        configure("diabloloot-common.toml", "killsRequired", 2);
        try {
            player.func_70107_b(X, 64, Z);
            // Cleared so that no slayer is marked as already spawned when the hunt starts.
            data.func_74757_a("diablolootslayerSpawned", false);
            ItemStack weapon = new ItemStack(MethodHandler.getItemFromString("minecraft:iron_sword"));
            weapon.func_196082_o().func_74757_a("canBeModifiedWeapon", true);
            player.func_184201_a(EquipmentSlotType.MAINHAND, weapon);

            // The altar: the jewel goes into its slot by shift-click from the hotbar, then the button.
            BlockPos pos = new BlockPos(X, 64, Z + 2);
            // The altar sits 2 blocks along z from the player, then is used to open its screen.
            game.placeBlock(pos, ModBlocks.SUMMONING_ALTAR);
            game.useBlock(pos);
            Screen screen = Minecraft.func_71410_x().field_71462_r;
            assertTrue(screen instanceof SummoningAltarScreen);
            player.field_71071_by.func_70299_a(1, Main.jewelHandler.createJewel(20));
            // The shift-click takes container index 29, which must be the hotbar slot just filled;
            // the check below confirms that the altar slot is empty once the jewel is spent.
            player.field_71070_bA.func_82846_b(player, 29);
            // The 176 × 166 screen is centred, and the button sits at 110, 40 inside it; for a 400
            // × 300 screen that is 112 + 110, 67 + 40 = 222, 107.
            click(screen, (screen.field_230708_k_ - 176) / 2 + 110, (screen.field_230709_l_ - 166) / 2 + 40);
            assertTrue(data.func_74767_n("diablolootonHunt"));
            assertEquals(2, data.func_74762_e("diablolootkillsRequired"));
            assertTrue(player.field_71070_bA.field_75151_b.get(0).func_75211_c().func_190926_b(), "the jewel is used up");
            int huntLevel = data.func_74762_e("diabloloothuntLevel");
            // Above 1, so huntLevel - 1 is still a real level for the first kill.
            assertTrue(huntLevel > 1);

            // Only kills at or above the hunt level count; the slayer comes with the last one.
            kill(player, monster(game, huntLevel - 1));
            assertEquals(0, data.func_74762_e("diablolootkills"));
            kill(player, monster(game, huntLevel));
            assertEquals(1, data.func_74762_e("diablolootkills"));
            assertNull(slayer(game));
            data.func_74757_a("diablolootdashing", true);
            kill(player, monster(game, huntLevel + 5));
            assertEquals(2, data.func_74762_e("diablolootkills"));
            Entity slayer = slayer(game);
            assertNotNull(slayer);
            CompoundNBT stats = slayer.getPersistentData();
            assertEquals(huntLevel, stats.func_74762_e("diablolootlevel"));
            assertEquals(data.func_74762_e("diabloloothuntHealth"), stats.func_74769_h("diablolootmaxHealth"));
            // The slayer hits with twice the hunt's stored physical damage.
            assertEquals(data.func_74762_e("diabloloothuntPhysicalDamage") * 2, stats.func_74769_h("diablolootdamage"));
            assertEquals("Level " + huntLevel + " " + data.func_74779_i("diabloloothuntName"), stats.func_74779_i("diablolootname"));
            assertEquals(player.func_189512_bd(), stats.func_74779_i("diablolootsummoner"));

            // It dashes, 1 in 300 at each look the game takes at it (twice a tick here), so it moves within 3000 ticks.
            for (int tick = 0; tick < 3000 && slayer.func_213322_ci().field_72449_c == 0; tick++) {
                // Stops at the first tick with forward motion. With about 6000 looks at 1 in 300,
                // missing every dash is about e^-20 likely.
                game.tick();
            }
            assertTrue(slayer.func_213322_ci().field_72449_c > 0, "dashed along its look");

            // The boss bar reaches the client player.
            game.tick();
            assertTrue(client.func_74767_n("diablolootbossbarOn"));
            assertEquals(stats.func_74769_h("diablolootmaxHealth"), client.func_74769_h("diablolootinheritedMaxHealth"));
            assertEquals(stats.func_74769_h("diablolootdefaultHealth"), client.func_74769_h("diablolootinheritedDefaultHealth"));
            // Tier 3 is what the client must receive for this slayer.
            assertEquals(3, client.func_74762_e("diablolootinheritedTier"));
            assertEquals(data.func_74779_i("diabloloothuntName"), client.func_74779_i("diablolootinheritedName"));

            // Its death drops the boss loot and ends the hunt.
            int items = gear(game);
            kill(player, slayer);
            assertFalse(game.world.entities.contains(slayer));
            assertTrue(gear(game) >= items + 3, "three pieces of gear at least");
            assertFalse(data.func_74767_n("diablolootonHunt"));
            assertEquals(0, data.func_74762_e("diablolootkills"));
            // Once the hunt is over, a kill at the hunt level must no longer count.
            kill(player, monster(game, huntLevel));
            assertEquals(0, data.func_74762_e("diablolootkills"));
            // A tick carries the boss bar's off state to the client.
            game.tick();
            assertFalse(client.func_74767_n("diablolootbossbarOn"));
        } finally {
            // Restores the old kill count even when an assertion fails.
            configure("diabloloot-common.toml", "killsRequired", killsRequired);
        }
    }

    /**
     * Job 14: a slayer whose summoner is offline still dies and drops its loot.
     */
    @Test
    void aSlayerWhoseSummonerIsOfflineStillDiesAndDrops() {
        ExampleStart game = Game.start();
        game.player.func_70107_b(X, 64, Z);
        ItemStack weapon = new ItemStack(MethodHandler.getItemFromString("minecraft:iron_sword"));
        weapon.func_196082_o().func_74757_a("canBeModifiedWeapon", true);
        game.player.func_184201_a(EquipmentSlotType.MAINHAND, weapon);
        ZombieEntity slayer = monster(game, 1);
        slayer.getPersistentData().func_74757_a("diablolootisSlayer", true);
        // A random UUID matches no player, so the summoner is offline.
        slayer.getPersistentData().func_74778_a("diablolootsummoner", UUID.randomUUID().toString());
        int items = gear(game);
        try {
            kill(game.player, slayer);
            assertTrue(gear(game) >= items + 3, "three pieces of gear at least");
        } finally {
            // Empties the main hand so the weapon doesn't follow into later tests.
            game.player.func_184201_a(EquipmentSlotType.MAINHAND, ItemStack.field_190927_a);
        }
    }

    @Test
    void theSlayerBookShowsItsFirstPageAndPagesOn() {
        ExampleStart game = Game.start();
        // Both the server and the client player hold the book, so using the item works on both
        // sides.
        game.player.func_184201_a(EquipmentSlotType.MAINHAND, new ItemStack(ItemList.slayer_book));
        game.clientPlayer.func_184201_a(EquipmentSlotType.MAINHAND, new ItemStack(ItemList.slayer_book));
        game.useItem(Hand.MAIN_HAND);

        Screen first = Minecraft.func_71410_x().field_71462_r;
        assertTrue(first instanceof SlayerScreen, "the book shows a page");
        assertEquals(1, ((SlayerScreen) first).pageId);
        // The next button sits at the bottom right of the 176 x 166 page.
        click(first, (first.field_230708_k_ + 176) / 2 - 20, (first.field_230709_l_ + 166) / 2 - 20);
        Screen second = Minecraft.func_71410_x().field_71462_r;
        assertTrue(second instanceof SlayerScreen);
        assertEquals(2, ((SlayerScreen) second).pageId);
        // Paging opens a new screen object instead of changing the first.
        assertNotSame(first, second);
        assertFalse(((SlayerScreen) first).name.equals(((SlayerScreen) second).name));
        // Closes the screen so later tests start with none open.
        Minecraft.func_71410_x().func_147108_a(null);
    }

    /**
     * Sets a value in a config file, as a player edits it, and loads the file again.
     */
    static void configure(String name, String key, Object value) throws IOException {
        // The path is resolved by Game.config, the same folder LoadTest checks.
        Path file = Game.config(name);
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        // Every "key = value" occurrence is replaced, with the value ending at the first
        // whitespace; "killsRequired = 10" becomes "killsRequired = 2". The key is used as a
        // regular expression, and if it is absent the file stays unchanged.
        Files.write(file, text.replaceAll(key + " = \\S+", key + " = " + value).getBytes(StandardCharsets.UTF_8));
        // Names containing "client" reload Config.config; all others reload Config.configcommon.
        Config.loadConfig(name.contains("client") ? Config.config : Config.configcommon, file.toString());
    }

    private static void click(Screen screen, int x, int y) {
        // Fails when no widget takes the click, and the message gives the coordinates that were
        // clicked.
        assertTrue(screen.func_231044_a_(x, y, 0), "a button at " + x + ", " + y);
    }

    /**
     * A zombie next to the player, with the level the hunt needs (set after it joined).
     */
    private static ZombieEntity monster(ExampleStart game, int level) {
        ZombieEntity mob = EntityType.field_200725_aD.func_200721_a(game.world);
        // Placed 3 blocks along x from the player.
        mob.func_70107_b(X + 3, 64, Z);
        game.world.func_217376_c(mob);
        mob.getPersistentData().func_74768_a("diablolootlevel", level);
        return mob;
    }

    /**
     * A melee hit with the held weapon that no monster outlives.
     */
    private static void kill(ServerPlayerEntity player, Entity mob) {
        // The lethal damage and the cleared cooldown are set on each call, so earlier steps can't
        // leave weaker values behind.
        player.getPersistentData().func_74780_a("diablolootphysicalDamage", 1.0E7);
        player.getPersistentData().func_74768_a("diablolootdamageRes", 0);
        mob.func_70097_a(DamageSource.func_76365_a(player), 1);
        assertFalse(mob.func_70089_S(), "killed");
    }

    /**
     * Returns the first living entity flagged as a slayer, or null; dead slayers from earlier
     * hunts are skipped.
     */
    private static Entity slayer(ExampleStart game) {
        for (Entity entity : game.world.entities) {
            if (entity.getPersistentData().func_74767_n("diablolootisSlayer") && entity.func_70089_S()) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Counts every item entity in the world whose stack has an itemTier above 0, not only those
     * near the player, so callers compare the count before and after a kill.
     */
    private static int gear(ExampleStart game) {
        int count = 0;
        for (Entity entity : game.world.entities) {
            if (entity instanceof ItemEntity && ((ItemEntity) entity).func_92059_d().func_77942_o()
                    && ((ItemEntity) entity).func_92059_d().func_77978_p().func_74762_e("itemTier") > 0) {
                count++;
            }
        }
        return count;
    }
}
