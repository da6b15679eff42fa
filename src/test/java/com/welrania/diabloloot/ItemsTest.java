/*
 * Checks item behaviour the player sees: tooltip lines built the way the client builds them,
 * potions drunk from the inventory, and what the two creative tabs list. Stats are read on the
 * started game's server player, and tooltips use its client player and world. Slots that tests
 * fill are cleared in finally blocks. The tooltip and fill helpers turn components and stacks into
 * plain strings and items so assertions can compare them.
 */
package com.welrania.diabloloot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welrania.diabloloot.items.Currency;
import com.welrania.diabloloot.lists.ItemList;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Hand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.ExampleStart;
import org.junit.jupiter.api.Test;

/**
 * Job 15: tooltips; job 25: potions; job 26: the creative tabs.
 */
class ItemsTest {

    /**
     * Job 15: a rolled weapon's and armour piece's tooltip shows their stats, level and tier
     * (TooltipHandler through en_us.json); an untouched vanilla stack gets no lines; an active
     * summoning jewel lists the mob it summons.
     */
    @Test
    void tooltipsShowStatsAndTier() {
        ExampleStart game = Game.start();

        // Rolls a weapon at level 10, then gives it tier 3, item level 10, the modify flag, rolled
        // modifiers and a name before the tooltip is read.
        ItemStack weapon = Main.weaponHandler.returnRandomWeapon(10);
        Main.weaponHandler.setTier(weapon, 3);
        Main.weaponHandler.setItemLevel(weapon, 10);
        Main.weaponHandler.setToBeModified(weapon);
        Main.weaponHandler.addCustomModifiers(weapon);
        Main.weaponHandler.setCustomName(weapon);
        List<String> lines = tooltip(game, weapon);
        // The expected line uses the value stored in the stack's tag, so it holds whatever the
        // roll gave.
        assertTrue(lines.contains("Physical Damage: " + weapon.func_77978_p().func_74769_h("physicalDamage")), lines.toString());
        assertTrue(lines.contains("§cRequires Level 10"), lines.toString());
        // The tier line must come last, after the other lines of the event handler.
        assertEquals("§1Magic Item", lines.get(lines.size() - 1));

        // Armour goes through the same steps, rolled at level 30 with tier 5.
        ItemStack armour = Main.armorHandler.returnRandomArmor(30);
        Main.armorHandler.setTier(armour, 5);
        Main.armorHandler.setItemLevel(armour, 30);
        Main.armorHandler.setToBeModified(armour);
        Main.armorHandler.addCustomModifiers(armour);
        Main.armorHandler.setCustomName(armour);
        lines = tooltip(game, armour);
        CompoundNBT tag = armour.func_77978_p();
        assertTrue(lines.contains("Physical Armor: " + tag.func_74769_h("physicalArmor")), lines.toString());
        assertTrue(lines.contains("Health: " + tag.func_74769_h("hp")), lines.toString());
        assertEquals("§6Legendary Item", lines.get(lines.size() - 1));

        // A new stack of the same item carries none of the rolled tag, so only its name line
        // remains.
        ItemStack plain = new ItemStack(weapon.func_77973_b());
        assertEquals(1, tooltip(game, plain).size());

        ItemStack jewel = Main.jewelHandler.createJewel(7);
        lines = tooltip(game, jewel);
        assertTrue(lines.contains("§7Mob Level: §e7"), lines.toString());
        assertTrue(lines.contains("§7Mob Health: §a" + jewel.func_77978_p().func_74762_e("jewelHealth")), lines.toString());
        // Level 7 gives at least 20 + 7 * 20 = 160 health.
        assertTrue(jewel.func_77978_p().func_74762_e("jewelHealth") >= 20 + 7 * 20);
        // A jewel stack without the created tag shows only its name.
        assertEquals(1, tooltip(game, new ItemStack(ItemList.summoning_jewel)).size());
    }

    /**
     * Job 25: a potion in the inventory gets its tier and texture on the next tick; drinking it
     * restores a quarter of the maximum per tier step, never above the maximum, and uses one up.
     */
    @Test
    void potionsRestoreLifeAndManaUpToTheMaximum() {
        ExampleStart game = Game.start();
        // Both players work on slot 0, where the health potion goes; the client's copy of that
        // slot is emptied.
        game.player.field_71071_by.field_70461_c = 0;
        game.clientPlayer.field_71071_by.field_70461_c = 0;
        game.clientPlayer.field_71071_by.field_70462_a.set(0, ItemStack.field_190927_a);
        ItemStack health = new ItemStack(ItemList.health_potion, 2);
        ItemStack mana = new ItemStack(ItemList.mana_potion, 1);
        game.player.field_71071_by.field_70462_a.set(0, health);
        game.player.field_71071_by.field_70462_a.set(1, mana);
        try {
            // The tick gives each potion its texture and name.
            game.tick();
            int texture = health.func_77978_p().func_74762_e("potionTexture");
            assertTrue(texture >= 1 && texture <= 3, "texture " + texture);
            assertTrue(health.func_200301_q().getString().endsWith("Health Potion"));

            double max = game.player.getPersistentData().func_74769_h("diablolootmaxHealth");
            assertTrue(max > 0);
            game.player.getPersistentData().func_74780_a("diablolootdefaultHealth", 1);
            game.useItem(Hand.MAIN_HAND);
            // Example: with maximum 100 and texture 2, life goes from 1 to 1 + 100 * 2 / 4 = 51.
            assertEquals(1 + max * texture / 4.0, game.player.getPersistentData().func_74769_h("diablolootdefaultHealth"), 1e-9);
            assertEquals(game.player.getPersistentData().func_74769_h("diablolootdefaultHealth"), game.clientPlayer.getPersistentData().func_74769_h("diablolootdefaultHealth"), 1e-9);
            // Two potions in the stack, one drunk.
            assertEquals(1, health.func_190916_E());

            // One below the maximum, so whatever share the potion restores is capped at the
            // maximum.
            game.player.getPersistentData().func_74780_a("diablolootdefaultHealth", max - 1);
            game.useItem(Hand.MAIN_HAND);
            assertEquals(max, game.player.getPersistentData().func_74769_h("diablolootdefaultHealth"), 1e-9);
            // The last health potion is drunk, leaving the used slot empty.
            assertTrue(game.player.field_71071_by.func_70448_g().func_190926_b());

            // Slot 1 holds the mana potion.
            game.player.field_71071_by.field_70461_c = 1;
            double maxMana = game.player.getPersistentData().func_74769_h("diablolootmaxMana");
            int manaTexture = mana.func_77978_p().func_74762_e("potionTexture");
            game.player.getPersistentData().func_74780_a("diablolootdefaultMana", 0);
            game.player.getPersistentData().func_74780_a("diablolootdefaultHealth", 1);
            game.useItem(Hand.MAIN_HAND);
            assertEquals(maxMana * manaTexture / 4.0, game.player.getPersistentData().func_74769_h("diablolootdefaultMana"), 1e-9);
            // Drinking mana leaves life at 1.
            assertEquals(1, game.player.getPersistentData().func_74769_h("diablolootdefaultHealth"), 1e-9);
            assertTrue(mana.func_190926_b());
        } finally {
            // Runs even when an assertion failed: back to slot 0 with both slots empty.
            game.player.field_71071_by.field_70461_c = 0;
            game.player.field_71071_by.field_70462_a.set(0, ItemStack.field_190927_a);
            game.player.field_71071_by.field_70462_a.set(1, ItemStack.field_190927_a);
        }
    }

    /**
     * Job 26: the currency tab lists the potions, the eight currencies and Baran's Touch; the loot
     * tab the books, the skill gem, the summoning jewel and the four blocks; the info item neither.
     */
    @Test
    void creativeTabsListTheItems() {
        Game.start();
        List<Item> currencyTab = fill(Main.DIABLOCURRENCYLOOTTAB);
        List<Item> lootTab = fill(Main.DIABLOLOOTTAB);

        int currencies = 0;
        // Counts currencies by type, so the test does not depend on which eight there are.
        for (Item item : currencyTab) {
            currencies += item instanceof Currency ? 1 : 0;
        }
        assertEquals(8, currencies);
        // 8 currencies + Baran's Touch + 2 potions = 11 entries.
        assertEquals(11, currencyTab.size());
        assertTrue(currencyTab.contains(ItemList.barans_touch) && currencyTab.contains(ItemList.health_potion) && currencyTab.contains(ItemList.mana_potion));
        assertEquals(ItemList.exalted_orb, Main.DIABLOCURRENCYLOOTTAB.func_151244_d().func_77973_b());

        // Eight entries, each one named in the list below.
        assertEquals(8, lootTab.size());
        for (Item item : new Item[] {ItemList.book_of_skills, ItemList.slayer_book, ItemList.skill_gem, ItemList.summoning_jewel, ItemList.gemtable,
                ItemList.currencystash, ItemList.magictable, ItemList.summoning_altar}) {
            assertTrue(lootTab.contains(item), item.getRegistryName().toString());
        }
        // The info item appears in neither tab.
        assertFalse(currencyTab.contains(ItemList.info) || lootTab.contains(ItemList.info));
        assertEquals(ItemList.skill_gem, Main.DIABLOLOOTTAB.func_151244_d().func_77973_b());
    }

    /**
     * The tooltip lines the client builds: the name, the item's own lines, then ItemTooltipEvent.
     */
    private static List<String> tooltip(ExampleStart game, ItemStack stack) {
        List<ITextComponent> components = new ArrayList<>();
        // The name comes first, as the single-line cases expect; the item's own lines come before
        // the event, so the handler's lines, with the tier line, end the list.
        components.add(stack.func_200301_q());
        stack.func_77973_b().func_77624_a(stack, game.clientWorld, components, ITooltipFlag.TooltipFlags.field_194130_a);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, game.clientPlayer, components, ITooltipFlag.TooltipFlags.field_194130_a));
        List<String> lines = new ArrayList<>();
        for (ITextComponent component : components) {
            lines.add(component.getString());
        }
        return lines;
    }

    private static List<Item> fill(net.minecraft.item.ItemGroup tab) {
        // The tab fills an empty list; only each stack's item is kept, so the count and the order
        // follow the tab's own listing.
        NonNullList<ItemStack> stacks = NonNullList.func_191196_a();
        tab.func_78018_a(stacks);
        List<Item> items = new ArrayList<>();
        for (ItemStack stack : stacks) {
            items.add(stack.func_77973_b());
        }
        return items;
    }
}
