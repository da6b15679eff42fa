package com.welrania.diabloloot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.welrania.diabloloot.blocks.CurrencyStashContainer;
import com.welrania.diabloloot.blocks.CurrencyStashScreen;
import com.welrania.diabloloot.blocks.GemTableContainer;
import com.welrania.diabloloot.blocks.GemTableScreen;
import com.welrania.diabloloot.blocks.MagicTableContainer;
import com.welrania.diabloloot.blocks.MagicTableScreen;
import com.welrania.diabloloot.blocks.ModBlocks;
import com.welrania.diabloloot.blocks.SummoningAltarContainer;
import com.welrania.diabloloot.blocks.SummoningAltarScreen;
import com.welrania.diabloloot.config.Common;
import com.welrania.diabloloot.lists.ItemList;
import com.welrania.diabloloot.network.Networking;
import com.welrania.diabloloot.network.OpenSkillbook;
import com.welrania.diabloloot.skillpointgui.SkillBookContainer;
import com.welrania.diabloloot.skillpointgui.SkillBookScreen;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.ExampleStart;
import net.minecraftforge.items.CapabilityItemHandler;
import org.junit.jupiter.api.Test;

/**
 * The project's issue 6: the four blocks and the skill book, used through their screens as the player would.
 */
class BlocksTest {

    /**
     * Job 19: each currency makes its own change to a rolled weapon on the magic table.
     */
    @Test
    void eachCurrencyChangesTheItemOnTheMagicTable() {
        ExampleStart game = Game.start();
        open(game, new BlockPos(4, 3, 1), ModBlocks.MAGICTABLE);
        assertTrue(Minecraft.func_71410_x().field_71462_r instanceof MagicTableScreen);
        assertTrue(game.player.field_71070_bA instanceof MagicTableContainer);

        CompoundNBT out = apply(game, weapon(), ItemList.transmutation_orb);
        assertTrue(out.func_74764_b("iceDamage") || out.func_74764_b("fireDamage") || out.func_74764_b("chaosDamage"));
        assertTrue(apply(game, weapon(), ItemList.alteration_orb).func_74764_b("critChance"));
        assertEquals(4, apply(game, weapon(), ItemList.emperors_orb).func_74762_e("itemTier"));
        out = apply(game, weapon(), ItemList.chaos_orb);
        assertEquals(3, out.func_74762_e("itemTier"));
        assertFalse(out.func_74779_i("IUUID").isEmpty());
        assertTrue(out.func_74764_b("physicalDamage"));
        out = apply(game, weapon(), ItemList.enforcing_crystal);
        assertTrue(out.func_74764_b("physicalDamageInc+") || out.func_74764_b("physicalDamageInc&"));
        out = apply(game, weapon(), ItemList.exalted_orb);
        assertTrue(out.func_74767_n("mastered") && (out.func_74764_b("acceleration") || out.func_74764_b("sharpened") || out.func_74764_b("doubling")));
        // The mirror leaves the item in place and puts a mirrored copy out.
        assertTrue(apply(game, weapon(), ItemList.mirror_of_cubeland).func_74767_n("mirrored"));
        assertFalse(slot(game, 0).func_75211_c().func_190926_b());
        // Corruption destroys the item 29 times in 100, else marks it corrupted.
        out = null;
        for (int i = 0; i < 30 && out == null; i++) {
            out = apply(game, weapon(), ItemList.corruption_orb);
        }
        assertTrue(out != null && out.func_74767_n("corrupted"));
    }

    /**
     * Job 19: the alteration orb gives a weapon with crit and lifesteal its life on hit, also when the other prefixes
     * are there.
     */
    @Test
    void alterationOrbAddsLifeOnHitAfterLifesteal() {
        ExampleStart game = Game.start();
        open(game, new BlockPos(4, 3, -1), ModBlocks.MAGICTABLE);
        ItemStack item = weapon();
        Main.weaponHandler.addCriticals(item, 20, 45, 3);
        Main.weaponHandler.addLifesteal(item, 10);
        CompoundNBT out = apply(game, item.func_77946_l(), ItemList.alteration_orb);
        assertTrue(out.func_74764_b("lifeOnHit"));
        assertTrue(out.func_74779_i("uncoloredName").startsWith("Lifeleeching "));
        assertFalse(out.func_74764_b("dexterity"));

        Main.weaponHandler.addDexterity(item, 5);
        Main.weaponHandler.addStrength(item, 5);
        Main.weaponHandler.addIntelligence(item, 5);
        out = apply(game, item, ItemList.alteration_orb);
        assertTrue(out != null && out.func_74764_b("lifeOnHit"));
    }

    /**
     * Job 19: while the output still holds an earlier result, applying a currency takes neither input.
     */
    @Test
    void magicTableKeepsTheInputsWhileTheOutputIsFull() {
        ExampleStart game = Game.start();
        open(game, new BlockPos(-4, 3, -1), ModBlocks.MAGICTABLE);
        ItemStack earlier = weapon();
        slot(game, 0).func_75215_d(weapon());
        slot(game, 1).func_75215_d(new ItemStack(ItemList.emperors_orb));
        slot(game, 2).func_75215_d(earlier);
        click(90, 37);
        assertEquals(1, slot(game, 0).func_75211_c().func_190916_E());
        assertEquals(3, slot(game, 0).func_75211_c().func_77978_p().func_74762_e("itemTier"));
        assertSame(ItemList.emperors_orb, slot(game, 1).func_75211_c().func_77973_b());
        assertSame(earlier, slot(game, 2).func_75211_c());
        slot(game, 2).func_75215_d(ItemStack.field_190927_a);
        click(90, 37);
        assertEquals(4, slot(game, 2).func_75211_c().func_77978_p().func_74762_e("itemTier"));
    }

    /**
     * Issue 6 item 6: the chaos orb refuses corrupted weapons and armour, and a reroll keeps the socketed gem's mana
     * cost.
     */
    @Test
    void chaosOrbRefusesCorruptedItemsAndKeepsTheGemCost() {
        ExampleStart game = Game.start();
        open(game, new BlockPos(-4, 3, 1), ModBlocks.MAGICTABLE);
        for (ItemStack item : new ItemStack[] {weapon(), armour()}) {
            item.func_77978_p().func_74757_a("hasGem", true);
            item.func_77978_p().func_74778_a("gemName", "cleave");
            item.func_77978_p().func_74768_a("gemHunger", 14);
            CompoundNBT out = apply(game, item.func_77946_l(), ItemList.chaos_orb);
            assertTrue(out.func_74767_n("hasGem"));
            assertEquals(14, out.func_74762_e("gemHunger"));

            item.func_77978_p().func_74757_a("corrupted", true);
            game.player.messages.clear();
            assertNull(apply(game, item, ItemList.chaos_orb));
            assertFalse(slot(game, 1).func_75211_c().func_190926_b());
            assertEquals("\u00A7cThis item is corrupted.", game.player.messages.get(0).getString());
        }
    }

    /**
     * Job 19: breaking the magic table drops what lies in it.
     */
    @Test
    void breakingTheMagicTableDropsItsContents() {
        ExampleStart game = Game.start();
        BlockPos pos = new BlockPos(1, 3, 4);
        open(game, pos, ModBlocks.MAGICTABLE);
        slot(game, 0).func_75215_d(weapon());
        slot(game, 1).func_75215_d(new ItemStack(ItemList.chaos_orb, 3));
        game.tick();
        assertTrue(game.breakBlock(pos, game.player));

        List<Item> dropped = new ArrayList<>();
        for (Entity entity : new ArrayList<>(game.world.entities)) {
            if (entity instanceof ItemEntity && entity.func_70092_e(pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5) < 0.01) {
                dropped.add(((ItemEntity) entity).func_92059_d().func_77973_b());
                entity.func_70106_y();
            }
        }
        assertEquals(2, dropped.size());
        assertTrue(dropped.contains(ItemList.chaos_orb));
    }

    /**
     * Job 20: a gem is socketed into a weapon and taken out again with the gem table's buttons.
     */
    @Test
    void gemTableSocketsAndRemovesAGem() {
        ExampleStart game = Game.start();
        open(game, new BlockPos(1, 3, -4), ModBlocks.GEMTABLE);
        assertTrue(Minecraft.func_71410_x().field_71462_r instanceof GemTableScreen);
        assertTrue(game.player.field_71070_bA instanceof GemTableContainer);
        ItemStack gem;
        do {
            gem = Main.gemHandler.createRandomGem();
        } while (!gem.func_77978_p().func_74779_i("gemType").contains("Attack"));
        slot(game, 0).func_75215_d(weapon());
        slot(game, 2).func_75215_d(gem.func_77946_l());

        click(121, 56);
        CompoundNBT item = slot(game, 0).func_75211_c().func_77978_p();
        assertTrue(item.func_74767_n("hasGem"));
        assertEquals(gem.func_77978_p().func_74779_i("gemName"), item.func_74779_i("gemName"));
        assertEquals(gem.func_77978_p().func_74762_e("gemHunger"), item.func_74762_e("gemHunger"));
        assertTrue(slot(game, 2).func_75211_c().func_190926_b());

        click(121, 9);
        assertFalse(slot(game, 0).func_75211_c().func_77978_p().func_74767_n("hasGem"));
        assertEquals(gem.func_77978_p().func_74779_i("gemName"), slot(game, 2).func_75211_c().func_77978_p().func_74779_i("gemName"));
        assertEquals(gem.func_77978_p().func_74762_e("gemHunger"), slot(game, 2).func_75211_c().func_77978_p().func_74762_e("gemHunger"));

        // A defense gem does not go into a weapon.
        slot(game, 2).func_75211_c().func_77978_p().func_74778_a("gemType", "\u00a7aDefense");
        game.player.messages.clear();
        click(121, 56);
        assertFalse(slot(game, 0).func_75211_c().func_77978_p().func_74767_n("hasGem"));
        assertEquals("\u00a7cGem type and item type should be the same.", game.player.messages.get(0).getString());
    }

    /**
     * Job 20: a gem shift-clicked from the inventory goes into the gem table's gem slot.
     */
    @Test
    void gemTableTakesAShiftClickedGem() {
        ExampleStart game = Game.start();
        open(game, new BlockPos(3, 3, -4), ModBlocks.GEMTABLE);
        ItemStack gem = Main.gemHandler.createRandomGem();
        slot(game, 3).func_75215_d(gem.func_77946_l());
        game.player.field_71070_bA.func_184996_a(3, 0, ClickType.QUICK_MOVE, game.player);
        assertTrue(slot(game, 3).func_75211_c().func_190926_b());
        assertEquals(gem.func_77978_p().func_74779_i("gemName"), slot(game, 2).func_75211_c().func_77978_p().func_74779_i("gemName"));
    }

    /**
     * Job 20: a pipe pulling from the gem table gets no copy of the socketed gem that slot 1 shows.
     */
    @Test
    void gemTableGivesNoCopyOfTheSocketedGem() {
        ExampleStart game = Game.start();
        BlockPos pos = new BlockPos(-3, 3, -6);
        open(game, pos, ModBlocks.GEMTABLE);
        ItemStack item = weapon();
        item.func_77978_p().func_74757_a("hasGem", true);
        item.func_77978_p().func_74778_a("gemName", "cleave");
        slot(game, 0).func_75215_d(item);
        List<ItemStack> pulled = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            game.tick();
            game.world.func_175625_s(pos).getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, Direction.DOWN).ifPresent(h -> pulled.add(h.extractItem(1, 1, false)));
        }
        assertEquals(3, pulled.size());
        assertTrue(pulled.stream().allMatch(ItemStack::func_190926_b));
        assertEquals("cleave", slot(game, 1).func_75211_c().func_77978_p().func_74779_i("gemName"));
    }

    /**
     * Job 21: currency is deposited into and withdrawn from the player's balance, and only the owner breaks the stash.
     */
    @Test
    void currencyStashKeepsThePlayersBalanceAndOnlyItsOwnerBreaksIt() {
        ExampleStart game = Game.start();
        BlockPos pos = new BlockPos(-3, 3, -3);
        open(game, pos, ModBlocks.CURRENCYSTASH);
        assertTrue(Minecraft.func_71410_x().field_71462_r instanceof CurrencyStashScreen);
        assertTrue(game.player.field_71070_bA instanceof CurrencyStashContainer);
        CompoundNBT data = game.player.getPersistentData();
        data.func_74768_a("diablolootcurrency0", 0);

        stashClick(game, new ItemStack(ItemList.transmutation_orb, 25));
        stashClick(game, new ItemStack(ItemList.transmutation_orb, 25));
        assertEquals(50, data.func_74762_e("diablolootcurrency0"));
        // Another currency is not taken by this slot.
        stashClick(game, new ItemStack(ItemList.alteration_orb, 5));
        assertEquals(50, data.func_74762_e("diablolootcurrency0"));
        assertEquals(5, game.player.field_71071_by.func_70445_o().func_190916_E());
        // An empty hand takes one full stack (40 orbs) while more is stashed.
        ItemStack taken = stashClick(game, ItemStack.field_190927_a);
        assertSame(ItemList.transmutation_orb, taken.func_77973_b());
        assertEquals(40, taken.func_190916_E());
        assertEquals(10, data.func_74762_e("diablolootcurrency0"));
        assertSame(ItemList.transmutation_orb, slot(game, 0).func_75211_c().func_77973_b());
        game.player.field_71071_by.func_70437_b(ItemStack.field_190927_a);

        ServerPlayerEntity other = new ServerPlayerEntity(game.world, new GameProfile(UUID.randomUUID(), "Other"));
        other.getPersistentData().func_74778_a("diablolootstashUUID", UUID.randomUUID().toString());
        assertFalse(game.breakBlock(pos, other));
        assertSame(ModBlocks.CURRENCYSTASH, game.world.func_180495_p(pos).func_177230_c());
        assertEquals("\u00a7cThis container does not belong to you!", other.messages.get(0).getString());
        assertTrue(game.breakBlock(pos, game.player));
    }

    /**
     * Job 22: an active summoning jewel on the altar starts a hunt when summoned; without one the player is told.
     */
    @Test
    void summoningAltarStartsAHuntOnlyWithAnActiveJewel() {
        ExampleStart game = Game.start();
        open(game, new BlockPos(-1, 3, -4), ModBlocks.SUMMONING_ALTAR);
        assertTrue(Minecraft.func_71410_x().field_71462_r instanceof SummoningAltarScreen);
        assertTrue(game.player.field_71070_bA instanceof SummoningAltarContainer);
        CompoundNBT data = game.player.getPersistentData();
        data.func_74757_a("diablolootonHunt", false);
        game.player.messages.clear();

        click(108, 37);
        assertFalse(data.func_74767_n("diablolootonHunt"));
        assertEquals("\u00a7cYou need an active Summoning Jewel.", game.player.messages.get(0).getString());

        slot(game, 0).func_75215_d(Main.jewelHandler.createJewel(10));
        click(108, 37);
        assertTrue(data.func_74767_n("diablolootonHunt"));
        assertEquals(0, data.func_74762_e("diablolootkills"));
        assertEquals((int) Common.killsRequired.get(), data.func_74762_e("diablolootkillsRequired"));
        assertTrue(data.func_74762_e("diabloloothuntLevel") > 0);
        assertTrue(slot(game, 0).func_75211_c().func_190926_b());
        data.func_74757_a("diablolootonHunt", false);
    }

    /**
     * Job 23: the skill book opens its screen, and its button spends a skill point.
     */
    @Test
    void skillBookOpensAndItsButtonSpendsAPoint() {
        ExampleStart game = Game.start();
        game.player.field_71071_by.field_70462_a.set(game.player.field_71071_by.field_70461_c, new ItemStack(ItemList.book_of_skills));
        game.clientPlayer.field_71071_by.field_70462_a.set(game.clientPlayer.field_71071_by.field_70461_c, new ItemStack(ItemList.book_of_skills));
        game.useItem(Hand.MAIN_HAND);
        assertTrue(Minecraft.func_71410_x().field_71462_r instanceof SkillBookScreen);
        assertTrue(game.player.field_71070_bA instanceof SkillBookContainer);

        CompoundNBT data = game.player.getPersistentData();
        data.func_74768_a("diablolootunallocatedSP", 1);
        data.func_74768_a("diablolootstrengthSP", 0);
        game.clientPlayer.getPersistentData().func_74768_a("diablolootunallocatedSP", 1);
        double maxHealth = data.func_74769_h("diablolootmaxHealth");
        // The third button is strength.
        click(154, 82 + 2 * 16 + 4);
        assertEquals(1, data.func_74762_e("diablolootstrengthSP"));
        assertEquals(0, data.func_74762_e("diablolootunallocatedSP"));
        assertEquals(maxHealth + 1, data.func_74769_h("diablolootmaxHealth"));
        assertEquals(0, game.clientPlayer.getPersistentData().func_74762_e("diablolootunallocatedSP"));
        data.func_74768_a("diablolootstrengthSP", 0);
        game.player.field_71071_by.field_70462_a.set(game.player.field_71071_by.field_70461_c, ItemStack.field_190927_a);
        game.clientPlayer.field_71071_by.field_70462_a.set(game.clientPlayer.field_71071_by.field_70461_c, ItemStack.field_190927_a);

        // With no book in either hand, the open message opens nothing.
        game.player.func_71053_j();
        Networking.INSTANCE.sendToServer(new OpenSkillbook());
        assertFalse(game.player.field_71070_bA instanceof SkillBookContainer);
    }

    /**
     * Places the block and right-clicks it standing next to it, as the player would.
     */
    private static void open(ExampleStart game, BlockPos pos, Block block) {
        game.player.func_70107_b(pos.func_177958_n() + 0.5, pos.func_177956_o(), pos.func_177952_p() - 1.5);
        game.placeBlock(pos, block);
        game.useBlock(pos);
    }

    /**
     * The given slot of the menu the server player has open.
     */
    private static Slot slot(ExampleStart game, int index) {
        return game.player.field_71070_bA.field_75151_b.get(index);
    }

    /**
     * Left-clicks the current screen at (x, y) from the corner of its 176 x 166 panel, on a button.
     */
    private static void click(int x, int y) {
        Screen screen = Minecraft.func_71410_x().field_71462_r;
        assertTrue(screen.func_231044_a_((screen.field_230708_k_ - 176) / 2 + x, (screen.field_230709_l_ - 166) / 2 + y, 0));
    }

    /**
     * Puts the item and one currency on the magic table, presses Apply and returns the output's tag, or null when
     * nothing came out.
     */
    private static CompoundNBT apply(ExampleStart game, ItemStack item, Item currency) {
        List<Slot> slots = game.player.field_71070_bA.field_75151_b;
        slots.get(0).func_75215_d(item);
        slots.get(1).func_75215_d(new ItemStack(currency));
        slots.get(2).func_75215_d(ItemStack.field_190927_a);
        click(90, 37);
        return slots.get(2).func_75211_c().func_190926_b() ? null : slots.get(2).func_75211_c().func_77978_p();
    }

    /**
     * Clicks the stash's first slot holding the given stack on the mouse; returns what the mouse holds after.
     */
    private static ItemStack stashClick(ExampleStart game, ItemStack held) {
        game.player.field_71071_by.func_70437_b(held);
        game.player.field_71070_bA.func_184996_a(0, 0, ClickType.PICKUP, game.player);
        return game.player.field_71071_by.func_70445_o();
    }

    /**
     * A tier 3, level 10 weapon as the drops roll it, with physical damage only.
     */
    private static ItemStack weapon() {
        ItemStack weapon = Main.weaponHandler.returnRandomWeapon(10);
        Main.weaponHandler.setTier(weapon, 3);
        Main.weaponHandler.setItemLevel(weapon, 10);
        Main.weaponHandler.setToBeModified(weapon);
        Main.weaponHandler.setPhysicalDamage(weapon, 20);
        Main.weaponHandler.hideVanillaModifiers(weapon);
        Main.weaponHandler.setCustomName(weapon);
        return weapon;
    }

    /**
     * A tier 3, level 10 armour piece with physical armour only.
     */
    private static ItemStack armour() {
        ItemStack armour = Main.armorHandler.returnRandomArmor(10);
        Main.armorHandler.setTier(armour, 3);
        Main.armorHandler.setItemLevel(armour, 10);
        Main.armorHandler.setToBeModified(armour);
        Main.armorHandler.setPhysicalArmor(armour, 20);
        Main.armorHandler.setCustomName(armour);
        return armour;
    }
}
