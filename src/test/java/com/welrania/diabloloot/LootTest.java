/*
 * Drives the mod's loot rules through a started game. Helpers arm the player for one-hit kills,
 * spawn zombies at a chosen x, deal a player melee hit, and take the item entities lying at an
 * exact x and z out of the world. Each test uses its own x (3000 up to 3600), so drops from one
 * test are not collected by another. Config changes go through setCommon, which rewrites the
 * common TOML file and reloads it, and the tests that change a value restore it in finally. The
 * static deaths list records the entities that went through LivingDeathEvent once onDeath is on
 * the bus.
 */
package com.welrania.diabloloot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.mojang.authlib.GameProfile;
import com.welrania.diabloloot.config.Config;
import com.welrania.diabloloot.items.Currency;
import com.welrania.diabloloot.lists.ItemList;
import com.welrania.diabloloot.uniqueconfig.UniqueItemRegistry;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ExampleStart;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/**
 * Job 10: the drops of mod kills (MobDropsHandler); job 12: the starter kit and handcrafted gear.
 */
class LootTest {

    /**
     * Job 10: monsters killed by the player's lethal hit drop gear rolled at their level (one below
     * to one above) of all three kinds, and currencies.
     */
    @Test
    void killedMonstersDropGearAtTheirLevelAndCurrencies() {
        // armPlayer must come before any kill, so that one hit is always lethal and the kill
        // counts as the player's.
        ExampleStart game = Game.start();
        armPlayer(game);
        int weapons = 0;
        int bows = 0;
        int armour = 0;
        int currencies = 0;
        // Drops are random, so 500 kills give every kind of gear and the currencies enough chances
        // to appear at least once each.
        for (int i = 0; i < 500; i++) {
            ZombieEntity zombie = spawnZombie(game, 3000, 0);
            int level = zombie.getPersistentData().func_74762_e("diablolootlevel");
            // The level is read from the zombie's persistent data as the spawn left it; the drop
            // check below compares against it.
            assertTrue(level > 1);
            kill(game, zombie);
            // A mod kill must take the zombie out of the world's entity list.
            assertFalse(game.world.entities.contains(zombie));
            for (ItemStack stack : takeDrops(game, 3000, 0)) {
                CompoundNBT tag = stack.func_77978_p();
                // Only stacks tagged as modifiable gear are level-checked; currencies and other
                // drops lack these tags, and a stack without a tag is skipped by the null test.
                if (tag != null && (tag.func_74767_n("canBeModifiedWeapon") || tag.func_74767_n("canBeModifiedBow") || tag.func_74767_n("canBeModifiedArmor"))) {
                    // A level 7 mob may drop gear of level 6, 7 or 8; level 9 or 5 fails, with
                    // both levels in the message.
                    assertTrue(Math.abs(tag.func_74762_e("level") - level) <= 1, "level " + tag.func_74762_e("level") + " from a level " + level + " mob");
                    weapons += tag.func_74767_n("canBeModifiedWeapon") ? 1 : 0;
                    bows += tag.func_74767_n("canBeModifiedBow") ? 1 : 0;
                    // Armour counts only when the item really is an ArmorItem, so a non-armour
                    // item carrying the armour tag is not counted.
                    armour += tag.func_74767_n("canBeModifiedArmor") && stack.func_77973_b() instanceof ArmorItem ? 1 : 0;
                }
                currencies += stack.func_77973_b() instanceof Currency ? 1 : 0;
            }
        }
        assertTrue(weapons > 0 && bows > 0 && armour > 0, weapons + " weapons, " + bows + " bows, " + armour + " armour");
        assertTrue(currencies > 0);
    }

    /**
     * Job 10 with job 2: equipmentDrop multiplies the gear odds' bound, so 5 drops about a fifth
     * of the gear 1 drops (4 in 100 for each of weapon, bow and armour).
     */
    @Test
    void higherEquipmentDropMakesGearRarer() {
        ExampleStart game = Game.start();
        ZombieEntity zombie = spawnZombie(game, 3100, 0);
        int[] gear = new int[2];
        try {
            for (int k = 0; k < 2; k++) {
                setCommon("equipmentDrop", k == 0 ? 1 : 5);
                for (int i = 0; i < 3000; i++) {
                    // monsterDeath is called directly on the same living zombie, so nothing is
                    // killed or removed and the same spot is reused for all 3000 drops of each
                    // setting.
                    Main.dropsHandler.monsterDeath(zombie);
                    for (ItemStack stack : takeDrops(game, 3100, 0)) {
                        // Gear is recognised by an itemTier key; the tag check comes first, so
                        // stacks without a tag count as 0 instead of being read.
                        gear[k] += stack.func_77942_o() && stack.func_77978_p().func_74764_b("itemTier") ? 1 : 0;
                    }
                }
            }
        } finally {
            // Restores the default of 1 and removes the zombie even when an assertion or the loop
            // throws, so later tests see normal odds.
            setCommon("equipmentDrop", 1);
            zombie.func_70106_y();
        }
        // At 1, with 4 in 100 for each of three kinds, 3000 deaths give about 3000 × 0.12 = 360
        // pieces; the 250 to 470 window allows for chance.
        assertTrue(gear[0] > 250 && gear[0] < 470, gear[0] + " pieces at 1");
        // At 5, about a fifth of 360, near 72, is expected; it must be above 20 and under a third
        // of the count at 1, for example under 120 when that count is 360.
        assertTrue(gear[1] > 20 && gear[1] < gear[0] / 3, gear[1] + " pieces at 5, " + gear[0] + " at 1");
    }

    /**
     * Job 10 with job 2: the vanilla death (and with it the vanilla loot) of a mod kill runs only
     * while vanillaMobDrops is on.
     */
    @Test
    void vanillaMobDropsOffSkipsTheVanillaDeath() {
        ExampleStart game = Game.start();
        armPlayer(game);
        // The static flag keeps the class from being put on the bus a second time when the test
        // runs again in the same JVM.
        if (!deathsHooked) {
            deathsHooked = true;
            // Registering the class uses its static @SubscribeEvent methods, here onDeath.
            MinecraftForge.EVENT_BUS.register(LootTest.class);
        }
        try {
            setCommon("vanillaMobDrops", true);
            ZombieEntity zombie = spawnZombie(game, 3200, 0);
            kill(game, zombie);
            // Deaths are matched by identity, so entries left in the list by other kills never
            // count.
            assertEquals(1, deaths.stream().filter(e -> e == zombie).count());

            setCommon("vanillaMobDrops", false);
            ZombieEntity other = spawnZombie(game, 3200, 0);
            kill(game, other);
            // Even without the vanilla death, the kill still takes the zombie out of the world.
            assertFalse(game.world.entities.contains(other));
            assertEquals(0, deaths.stream().filter(e -> e == other).count());
        } finally {
            setCommon("vanillaMobDrops", true);
            // Clears the drops of both kills from x 3200, whatever the assertions did.
            takeDrops(game, 3200, 0);
        }
    }

    /**
     * Job 10 with job 5: a boss drops three extra pieces of gear; a slayer drops them and its unique
     * from the example "jerry_the_buthcerer" entry; a unique file naming the zombie is loaded and
     * dropped by zombies.
     */
    @Test
    void bossesAndSlayersDropExtrasAndUniques() throws IOException {
        ExampleStart game = Game.start();
        armPlayer(game);

        ZombieEntity boss = spawnZombie(game, 3300, 0);
        // The boss flag in the zombie's persistent data sends its kill down the boss loot path.
        boss.getPersistentData().func_74757_a("diablolootisBoss", true);
        kill(game, boss);
        int bossGear = 0;
        for (ItemStack stack : takeDrops(game, 3300, 0)) {
            bossGear += stack.func_77942_o() && stack.func_77978_p().func_74764_b("itemTier") ? 1 : 0;
        }
        // At least 3 rather than exactly 3, because the ordinary drops may add more tiered gear.
        assertTrue(bossGear >= 3, bossGear + " pieces");

        int cleavers = 0;
        // Twenty slayer kills let the unique drop on some kills and miss on others; the check
        // below fails if it drops on none or on all 20.
        for (int i = 0; i < 20; i++) {
            ZombieEntity slayer = spawnZombie(game, 3400, 0);
            slayer.getPersistentData().func_74757_a("diablolootisSlayer", true);
            slayer.getPersistentData().func_74778_a("diablolootid", "jerry_the_buthcerer");
            // The slayer records the game player as its summoner, so the hunt belongs to a player
            // who is online.
            slayer.getPersistentData().func_74778_a("diablolootsummoner", game.player.func_189512_bd());
            kill(game, slayer);
            int gear = 0;
            for (ItemStack stack : takeDrops(game, 3400, 0)) {
                if (stack.func_77942_o() && stack.func_77978_p().func_74767_n("isUnique")) {
                    cleavers++;
                    // These values must match the example slayer entry; editing that entry changes
                    // what this test expects.
                    assertEquals("Butcher Cleaver", stack.func_200301_q().getString());
                    assertEquals(new ResourceLocation("minecraft:iron_axe"), stack.func_77973_b().getRegistryName());
                    assertEquals(6, stack.func_77978_p().func_74762_e("itemTier"));
                    assertEquals(17, stack.func_77978_p().func_74762_e("level"));
                    assertEquals(45.0, stack.func_77978_p().func_74769_h("physicalDamage"));
                    assertTrue(stack.func_77978_p().func_74767_n("canBeModifiedWeapon"));
                } else if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("itemTier")) {
                    gear++;
                }
            }
            assertTrue(gear >= 3, gear + " pieces");
        }
        assertTrue(cleavers > 0 && cleavers < 20, cleavers + " cleavers");

        Path file = UniqueItemRegistry.JSON_DIR.toPath().resolve("zombie_fang.json");
        // dropChance 100 and droppedBy naming the zombie make one zombie kill enough to drop it.
        Files.write(file, ("{\"id\": \"zombie_fang\", \"item\": \"minecraft:stone_sword\", \"name\": \"Zombie Fang\", \"level\": 3,"
                + " \"stats\": {\"physicalDamage\": 9.0}, \"droppedBy\": \"minecraft:zombie\", \"dropChance\": 100}").getBytes(StandardCharsets.UTF_8));
        try {
            // The registry reads its JSON directory only when loaded, so the new file takes effect
            // only after this call.
            UniqueItemRegistry.loadUniqueItemEntries();
            kill(game, spawnZombie(game, 3500, 0));
            List<String> uniques = new ArrayList<>();
            for (ItemStack stack : takeDrops(game, 3500, 0)) {
                if (stack.func_77942_o() && stack.func_77978_p().func_74767_n("isUnique")) {
                    uniques.add(stack.func_200301_q().getString() + " " + stack.func_77978_p().func_74769_h("physicalDamage"));
                }
            }
            // Exactly one unique is allowed, so no other loaded entry may also drop from this
            // zombie.
            assertEquals(1, uniques.size(), uniques.toString());
            assertEquals("Zombie Fang 9.0", uniques.get(0));
        } finally {
            // Deleting the file and loading again keeps the zombie unique out of the drops of
            // later tests.
            Files.delete(file);
            UniqueItemRegistry.loadUniqueItemEntries();
        }
    }

    /**
     * Job 12: the first login of a player drops the starter weapon and gives the book of skills,
     * a second login gives nothing; vanilla gear reaching the inventory is rolled at about the
     * player's level and marked handcrafted on the next tick, rolled gear and other stacks are
     * left alone.
     */
    @Test
    void starterKitOnceAndHandcraftedGear() {
        ExampleStart game = Game.start();
        // A new profile with a random UUID has no record of an earlier login, so the starter kit
        // is due.
        ServerPlayerEntity newcomer = new ServerPlayerEntity(game.world, new GameProfile(UUID.randomUUID(), "Newcomer"));
        newcomer.func_70107_b(3600, 64, 0);
        game.world.func_217376_c(newcomer);
        try {
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(newcomer));
            List<ItemStack> drops = takeDrops(game, 3600, 0);
            // The only drop at x 3600 must be the starter weapon, tagged as a level 1 weapon.
            assertEquals(1, drops.size());
            assertTrue(drops.get(0).func_77978_p().func_74767_n("canBeModifiedWeapon"));
            assertEquals(1, drops.get(0).func_77978_p().func_74762_e("level"));
            assertEquals(1, books(newcomer));

            // The second login of the same player must drop nothing and leave the book count at 1.
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(newcomer));
            assertEquals(0, takeDrops(game, 3600, 0).size());
            assertEquals(1, books(newcomer));
        } finally {
            // Takes the newcomer out of the world so later tests see only the main player.
            newcomer.func_70106_y();
        }

        // Player level 20 means handcrafted rolls must land at level 19, 20 or 21.
        game.player.getPersistentData().func_74768_a("diablolootlevel", 20);
        ItemStack sword = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft:iron_sword")));
        ItemStack chestplate = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft:iron_chestplate")));
        ItemStack rolled = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft:iron_axe")));
        // The weapon flag and level 3 mark this axe as gear that is already rolled, so the tick
        // must leave it alone.
        rolled.func_196082_o().func_74757_a("canBeModifiedWeapon", true);
        rolled.func_196082_o().func_74768_a("level", 3);
        ItemStack orb = new ItemStack(ItemList.chaos_orb);
        List<ItemStack> main = game.player.field_71071_by.field_70462_a;
        // Slots 20 to 23 of the main inventory are used and emptied again in finally.
        main.set(20, sword);
        main.set(21, chestplate);
        main.set(22, rolled);
        main.set(23, orb);
        try {
            // One tick is enough for the inventory check to roll and mark the vanilla gear.
            game.tick();
            for (ItemStack stack : new ItemStack[] {sword, chestplate}) {
                CompoundNBT tag = stack.func_77978_p();
                assertTrue(tag.func_74767_n("handcrafted"));
                assertTrue(tag.func_74767_n(stack == sword ? "canBeModifiedWeapon" : "canBeModifiedArmor"));
                assertTrue(Math.abs(tag.func_74762_e("level") - 20) <= 1);
                assertTrue(tag.func_74762_e("itemTier") >= 1 && tag.func_74762_e("itemTier") <= 5);
            }
            assertTrue(sword.func_77978_p().func_74769_h("physicalDamage") > 0);
            assertTrue(chestplate.func_77978_p().func_74769_h("physicalArmor") > 0);
            assertFalse(rolled.func_77978_p().func_74767_n("handcrafted"));
            assertEquals(3, rolled.func_77978_p().func_74762_e("level"));
            // The orb must come out with no tag at all, not merely without the gear keys.
            assertFalse(orb.func_77942_o());
        } finally {
            for (int slot = 20; slot < 24; slot++) {
                main.set(slot, ItemStack.field_190927_a);
            }
        }
    }

    /**
     * Shared by every test and never cleared, which is why the assertions filter it by identity.
     */
    private static final List<Entity> deaths = new ArrayList<>();
    private static boolean deathsHooked;

    /**
     * Must be public and static, because the class itself, not an instance, is registered on the
     * bus.
     */
    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        deaths.add(event.getEntity());
    }

    /**
     * The player holds a rolled level 1 weapon and hits hard enough to kill any mob at once.
     */
    private static void armPlayer(ExampleStart game) {
        ItemStack weapon = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft:iron_sword")));
        weapon.func_196082_o().func_74757_a("canBeModifiedWeapon", true);
        weapon.func_196082_o().func_74768_a("level", 1);
        game.player.func_184201_a(EquipmentSlotType.MAINHAND, weapon);
        game.player.getPersistentData().func_74768_a("diablolootlevel", 1);
        game.player.getPersistentData().func_74780_a("diablolootphysicalDamage", 1.0E7);
    }

    private static ZombieEntity spawnZombie(ExampleStart game, double x, double z) {
        // Each zombie joins the world at y 64 at the given x and z, the spot where takeDrops later
        // looks.
        ZombieEntity zombie = EntityType.field_200725_aD.func_200721_a(game.world);
        zombie.func_70107_b(x, 64, z);
        game.world.func_217376_c(zombie);
        return zombie;
    }

    /**
     * A melee hit of the player, as vanilla reports it; the attack cooldown is cleared first.
     */
    private static void kill(ExampleStart game, Entity mob) {
        game.player.getPersistentData().func_74768_a("diablolootdamageRes", 0);
        // The amount of 1 is the vanilla one; the lethal damage comes from the values armPlayer
        // stored.
        mob.func_70097_a(DamageSource.func_76365_a(game.player), 1);
    }

    /**
     * The stacks of the item entities lying at x, z, taken out of the world.
     */
    private static List<ItemStack> takeDrops(ExampleStart game, double x, double z) {
        List<ItemStack> stacks = new ArrayList<>();
        // Iterates a snapshot array, because entities are removed inside the loop.
        for (Entity entity : game.world.entities.toArray(new Entity[0])) {
            // Position is compared with == against x and z, so only drops that land exactly on the
            // mob's spot are collected.
            if (entity instanceof ItemEntity && entity.func_226277_ct_() == x && entity.func_226281_cx_() == z) {
                stacks.add(((ItemEntity) entity).func_92059_d());
                entity.func_70106_y();
            }
        }
        return stacks;
    }

    /**
     * Adds stack sizes, so one stack of two books counts as 2.
     */
    private static int books(ServerPlayerEntity player) {
        int books = 0;
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            books += stack.func_77973_b() == ItemList.book_of_skills ? stack.func_190916_E() : 0;
        }
        return books;
    }

    /**
     * Writes the value into diabloloot-common.toml and loads the file again, as a player editing it
     * would.
     */
    private static void setCommon(String key, Object value) {
        Path path = Game.config("diabloloot-common.toml");
        // The try-with-resources block closes the file after saving.
        try (CommentedFileConfig file = CommentedFileConfig.builder(path.toFile()).sync().build()) {
            file.load();
            // Keys live in the common section, so "equipmentDrop" becomes common.equipmentDrop.
            file.set("common." + key, value);
            file.save();
        }
        // Reloading into Config.configcommon is what makes the running mod see the new value.
        Config.loadConfig(Config.configcommon, path.toString());
    }
}
