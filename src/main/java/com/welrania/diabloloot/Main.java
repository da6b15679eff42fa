/*
 * Bootstraps the diabloloot mod under Forge. The constructor stores itself in instance, registers
 * on the game event bus, registers and loads the client and common configs, and adds three
 * lifecycle listeners to the mod bus. Forge fires the nested RegistryEvents subscribers first,
 * creating blocks, items, tile entity types, container types, the entity type and particle types;
 * items go into ItemList fields and particle types into static fields. Common setup then attaches
 * gameplay handlers, networking, entity attributes and data registries. Client setup binds potion
 * model properties and the entity renderer, and dedicated-server setup loads server-side slayer
 * entries.
 */
package com.welrania.diabloloot;

import com.welrania.diabloloot.blocks.CurrencyStash;
import com.welrania.diabloloot.blocks.CurrencyStashContainer;
import com.welrania.diabloloot.blocks.CurrencyStashTile;
import com.welrania.diabloloot.blocks.GemTable;
import com.welrania.diabloloot.blocks.GemTableContainer;
import com.welrania.diabloloot.blocks.GemTableTile;
import com.welrania.diabloloot.blocks.MagicTable;
import com.welrania.diabloloot.blocks.MagicTableContainer;
import com.welrania.diabloloot.blocks.MagicTableTile;
import com.welrania.diabloloot.blocks.ModBlocks;
import com.welrania.diabloloot.blocks.SummoningAltar;
import com.welrania.diabloloot.blocks.SummoningAltarContainer;
import com.welrania.diabloloot.blocks.SummoningAltarTile;
import com.welrania.diabloloot.config.Config;
import com.welrania.diabloloot.entity.EntityList;
import com.welrania.diabloloot.entity.UnknownEntity;
import com.welrania.diabloloot.entity.UnknownEntityRenderer;
import com.welrania.diabloloot.handlers.BossHandler;
import com.welrania.diabloloot.handlers.CustomArmorHandler;
import com.welrania.diabloloot.handlers.CustomJewelHandler;
import com.welrania.diabloloot.handlers.CustomPotionHandler;
import com.welrania.diabloloot.handlers.CustomRangedWeaponHandler;
import com.welrania.diabloloot.handlers.CustomWeaponHandler;
import com.welrania.diabloloot.handlers.GemCreationHandler;
import com.welrania.diabloloot.handlers.GemSkillHandler;
import com.welrania.diabloloot.handlers.HUDRenderHandler;
import com.welrania.diabloloot.handlers.ItemGlintHandler;
import com.welrania.diabloloot.handlers.MobDropsHandler;
import com.welrania.diabloloot.handlers.MobHealthRendererHandler;
import com.welrania.diabloloot.handlers.MobSpawnHandler;
import com.welrania.diabloloot.handlers.NewSystemHandler;
import com.welrania.diabloloot.handlers.SlayerHandler;
import com.welrania.diabloloot.handlers.TooltipHandler;
import com.welrania.diabloloot.items.BaransTouch;
import com.welrania.diabloloot.items.BookOfSkill;
import com.welrania.diabloloot.items.Currency;
import com.welrania.diabloloot.items.PotionItem;
import com.welrania.diabloloot.items.SkillGem;
import com.welrania.diabloloot.items.SlayerBook;
import com.welrania.diabloloot.items.SummoningJewel;
import com.welrania.diabloloot.lists.ItemList;
import com.welrania.diabloloot.network.Networking;
import com.welrania.diabloloot.oldtradecode.TradeContainer;
import com.welrania.diabloloot.oldtradecode.TradeHandling;
import com.welrania.diabloloot.oldtradecode.TradeManager;
import com.welrania.diabloloot.particles.BossParticlesBlack;
import com.welrania.diabloloot.particles.PoisonArrowParticle;
import com.welrania.diabloloot.particles.PreciseShotParticle;
import com.welrania.diabloloot.particles.SlayerParticle;
import com.welrania.diabloloot.resource.CompatibleItemRegistry;
import com.welrania.diabloloot.setup.ClientProxy;
import com.welrania.diabloloot.setup.IProxy;
import com.welrania.diabloloot.setup.ServerProxy;
import com.welrania.diabloloot.skillpointgui.SkillBookContainer;
import com.welrania.diabloloot.slayerconfig.ServerSlayerRegistry;
import com.welrania.diabloloot.slayerconfig.SlayerRegistry;
import com.welrania.diabloloot.tabs.DiabloCurrencyLootTab;
import com.welrania.diabloloot.tabs.DiabloLootTab;
import com.welrania.diabloloot.uniqueconfig.UniqueItemRegistry;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemModelsProperties;
import net.minecraft.particles.BasicParticleType;
import net.minecraft.particles.ParticleType;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ParticleFactoryRegisterEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.extensions.IForgeContainerType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLDedicatedServerSetupEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("diabloloot")
public class Main
{
    /**
     * Set by the constructor, so it stays null until Forge has constructed the mod.
     */
    public static Main instance;
    public static final String MODID = "diabloloot";
    /**
     * Chosen once per physical side: ClientProxy on a client, ServerProxy on a dedicated server.
     * The container factories below call it for the client world and player, and setup calls its
     * init.
     */
    public static IProxy proxy = DistExecutor.runForDist(() -> () -> new ClientProxy(), () -> () -> new ServerProxy());
    public static final Logger LOGGER = LogManager.getLogger(MODID);

    /**
     * One shared generator for any code that reads Main.rand; it has no fixed seed, so results
     * differ between runs.
     */
    public static Random rand = new Random();

    /**
     * The handler fields are created when the class loads and shared through these static names;
     * none of them is registered on the event bus in this class.
     */
    public static final CustomWeaponHandler weaponHandler = new CustomWeaponHandler();

    public static final CustomRangedWeaponHandler rangedHandler = new CustomRangedWeaponHandler();

    public static final CustomArmorHandler armorHandler = new CustomArmorHandler();

    public static final GemCreationHandler gemHandler = new GemCreationHandler();

    public static final CustomPotionHandler potionHandler = new CustomPotionHandler();

    public static final CustomJewelHandler jewelHandler = new CustomJewelHandler();

    /**
     * setup registers a separately constructed MobDropsHandler on the event bus, so this field and
     * the object that receives events are two different instances.
     */
    public static final MobDropsHandler dropsHandler = new MobDropsHandler();

    public Main()
    {
        instance = this;

        // Registering the instance, not the class, is what makes the non-static @SubscribeEvent
        // method serverStarting receive game-bus events.
        MinecraftForge.EVENT_BUS.register(this);

        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, Config.config);
        // Each config is registered with Forge and then loaded at once from its file in the config
        // directory, so its values can be read during the registry events that follow, before
        // Forge's own config loading.
        Config.loadConfig(Config.config, FMLPaths.CONFIGDIR.get().resolve("diabloloot-client.toml").toString());

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.configcommon);
        Config.loadConfig(Config.configcommon, FMLPaths.CONFIGDIR.get().resolve("diabloloot-common.toml").toString());

        // Register the setup method for modloading
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);

        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::client);

        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::server);
    }

    /**
     * The tabs are static, so they exist before registerItems reads them; the currency tab holds
     * potions and orbs, and the general tab holds books, gems and block items.
     */
    public static final ItemGroup DIABLOLOOTTAB = new DiabloLootTab();
    public static final ItemGroup DIABLOCURRENCYLOOTTAB = new DiabloCurrencyLootTab();

    /**
     * Runs after the registry events, so ItemList fields, blocks and EntityList.unknown_entity are
     * all registered before anything here uses them.
     */
    private void setup(final FMLCommonSetupEvent event)
    {
        // Each handler is a fresh instance on the game bus, so its non-static subscribers react to
        // world and player events from this point on.
        MinecraftForge.EVENT_BUS.register(new TooltipHandler());
        MinecraftForge.EVENT_BUS.register(new MobDropsHandler());
        MinecraftForge.EVENT_BUS.register(new NewSystemHandler());

        MinecraftForge.EVENT_BUS.register(new MobSpawnHandler());
        MinecraftForge.EVENT_BUS.register(new GemSkillHandler());
        MinecraftForge.EVENT_BUS.register(new MobHealthRendererHandler());
        MinecraftForge.EVENT_BUS.register(new HUDRenderHandler());
        MinecraftForge.EVENT_BUS.register(new TradeHandling());
        MinecraftForge.EVENT_BUS.register(new ItemGlintHandler());
        MinecraftForge.EVENT_BUS.register(new BossHandler());
        MinecraftForge.EVENT_BUS.register(new SlayerHandler());
        // Side-specific initialisation runs after the handlers are attached and before the network
        // messages are registered.
        proxy.init();

        Networking.registerMessages();

        // Mob attributes
        GlobalEntityTypeAttributes.put(EntityList.unknown_entity, UnknownEntity.setAttributes().func_233813_a_());

        // The three data registries load last, once items and networking exist; entries that name
        // registered items can resolve them at this point.
        CompatibleItemRegistry.loadResourceEntries();
        UniqueItemRegistry.loadUniqueItemEntries();
        SlayerRegistry.loadSlayerEntries();
    }

    private void client(final FMLClientSetupEvent event)
    {
        // Both steps use client-only classes and need the items and entity type that the registry
        // events have already created.
        registerModelProperties();
        RenderingRegistry.registerEntityRenderingHandler(EntityList.unknown_entity, new UnknownEntityRenderer.RenderFactory());
    }

    private void server(final FMLDedicatedServerSetupEvent event)
    {

        // Only a dedicated server loads ServerSlayerRegistry. An integrated server inside a client
        // does not run this listener and depends on the SlayerRegistry load in setup.
        ServerSlayerRegistry.loadSlayerEntries();
    }

    /**
     * Delivered through the game event bus because the constructor registers this instance there;
     * the body is empty, so the event currently has no effect.
     */
    @SubscribeEvent
    public void serverStarting(FMLServerStartingEvent e) {

    }



    /**
     * Marked client-only, so it must be called only from the client setup path, as client does.
     */
    @OnlyIn(Dist.CLIENT)
    public void registerModelProperties()
    {
        // Potion model index comes from the "potionTexture" tag, 1 when unset
        ItemModelsProperties.func_239418_a_(ItemList.health_potion, new ResourceLocation("model"), (itemStack, cWorld, livingEntity) -> {
            // A first read of potionTexture that yields 0 gives property 1.0; any other value is
            // read again and used as is, so a stored 3 gives 3.0 and selects the matching model
            // override.
            float model = 0;
            if(itemStack.func_196082_o().func_74762_e("potionTexture") == 0) model = 1.0F;
                else model = itemStack.func_196082_o().func_74760_g("potionTexture");
            return model;
        });
        // Same rule as for health potions; the two lambdas must stay in step if the tag or the
        // default changes.
        ItemModelsProperties.func_239418_a_(ItemList.mana_potion, new ResourceLocation("model"), (itemStack, cWorld, livingEntity) -> {
            float model = 0;
            if(itemStack.func_196082_o().func_74762_e("potionTexture") == 0) model = 1.0F;
            else model = itemStack.func_196082_o().func_74760_g("potionTexture");
            return model;
        });
    }

    /**
     * Forge scans this static class and subscribes its static methods to the mod bus, where
     * registry events fire once per registry type during loading.
     */
    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    public static  class RegistryEvents {

        /**
         * These hold the registered particle types. They are filled by onParticleRegistry and read
         * by onParticleFactoryRegistry, which must run later or it would bind factories to null.
         */
        public static BasicParticleType BossParticleBlack;
        public static BasicParticleType PreciseShotParticle;
        public static BasicParticleType PoisonArrowParticle;
        public static BasicParticleType SlayerParticle;

        /**
         * Every item is assigned into its ItemList field inside the registerAll call, so other
         * code finds the instances through ItemList only after this event. The BlockItems take
         * blocks from ModBlocks, which must already hold the registered blocks; Forge fires the
         * Block registry event before the Item one. Each BlockItem borrows its registry name from
         * a fresh block instance, so item and block names match.
         */
        @SubscribeEvent
        public static void registerItems(final RegistryEvent.Register<Item> event) {
            event.getRegistry().registerAll(
                    ItemList.health_potion = new PotionItem(new Item.Properties().func_200916_a(DIABLOCURRENCYLOOTTAB).func_200917_a(20)).setRegistryName(new ResourceLocation(MODID, "health_potion")),
                    ItemList.mana_potion = new PotionItem(new Item.Properties().func_200916_a(DIABLOCURRENCYLOOTTAB).func_200917_a(20)).setRegistryName(new ResourceLocation(MODID, "mana_potion")),
                    ItemList.alteration_orb = new Currency(new Item.Properties().func_200916_a(DIABLOCURRENCYLOOTTAB).func_200917_a(40)).setRegistryName(new ResourceLocation(MODID, "alteration_orb")),
                    ItemList.transmutation_orb = new Currency(new Item.Properties().func_200916_a(DIABLOCURRENCYLOOTTAB).func_200917_a(40)).setRegistryName(new ResourceLocation(MODID, "transmutation_orb")),
                    ItemList.enforcing_crystal = new Currency(new Item.Properties().func_200916_a(DIABLOCURRENCYLOOTTAB).func_200917_a(20)).setRegistryName(new ResourceLocation(MODID, "enforcing_crystal")),
                    ItemList.chaos_orb = new Currency(new Item.Properties().func_200916_a(DIABLOCURRENCYLOOTTAB).func_200917_a(30)).setRegistryName(new ResourceLocation(MODID, "chaos_orb")),
                    ItemList.corruption_orb = new Currency(new Item.Properties().func_200916_a(DIABLOCURRENCYLOOTTAB).func_200917_a(20)).setRegistryName(new ResourceLocation(MODID, "corruption_orb")),
                    ItemList.emperors_orb = new Currency(new Item.Properties().func_200916_a(DIABLOCURRENCYLOOTTAB).func_200917_a(30)).setRegistryName(new ResourceLocation(MODID, "emperors_orb")),
                    ItemList.exalted_orb = new Currency(new Item.Properties().func_200916_a(DIABLOCURRENCYLOOTTAB).func_200917_a(10)).setRegistryName(new ResourceLocation(MODID, "exalted_orb")),
                    ItemList.mirror_of_cubeland = new Currency(new Item.Properties().func_200916_a(DIABLOCURRENCYLOOTTAB).func_200917_a(10)).setRegistryName(new ResourceLocation(MODID, "mirror_of_cubeland")),
                    ItemList.barans_touch = new BaransTouch(new Item.Properties().func_200916_a(DIABLOCURRENCYLOOTTAB).func_200917_a(1)).setRegistryName(new ResourceLocation(MODID, "barans_touch")),
                    ItemList.info = new Item(new Item.Properties().func_200916_a(null).func_200917_a(1)).setRegistryName(new ResourceLocation(MODID, "info")),
                    ItemList.book_of_skills = new BookOfSkill(new Item.Properties().func_200916_a(DIABLOLOOTTAB)).setRegistryName(new ResourceLocation(MODID, "book_of_skills")),
                    ItemList.slayer_book = new SlayerBook(new Item.Properties().func_200916_a(DIABLOLOOTTAB)).setRegistryName(new ResourceLocation(MODID, "slayer_book")),
                    ItemList.skill_gem = new SkillGem(new Item.Properties().func_200916_a(DIABLOLOOTTAB).func_200917_a(1)).setRegistryName(new ResourceLocation(MODID, "skill_gem")),
                    ItemList.summoning_jewel = new SummoningJewel(new Item.Properties().func_200916_a(DIABLOLOOTTAB).func_200917_a(1)).setRegistryName(new ResourceLocation(MODID, "summoning_jewel")),
                    ItemList.gemtable = new BlockItem(ModBlocks.GEMTABLE, new Item.Properties().func_200916_a(DIABLOLOOTTAB)).setRegistryName(new GemTable().getRegistryName()),
                    ItemList.currencystash = new BlockItem(ModBlocks.CURRENCYSTASH, new Item.Properties().func_200916_a(DIABLOLOOTTAB)).setRegistryName(new CurrencyStash().getRegistryName()),
                    ItemList.magictable = new BlockItem(ModBlocks.MAGICTABLE, new Item.Properties().func_200916_a(DIABLOLOOTTAB)).setRegistryName(new MagicTable().getRegistryName()),
                    ItemList.summoning_altar = new BlockItem(ModBlocks.SUMMONING_ALTAR, new Item.Properties().func_200916_a(DIABLOLOOTTAB)).setRegistryName(new SummoningAltar().getRegistryName())
            );
        }
        
        /**
         * No names are set here, so each block class must set its registry name in its
         * constructor. registerItems depends on that same constructor-set name.
         */
        @SubscribeEvent
        public static void onBlocksRegistry(final RegistryEvent.Register<Block> event) {
            event.getRegistry().register(new MagicTable());
            event.getRegistry().register(new GemTable());
            event.getRegistry().register(new SummoningAltar());
            event.getRegistry().register(new CurrencyStash());
        }
        
        /**
         * Each type is built from a tile constructor and the matching ModBlocks block, so the
         * block must be registered first. Unqualified names such as "magictable" get the active
         * mod's namespace from Forge.
         */
        @SubscribeEvent
        public static void onTileEntityRegistry(final RegistryEvent.Register<TileEntityType<?>> event) {
            event.getRegistry().register(TileEntityType.Builder.func_223042_a(MagicTableTile::new, ModBlocks.MAGICTABLE).func_206865_a(null).setRegistryName("magictable"));
            event.getRegistry().register(TileEntityType.Builder.func_223042_a(GemTableTile::new, ModBlocks.GEMTABLE).func_206865_a(null).setRegistryName("gemtable"));
            event.getRegistry().register(TileEntityType.Builder.func_223042_a(CurrencyStashTile::new, ModBlocks.CURRENCYSTASH).func_206865_a(null).setRegistryName("currencystash"));
            event.getRegistry().register(TileEntityType.Builder.func_223042_a(SummoningAltarTile::new, ModBlocks.SUMMONING_ALTAR).func_206865_a(null).setRegistryName("summoning_altar"));
        }
        
        /**
         * Each factory runs on the client when the server opens the screen, and builds the client
         * copy of the container from the client world and player supplied by proxy.
         */
        @SubscribeEvent
        public static void onContainerRegistry(final RegistryEvent.Register<ContainerType<?>> event) {
            event.getRegistry().register(IForgeContainerType.create((windowId, inv, data) -> {
                
                // The block position is read from the extra data buffer, so the server must write
                // exactly that position when it opens this container; otherwise the client
                // container points at the wrong block.
                BlockPos pos = data.func_179259_c();
                return new MagicTableContainer(windowId, proxy.getClientWorld(), pos, inv, proxy.getClientPlayer());
            }).setRegistryName("magictable"));
            
            event.getRegistry().register(IForgeContainerType.create((windowId, inv, data) -> {
                
                BlockPos pos = data.func_179259_c();
                return new GemTableContainer(windowId, proxy.getClientWorld(), pos, inv, proxy.getClientPlayer());
            }).setRegistryName("gemtable"));
            
            
            event.getRegistry().register(IForgeContainerType.create((windowId, inv, data) -> {
                
                BlockPos pos = data.func_179259_c();
                return new CurrencyStashContainer(windowId, proxy.getClientWorld(), pos, inv, proxy.getClientPlayer());
            }).setRegistryName("currencystash"));
            
            event.getRegistry().register(IForgeContainerType.create((windowId, inv, data) -> {
                
                BlockPos pos = data.func_179259_c();
                return new SummoningAltarContainer(windowId, proxy.getClientWorld(), pos, inv, proxy.getClientPlayer());
            }).setRegistryName("summoning_altar"));
            
            event.getRegistry().register(IForgeContainerType.create((windowId, inv, data) -> {
                
    
                // The skill book container reads nothing from the extra data, so opening it needs
                // no block position.
                return new SkillBookContainer(windowId, proxy.getClientWorld(), inv, proxy.getClientPlayer());
            }).setRegistryName("skillbook"));
            
            event.getRegistry().register(IForgeContainerType.create((windowId, inv, data) -> {
        
        
                // The client-side trade container always starts from TradeManager.EMPTY, so any
                // real trade state has to reach the client by other means.
                return new TradeContainer(windowId, proxy.getClientWorld(), TradeManager.EMPTY, inv, proxy.getClientPlayer());
            }).setRegistryName("trade"));
        }

        /**
         * The entity type itself is created in EntityList and is only named here. setup's
         * attribute call and client's renderer call both need this registration to have happened
         * first.
         */
        @SubscribeEvent
        public static void registerEntities(final RegistryEvent.Register<EntityType<?>> event)
        {
            event.getRegistry().registerAll(
                    EntityList.unknown_entity.setRegistryName(new ResourceLocation(MODID, "unknown_entity"))
            );
        }

        @SubscribeEvent
        public static void onParticleRegistry(final RegistryEvent.Register<ParticleType<?>> event) {
            // Each type is registered and kept in its static field in one expression; the cast is
            // needed because setRegistryName returns the general registry-entry type.
            event.getRegistry().register(BossParticleBlack = (BasicParticleType) new BasicParticleType(true).setRegistryName(MODID, "boss_particle_black"));
            event.getRegistry().register(PreciseShotParticle = (BasicParticleType) new BasicParticleType(true).setRegistryName(MODID, "precise_shot_particle"));
            event.getRegistry().register(PoisonArrowParticle = (BasicParticleType) new BasicParticleType(true).setRegistryName(MODID, "poison_arrow_particle"));
            event.getRegistry().register(SlayerParticle = (BasicParticleType) new BasicParticleType(true).setRegistryName(MODID, "slayer_particle"));
        }

        /**
         * Client-only: binds each particle type to its Factory constructor through the client
         * Minecraft instance, so the client can build the particles it is asked to show. It reads
         * the static type fields, so it relies on onParticleRegistry having run first.
         */
        @OnlyIn(Dist.CLIENT)
        @SubscribeEvent
        public static void onParticleFactoryRegistry(final ParticleFactoryRegisterEvent event) {
           Minecraft.func_71410_x().field_71452_i.func_215234_a(BossParticleBlack, BossParticlesBlack.Factory::new);
           Minecraft.func_71410_x().field_71452_i.func_215234_a(PreciseShotParticle, PreciseShotParticle.Factory::new);
           Minecraft.func_71410_x().field_71452_i.func_215234_a(PoisonArrowParticle, PoisonArrowParticle.Factory::new);
           Minecraft.func_71410_x().field_71452_i.func_215234_a(SlayerParticle, SlayerParticle.Factory::new);
        }
    }

}
