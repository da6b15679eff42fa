package com.welrania.diabloloot.handlers;

import com.welrania.diabloloot.Main;
import com.welrania.diabloloot.config.Common;
import com.welrania.diabloloot.lists.ItemList;
import com.welrania.diabloloot.uniqueconfig.UniqueItemEntry;
import com.welrania.diabloloot.uniqueconfig.UniqueItemRegistry;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.FlyingEntity;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.monster.SlimeEntity;
import net.minecraft.entity.passive.AnimalEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.AxeItem;
import net.minecraft.item.BowItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.SwordItem;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * The mod's loot. Every mod kill calls monsterDeath and monsterUniqueDeath, bossDeath for bosses
 * and slayers, and slayerUniqueDeath for slayers. As an event handler it gives the starter kit at
 * first login and rolls untagged vanilla gear in player inventories.
 */
public class MobDropsHandler {

    /**
     * Currency odds, one in N per kill, in the order transmutation, alteration, emperor's, chaos,
     * enforcing, corruption, exalted, mirror. Animals roll at about half the monster odds.
     */
    private static final int[] MONSTER_ODDS = {25, 25, 75, 75, 250, 250, 1000, 1250};
    private static final int[] ANIMAL_ODDS = {50, 50, 150, 150, 500, 500, 1750, 2000};

    /**
     * Monsters, slimes and flying mobs drop each of a weapon, a bow and an armour piece 4 in 100,
     * animals 1 in 100; potions, skill gems, summoning jewels and currencies follow. Other
     * entities (players, villagers) drop nothing. equipmentDrop and currencyDrop multiply the
     * bounds, so 2 halves the chances.
     */
    public void monsterDeath(Entity entity) {
        boolean monster = entity instanceof MonsterEntity || entity instanceof SlimeEntity || entity instanceof FlyingEntity;
        if (!monster && !(entity instanceof AnimalEntity)) {
            return;
        }
        int equipment = Common.equipmentDrop.get();
        int level = randomLevel(entity);
        int gear = monster ? 4 : 1;
        // Potions, gems and jewels: animals at half the monster odds.
        int half = monster ? 1 : 2;

        if (Main.rand.nextInt(100 * equipment) < gear) {
            drop(rollGear(Main.weaponHandler.returnRandomWeapon(level), level, 70, 50, 40, 35, 30), entity);
        }
        if (Main.rand.nextInt(100 * equipment) < gear) {
            drop(rollGear(Main.rangedHandler.returnRandomBow(level), level, 70, 50, 40, 35, 30), entity);
        }
        if (Main.rand.nextInt(100 * equipment) < gear) {
            drop(rollGear(Main.armorHandler.returnRandomArmor(level), level, 70, 50, 40, 35, 30), entity);
        }
        if (Main.rand.nextInt(20 * half * equipment) == 0) {
            ItemStack potion = Main.potionHandler.createPotionRandom();
            Main.potionHandler.create(potion);
            drop(potion, entity);
        }
        if (Main.rand.nextInt(100 * half * equipment) == 0) {
            drop(Main.gemHandler.createRandomGem(), entity);
        }
        if (Main.rand.nextInt(150 * half * equipment) == 0) {
            drop(Main.jewelHandler.createJewel(level), entity);
        }
        dropCurrencies(entity, monster ? MONSTER_ODDS : ANIMAL_ODDS, Common.currencyDrop.get());
    }

    /**
     * The unique items whose droppedBy names the entity's type, such as "minecraft:skeleton".
     */
    public void monsterUniqueDeath(Entity entity) {
        dropUniques(entity, entity.func_200600_R().getRegistryName().toString());
    }

    /**
     * The unique items whose droppedBy names the slayer's id (its diablolootid).
     */
    public static void slayerUniqueDeath(Entity entity) {
        dropUniques(entity, entity.getPersistentData().func_74779_i("diablolootid"));
    }

    /**
     * Bosses and slayers: three pieces of gear with better tiers, each a weapon, bow or armour
     * piece alike, a skill gem and a summoning jewel one in two each, and the monster currency
     * table at five times its odds. Only currencyDrop scales these.
     */
    public void bossDeath(Entity entity) {
        int level = randomLevel(entity);
        for (int i = 0; i < 3; i++) {
            int kind = Main.rand.nextInt(3);
            ItemStack stack = kind == 0 ? Main.weaponHandler.returnRandomWeapon(level) : kind == 1 ? Main.rangedHandler.returnRandomBow(level) : Main.armorHandler.returnRandomArmor(level);
            drop(rollGear(stack, level, 30, 40, 50, 60, 70), entity);
        }
        if (Main.rand.nextInt(2) == 0) {
            drop(Main.gemHandler.createRandomGem(), entity);
        }
        if (Main.rand.nextInt(2) == 0) {
            drop(Main.jewelHandler.createJewel(level), entity);
        }
        dropCurrencies(entity, MONSTER_ODDS, Common.currencyDrop.get() / 5.0);
    }

    /**
     * Once per player (the flag is copied on clone): a level 1 weapon dropped at the player and
     * the book of skills put into the inventory.
     */
    @SubscribeEvent
    public void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        PlayerEntity player = event.getPlayer();
        if (!player.getPersistentData().func_74767_n("diablolootstarterWeapon")) {
            player.getPersistentData().func_74757_a("diablolootstarterWeapon", true);
            drop(rollGear(Main.weaponHandler.returnRandomWeapon(1), 1, 70, 50, 40, 35, 30), player);
            player.func_191521_c(new ItemStack(ItemList.book_of_skills));
        }
    }

    /**
     * Vanilla swords, axes, bows and armour that reach the main inventory without their
     * canBeModified flag (picked up, crafted) are rolled at about the player's level and marked
     * handcrafted. Only gear stacks get a tag here.
     */
    @SubscribeEvent
    public void onExistGear(TickEvent.PlayerTickEvent event) {
        PlayerEntity player = event.player;
        if (!player.field_70170_p.field_72995_K) {
            for (ItemStack stack : player.field_71071_by.field_70462_a) {
                Item item = stack.func_77973_b();
                if ((item instanceof SwordItem || item instanceof AxeItem || item instanceof BowItem || item instanceof ArmorItem) && !stack.func_196082_o().func_74767_n(flag(stack))) {
                    rollGear(stack, randomLevel(player), 85, 75, 30, 20, 10);
                    stack.func_77978_p().func_74757_a("handcrafted", true);
                }
            }
        }
    }

    private static String flag(ItemStack stack) {
        if (stack.func_77973_b() instanceof ArmorItem) {
            return "canBeModifiedArmor";
        }
        return stack.func_77973_b() instanceof BowItem ? "canBeModifiedBow" : "canBeModifiedWeapon";
    }

    /**
     * Rolls tier, level, modifiers and name onto a weapon, bow or armour piece through its
     * handler, in the order the handlers need.
     */
    private static ItemStack rollGear(ItemStack stack, int level, int common, int uncommon, int magic, int extraord, int legendary) {
        if (stack.func_77973_b() instanceof ArmorItem) {
            Main.armorHandler.setRandomTier(stack, common, uncommon, magic, extraord, legendary);
            Main.armorHandler.setItemLevel(stack, level);
            Main.armorHandler.setToBeModified(stack);
            Main.armorHandler.addCustomModifiers(stack);
            Main.armorHandler.hideVanillaModifiers(stack);
            Main.armorHandler.setCustomName(stack);
        } else if (stack.func_77973_b() instanceof BowItem) {
            Main.rangedHandler.setRandomTier(stack, common, uncommon, magic, extraord, legendary);
            Main.rangedHandler.setItemLevel(stack, level);
            Main.rangedHandler.setToBeModified(stack);
            Main.rangedHandler.addCustomModifiers(stack);
            Main.rangedHandler.hideVanillaModifiers(stack);
            Main.rangedHandler.setCustomName(stack);
        } else {
            Main.weaponHandler.setRandomTier(stack, common, uncommon, magic, extraord, legendary);
            Main.weaponHandler.setItemLevel(stack, level);
            Main.weaponHandler.setToBeModified(stack);
            Main.weaponHandler.addCustomModifiers(stack);
            Main.weaponHandler.hideVanillaModifiers(stack);
            Main.weaponHandler.setCustomName(stack);
        }
        return stack;
    }

    /**
     * Each entry whose droppedBy equals the id drops with its percent chance, divided by
     * equipmentDrop: the item with the entry's level, stats and name, tier 6 (unique).
     */
    private static void dropUniques(Entity entity, String id) {
        for (UniqueItemEntry entry : UniqueItemRegistry.UNIQUE_ITEM_ENTRIES.values()) {
            if (id.equals(entry.getDroppedBy()) && Main.rand.nextDouble() * 100 * Common.equipmentDrop.get() < entry.getDropChance()) {
                ItemStack stack = new ItemStack(MethodHandler.getItemFromString(entry.getItem()));
                for (Map.Entry<String, Double> stat : entry.getStats().entrySet()) {
                    stack.func_196082_o().func_74780_a(stat.getKey(), stat.getValue());
                }
                Main.weaponHandler.setUnique(stack);
                Main.weaponHandler.setItemLevel(stack, entry.getLevel());
                Main.weaponHandler.setRandomUUID(stack);
                Main.weaponHandler.hideVanillaModifiers(stack);
                stack.func_196082_o().func_74757_a(flag(stack), true);
                // The Magic Table renames from tierColor and uncoloredName; a unique has no colour.
                stack.func_196082_o().func_74778_a("uncoloredName", entry.getName());
                stack.func_200302_a(new StringTextComponent(entry.getName()));
                drop(stack, entity);
            }
        }
    }

    /**
     * One independent roll per currency, one in odds times factor, so one kill can drop several.
     */
    private static void dropCurrencies(Entity entity, int[] odds, double factor) {
        Item[] currencies = {ItemList.transmutation_orb, ItemList.alteration_orb, ItemList.emperors_orb, ItemList.chaos_orb, ItemList.enforcing_crystal, ItemList.corruption_orb, ItemList.exalted_orb, ItemList.mirror_of_cubeland};
        for (int i = 0; i < currencies.length; i++) {
            if (Main.rand.nextInt((int) (odds[i] * factor)) == 0) {
                drop(new ItemStack(currencies[i]), entity);
            }
        }
    }

    /**
     * One below to one above the entity's diablolootlevel, kept within 1 to 100, the levels the
     * item-level bands cover.
     */
    private static int randomLevel(Entity entity) {
        int level = entity.getPersistentData().func_74762_e("diablolootlevel") + Main.rand.nextInt(3) - 1;
        return Math.max(1, Math.min(100, level));
    }

    private static void drop(ItemStack stack, Entity entity) {
        Main.armorHandler.drop(stack, entity, entity.field_70170_p);
    }
}
