// Stand-in for Minecraft/Forge: the example start. It does Forge's part in loading the mod (builds Main, fires the
// registry and setup events) and plays a single-player game: a logical server with one world and one player, and a
// logical client with its own world and a player object of the same UUID. Tests and tries start from it.
package net.minecraftforge.fml;

import com.mojang.authlib.GameProfile;
import com.welrania.diabloloot.Main;
import com.welrania.diabloloot.blocks.ModBlocks;
import java.util.UUID;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.client.event.ParticleFactoryRegisterEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;
import net.minecraftforge.registries.ObjectHolderRegistry;

public final class ExampleStart {

    private static ExampleStart game;

    public final MinecraftServer server = new MinecraftServer();
    public final ServerWorld world;
    public final ServerPlayerEntity player;
    public final ClientWorld clientWorld = new ClientWorld();
    public final ClientPlayerEntity clientPlayer;

    /**
     * Loads the mod once per JVM and starts the game with its player.
     */
    public static synchronized ExampleStart start() {
        if (game == null) {
            loadMod();
            game = new ExampleStart();
        }
        return game;
    }

    private static void loadMod() {
        Items.registerVanilla();
        EntityType.registerVanilla();
        new Main();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.register(Main.RegistryEvents.class);
        // Blocks first, then items, as Forge does; the object holders are filled after each.
        fire(modBus, ForgeRegistries.BLOCKS);
        fire(modBus, ForgeRegistries.ITEMS);
        fire(modBus, ForgeRegistries.TILE_ENTITIES);
        fire(modBus, ForgeRegistries.CONTAINERS);
        fire(modBus, ForgeRegistries.ENTITIES);
        fire(modBus, ForgeRegistries.PARTICLE_TYPES);
        modBus.post(new ParticleFactoryRegisterEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
    }

    private static <T extends IForgeRegistryEntry<T>> void fire(IEventBus modBus, IForgeRegistry<T> registry) {
        modBus.post(new RegistryEvent.Register<T>(registry));
        ObjectHolderRegistry.applyObjectHolders(ModBlocks.class);
    }

    private ExampleStart() {
        ServerLifecycleHooks.setServer(server);
        world = new ServerWorld(server);
        MinecraftForge.EVENT_BUS.post(new FMLServerStartingEvent(server));
        GameProfile profile = new GameProfile(UUID.randomUUID(), "Player");
        Minecraft minecraft = Minecraft.func_71410_x();
        minecraft.field_71441_e = clientWorld;
        clientPlayer = new ClientPlayerEntity(clientWorld, profile);
        minecraft.field_71439_g = clientPlayer;
        clientWorld.func_217376_c(clientPlayer);
        player = new ServerPlayerEntity(world, profile);
        server.func_184103_al().addPlayer(player);
        world.func_217376_c(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /**
     * One game tick: the player's start and end phase and the world's tick on the server, then its entities and
     * tickable tile entities.
     */
    public void tick() {
        for (TickEvent.Phase phase : TickEvent.Phase.values()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, player));
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(LogicalSide.SERVER, phase, world));
        }
        for (Entity entity : world.entities.toArray(new Entity[0])) {
            entity.func_70071_h_();
        }
        world.tickTileEntities();
    }

    /**
     * Right-click with the item in the hand: first on the client, then on the server.
     */
    public void useItem(Hand hand) {
        useItem(clientWorld, clientPlayer, hand);
        useItem(world, player, hand);
    }

    private static void useItem(World world, PlayerEntity user, Hand hand) {
        ItemStack stack = user.func_184586_b(hand);
        if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(user, hand)) && !stack.func_190926_b()) {
            stack.func_77973_b().func_77659_a(world, user, hand);
        }
    }

    /**
     * Places the block in both worlds, as the player would.
     */
    public void placeBlock(BlockPos pos, Block block) {
        BlockState state = block.func_176223_P();
        clientWorld.func_175656_a(pos, state);
        world.func_175656_a(pos, state);
        block.func_180633_a(world, pos, state, player, ItemStack.field_190927_a);
    }

    /**
     * Right-click on the block: first on the client, then on the server.
     */
    public void useBlock(BlockPos pos) {
        useBlock(clientWorld, clientPlayer, pos);
        useBlock(world, player, pos);
    }

    private static void useBlock(World world, PlayerEntity user, BlockPos pos) {
        if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(user, Hand.MAIN_HAND, pos, null))) {
            BlockState state = world.func_180495_p(pos);
            state.func_177230_c().func_225533_a_(state, world, pos, user, Hand.MAIN_HAND, null);
        }
    }

    /**
     * The given server player breaks the block, unless a handler cancels it. Returns whether it broke.
     */
    public boolean breakBlock(BlockPos pos, ServerPlayerEntity breaker) {
        BlockState state = world.func_180495_p(pos);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, pos, state, breaker))) {
            return false;
        }
        state.func_177230_c().func_176208_a(world, pos, state, breaker);
        world.func_217377_a(pos, false);
        clientWorld.func_217377_a(pos, false);
        return true;
    }

    /**
     * Runs the example: loads the mod, starts the game and prints what the mod registered.
     */
    public static void main(String[] args) {
        ExampleStart game = start();
        print("items", ForgeRegistries.ITEMS);
        print("blocks", ForgeRegistries.BLOCKS);
        print("tile entity types", ForgeRegistries.TILE_ENTITIES);
        print("container types", ForgeRegistries.CONTAINERS);
        print("entity types", ForgeRegistries.ENTITIES);
        print("particle types", ForgeRegistries.PARTICLE_TYPES);
        game.tick();
        System.out.println("player " + game.player.func_146103_bH().getName() + " joined at level " + game.player.getPersistentData().func_74762_e("diablolootlevel")
                + " with life " + game.clientPlayer.getPersistentData().func_74769_h("diablolootdefaultHealth") + "/" + game.clientPlayer.getPersistentData().func_74769_h("diablolootmaxHealth"));
    }

    private static <T extends IForgeRegistryEntry<T>> void print(String what, IForgeRegistry<T> registry) {
        StringBuilder names = new StringBuilder();
        int count = 0;
        for (T entry : registry.getValues()) {
            ResourceLocation name = entry.getRegistryName();
            if (name != null && Main.MODID.equals(name.func_110624_b())) {
                names.append(count++ == 0 ? "" : ", ").append(name.func_110623_a());
            }
        }
        System.out.println(count + " " + what + ": " + names);
    }
}
