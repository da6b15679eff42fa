/*
 * Tests the mod's client-side display by posting Forge render and tooltip events and reading what
 * they produce: the strings collected in the font renderer's drawn list, the particles recorded by
 * the client world and the tooltip background left on the event. Each test starts a game with
 * Game.start and moves the server and client players to a distant position with place. Hits go
 * through the hit helper, which puts the damage in the attacker's persistent tags. Client config
 * values changed with configure are put back in finally blocks.
 */
package com.welrania.diabloloot;

import static com.welrania.diabloloot.SlayerTest.configure;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.welrania.diabloloot.config.Client;
import com.welrania.diabloloot.entity.EntityList;
import com.welrania.diabloloot.entity.UnknownEntity;
import com.welrania.diabloloot.handlers.MethodHandler;
import com.welrania.diabloloot.network.Networking;
import com.welrania.diabloloot.network.SendParticles;
import com.welrania.diabloloot.particles.BossParticlesBlack;
import com.welrania.diabloloot.particles.PoisonArrowParticle;
import com.welrania.diabloloot.particles.PreciseShotParticle;
import com.welrania.diabloloot.particles.SlayerParticle;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.DamageSource;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ExampleStart;
import net.minecraftforge.fml.client.registry.IRenderFactory;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.network.PacketDistributor;
import org.junit.jupiter.api.Test;

/**
 * The client side: job 17 (HUD), job 16 (mob labels), job 18 (tier backgrounds), job 28 (particles, knockback, hurt
 * flash).
 */
class ClientTest {

    /**
     * Name of the client config file that configure edits.
     */
    private static final String CLIENT = "diabloloot-client.toml";
    /**
     * Its drawn list collects each string drawn; hud and label clear it before posting their
     * event.
     */
    private static final FontRenderer FONT = Minecraft.func_71410_x().field_71466_p;

    @Test
    void theHudShowsLifeAndManaNumbersOnlyWhenAskedWithOrbsOrBars() throws IOException {
        ExampleStart game = Game.start();
        CompoundNBT data = game.clientPlayer.getPersistentData();
        // 37.9 is shown truncated, which is why the expected text below is "37/120".
        data.func_74780_a("diablolootdefaultHealth", 37.9);
        data.func_74780_a("diablolootmaxHealth", 120);
        data.func_74780_a("diablolootdefaultMana", 12);
        data.func_74780_a("diablolootmaxMana", 50);
        boolean orbs = Client.diabloLike.get();
        boolean numbers = Client.showNumbers.get();
        // Textures the texture manager could not find; if the size stays the same across a draw,
        // the orb and bar textures were found.
        List<?> missing = Minecraft.func_71410_x().func_110434_K().missing;
        try {
            // Runs once with the orb style (diablolike true) and once with the bar style; both
            // must show the same numbers.
            for (boolean style : new boolean[] {true, false}) {
                configure(CLIENT, "diablolike", style);
                configure(CLIENT, "showNumbers", true);
                int textures = missing.size();
                assertEquals(Arrays.asList("37/120", "12/50"), hud(), "diablolike " + style);
                assertEquals(textures, missing.size(), "the orb and bar textures exist");
                configure(CLIENT, "showNumbers", false);
                assertEquals(Collections.emptyList(), hud());
            }
        } finally {
            configure(CLIENT, "diablolike", orbs);
            configure(CLIENT, "showNumbers", numbers);
        }

        // A slayer near the player: its name heads the boss bar until it dies.
        place(game, 5000, -5000);
        ZombieEntity slayer = EntityType.field_200725_aD.func_200721_a(game.world);
        slayer.func_70107_b(5000, 64, -4997);
        game.world.func_217376_c(slayer);
        // Marks the zombie as a slayer summoned by this player, with the name that the boss bar
        // should show.
        slayer.getPersistentData().func_74757_a("diablolootisSlayer", true);
        slayer.getPersistentData().func_74778_a("diablolootdefaultName", "Grim");
        slayer.getPersistentData().func_74778_a("diablolootsummoner", game.player.func_189512_bd());
        game.tick();
        assertTrue(hud().contains("Grim"));
        // 1.0E7 damage kills the slayer in one hit, and after the next tick its name must be gone
        // from the HUD.
        hit(game.player, slayer, 1.0E7);
        assertFalse(slayer.func_70089_S());
        game.tick();
        assertFalse(hud().contains("Grim"));
    }

    @Test
    void aMobsLabelShowsTheLifeAndDamageTheServerSendsAfterAHit() throws Exception {
        ExampleStart game = Game.start();
        place(game, -5000, -5000);
        UnknownEntity mob = EntityList.unknown_entity.func_200721_a(game.world);
        mob.func_70107_b(-5000, 64, -4997);
        game.world.func_217376_c(mob);
        // Its copy in the client world, with the same UUID, as vanilla tracking adds it.
        UnknownEntity copy = EntityList.unknown_entity.func_200721_a(game.clientWorld);
        // The client copy gets the server mob's UUID through reflection, so both count as the same
        // entity, as when vanilla tracking adds it.
        Field uuid = Entity.class.getDeclaredField("field_96093_i");
        uuid.setAccessible(true);
        uuid.set(copy, mob.func_110124_au());
        copy.func_70107_b(-5000, 64, -4997);
        game.clientWorld.func_217376_c(copy);
        // The renderer comes from the mod's registered factory, so the event carries the renderer
        // the game would use.
        LivingRenderer<?, ?> renderer = (LivingRenderer<?, ?>) ((IRenderFactory<?>) RenderingRegistry.FACTORIES.get(EntityList.unknown_entity))
                .createRenderFor(new EntityRendererManager());
        assertEquals(Collections.emptyList(), label(renderer, copy), "nothing known about it yet");

        hit(game.player, mob, 10);
        game.tick();
        CompoundNBT server = mob.getPersistentData();
        assertTrue(server.func_74769_h("diablolootdefaultHealth") < server.func_74769_h("diablolootmaxHealth"));
        // The expected label is the truncated current and max life as "current/max", then the last
        // damage; a mob at 87.6 of 100 that last took 12.4 shows "87/100" and "12".
        assertEquals(Arrays.asList((int) server.func_74769_h("diablolootdefaultHealth") + "/" + (int) server.func_74769_h("diablolootmaxHealth"),
                String.valueOf((int) server.func_74769_h("diablolootlastDamage"))), label(renderer, copy));
        mob.func_70106_y();
        game.clientWorld.entities.remove(copy);
    }

    @Test
    void tieredItemsGetTheirTiersTooltipBackgroundWhenAsked() throws IOException {
        Game.start();
        // Default background passed into the event; an untiered sword must come back with it
        // unchanged.
        int plain = 0xF0100010;
        ItemStack sword = new ItemStack(MethodHandler.getItemFromString("minecraft:iron_sword"));
        assertEquals(plain, background(sword));
        Set<Integer> colours = new HashSet<>();
        // Tiers 1 to 6 are set on the same sword, and six entries in the set show that no two
        // tiers share a colour.
        for (int tier = 1; tier <= 6; tier++) {
            Main.weaponHandler.setTier(sword, tier);
            colours.add(background(sword));
        }
        assertEquals(6, colours.size(), "one colour per tier");
        assertTrue(!colours.contains(plain));
        boolean on = Client.itemBackgroundColor.get();
        try {
            // With itemBackgroundColor off, even a tiered sword keeps the default background.
            configure(CLIENT, "itemBackgroundColor", false);
            assertEquals(plain, background(sword));
        } finally {
            configure(CLIENT, "itemBackgroundColor", on);
        }
    }

    @Test
    void critParticlesKnockbackAndHurtFlashReachTheClient() {
        ExampleStart game = Game.start();
        place(game, -5000, 5000);
        ClientWorld clientWorld = game.clientWorld;
        // Another player near ours, on the server and as our client sees it.
        GameProfile profile = new GameProfile(UUID.randomUUID(), "Other");
        ServerPlayerEntity other = new ServerPlayerEntity(game.world, profile);
        other.func_70107_b(-5000, 64, 5002);
        game.world.func_217376_c(other);
        ClientPlayerEntity otherSeen = new ClientPlayerEntity(clientWorld, profile);
        otherSeen.func_70107_b(-5000, 64, 5002);
        clientWorld.func_217376_c(otherSeen);

        // The other player crits ours: the crit particles and the knockback come to our client.
        other.getPersistentData().func_74768_a("diablolootcritChance", 101);
        other.getPersistentData().func_74780_a("diablolootcritDamage", 1.5);
        int particles = clientWorld.particles.size();
        double motionY = game.clientPlayer.func_213322_ci().field_72448_b;
        hit(other, game.player, 1);
        List<ClientWorld.AddedParticle> added = clientWorld.particles.subList(particles, clientWorld.particles.size());
        // The crit shows as 25 particles of one type, all at our player's x and z, within 1 block.
        assertEquals(25, added.size());
        for (ClientWorld.AddedParticle particle : added) {
            assertEquals(ParticleTypes.field_197614_g, particle.data);
            assertEquals(-5000, particle.x, 1);
            assertEquals(5000, particle.z, 1);
        }
        // The knockback reaches the client as exactly 0.42 more upward motion.
        assertEquals(motionY + 0.42, game.clientPlayer.func_213322_ci().field_72448_b, 1.0E-9);

        // Ours hits the other: our client shows its hurt flash.
        assertEquals(0, otherSeen.field_70737_aN);
        hit(game.player, other, 1);
        // After our hit, field_70737_aN of the client copy goes from 0 to 10.
        assertEquals(10, otherSeen.field_70737_aN);

        // The mod's own particle types are made by their registered factories.
        ParticleManager manager = Minecraft.func_71410_x().field_71452_i;
        // Each type number is paired by index with the particle class it must create; the test
        // checks only the last particle the manager added.
        int[] types = {7, 8, 9, 11};
        Class<?>[] made = {BossParticlesBlack.class, PreciseShotParticle.class, PoisonArrowParticle.class, SlayerParticle.class};
        for (int i = 0; i < types.length; i++) {
            Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> game.player), new SendParticles(-5000, 64, 5000, 2, 1, types[i]));
            assertTrue(made[i].isInstance(manager.particles.get(manager.particles.size() - 1)), "type " + types[i]);
        }
        other.func_70106_y();
        clientWorld.entities.remove(otherSeen);
    }

    /**
     * Moves the server player and its client copy to the same spot at y 64.
     */
    private static void place(ExampleStart game, double x, double z) {
        game.player.func_70107_b(x, 64, z);
        game.clientPlayer.func_70107_b(x, 64, z);
    }

    /**
     * A melee hit with a rolled weapon of the given physical damage.
     */
    private static void hit(PlayerEntity attacker, LivingEntity target, double damage) {
        ItemStack weapon = new ItemStack(MethodHandler.getItemFromString("minecraft:iron_sword"));
        weapon.func_196082_o().func_74757_a("canBeModifiedWeapon", true);
        attacker.func_184201_a(EquipmentSlotType.MAINHAND, weapon);
        attacker.getPersistentData().func_74780_a("diablolootphysicalDamage", damage);
        attacker.getPersistentData().func_74768_a("diablolootdamageRes", 0);
        if (target instanceof PlayerEntity) {
            target.getPersistentData().func_74780_a("diablolootdefaultHealth", 1000);
        }
        target.func_70097_a(DamageSource.func_76365_a(attacker), 1);
    }

    /**
     * Posts a Post overlay event for ElementType.ALL and returns every string the HUD drew, in
     * order.
     */
    private static List<String> hud() {
        FONT.drawn.clear();
        MatrixStack matrixStack = new MatrixStack();
        RenderGameOverlayEvent parent = new RenderGameOverlayEvent(matrixStack, 0, Minecraft.func_71410_x().field_195558_d);
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(matrixStack, parent, RenderGameOverlayEvent.ElementType.ALL));
        return new ArrayList<>(FONT.drawn);
    }

    /**
     * Posts a RenderLivingEvent.Post for the entity and returns the strings its label drew.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static List<String> label(LivingRenderer renderer, LivingEntity entity) {
        FONT.drawn.clear();
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post(entity, renderer, 0, new MatrixStack(), null, 15728880));
        return new ArrayList<>(FONT.drawn);
    }

    /**
     * Posts a Color tooltip event that starts with the default background and returns the
     * background left by the handlers.
     */
    private static int background(ItemStack stack) {
        RenderTooltipEvent.Color event = new RenderTooltipEvent.Color(stack, 0xF0100010);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getBackground();
    }
}
