/*
 * Drives the mod's combat and player-stat handlers through a started game. Tests spawn zombies or
 * build players and write the mod's prefixed keys straight into persistent data. They then hit
 * entities, post Forge events or tick, and read the keys back on the server or client side. Every
 * test gets its game from Game.start, and the shared player keeps its gear and stats from one test
 * to the next. So tests strip armour first and reset many of the stats they changed, in their last
 * lines or in finally blocks.
 */
package com.welrania.diabloloot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ExampleStart;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/**
 * Jobs 7, 8, 9, 11 (level requirements), 12 (stats) and 13: mob levels, both directions of combat, armour above the
 * player's level, the player's stats over login, clone and respawn, and the gem casts.
 */
class CombatTest {

    /**
     * Needs no player setup: the helper places both zombies before they join the server world, so
     * their level and stats come from where they spawn.
     */
    @Test
    void monstersFarFromSpawnGetHigherLevelsAndStatsOnce() {
        ExampleStart game = Game.start();
        CompoundNBT near = zombie(game, 10, 10).getPersistentData();
        ZombieEntity farZombie = zombie(game, 6000, 0);
        CompoundNBT far = farZombie.getPersistentData();

        // One level per 300 blocks (the default distance); a boss roll near spawn still stays below.
        assertEquals(1, near.func_74762_e("diablolootlevel"));
        // 6000 blocks from spawn is 6000 / 300 = 20 steps above the base level 1, hence 21; the
        // near zombie, 10 blocks out on each axis, gets no step.
        assertEquals(21, far.func_74762_e("diablolootlevel"));
        // Each stat that grows with level must be strictly larger on the level-21 zombie; the key
        // is passed as the assertion message so a failure names the stat.
        for (String key : new String[] {"diablolootmaxHealth", "diablolootdamage", "diablolootphysicalArmor", "diablolootexpdrop"}) {
            assertTrue(far.func_74769_h(key) > near.func_74769_h(key), key);
        }
        // Current life starts full, equal to the rolled maximum.
        assertEquals(far.func_74769_h("diablolootmaxHealth"), far.func_74769_h("diablolootdefaultHealth"));

        // Joining again (loaded again, now near spawn) keeps its level and its damaged life.
        far.func_74780_a("diablolootdefaultHealth", 5);
        // Moving the zombie to spawn before joining again means a recomputed level would come out
        // as 1, so 21 shows the old level is kept.
        farZombie.func_70107_b(0, 64, 0);
        MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(farZombie, game.world));
        assertEquals(21, far.func_74762_e("diablolootlevel"));
        // 5 instead of the full maximum shows the second join does not refill life either.
        assertEquals(5, far.func_74769_h("diablolootdefaultHealth"));

        // Only the server gives levels.
        ZombieEntity clientZombie = EntityType.field_200725_aD.func_200721_a(game.clientWorld);
        game.clientWorld.func_217376_c(clientZombie);
        assertFalse(clientZombie.getPersistentData().func_74764_b("diablolootlevel"));
        clientZombie.func_70106_y();
        farZombie.func_70106_y();
    }

    @Test
    void monsterHitsLowerStoredLifeByArmourAndEvasionNotVanillaHealth() {
        ExampleStart game = Game.start();
        ZombieEntity zombie = zombie(game, 3, 3);
        CompoundNBT mob = zombie.getPersistentData();
        // Fire is the only element switched on, with 40 damage, and ice and chaos are set false
        // explicitly, so the hit has exactly a physical part and a fire part.
        mob.func_74780_a("diablolootdamage", 40);
        mob.func_74757_a("diabloloothasFire", true);
        mob.func_74780_a("diablolootfireDamage", 40);
        mob.func_74757_a("diabloloothasIce", false);
        mob.func_74757_a("diabloloothasChaos", false);
        CompoundNBT data = game.player.getPersistentData();
        // Level 1 matters for the evasion case, which counts evasion per level; life 200 is the
        // start of every expected value below.
        data.func_74768_a("diablolootlevel", 1);
        data.func_74780_a("diablolootevasion", 0);
        data.func_74780_a("diablolootphysicalArmor", 30);
        data.func_74780_a("diablolootfireArmor", 10);
        data.func_74780_a("diablolootdefaultHealth", 200);
        // Kept so the test can show that the hit leaves vanilla health alone.
        float vanillaHealth = game.player.func_110143_aJ();

        // The amount 1 never enters the expected numbers: they come only from the zombie's stored
        // damage and the player's stored defences.
        game.player.func_70097_a(DamageSource.func_76358_a(zombie), 1);
        // Physical: half of 40 is 20, armour 30 -> 1 - max(6, 20) / 25 = 0.2 -> 4.
        // Fire: 40 against armour 10 -> 1 - max(2, -10) / 25 = 0.92 -> 36.8.
        assertEquals(200 - 4 - 36.8, data.func_74769_h("diablolootdefaultHealth"), 1e-9);
        // Vanilla health is unchanged, so the whole hit went into the stored life.
        assertEquals(vanillaHealth, game.player.func_110143_aJ());
        // The client copy of the player's data already holds the new life, so the server sent it
        // during the hit.
        assertEquals(data.func_74769_h("diablolootdefaultHealth"), game.clientPlayer.getPersistentData().func_74769_h("diablolootdefaultHealth"), 1e-9);

        // Evasion 100 per level always evades the physical part; the fire part still lands.
        data.func_74780_a("diablolootevasion", 100);
        game.player.func_70097_a(DamageSource.func_76358_a(zombie), 1);
        // Before this hit life was 200 - 4 - 36.8 = 159.2; only the fire part lands again, leaving
        // 122.4.
        assertEquals(200 - 4 - 36.8 - 36.8, data.func_74769_h("diablolootdefaultHealth"), 1e-9);
        // Evasion and both armours go back to zero so later tests that hit the player start from
        // no defence.
        data.func_74780_a("diablolootevasion", 0);
        data.func_74780_a("diablolootphysicalArmor", 0);
        data.func_74780_a("diablolootfireArmor", 0);
        zombie.func_70106_y();
    }

    /**
     * Player level 5 with a level-5 sword passes the level check; the same sword raised to level 6
     * at the end does not.
     */
    @Test
    void playerHitsLowerMobLifeCritShowsKillGivesExpAndLevelLockRefuses() {
        ExampleStart game = Game.start();
        CompoundNBT data = game.player.getPersistentData();
        data.func_74768_a("diablolootlevel", 5);
        data.func_74768_a("diablolootexp", 0);
        data.func_74780_a("diablolootphysicalDamage", 30);
        for (String key : new String[] {"diablolootfireDamage", "diablolooticeDamage", "diablolootchaosDamage"}) {
            data.func_74780_a(key, 0);
        }
        // Crit chance 101 with crit damage 2 makes every hit in this test count double, so 30
        // becomes 60.
        data.func_74768_a("diablolootcritChance", 101);
        data.func_74780_a("diablolootcritDamage", 2);
        data.func_74768_a("diablolootlifesteal", 0);
        data.func_74768_a("diablolootlifeOnHit", 0);
        ItemStack sword = new ItemStack(item("iron_sword"));
        sword.func_196082_o().func_74757_a("canBeModifiedWeapon", true);
        // Level 5 equals the player's level, which is allowed.
        sword.func_196082_o().func_74768_a("level", 5);
        game.player.func_184201_a(EquipmentSlotType.MAINHAND, sword);
        // Worn gear could change the damage, so the hit must be exactly 30 doubled with none on.
        takeOffArmour(game);
        ZombieEntity zombie = zombie(game, 4, 4);
        CompoundNBT mob = zombie.getPersistentData();
        // No mob armour and 1000 life make the expected loss the plain 60.
        mob.func_74780_a("diablolootphysicalArmor", 0);
        mob.func_74780_a("diablolootdefaultHealth", 1000);
        // 300 is the exp the kill must hand over; the player starts from 0.
        mob.func_74780_a("diablolootexpdrop", 300);
        // Cleared so the particle count below holds only what this hit spawned.
        game.clientWorld.particles.clear();

        // 30 against no armour, doubled by the certain crit; the crit particles reach the client.
        data.func_74768_a("diablolootdamageRes", 0);
        zombie.func_70097_a(DamageSource.func_76365_a(game.player), 1);
        // 1000 - 30 * 2 = 940.
        assertEquals(1000 - 60, mob.func_74769_h("diablolootdefaultHealth"), 1e-6);
        // Counting only particles of this one type ignores any others the hit spawned; the hit
        // must yield at least 25 of them in the client world.
        assertTrue(game.clientWorld.particles.stream().filter(p -> p.data == ParticleTypes.field_197614_g).count() >= 25);

        // During the cooldown a hit does nothing.
        zombie.func_70097_a(DamageSource.func_76365_a(game.player), 1);
        assertEquals(1000 - 60, mob.func_74769_h("diablolootdefaultHealth"), 1e-6);

        // A lethal hit gives the mob's exp and removes it.
        mob.func_74780_a("diablolootdefaultHealth", 50);
        data.func_74768_a("diablolootdamageRes", 0);
        zombie.func_70097_a(DamageSource.func_76365_a(game.player), 1);
        // 0 + 300: the mob's whole exp drop.
        assertEquals(300, data.func_74762_e("diablolootexp"));
        // After the kill the server world no longer lists the zombie.
        assertFalse(game.world.entities.contains(zombie));

        // A weapon above the player's level is refused with a message.
        sword.func_196082_o().func_74768_a("level", 6);
        // A fresh zombie, since the first one is gone.
        ZombieEntity other = zombie(game, 5, 5);
        other.getPersistentData().func_74780_a("diablolootdefaultHealth", 1000);
        data.func_74768_a("diablolootdamageRes", 0);
        // Cleared so the refusal is the first message.
        game.player.messages.clear();
        other.func_70097_a(DamageSource.func_76365_a(game.player), 1);
        // Life still exactly 1000: the refused hit deals nothing, not even a reduced amount.
        assertEquals(1000, other.getPersistentData().func_74769_h("diablolootdefaultHealth"));
        assertTrue(game.player.messages.get(0).getString().contains("at least level \u00a746"));
        other.func_70106_y();
        // Empty hand, no crit chance and no leftover damageRes, so later tests start with a plain
        // player.
        game.player.func_184201_a(EquipmentSlotType.MAINHAND, ItemStack.field_190927_a);
        data.func_74768_a("diablolootcritChance", 0);
        data.func_74768_a("diablolootdamageRes", 0);
    }

    /**
     * New player entities on a random profile carry nothing from other tests; only the dimension
     * change at the end uses the shared game player.
     */
    @Test
    void loginCloneAndRespawnSetOrCopyThePlayersStats() {
        ExampleStart game = Game.start();
        GameProfile profile = new GameProfile(UUID.randomUUID(), "Newcomer");
        ServerPlayerEntity first = new ServerPlayerEntity(game.world, profile);
        CompoundNBT data = first.getPersistentData();

        // First login: level 1, one skill point, a stash id, full base life and mana.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(first));
        assertEquals(1, data.func_74762_e("diablolootlevel"));
        assertEquals(1, data.func_74762_e("diablolootunallocatedSP"));
        // Kept to compare against after the later login and after the clone.
        String stash = data.func_74779_i("diablolootstashUUID");
        assertFalse(stash.isEmpty());
        assertEquals(100, data.func_74769_h("diablolootdefaultHealth"));
        assertEquals(50, data.func_74769_h("diablolootdefaultMana"));
        // Evasion starts at the same base of 50 that respawn gives.
        assertEquals(50, data.func_74769_h("diablolootevasion"));

        // A later login keeps level and stash and rebuilds from gear snapshots and points.
        data.func_74768_a("diablolootlevel", 7);
        data.func_74768_a("diablolootexp", 123);
        data.func_74780_a("diablolootlastHelmetHp", 25);
        data.func_74768_a("diablolootstrengthSP", 5);
        data.func_74780_a("diablolootlastChestM", 10);
        data.func_74768_a("diablolootintelligenceSP", 4);
        data.func_74780_a("diablolootlastBootsPA", 8);
        data.func_74780_a("diablolootphysicalDamage", 30);
        data.func_74757_a("diablolootonMainhand", true);
        data.func_74780_a("diablolootdefaultHealth", 3);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(first));
        assertEquals(7, data.func_74762_e("diablolootlevel"));
        assertEquals(stash, data.func_74779_i("diablolootstashUUID"));
        // 130 equals base 100 plus the helmet's 25 plus the 5 strength points, and the 64 below
        // equals base 50 plus the chest's 10 plus the 4 intelligence points.
        assertEquals(130, data.func_74769_h("diablolootmaxHealth"));
        // Life 3 was refilled to the new maximum.
        assertEquals(130, data.func_74769_h("diablolootdefaultHealth"));
        assertEquals(64, data.func_74769_h("diablolootmaxMana"));
        // The boots snapshot of 8 gives the physical armour.
        assertEquals(8, data.func_74769_h("diablolootphysicalArmor"));

        // Death: the new player entity gets the data copied, then respawn rebuilds and refills.
        first.getPersistentData().func_74780_a("diablolootdefaultHealth", 0);
        ServerPlayerEntity second = new ServerPlayerEntity(game.world, profile);
        // true is the clone's death flag; the respawn's false is its end-conquered flag.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(second, first, true));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(second, false));
        CompoundNBT copy = second.getPersistentData();
        assertEquals(7, copy.func_74762_e("diablolootlevel"));
        assertEquals(123, copy.func_74762_e("diablolootexp"));
        assertEquals(5, copy.func_74762_e("diablolootstrengthSP"));
        assertEquals(stash, copy.func_74779_i("diablolootstashUUID"));
        assertEquals(130, copy.func_74769_h("diablolootmaxHealth"));
        assertEquals(130, copy.func_74769_h("diablolootdefaultHealth"));
        // Mana refilled to the maximum 64, as life is refilled to 130.
        assertEquals(64, copy.func_74769_h("diablolootdefaultMana"));
        assertEquals(8, copy.func_74769_h("diablolootphysicalArmor"));
        // Evasion is back at the base 50 and not a carried value.
        assertEquals(50, copy.func_74769_h("diablolootevasion"));
        // The held weapon stays counted (keepInventory, on-flag copied), so its damage must stay too.
        assertTrue(copy.func_74767_n("diablolootonMainhand"));
        assertEquals(30, copy.func_74769_h("diablolootphysicalDamage"));

        // A dimension change shows the player's dexterity points on the client, as login and respawn do.
        game.player.getPersistentData().func_74768_a("diablolootdexteritySP", 3);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(game.player));
        assertEquals(3, game.clientPlayer.getPersistentData().func_74762_e("diablolootdexteritySP"));
        // Reset so later tests see no dexterity points.
        game.player.getPersistentData().func_74768_a("diablolootdexteritySP", 0);
    }

    /**
     * Job 11: armour above the player's level leaves its slot on the next tick, to the ground when the main
     * inventory is full, and its bonuses with it.
     */
    @Test
    void armourAboveThePlayersLevelLeavesItsSlotEvenWithAFullInventory() {
        ExampleStart game = Game.start();
        takeOffArmour(game);
        // Every main slot holds a stone sword, so the refused helmet cannot move into the
        // inventory and must go to the ground.
        for (int i = 0; i < game.player.field_71071_by.field_70462_a.size(); i++) {
            game.player.field_71071_by.field_70462_a.set(i, new ItemStack(item("stone_sword")));
        }
        ItemStack helmet = new ItemStack(item("iron_helmet"));
        // Level 99 is far above the player's level.
        helmet.func_196082_o().func_74768_a("level", 99);
        game.player.func_184201_a(EquipmentSlotType.HEAD, helmet);
        try {
            game.player.messages.clear();
            // One tick is enough to empty the slot and drop the helmet.
            game.tick();
            assertTrue(game.player.func_184582_a(EquipmentSlotType.HEAD).func_190926_b());
            assertTrue(game.world.entities.stream().anyMatch(e -> e instanceof ItemEntity && ((ItemEntity) e).func_92059_d().func_77973_b() == item("iron_helmet")));
            // A second tick, with the slot now empty, must add no further message: one message
            // over both ticks.
            game.tick();
            assertEquals(1, game.player.messages.size());
        } finally {
            // Runs even when an assertion failed, so later tests get free slots and a world
            // without loose items.
            for (int i = 0; i < game.player.field_71071_by.field_70462_a.size(); i++) {
                game.player.field_71071_by.field_70462_a.set(i, ItemStack.field_190927_a);
            }
            // Iterating over an array copy of the entity list means changes to the list while
            // items are removed cannot disturb the loop.
            for (Entity dropped : game.world.entities.toArray(new Entity[0])) {
                if (dropped instanceof ItemEntity) {
                    dropped.func_70106_y();
                }
            }
        }
    }

    /**
     * The gem sits in the worn chestplate while a plain wooden sword is held, so the cast comes
     * from armour and not from the held item.
     */
    @Test
    void sneakingRightClickWithAHealGemInArmourCostsManaAndHeals() {
        ExampleStart game = Game.start();
        ItemStack chest = new ItemStack(item("iron_chestplate"));
        CompoundNBT tag = chest.func_196082_o();
        tag.func_74757_a("canBeModifiedArmor", true);
        tag.func_74757_a("hasGem", true);
        tag.func_74778_a("gemName", "heal");
        tag.func_74768_a("gemLevel", 3);
        tag.func_74768_a("gemHunger", 16);
        takeOffArmour(game);
        game.player.func_184201_a(EquipmentSlotType.CHEST, chest);
        game.player.func_184201_a(EquipmentSlotType.MAINHAND, new ItemStack(item("wooden_sword")));
        CompoundNBT data = game.player.getPersistentData();
        // Maximum 200 sets the heal amount; life 100 and mana 50 leave room to see both change.
        data.func_74780_a("diablolootmaxHealth", 200);
        data.func_74780_a("diablolootdefaultHealth", 100);
        data.func_74780_a("diablolootdefaultMana", 50);

        // Not sneaking: nothing.
        game.player.func_226284_e_(false);
        game.useItem(Hand.MAIN_HAND);
        assertEquals(100, data.func_74769_h("diablolootdefaultHealth"));

        // Sneaking: gem level 3 heals 30% of 200 and costs its 16 mana.
        game.player.func_226284_e_(true);
        try {
            game.useItem(Hand.MAIN_HAND);
            // 100 + 30% of 200 = 160 life; 50 - 16 = 34 mana.
            assertEquals(160, data.func_74769_h("diablolootdefaultHealth"), 1e-6);
            assertEquals(34, data.func_74769_h("diablolootdefaultMana"), 1e-9);

            // Too little mana: no heal, no cost, a message.
            data.func_74780_a("diablolootdefaultMana", 15);
            game.player.messages.clear();
            game.useItem(Hand.MAIN_HAND);
            assertEquals(160, data.func_74769_h("diablolootdefaultHealth"), 1e-6);
            assertEquals(15, data.func_74769_h("diablolootdefaultMana"), 1e-9);
            assertTrue(game.player.messages.get(0).getString().contains("not have enough mana"));
        } finally {
            // Restored in finally so a failed assertion leaves the player neither sneaking nor
            // equipped.
            game.player.func_226284_e_(false);
            game.player.func_184201_a(EquipmentSlotType.CHEST, ItemStack.field_190927_a);
            game.player.func_184201_a(EquipmentSlotType.MAINHAND, ItemStack.field_190927_a);
        }
    }

    /**
     * Job 13: releasing a plain bow and a stun gem clicked on an entity that is not alive cast nothing and break
     * nothing.
     */
    @Test
    void aPlainBowShootsAndAStunGemIgnoresAnItemOnTheGround() {
        ExampleStart game = Game.start();
        CompoundNBT data = game.player.getPersistentData();
        game.player.func_184201_a(EquipmentSlotType.MAINHAND, new ItemStack(item("bow")));
        try {
            // Forge's post returns true when a listener cancels the event, so false means the
            // plain bow's shot goes ahead.
            assertFalse(MinecraftForge.EVENT_BUS.post(new ArrowLooseEvent(game.player, game.player.func_184614_ca(), game.world, 20, true)));

            ItemStack sword = new ItemStack(item("iron_sword"));
            CompoundNBT tag = sword.func_196082_o();
            tag.func_74757_a("hasGem", true);
            tag.func_74778_a("gemName", "stun");
            tag.func_74768_a("gemLevel", 1);
            tag.func_74768_a("gemHunger", 5);
            game.player.func_184201_a(EquipmentSlotType.MAINHAND, sword);
            // Mana 50 covers the cost of 5, so an unchanged value means the cast was skipped, not
            // refused for lack of mana.
            data.func_74768_a("diablolootdefaultMana", 50);
            // An item entity, not a living one, is the target of the click.
            ItemEntity onTheGround = new ItemEntity(game.world, 1, 64, 1, new ItemStack(item("stone_sword")));
            game.world.func_217376_c(onTheGround);
            MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(game.player, Hand.MAIN_HAND, onTheGround));
            assertEquals(50, data.func_74762_e("diablolootdefaultMana"));
            onTheGround.func_70106_y();
        } finally {
            game.player.func_184201_a(EquipmentSlotType.MAINHAND, ItemStack.field_190927_a);
        }
    }

    /**
     * Sets the position before adding the zombie to the server world, so the join sees this spot;
     * height stays 64 and only x and z vary.
     */
    private static ZombieEntity zombie(ExampleStart game, double x, double z) {
        ZombieEntity zombie = EntityType.field_200725_aD.func_200721_a(game.world);
        zombie.func_70107_b(x, 64, z);
        game.world.func_217376_c(zombie);
        return zombie;
    }

    /**
     * Gear left on by other tests could add doubling, acceleration or gems.
     */
    private static void takeOffArmour(ExampleStart game) {
        for (EquipmentSlotType slot : new EquipmentSlotType[] {EquipmentSlotType.HEAD, EquipmentSlotType.CHEST, EquipmentSlotType.LEGS, EquipmentSlotType.FEET}) {
            game.player.func_184201_a(slot, ItemStack.field_190927_a);
        }
    }

    /**
     * Looks up a vanilla item by its id in the minecraft namespace.
     */
    private static Item item(String name) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", name));
    }
}
