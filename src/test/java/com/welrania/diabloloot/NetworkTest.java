package com.welrania.diabloloot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welrania.diabloloot.network.AllocateSP;
import com.welrania.diabloloot.network.Networking;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.DamageSource;
import net.minecraftforge.fml.ExampleStart;
import org.junit.jupiter.api.Test;

/**
 * The project's issue 3: the channel carries the player's life to the client and skill point spending to the server.
 */
class NetworkTest {

    /**
     * Job 11 and 8: the life the server keeps reaches the client player, after a tick and after a monster's hit.
     */
    @Test
    void lifeChangesOnTheServerReachTheClientPlayer() {
        ExampleStart game = Game.start();
        CompoundNBT server = game.player.getPersistentData();
        CompoundNBT client = Minecraft.func_71410_x().field_71439_g.getPersistentData();

        server.func_74780_a("diablolootdefaultHealth", 55.5);
        client.func_74780_a("diablolootdefaultHealth", 0);
        game.tick();
        // The tick regenerates a little and sends what the server then holds.
        assertEquals(server.func_74769_h("diablolootdefaultHealth"), client.func_74769_h("diablolootdefaultHealth"));
        assertTrue(client.func_74769_h("diablolootdefaultHealth") >= 55.5);

        ZombieEntity zombie = new ZombieEntity(EntityType.field_200725_aD, game.world);
        zombie.func_70107_b(3, 0, 3);
        game.world.func_217376_c(zombie);
        zombie.getPersistentData().func_74780_a("diablolootdamage", 20);
        for (String element : new String[] {"Fire", "Ice", "Chaos"}) {
            zombie.getPersistentData().func_74757_a("diabloloothas" + element, false);
        }
        server.func_74780_a("diablolootphysicalArmor", 0);
        server.func_74780_a("diablolootevasion", 0);
        double life = server.func_74769_h("diablolootdefaultHealth");
        game.player.func_70097_a(DamageSource.func_76358_a(zombie), 1);
        zombie.func_70106_y();
        // Two physical portions of half the monster's damage, no armour, no evasion.
        assertEquals(life - 20, server.func_74769_h("diablolootdefaultHealth"));
        assertEquals(life - 20, client.func_74769_h("diablolootdefaultHealth"));
        server.func_74780_a("diablolootdefaultHealth", server.func_74769_h("diablolootmaxHealth"));
    }

    /**
     * Job 23: a point sent from the client is spent on the server and the new count comes back; without points the
     * player is told.
     */
    @Test
    void allocatingASkillPointSpendsItOnTheServerAndTellsTheClient() {
        ExampleStart game = Game.start();
        CompoundNBT server = game.player.getPersistentData();
        CompoundNBT client = Minecraft.func_71410_x().field_71439_g.getPersistentData();
        server.func_74768_a("diablolootunallocatedSP", 1);
        server.func_74768_a("diablolootdexteritySP", 0);
        client.func_74768_a("diablolootunallocatedSP", 1);
        double evasion = server.func_74769_h("diablolootevasion");

        Networking.INSTANCE.sendToServer(new AllocateSP(0));
        assertEquals(1, server.func_74762_e("diablolootdexteritySP"));
        assertEquals(evasion + 1, server.func_74769_h("diablolootevasion"));
        assertEquals(0, server.func_74762_e("diablolootunallocatedSP"));
        assertEquals(0, client.func_74762_e("diablolootunallocatedSP"));

        game.player.messages.clear();
        Networking.INSTANCE.sendToServer(new AllocateSP(0));
        assertEquals(1, server.func_74762_e("diablolootdexteritySP"));
        assertEquals(0, server.func_74762_e("diablolootunallocatedSP"));
        assertEquals(1, game.player.messages.size());
        assertTrue(game.player.messages.get(0).getString().contains("You don't have enough skill points!"));
        server.func_74768_a("diablolootdexteritySP", 0);
        server.func_74780_a("diablolootevasion", evasion);
    }
}
