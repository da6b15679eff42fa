/*
 * Client side of IProxy: init binds a screen factory to each of the five container types, and the
 * two getters return the running client's world and player. Code that builds menus on the client
 * reads them through the proxy. ServerProxy throws from those getters, so they may only be called
 * while this proxy is in use.
 */
package com.welrania.diabloloot.setup;

import com.welrania.diabloloot.blocks.CurrencyStashScreen;
import com.welrania.diabloloot.blocks.GemTableScreen;
import com.welrania.diabloloot.blocks.MagicTableScreen;
import com.welrania.diabloloot.blocks.ModBlocks;
import com.welrania.diabloloot.blocks.SummoningAltarScreen;
import com.welrania.diabloloot.skillpointgui.SkillBookScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScreenManager;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.World;

public class ClientProxy implements IProxy {

    /**
     * Binds each screen to its container type, so opening a menu on the server opens the screen
     * here.
     */
    @Override
    public void init() {
        // Each factory takes the container, player inventory and title, matching three-argument
        // constructors such as SkillBookScreen's.
        ScreenManager.func_216911_a(ModBlocks.MAGICTABLE_CONTAINER, MagicTableScreen::new);
        ScreenManager.func_216911_a(ModBlocks.GEMTABLE_CONTAINER, GemTableScreen::new);
        ScreenManager.func_216911_a(ModBlocks.CURRENCYSTASH_CONTAINER, CurrencyStashScreen::new);
        ScreenManager.func_216911_a(ModBlocks.SUMMONING_ALTAR_CONTAINER, SummoningAltarScreen::new);
        ScreenManager.func_216911_a(ModBlocks.SKILLBOOK_CONTAINER, SkillBookScreen::new);
    }

    @Override
    public World getClientWorld() {
        return Minecraft.func_71410_x().field_71441_e;
    }

    @Override
    public PlayerEntity getClientPlayer() {
        return Minecraft.func_71410_x().field_71439_g;
    }
}
