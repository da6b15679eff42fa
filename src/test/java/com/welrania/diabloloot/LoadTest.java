/*
 * Checks that starting the game through Game.start leaves every mod registration in place. It
 * counts the registry entries in the mod's namespace, then checks the tile entity, the attributes
 * and renderer of the mod entity, the handler classes on the Forge bus, the three network messages
 * and the slayer entries. Last it checks that the config files were written. count is the only
 * helper and filters each registry by Main.MODID.
 */
package com.welrania.diabloloot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welrania.diabloloot.blocks.ModBlocks;
import com.welrania.diabloloot.handlers.BossHandler;
import com.welrania.diabloloot.handlers.GemSkillHandler;
import com.welrania.diabloloot.handlers.HUDRenderHandler;
import com.welrania.diabloloot.handlers.ItemGlintHandler;
import com.welrania.diabloloot.handlers.MobDropsHandler;
import com.welrania.diabloloot.handlers.MobHealthRendererHandler;
import com.welrania.diabloloot.handlers.MobSpawnHandler;
import com.welrania.diabloloot.handlers.NewSystemHandler;
import com.welrania.diabloloot.handlers.SlayerHandler;
import com.welrania.diabloloot.handlers.TooltipHandler;
import com.welrania.diabloloot.network.AllocateSP;
import com.welrania.diabloloot.network.Networking;
import com.welrania.diabloloot.network.RunMagictable;
import com.welrania.diabloloot.network.UpdateLife;
import com.welrania.diabloloot.slayerconfig.SlayerRegistry;
import java.nio.file.Files;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.Test;

/**
 * Job 1: Forge loads the mod through the example start.
 */
class LoadTest {

    @Test
    void loadingRegistersEverythingAndWritesTheConfigs() {
        // Game.start must run first, because every assertion below reads the state it leaves
        // behind.
        Game.start();

        // The counts are exact, so adding or removing one entry in the mod's namespace fails the
        // matching line. Entries of other namespaces, such as minecraft, are never counted.
        assertEquals(20, count(ForgeRegistries.ITEMS));
        assertEquals(4, count(ForgeRegistries.BLOCKS));
        assertEquals(4, count(ForgeRegistries.TILE_ENTITIES));
        assertEquals(6, count(ForgeRegistries.CONTAINERS));
        assertEquals(1, count(ForgeRegistries.ENTITIES));
        assertEquals(4, count(ForgeRegistries.PARTICLE_TYPES));
        assertNotNull(ModBlocks.MAGICTABLE_TILE);
        // The entity needs attributes registered under its type; without them this lookup gives
        // null.
        assertNotNull(GlobalEntityTypeAttributes.func_233835_a_(com.welrania.diabloloot.entity.EntityList.unknown_entity));
        assertTrue(RenderingRegistry.FACTORIES.containsKey(com.welrania.diabloloot.entity.EntityList.unknown_entity));

        // The cast to the concrete EventBus is what makes isRegistered callable; each handler
        // class is checked by identity.
        EventBus bus = (EventBus) MinecraftForge.EVENT_BUS;
        for (Class<?> handler : new Class<?>[] {TooltipHandler.class, MobDropsHandler.class, NewSystemHandler.class, MobSpawnHandler.class,
                GemSkillHandler.class, MobHealthRendererHandler.class, HUDRenderHandler.class, ItemGlintHandler.class, BossHandler.class,
                SlayerHandler.class}) {
            // The handler's simple name is the failure message, so a failing run names the class
            // that is missing from the bus.
            assertTrue(bus.isRegistered(handler), handler.getSimpleName());
        }
        for (Class<?> message : new Class<?>[] {UpdateLife.class, AllocateSP.class, RunMagictable.class}) {
            assertTrue(Networking.INSTANCE.isRegistered(message), message.getSimpleName());
        }
        // Two is only a lower bound, so extra slayer entries added to the config still pass.
        assertTrue(SlayerRegistry.SLAYER_ENTRIES.size() >= 2);

        // Only existence is checked, not content; each path is resolved by Game.config against the
        // game's config folder.
        assertTrue(Files.exists(Game.config("diabloloot-client.toml")));
        assertTrue(Files.exists(Game.config("diabloloot-common.toml")));
        assertTrue(Files.exists(Game.config("diabloloot/item_levels.json")));
        assertTrue(Files.exists(Game.config("diabloloot/bosses/black_widow.json")));
        assertTrue(Files.exists(Game.config("diabloloot/uniques")));
    }

    /**
     * Counts the values whose registry name has the mod id as its namespace. For example, a
     * registry holding one mod entry and minecraft:stone gives 1.
     */
    private static int count(IForgeRegistry<?> registry) {
        int count = 0;
        for (Object entry : registry.getValues()) {
            // The cast treats every registry value as a registry entry carrying a name.
            ResourceLocation name = ((net.minecraftforge.registries.IForgeRegistryEntry<?>) entry).getRegistryName();
            if (Main.MODID.equals(name.func_110624_b())) {
                count++;
            }
        }
        return count;
    }
}
