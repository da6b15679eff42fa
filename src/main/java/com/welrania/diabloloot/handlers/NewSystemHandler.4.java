package com.welrania.diabloloot.handlers;

import com.welrania.diabloloot.blocks.CurrencyStash;
import com.welrania.diabloloot.blocks.CurrencyStashTile;
import com.welrania.diabloloot.network.DrawBaseClient;
import com.welrania.diabloloot.network.DrawClientMobDamage;
import com.welrania.diabloloot.network.DrawDefenseClient;
import com.welrania.diabloloot.network.DrawHealthClient;
import com.welrania.diabloloot.network.DrawLife;
import com.welrania.diabloloot.network.DrawUnallocatedClient;
import com.welrania.diabloloot.network.Networking;
import com.welrania.diabloloot.network.SendBornRecently;
import com.welrania.diabloloot.network.UpdateArmor;
import com.welrania.diabloloot.network.UpdateClientMobHealth;
import com.welrania.diabloloot.network.UpdateExp;
import com.welrania.diabloloot.network.UpdateLife;
import com.welrania.diabloloot.network.UpdateMana;
import com.welrania.diabloloot.network.UpdateMaxMana;
import java.util.Random;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.network.PacketDistributor;

// Event handlers that react to dimension change, login, respawn, stash breaking and living
// entity updates, along with a helper that rolls evasion.
public class NewSystemHandler {

    /**
     * Resends the stored stat, health, experience and armor values after a dimension change.
     * Nothing is recomputed here, so the client gets whatever the last login or respawn stored.
     */
    @SubscribeEvent
    public void onChangeDimension(PlayerEvent.PlayerChangedDimensionEvent e) {
        PlayerEntity player = e.getPlayer();
        // The cast assumes the event player is a server player, which holds because this event
        // fires on the server.
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new DrawBaseClient(player.getPersistentData().func_74762_e("diablolootattackSP"), player.getPersistentData().func_74762_e("diablolootintelligenceSP"), player.getPersistentData().func_74762_e("diablolootstrengthSP")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new DrawDefenseClient(player.getPersistentData().func_74762_e("diablolootdefenseSP")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new DrawHealthClient(player.getPersistentData().func_74762_e("diabloloothealthSP")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new DrawUnallocatedClient(player.getPersistentData().func_74762_e("diablolootunallocatedSP")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            // Life shown on the client is 100 plus two per health point, so healthSP 10 gives 120.
            return (ServerPlayerEntity)player;
        }), new DrawLife((double)(100 + player.getPersistentData().func_74762_e("diabloloothealthSP") * 2)));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new UpdateLife((double)player.getPersistentData().func_74769_h("diablolootdefaultHealth")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new UpdateExp(player.getPersistentData().func_74762_e("diablolootexp"), player.getPersistentData().func_74762_e("diablolootlevel")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new UpdateArmor((double)player.getPersistentData().func_74769_h("diablolootphysicalArmor"), (double)player.getPersistentData().func_74769_h("diablolooticeArmor"), (double)player.getPersistentData().func_74769_h("diablolootfireArmor"), (double)player.getPersistentData().func_74769_h("diablolootchaosArmor")));
    }

    /**
     * Seeds first-time data once, then rebuilds the derived stats from the stored gear values and
     * points and pushes them to the client.
     */
    @SubscribeEvent
    public void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        PlayerEntity player = event.getPlayer();
        // The joinedBefore flag limits this block to a player's first login, so the level, the
        // starting point and the stash id are never reset later.
        if (!player.getPersistentData().func_74767_n("diablolootjoinedBefore")) {
            player.getPersistentData().func_74757_a("diablolootjoinedBefore", true);
            player.getPersistentData().func_74768_a("diablolootlevel", 1);
            player.getPersistentData().func_74768_a("diablolootunallocatedSP", 1);
            // Stash breaking is checked against this id, so replacing it would stop it matching
            // stash owners recorded under the old id.
            player.getPersistentData().func_74778_a("diablolootstashUUID", UUID.randomUUID().toString());

            // Eight currency slots, keys currency0 to currency7.
            for (int i = 0; i < 8; ++i) {
                player.getPersistentData().func_74768_a("diablolootcurrency" + i, 0);
            }
        }

        // Evasion is the sum of the five slot evasion values plus dexterity points.
        player.getPersistentData().func_74780_a("diablolootevasion", player.getPersistentData().func_74769_h("diablolootlastHelmetE") + player.getPersistentData().func_74769_h("diablolootlastChestE") + player.getPersistentData().func_74769_h("diablolootlastLeggingsE") + player.getPersistentData().func_74769_h("diablolootlastBootsE") + player.getPersistentData().func_74769_h("diablolootlastMainhandE") + (double)player.getPersistentData().func_74762_e("diablolootdexteritySP"));
        // Max mana is a base of 50 plus gear mana and intelligence points. With 10 from gear and 4
        // intelligence it is 64.
        player.getPersistentData().func_74780_a("diablolootmaxMana", 50.0 + player.getPersistentData().func_74769_h("diablolootlastHelmetM") + player.getPersistentData().func_74769_h("diablolootlastChestM") + player.getPersistentData().func_74769_h("diablolootlastLeggingsM") + player.getPersistentData().func_74769_h("diablolootlastBootsM") + player.getPersistentData().func_74769_h("diablolootlastMainhandM") + player.getPersistentData().func_74762_e("diablolootintelligenceSP"));
        // Current mana is set to max, so every login starts at full mana.
        player.getPersistentData().func_74780_a("diablolootdefaultMana", player.getPersistentData().func_74769_h("diablolootmaxMana"));
        // These run through the server's command manager, so each login sets the rule for the
        // whole server, not only for this player.
        player.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(player.func_184102_h().func_195573_aM(), "gamerule sendCommandFeedback false");
        player.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(player.func_184102_h().func_195573_aM(), "gamerule keepInventory true");
        // Experience needed grows by 1500 per level, so level 3 needs 4500.
        player.getPersistentData().func_74768_a("diablolootexpneeded", player.getPersistentData().func_74762_e("diablolootlevel") * 5 * 300);
        // Max health is 100 plus gear health and strength points. With 25 from gear and 5 strength
        // it is 130.
        player.getPersistentData().func_74780_a("diablolootmaxHealth", 100.0 + player.getPersistentData().func_74769_h("diablolootlastHelmetHp") + player.getPersistentData().func_74769_h("diablolootlastChestHp") + player.getPersistentData().func_74769_h("diablolootlastLeggingsHp") + player.getPersistentData().func_74769_h("diablolootlastBootsHp") + player.getPersistentData().func_74769_h("diablolootlastMainhandHp") + (double)player.getPersistentData().func_74762_e("diablolootstrengthSP"));
        // Current health is set to max, so a login always starts at full health.
        player.getPersistentData().func_74780_a("diablolootdefaultHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth"));
        // Each of the four armor types adds the full defense point count on top of its own gear
        // sum. With 8 from gear and 3 defense, each type is 11.
        player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootlastHelmetPA") + player.getPersistentData().func_74769_h("diablolootlastChestPA") + player.getPersistentData().func_74769_h("diablolootlastLeggingsPA") + player.getPersistentData().func_74769_h("diablolootlastBootsPA") + player.getPersistentData().func_74769_h("diablolootlastMainhandPA") + (double)player.getPersistentData().func_74762_e("diablolootdefenseSP"));
        player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolootlastHelmetIA") + player.getPersistentData().func_74769_h("diablolootlastChestIA") + player.getPersistentData().func_74769_h("diablolootlastLeggingsIA") + player.getPersistentData().func_74769_h("diablolootlastBootsIA") + player.getPersistentData().func_74769_h("diablolootlastMainhandIA") + (double)player.getPersistentData().func_74762_e("diablolootdefenseSP"));
        player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootlastHelmetFA") + player.getPersistentData().func_74769_h("diablolootlastChestFA") + player.getPersistentData().func_74769_h("diablolootlastLeggingsFA") + player.getPersistentData().func_74769_h("diablolootlastBootsFA") + player.getPersistentData().func_74769_h("diablolootlastMainhandFA") + (double)player.getPersistentData().func_74762_e("diablolootdefenseSP"));
        player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootlastHelmetCA") + player.getPersistentData().func_74769_h("diablolootlastChestCA") + player.getPersistentData().func_74769_h("diablolootlastLeggingsCA") + player.getPersistentData().func_74769_h("diablolootlastBootsCA") + player.getPersistentData().func_74769_h("diablolootlastMainhandCA") + (double)player.getPersistentData().func_74762_e("diablolootdefenseSP"));
        // The packets come after the recomputation so the client receives the values just stored.
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new DrawBaseClient(player.getPersistentData().func_74762_e("diablolootdexteritySP"), player.getPersistentData().func_74762_e("diablolootintelligenceSP"), player.getPersistentData().func_74762_e("diablolootstrengthSP")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new DrawDefenseClient(player.getPersistentData().func_74762_e("diablolootdefenseSP")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new DrawHealthClient(player.getPersistentData().func_74762_e("diabloloothealthSP")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new DrawUnallocatedClient(player.getPersistentData().func_74762_e("diablolootunallocatedSP")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new DrawLife((double)(100 + player.getPersistentData().func_74762_e("diabloloothealthSP") * 2)));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new UpdateLife((double)player.getPersistentData().func_74769_h("diablolootdefaultHealth")));
        // The flag is kept in the player's data and also announced to the client with its own
        // packet.
        player.getPersistentData().func_74757_a("diablolootbornRecently", true);
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new SendBornRecently());
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new UpdateExp(player.getPersistentData().func_74762_e("diablolootexp"), player.getPersistentData().func_74762_e("diablolootlevel")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new UpdateArmor((double)player.getPersistentData().func_74769_h("diablolootphysicalArmor"), (double)player.getPersistentData().func_74769_h("diablolooticeArmor"), (double)player.getPersistentData().func_74769_h("diablolootfireArmor"), (double)player.getPersistentData().func_74769_h("diablolootchaosArmor")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new UpdateMana(player.getPersistentData().func_74769_h("diablolootdefaultMana")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new UpdateMaxMana(player.getPersistentData().func_74769_h("diablolootmaxMana")));
    }

    /**
     * HIGHEST priority runs this before respawn handlers at lower priority, so they read the
     * recomputed stats. Derived stats are rebuilt as on login, and health and mana are refilled.
     */
    @SubscribeEvent(
            priority = EventPriority.HIGHEST
    )
    public void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        PlayerEntity player = event.getPlayer();
        // Evasion here is 50 plus gear evasion and dexterity. With 10 from gear and 5 dexterity it
        // is 65.
        player.getPersistentData().func_74780_a("diablolootevasion", 50.0 + player.getPersistentData().func_74769_h("diablolootlastHelmetE") + player.getPersistentData().func_74769_h("diablolootlastChestE") + player.getPersistentData().func_74769_h("diablolootlastLeggingsE") + player.getPersistentData().func_74769_h("diablolootlastBootsE") + player.getPersistentData().func_74769_h("diablolootlastMainhandE") + (double)player.getPersistentData().func_74762_e("diablolootdexteritySP"));
        player.getPersistentData().func_74780_a("diablolootmaxMana", 50.0 + player.getPersistentData().func_74769_h("diablolootlastHelmetM") + player.getPersistentData().func_74769_h("diablolootlastChestM") + player.getPersistentData().func_74769_h("diablolootlastLeggingsM") + player.getPersistentData().func_74769_h("diablolootlastBootsM") + player.getPersistentData().func_74769_h("diablolootlastMainhandM") + player.getPersistentData().func_74762_e("diablolootintelligenceSP"));
        player.getPersistentData().func_74780_a("diablolootdefaultMana", player.getPersistentData().func_74769_h("diablolootmaxMana"));
        player.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(player.func_184102_h().func_195573_aM(), "gamerule sendCommandFeedback false");
        player.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(player.func_184102_h().func_195573_aM(), "gamerule keepInventory true");
        player.getPersistentData().func_74768_a("diablolootexpneeded", player.getPersistentData().func_74762_e("diablolootlevel") * 5 * 300);
        player.getPersistentData().func_74780_a("diablolootmaxHealth", 100.0 + player.getPersistentData().func_74769_h("diablolootlastHelmetHp") + player.getPersistentData().func_74769_h("diablolootlastChestHp") + player.getPersistentData().func_74769_h("diablolootlastLeggingsHp") + player.getPersistentData().func_74769_h("diablolootlastBootsHp") + player.getPersistentData().func_74769_h("diablolootlastMainhandHp") + (double)player.getPersistentData().func_74762_e("diablolootstrengthSP"));
        // Respawn refills health to the new max.
        player.getPersistentData().func_74780_a("diablolootdefaultHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth"));
        player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootlastHelmetPA") + player.getPersistentData().func_74769_h("diablolootlastChestPA") + player.getPersistentData().func_74769_h("diablolootlastLeggingsPA") + player.getPersistentData().func_74769_h("diablolootlastBootsPA") + player.getPersistentData().func_74769_h("diablolootlastMainhandPA") + (double)player.getPersistentData().func_74762_e("diablolootdefenseSP"));
        player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolootlastHelmetIA") + player.getPersistentData().func_74769_h("diablolootlastChestIA") + player.getPersistentData().func_74769_h("diablolootlastLeggingsIA") + player.getPersistentData().func_74769_h("diablolootlastBootsIA") + player.getPersistentData().func_74769_h("diablolootlastMainhandIA") + (double)player.getPersistentData().func_74762_e("diablolootdefenseSP"));
        player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootlastHelmetFA") + player.getPersistentData().func_74769_h("diablolootlastChestFA") + player.getPersistentData().func_74769_h("diablolootlastLeggingsFA") + player.getPersistentData().func_74769_h("diablolootlastBootsFA") + player.getPersistentData().func_74769_h("diablolootlastMainhandFA") + (double)player.getPersistentData().func_74762_e("diablolootdefenseSP"));
        player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootlastHelmetCA") + player.getPersistentData().func_74769_h("diablolootlastChestCA") + player.getPersistentData().func_74769_h("diablolootlastLeggingsCA") + player.getPersistentData().func_74769_h("diablolootlastBootsCA") + player.getPersistentData().func_74769_h("diablolootlastMainhandCA") + (double)player.getPersistentData().func_74762_e("diablolootdefenseSP"));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new DrawBaseClient(player.getPersistentData().func_74762_e("diablolootdexteritySP"), player.getPersistentData().func_74762_e("diablolootintelligenceSP"), player.getPersistentData().func_74762_e("diablolootstrengthSP")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new DrawDefenseClient(player.getPersistentData().func_74762_e("diablolootdefenseSP")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new DrawHealthClient(player.getPersistentData().func_74762_e("diabloloothealthSP")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new DrawUnallocatedClient(player.getPersistentData().func_74762_e("diablolootunallocatedSP")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new DrawLife((double)(100 + player.getPersistentData().func_74762_e("diabloloothealthSP") * 2)));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new UpdateLife((double)player.getPersistentData().func_74769_h("diablolootdefaultHealth")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new UpdateExp(player.getPersistentData().func_74762_e("diablolootexp"), player.getPersistentData().func_74762_e("diablolootlevel")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new UpdateArmor((double)player.getPersistentData().func_74769_h("diablolootphysicalArmor"), (double)player.getPersistentData().func_74769_h("diablolooticeArmor"), (double)player.getPersistentData().func_74769_h("diablolootfireArmor"), (double)player.getPersistentData().func_74769_h("diablolootchaosArmor")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new UpdateMana(player.getPersistentData().func_74769_h("diablolootdefaultMana")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new UpdateMaxMana(player.getPersistentData().func_74769_h("diablolootmaxMana")));
    }

    /**
     * Cancels breaking a currency stash unless its tile's owner string contains the breaker's
     * stash id.
     */
    @SubscribeEvent
    public void onBreakStash(BlockEvent.BreakEvent e) {
        if (e.getState().func_177230_c() instanceof CurrencyStash) {
            // The cast assumes every CurrencyStash block has a CurrencyStashTile at its position.
            CurrencyStashTile mytile = (CurrencyStashTile)e.getWorld().func_175625_s(e.getPos());
            if (!mytile.getOwner().contains(e.getPlayer().getPersistentData().func_74779_i("diablolootstashUUID"))) {
                e.getPlayer().func_145747_a(new StringTextComponent("§cThis container does not belong to you!"), UUID.randomUUID());
                // Cancelling leaves the block and its tile in place.
                e.setCanceled(true);
            }
        }
    }

    /**
     * On every update of a living entity, sends its health and position to the players tracking it
     * and runs the damage popup countdown.
     */
    @SubscribeEvent
    public void updateEntities(LivingEvent.LivingUpdateEvent e) {
        if (!e.getEntity().field_70170_p.field_72995_K) {
            String uuid = e.getEntity().func_110124_au().toString();
            Networking.INSTANCE.send(PacketDistributor.TRACKING_ENTITY.with(() -> {
                return e.getEntity();
            }), new UpdateClientMobHealth(e.getEntity().getPersistentData().func_74769_h("diablolootmaxHealth"), e.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth"), uuid, e.getEntity().func_226277_ct_(), e.getEntity().func_226278_cu_(), e.getEntity().func_226281_cx_()));
            // While the timer is positive, a damage display is sent on each update and the timer
            // drops by one. A timer of 20 shows for 20 updates.
            if (e.getEntity().getPersistentData().func_74762_e("diablolootrecentDamageTimer") > 0) {
                Networking.INSTANCE.send(PacketDistributor.TRACKING_ENTITY.with(() -> {
                    return e.getEntity();
                }), new DrawClientMobDamage(e.getEntity().getPersistentData().func_74769_h("diablolootlastDamage"), uuid, e.getEntity().func_226277_ct_(), e.getEntity().func_226278_cu_(), e.getEntity().func_226281_cx_(), e.getEntity().getPersistentData().func_74762_e("diablolootrecentDamageTimer"), e.getEntity().getPersistentData().func_74769_h("diablolootrandomX"), e.getEntity().getPersistentData().func_74769_h("diablolootrandomY"), e.getEntity().getPersistentData().func_74769_h("diablolootrandomZ")));
                e.getEntity().getPersistentData().func_74768_a("diablolootrecentDamageTimer", e.getEntity().getPersistentData().func_74762_e("diablolootrecentDamageTimer") - 1);
            } else if (e.getEntity().getPersistentData().func_74762_e("diablolootrecentDamageTimer") < 0) {
                e.getEntity().getPersistentData().func_74768_a("diablolootrecentDamageTimer", 0);
            }

        }
    }

    /**
     * Rolls 0 to 99 and evades when the roll is below evasion divided by level. Evasion 60 at
     * level 2 gives 30, about a 30% chance. A result of 100 or more always evades.
     */
    public static boolean applyEvasion(Entity entity) {
        return (new Random()).nextInt(100) < entity.getPersistentData().func_74769_h("diablolootevasion") / entity.getPersistentData().func_74769_h("diablolootlevel");
    }
}
