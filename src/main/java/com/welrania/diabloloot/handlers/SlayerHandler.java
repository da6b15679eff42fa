/*
 * Runs a per-player hunt. Kills of mobs whose level is at least the hunt level are counted in the
 * player's persistent data, and once the required count is reached one boss entity is built from
 * hunt values stored on the player and spawned where the last kill stood. The spawned entity
 * carries its own flags (isSlayer, movement abilities, summoner UUID), which the static attack,
 * hurt and tick hooks read to add random jumps and knockbacks. When it dies, the loot handlers run
 * and refreshData resets the summoner's hunt keys, clearing the onHunt and slayerSpawned flags
 * that gate updateSlayerKills. A player tick handler also finds undefeatable entities within 30
 * blocks, ticks them, and syncs the nearest one's health, tier and name to that player's boss bar.
 */
package com.welrania.diabloloot.handlers;

import com.welrania.diabloloot.Main;
import com.welrania.diabloloot.network.Networking;
import com.welrania.diabloloot.network.SendParticles;
import com.welrania.diabloloot.network.SyncBossBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

public class SlayerHandler {

    /**
     * Does nothing unless the player's onHunt flag is set, so kills outside a hunt are ignored and
     * a reset player stops counting at once.
     */
    public static void updateSlayerKills(PlayerEntity player, Entity target) {

        if (player.getPersistentData().func_74767_n("diablolootonHunt")) {

            // A kill counts only when the target's level is at least the hunt level: with hunt
            // level 5, a level 7 target counts and a level 4 target does not.
            if (player.getPersistentData().func_74762_e("diabloloothuntLevel") <= target.getPersistentData().func_74762_e("diablolootlevel")) {

                player.getPersistentData().func_74768_a("diablolootkills", player.getPersistentData().func_74762_e("diablolootkills") + 1);

            }

            // This check runs even when the kill did not count. A required count of zero or less
            // therefore spawns on the first kill made while hunting.
            if (player.getPersistentData().func_74762_e("diablolootkills") >= player.getPersistentData().func_74762_e("diablolootkillsRequired")) {

                // Clamps the count to the requirement, so with 10 required the stored count stays
                // at 10 however many more kills follow.
                player.getPersistentData().func_74768_a("diablolootkills", player.getPersistentData().func_74762_e("diablolootkillsRequired"));

                if (!player.getPersistentData().func_74767_n("diablolootslayerSpawned")) {

                    // The flag is set before spawning, so later kills in the same hunt skip the
                    // spawn; only refreshData clears it again.
                    player.getPersistentData().func_74757_a("diablolootslayerSpawned", true);

                    spawnSlayer(player, target);

                }

            }

        }

    }

    /**
     * Builds the boss entirely from hunt keys on the player, then places it at the target's
     * position and adds it to the player's world. The caller is expected to have finished the kill
     * check.
     */
    public static void spawnSlayer(PlayerEntity player, Entity target) {

        List<PlayerEntity> list = MethodHandler.getEntitiesInRadius(PlayerEntity.class, player, 60);

        // Each player within 60 blocks of the hunter gets a particle packet just below the target,
        // where the boss will appear.
        list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl),
                new SendParticles(target.func_226277_ct_(), target.func_226278_cu_() - 1, target.func_226281_cx_(), 4, 4, 11)));

        String huntMobType = player.getPersistentData().func_74779_i("diabloloothuntMobType");
        EntityType<?> slayerType = null;

        // Matches each registry entry's toString against the stored mob type. The loop does not
        // stop at a hit, so if several entries match, the last one wins.
        for (EntityType<?> entityType : ForgeRegistries.ENTITIES) {

            if (entityType.toString().contentEquals(huntMobType)) {

                slayerType = entityType;

            }

        }

        // Creates the boss from the resolved type in the hunter's world. It is not in the world
        // until the add call further down.
        Entity slayer = slayerType.func_200721_a(player.field_70170_p);

        int level = player.getPersistentData().func_74762_e("diabloloothuntLevel");
        int health = player.getPersistentData().func_74762_e("diabloloothuntHealth");
        int physicalDamage = player.getPersistentData().func_74762_e("diabloloothuntPhysicalDamage");
        int fireDamage = player.getPersistentData().func_74762_e("diabloloothuntFireDamage");
        int chaosDamage = player.getPersistentData().func_74762_e("diabloloothuntChaosDamage");
        int iceDamage = player.getPersistentData().func_74762_e("diabloloothuntIceDamage");
        int physicalArmor = player.getPersistentData().func_74762_e("diabloloothuntPhysicalArmor");
        int fireArmor = player.getPersistentData().func_74762_e("diabloloothuntFireArmor");
        int chaosArmor = player.getPersistentData().func_74762_e("diabloloothuntChaosArmor");
        int iceArmor = player.getPersistentData().func_74762_e("diabloloothuntIceArmor");

        String name = player.getPersistentData().func_74779_i("diabloloothuntName");

        boolean leaping = player.getPersistentData().func_74767_n("diablolootleaping");
        boolean smacking = player.getPersistentData().func_74767_n("diablolootsmacking");
        boolean thrusting = player.getPersistentData().func_74767_n("diablolootthrusting");
        boolean dodging = player.getPersistentData().func_74767_n("diablolootdodging");
        boolean dashing = player.getPersistentData().func_74767_n("diablolootdashing");

        String id = player.getPersistentData().func_74779_i("diabloloothuntId");

        // isSlayer is the flag onSlayerDeath checks. The other keys written here are the same
        // per-mob keys the tick handler and the attack and hurt hooks read.
        slayer.getPersistentData().func_74757_a("diablolootisSlayer", true);

        slayer.getPersistentData().func_74757_a("diablolootdlmob", true);

        slayer.getPersistentData().func_74768_a("diablolootlevel", level);

        // Stored as the player's UUID string because onSlayerDeath parses it back with
        // UUID.fromString to find the summoner.
        slayer.getPersistentData().func_74778_a("diablolootsummoner", player.func_189512_bd());

        // Health goes into both maxHealth and defaultHealth, and the boss bar sync reads both.
        slayer.getPersistentData().func_74780_a("diablolootmaxHealth", health);
        slayer.getPersistentData().func_74780_a("diablolootdefaultHealth", health);

        // Only physical damage is doubled: a stored 15 becomes 30, while fire, ice and chaos
        // damage are copied as they are.
        slayer.getPersistentData().func_74780_a("diablolootdamage", physicalDamage * 2);

        slayer.getPersistentData().func_74780_a("diablolootphysicalArmor", physicalArmor);

        slayer.getPersistentData().func_74780_a("diablolootfireArmor", fireArmor);

        slayer.getPersistentData().func_74780_a("diablolooticeArmor", iceArmor);

        slayer.getPersistentData().func_74780_a("diablolootchaosArmor", chaosArmor);

        slayer.getPersistentData().func_74780_a("diablolootfireDamage", fireDamage);

        slayer.getPersistentData().func_74780_a("diablolooticeDamage", iceDamage);

        slayer.getPersistentData().func_74780_a("diablolootchaosDamage", chaosDamage);

        // Experience grows with level: level 3 gives 18 + 3 × 500 = 1518.
        slayer.getPersistentData().func_74780_a("diablolootexpdrop", 18 + (level * 500));

        // All three element flags are set even when the matching damage stored above is zero.
        slayer.getPersistentData().func_74757_a("diabloloothasFire", true);
        slayer.getPersistentData().func_74757_a("diabloloothasIce", true);
        slayer.getPersistentData().func_74757_a("diabloloothasChaos", true);

        slayer.getPersistentData().func_74778_a("diablolootdefaultName", name);

        // The full name carries the level; a level 4 hunt named Brute gives "Level 4 Brute". The
        // plain name is kept separately as defaultName for the boss bar name check.
        slayer.getPersistentData().func_74778_a("diablolootname", "Level " + level + " " + name);

        slayer.getPersistentData().func_74757_a("diablolootleaping", leaping);
        slayer.getPersistentData().func_74757_a("diablolootsmacking", smacking);
        slayer.getPersistentData().func_74757_a("diablolootthrusting", thrusting);
        slayer.getPersistentData().func_74757_a("diablolootdodging", dodging);
        slayer.getPersistentData().func_74757_a("diablolootdashing", dashing);

        slayer.getPersistentData().func_74778_a("diablolootid", id);

        // Sets vanilla's zombification immunity key so a hunt mob of a converting type keeps its
        // form.
        slayer.getPersistentData().func_74774_a("IsImmuneToZombification", (byte) 1);

        // Each slot gets one stack from the item string saved on the player for that slot.
        slayer.func_184201_a(EquipmentSlotType.MAINHAND, new ItemStack(MethodHandler.getItemFromString(player.getPersistentData().func_74779_i("diabloloothuntMainhand"))));
        slayer.func_184201_a(EquipmentSlotType.OFFHAND, new ItemStack(MethodHandler.getItemFromString(player.getPersistentData().func_74779_i("diabloloothuntOffhand"))));
        slayer.func_184201_a(EquipmentSlotType.HEAD, new ItemStack(MethodHandler.getItemFromString(player.getPersistentData().func_74779_i("diabloloothuntHelmet"))));
        slayer.func_184201_a(EquipmentSlotType.CHEST, new ItemStack(MethodHandler.getItemFromString(player.getPersistentData().func_74779_i("diabloloothuntChestplate"))));
        slayer.func_184201_a(EquipmentSlotType.LEGS, new ItemStack(MethodHandler.getItemFromString(player.getPersistentData().func_74779_i("diabloloothuntLeggings"))));
        slayer.func_184201_a(EquipmentSlotType.FEET, new ItemStack(MethodHandler.getItemFromString(player.getPersistentData().func_74779_i("diabloloothuntBoots"))));

        // Uses the same coordinates as the particle packet, but without the one-block drop.
        slayer.func_70107_b(target.func_226277_ct_(), target.func_226278_cu_(), target.func_226281_cx_());

        // All persistent data is written before the boss is added, so the hooks already see its
        // flags on its first tick.
        player.field_70170_p.func_217376_c(slayer);

        // The §c prefix is the red formatting code, so only the shown name is coloured; the stored
        // name stays plain.
        slayer.func_200203_b(new StringTextComponent("§c" + "Level " + level + " " + name));

        slayer.func_174805_g(true);

    }

    /**
     * The reset applies to the summoner saved on the boss, not to the player passed in, who may be
     * someone else who landed the kill.
     */
    public static void onSlayerDeath (PlayerEntity player, Entity entity) {

        if (entity.getPersistentData().func_74767_n("diablolootisSlayer")) {

            // Both drop handlers run before the hunt is reset, while the boss's persistent data is
            // still intact.
            Main.dropsHandler.bossDeath(entity);

            MobDropsHandler.slayerUniqueDeath(entity);

            // The summoner is looked up on the whole server, so one in another dimension is found too;
            // an offline summoner has no data loaded to reset.
            PlayerEntity summoner = entity.func_184102_h().func_184103_al().func_177451_a(UUID.fromString(entity.getPersistentData().func_74779_i("diablolootsummoner")));

            if (summoner != null) {
                refreshData(summoner);
            }

        }

    }

    /**
     * Each ability is rolled on its own, so one hit can trigger several. nextInt(100) + 1 gives 1
     * to 100, and "at most 40" gives leaping and smacking a 40% chance each.
     */
    public static void slayerAttack(Entity attacker, Entity victim) {

        if (attacker.getPersistentData().func_74767_n("diablolootleaping") && (new Random()).nextInt(100) + 1 <= 40) {

            // Teleports the attacker two blocks above the victim.
            attacker.func_70634_a(victim.func_226277_ct_(), victim.func_226278_cu_() + 2, victim.func_226281_cx_());

        }

        if (attacker.getPersistentData().func_74767_n("diablolootsmacking") && (new Random()).nextInt(100) + 1 <= 40) {

            Vector3d look = attacker.func_70040_Z();

            double x = look.field_72450_a;
            double y = look.field_72448_b;
            double z = look.field_72449_c;

            // Pushes the victim opposite to the attacker's facing, three times harder sideways: a
            // look of (0.6, 0, 0.8) adds (-1.8, 0, -2.4).
            victim.func_70024_g(x * -3, y * 2, z * -3);

        }

        // Thrusting has no roll, so every hit lifts the victim by 0.8.
        if (attacker.getPersistentData().func_74767_n("diablolootthrusting")) {

            victim.func_70024_g(0, 0.8, 0);

        }

    }

    /**
     * nextInt(3) + 1 gives 1 to 3, so matching 2 dodges one hit in three. The boss is pushed along
     * the player's look direction, away from the attacker, scaled 2.5 sideways and 2 vertically.
     */
    public static void slayerHurt(PlayerEntity player, Entity entity) {

        if (entity.getPersistentData().func_74767_n("diablolootdodging") && (new Random().nextInt(3) + 1 == 2)) {

            entity.func_70024_g(player.func_70040_Z().field_72450_a * 2.5D, player.func_70040_Z().field_72448_b * 2.0D, player.func_70040_Z().field_72449_c * 2.5D);

        }

    }

    /**
     * One chance in 300 per call. The tick handler calls this once for each nearby player on each
     * of their ticks, so with more players in range the boss dashes more often.
     */
    public static void slayerTick(Entity entity) {

        if (entity.getPersistentData().func_74767_n("diablolootdashing") && (new Random().nextInt(300) == 5)) {

            entity.func_70024_g(entity.func_70040_Z().field_72450_a * 2.5D, entity.func_70040_Z().field_72448_b * 2.0D, entity.func_70040_Z().field_72449_c * 2.5D);

        }

    }

    /**
     * Clears every hunt stat, ability flag and counter on the player, including onHunt and
     * slayerSpawned, so the next hunt starts from zero kills.
     */
    public static void refreshData(PlayerEntity player) {

        player.getPersistentData().func_74757_a("diablolootonHunt", false);

        player.getPersistentData().func_74757_a("diablolootslayerSpawned", false);

        player.getPersistentData().func_74768_a("diabloloothuntHealth", 0);

        player.getPersistentData().func_74768_a("diabloloothuntLevel", 0);

        player.getPersistentData().func_74768_a("diabloloothuntPhysicalArmor", 0);
        player.getPersistentData().func_74768_a("diabloloothuntIceArmor", 0);
        player.getPersistentData().func_74768_a("diabloloothuntFireArmor", 0);
        player.getPersistentData().func_74768_a("diabloloothuntChaosArmor", 0);

        player.getPersistentData().func_74768_a("diabloloothuntPhysicalDamage", 0);
        player.getPersistentData().func_74768_a("diabloloothuntIceDamage", 0);
        player.getPersistentData().func_74768_a("diabloloothuntFireDamage", 0);
        player.getPersistentData().func_74768_a("diabloloothuntChaosDamage", 0);

        player.getPersistentData().func_74757_a("diablolootleaping", false);
        player.getPersistentData().func_74757_a("diablolootsmacking", false);
        player.getPersistentData().func_74757_a("diablolootthrusting", false);
        player.getPersistentData().func_74757_a("diablolootdodging", false);
        player.getPersistentData().func_74757_a("diablolootdashing", false);

        player.getPersistentData().func_74768_a("diablolootkills", 0);

        player.getPersistentData().func_74768_a("diablolootkillsRequired", 0);

        player.getPersistentData().func_74778_a("diabloloothuntMobType", "");

        player.getPersistentData().func_74778_a("diabloloothuntName", "");

        player.getPersistentData().func_74778_a("diabloloothuntId", "");

    }

    /**
     * Runs on each player tick. The per-entity work is done only for undefeatable entities within
     * 30 blocks of that player.
     */
    @SubscribeEvent
    public void searchMobsAndApply(TickEvent.PlayerTickEvent event) {

        if (!event.player.field_70170_p.field_72995_K) {

            PlayerEntity player = event.player;

            List<Entity> undefeatableList = new ArrayList<>();

            List<Entity> entityList = MethodHandler.getEntitiesInRadius(Entity.class, player, 30);

            Map.Entry<Entity, Integer> min = null;

            Map<Entity, Integer> entityMap = new HashMap<>();

            for (Entity entity : entityList) {

                if (MethodHandler.isUndefeatable(entity)) undefeatableList.add(entity);

            }

            // With no boss in range, the bar is switched off and the current inherited values are
            // still sent, so the client learns the bar is off.
            if (undefeatableList.isEmpty()) {

                MethodHandler.setBossbar(player, false);

                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(
                        () -> (ServerPlayerEntity) player),
                        new SyncBossBar(MethodHandler.getInheritedDefaultHealth(player), MethodHandler.getInheritedMaxHealth(player), MethodHandler.getInheritedTier(player), MethodHandler.isBossbarOn(player), MethodHandler.getInheritedName(player)));

                return;

            }

            MethodHandler.setBossbar(player, true);

            for (Entity en : undefeatableList) {

                slayerTick(en);

                // The distance is cut to a whole number: 12.9 becomes 12, so bosses at the same
                // whole-block distance tie.
                int distance = (int) MethodHandler.getDistanceTo(en, player);

                entityMap.put(en, distance);

                // Each boss in range shows particles below it, using two more values read from the
                // entity.
                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(
                        () -> (ServerPlayerEntity) player),
                        new SendParticles(en.func_226277_ct_(), en.func_226278_cu_() - 1, en.func_226281_cx_(), en.func_213302_cg(), en.func_213311_cf(), 12));

            }

            // Pick the closest undefeatable entity for the boss bar
            for (Map.Entry<Entity, Integer> entry : entityMap.entrySet()) {

                // The strict comparison keeps the entry that came first on a tie, and HashMap
                // iteration order sets which one that is. The map cannot be empty here because the
                // early return covers that case.
                if (min == null || min.getValue() > entry.getValue()) min = entry;

            }

            // Each inherited value is written only when it differs from the nearest boss's value.
            // The name check uses contains, so a stored name that already holds the plain name is
            // left unchanged.
            if (MethodHandler.getInheritedDefaultHealth(player) != min.getKey().getPersistentData().func_74769_h("diablolootdefaultHealth")) {

                MethodHandler.setInheritedDefaultHealth(player, min.getKey().getPersistentData().func_74769_h("diablolootdefaultHealth"));

            }
            if (MethodHandler.getInheritedMaxHealth(player) != min.getKey().getPersistentData().func_74769_h("diablolootmaxHealth")) {

                MethodHandler.setInheritedMaxHealth(player, min.getKey().getPersistentData().func_74769_h("diablolootmaxHealth"));

            }

            if (MethodHandler.getInheritedTier(player) != MethodHandler.getTier(min.getKey())) {

                MethodHandler.setInheritedTier(player, MethodHandler.getTier(min.getKey()));

            }

            if (!(MethodHandler.getInheritedName(player).contains(min.getKey().getPersistentData().func_74779_i("diablolootdefaultName")))) {

                MethodHandler.setInheritedName(player, min.getKey().getPersistentData().func_74779_i("diablolootdefaultName"));

            }

            // The full bar state is sent on every tick, whether or not anything changed.
            Networking.INSTANCE.send(PacketDistributor.PLAYER.with(
                    () -> (ServerPlayerEntity) player),
                    new SyncBossBar(MethodHandler.getInheritedDefaultHealth(player), MethodHandler.getInheritedMaxHealth(player), MethodHandler.getInheritedTier(player), MethodHandler.isBossbarOn(player), MethodHandler.getInheritedName(player)));

        }

    }

}
