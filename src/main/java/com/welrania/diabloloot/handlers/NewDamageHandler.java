/*
 * Replaces vanilla combat and health with numbers kept in each entity's getPersistentData() under
 * keys that start with diabloloot, and mirrors those numbers to clients through Networking
 * packets. onHit handles attacks on the server. A monster, slime or flying attacker hitting a
 * player is rebuilt from the attacker's stored damage and the player's four armor totals. A
 * player's melee or arrow hit is rebuilt from the held item's tags, and it can crit, double, heal
 * the attacker, start a per-attacker cooldown and kill the target for loot and experience. onExist
 * runs per player tick to regenerate mana and health, count that cooldown down, fold worn armor
 * bonuses into the stored totals, level the player up and resend every stat, while onLogin,
 * onClone and onRespawn set up, carry over and rebuild the same keys from per-slot bonus records,
 * so those records must match what onExist adds and subtracts; updateEntities streams each living
 * entity's stored health and last hit number to tracking players.
 */
package com.welrania.diabloloot.handlers;

import com.welrania.diabloloot.Main;
import com.welrania.diabloloot.blocks.CurrencyStash;
import com.welrania.diabloloot.blocks.CurrencyStashTile;
import com.welrania.diabloloot.network.AddDamageClient;
import com.welrania.diabloloot.network.AddVelocityClient;
import com.welrania.diabloloot.network.DrawAttackClient;
import com.welrania.diabloloot.network.DrawClientMobDamage;
import com.welrania.diabloloot.network.DrawCurrencies;
import com.welrania.diabloloot.network.DrawDefenseClient;
import com.welrania.diabloloot.network.DrawHealthClient;
import com.welrania.diabloloot.network.DrawLife;
import com.welrania.diabloloot.network.DrawUnallocatedClient;
import com.welrania.diabloloot.network.Networking;
import com.welrania.diabloloot.network.SendBornRecently;
import com.welrania.diabloloot.network.SendParticles;
import com.welrania.diabloloot.network.UpdateArmor;
import com.welrania.diabloloot.network.UpdateClientMobHealth;
import com.welrania.diabloloot.network.UpdateExp;
import com.welrania.diabloloot.network.UpdateLife;
import com.welrania.diabloloot.network.UpdateMana;
import com.welrania.diabloloot.network.UpdateMaxMana;

import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.FlyingEntity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.boss.WitherEntity;
import net.minecraft.entity.boss.dragon.EnderDragonEntity;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.monster.SlimeEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.entity.projectile.ArrowEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.BowItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.network.PacketDistributor;

/**
 * Declares no fields. Everything the handlers share lives in entity persistent data and item tags,
 * which is what carries it from one event to the next and, through onClone, across a death.
 */
public class NewDamageHandler {



    /**
     * The two cases below are separate if statements, not an if/else. Every path through the
     * player-attacker case cancels the event before doing anything else. The only harm a player's
     * swing or arrow does is therefore what this method writes into diablolootdefaultHealth.
     */
    @SubscribeEvent
    public void onHit(LivingAttackEvent event) {

        // When field_72995_K is true the whole method is skipped. Stored keys change only once per
        // hit, on the server side, and clients learn the results only from the packets sent below.
        if (!event.getEntity().field_70170_p.field_72995_K) {
            // Monster, slime or flying attacker against a player. Damage comes from keys on the
            // attacker itself, not from any item. A mob with no diablolootdamage key and none of
            // the element flags therefore reads 0 and takes nothing from the player's stored
            // health.
            if( (event.getSource().func_76346_g() instanceof MonsterEntity
                    || event.getSource().func_76346_g() instanceof SlimeEntity
                    || event.getSource().func_76346_g() instanceof FlyingEntity ) && event.getEntity() instanceof  PlayerEntity)
            {
                // Canceling stops the vanilla hit on the player. Their health drops only through
                // diablolootdefaultHealth, which onExist later turns into vanilla health through
                // the stored ratio.
                event.setCanceled(true);
                // The physical part starts at half of the attacker's diablolootdamage, so 30
                // stored gives 15 before armor.
                double rawdamage = event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolootdamage")/2;
                // Armor reduction shared by every damage type in this class: take the larger of
                // armor/5 and armor minus half the hit, cap it at 20, divide by 25, and scale the
                // hit by one minus that, so armor removes at most 80%. With 50 physical armor and
                // a 15 hit, max(10, 42.5) is capped to 20, the factor is 0.2 and 3 is left. With
                // 10 armor and a 30 hit, max(2, -5) is 2, the factor is 0.92 and 27.6 is left.
                // Negative armor gives a factor above 1 and enlarges the hit.
                rawdamage *= (1-(Math.min(20,Math.max(event.getEntity().getPersistentData().func_74769_h("diablolootphysicalArmor")/5, event.getEntity().getPersistentData().func_74769_h("diablolootphysicalArmor")-rawdamage/2)))/25);
                // No lower bound is applied here, so stored health can dip below 0 for a moment.
                // onExist raises it back to 0 on its next run, before it sets vanilla health.
                event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth", event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth")-rawdamage);
                PlayerEntity player = (PlayerEntity)event.getEntity();
                // Only the hit player receives UpdateLife, with the new stored value after each
                // subtraction. A hit with elements therefore sends several of these in a row, each
                // carrying the running total.
                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                    new UpdateLife(event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth")));
                // The fire part applies only when the attacker's diabloloothasFire flag is set. It
                // is added on top of the physical part and does not replace it.
                if(event.getSource().func_76346_g().getPersistentData().func_74767_n("diabloloothasFire")){
                    double firedamage=0.0;
                    // A positive diablolootfireDamage is used as it stands. Zero or a negative
                    // value falls back to half of diablolootdamage, so base 30 with no fire value
                    // set deals another 15 as fire.
                    if(event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolootfireDamage") >0) {
                        firedamage = event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolootfireDamage");

                    } else {
                        firedamage = event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolootdamage")/2;

                    }
                    // Fire is weighed against the player's diablolootfireArmor with the same
                    // capped formula, and the half-hit term uses the fire value itself. A 40 fire
                    // hit against 10 fire armor gives max(2, -10) = 2, a factor of 0.92, leaving
                    // 36.8.
                    firedamage *= (1-(Math.min(20,Math.max(event.getEntity().getPersistentData().func_74769_h("diablolootfireArmor")/5, event.getEntity().getPersistentData().func_74769_h("diablolootfireArmor")-firedamage/2)))/25);
                    event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth", event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth")-firedamage);
                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                            new UpdateLife(event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth")));
                }
                // Ice follows the fire pattern with diabloloothasIce, diablolooticeDamage and
                // diablolooticeArmor. One attacker can carry several element flags, and each flag
                // that is set adds its own reduced part to the same hit.
                if(event.getSource().func_76346_g().getPersistentData().func_74767_n("diabloloothasIce")){
                    double icedamage=0.0;
                    if(event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolooticeDamage") >0) {
                        icedamage = event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolooticeDamage");
                    } else {
                        icedamage = event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolootdamage")/2;
                    }
                    // With high ice armor the cap decides. 100 ice armor against a 20 ice hit
                    // gives max(20, 90), capped to 20, a factor of 0.2, leaving 4.
                    icedamage *= (1-(Math.min(20,Math.max(event.getEntity().getPersistentData().func_74769_h("diablolooticeArmor")/5, event.getEntity().getPersistentData().func_74769_h("diablolooticeArmor")-icedamage/2)))/25);
                    event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth", event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth")-icedamage);
                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                            new UpdateLife(event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth")));
                }
                // Chaos follows the same pattern with diabloloothasChaos, diablolootchaosDamage
                // and diablolootchaosArmor.
                if(event.getSource().func_76346_g().getPersistentData().func_74767_n("diabloloothasChaos")){
                    double chaosdamage=0.0;
                    if(event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolootchaosDamage") >0) {
                        chaosdamage = event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolootchaosDamage");

                    } else {
                        chaosdamage = event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolootdamage")/2;
                    }
                    // A player with no chaos armor takes the full chaos value. armor/5 is 0 and
                    // armor minus half the hit is negative, so the max is 0 and the factor is
                    // exactly 1.
                    chaosdamage *= (1-(Math.min(20,Math.max(event.getEntity().getPersistentData().func_74769_h("diablolootchaosArmor")/5, event.getEntity().getPersistentData().func_74769_h("diablolootchaosArmor")-chaosdamage/2)))/25);
                    event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth", event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth")-chaosdamage);
                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                            new UpdateLife(event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth")));

                }

                if(!event.getSource().func_76346_g().getPersistentData().func_74767_n("diabloloothasFire") && !event.getSource().func_76346_g().getPersistentData().func_74767_n("diabloloothasIce") && !event.getSource().func_76346_g().getPersistentData().func_74767_n("diabloloothasChaos")){
                    double obligateddamage = event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolootdamage")/2;
                    obligateddamage *= (1-(Math.min(20,Math.max(event.getEntity().getPersistentData().func_74769_h("diablolootphysicalArmor")/5, event.getEntity().getPersistentData().func_74769_h("diablolootphysicalArmor")-obligateddamage/2)))/25);
                    event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth", event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth")-obligateddamage);
                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                            new UpdateLife(event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth")));
                }

            }


            // Player attacker, against any living target including other players. Whether the hit
            // is an arrow or melee is decided by the ArrowEntity check on the source's
            // func_76364_f entity.
            if(event.getSource().func_76346_g() instanceof  PlayerEntity) {
                // Arrow hit. All tag values are read from the shooter's func_184614_ca stack at
                // the moment the arrow lands. The arrow entity itself is passed to GemSkillHandler
                // and otherwise only matters when a non-lethal hit removes it.
                if(event.getSource().func_76364_f() != null && event.getSource().func_76364_f() instanceof ArrowEntity){

                    // The event is canceled before the level check. With an untagged held stack,
                    // which matches neither branch below, the arrow therefore does no damage at
                    // all.
                    event.setCanceled(true);
                    // Level gate: the held stack needs a tag whose level is at most the shooter's
                    // diablolootlevel. A tagged stack without a level key reads 0, so it passes
                    // for any player at level 0 or above, which includes onLogin's starting level
                    // of 1.
                    if (((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77942_o() && ((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74762_e("level") <= ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74762_e("diablolootlevel")) {
                        //set damage

                        float totaldamage = 0f;
                        // Each damage-type key present on the weapon tag adds one armor-reduced
                        // term to totaldamage. Missing types add nothing, so a tag with none of
                        // the four yields 0.
                        if (((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74764_b("physicalDamage")) {
                            event.setCanceled(true);
                            double sharpened = 0.0;
                            // sharpened reads 0 when the tag lacks it, so a weapon without that
                            // key simply gets no bonus from it.
                            sharpened = (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("sharpened");
                            // Physical arrow term: base physicalDamage, plus the shooter's
                            // diablolootattackSP, plus physicalDamageInc+, plus sharpened, plus
                            // physicalDamageInc& taken as a percent of base. Base 10, attackSP 3,
                            // Inc+ 2, sharpened 1 and Inc& 50 give 10 + 3 + 2 + 1 + 5 = 21.
                            double rawdamage = (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("physicalDamage") + (double)((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74762_e("diablolootattackSP") + (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("physicalDamageInc+") + sharpened + (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("physicalDamageInc&") / 100.0 * (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("physicalDamage");
                            // The term is reduced by the target's diablolootphysicalArmor using
                            // the shared formula. A target with no armor keys reads 0 armor, so
                            // max(0, negative) is 0 and the term passes unchanged.
                            rawdamage *= (1.0 - (double)Math.min(20, Math.max(event.getEntity().getPersistentData().func_74769_h("diablolootphysicalArmor") / 5.0, event.getEntity().getPersistentData().func_74769_h("diablolootphysicalArmor") - rawdamage / 2.0)) / 25.0);
                            // Each term is cast to float before it is added. totaldamage stays a
                            // float through crit, doubling and the stored diablolootlastDamage.
                            totaldamage += (float)rawdamage;
                        }

                        if (((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74764_b("iceDamage")) {
                            event.setCanceled(true);
                            // Elemental terms have no skill-point or sharpened part: base plus
                            // Inc+ plus Inc& as a percent of base. iceDamage 8, iceDamageInc+ 2
                            // and iceDamageInc& 25 give 8 + 2 + 2 = 12.
                            double rawdamage = (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("iceDamage") + (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("iceDamageInc+") + (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("iceDamageInc&") / 100.0 * (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("iceDamage");
                            // Ice is reduced by the target's own diablolooticeArmor. The same
                            // weapon can therefore deal different ice amounts to targets with
                            // different stored armor.
                            rawdamage *= (1.0 - (double)Math.min(20, Math.max(event.getEntity().getPersistentData().func_74769_h("diablolooticeArmor") / 5.0, event.getEntity().getPersistentData().func_74769_h("diablolooticeArmor") - rawdamage / 2.0)) / 25.0);

                            totaldamage += (float)rawdamage;
                        }

                        if (((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74764_b("fireDamage")) {
                            event.setCanceled(true);

                            // The fire term is built the same way from fireDamage, fireDamageInc+
                            // and fireDamageInc&. With fireDamage at 0 the percent part is also 0,
                            // leaving only the flat Inc+ bonus.
                            double rawdamage = (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("fireDamage") + (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("fireDamageInc+") + (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("fireDamageInc&") / 100.0 * (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("fireDamage");

                            rawdamage *= (1.0 - (double)Math.min(20, Math.max(event.getEntity().getPersistentData().func_74769_h("diablolootfireArmor") / 5.0, event.getEntity().getPersistentData().func_74769_h("diablolootfireArmor") - rawdamage / 2.0)) / 25.0);
                            totaldamage += (float)rawdamage;
                        }

                        if (((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74764_b("chaosDamage")) {
                            event.setCanceled(true);
                            // Chaos term from chaosDamage, chaosDamageInc+ and chaosDamageInc&,
                            // reduced by the target's diablolootchaosArmor. It is the last term,
                            // so totaldamage is complete here apart from the random multipliers
                            // that follow.
                            double rawdamage = (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("chaosDamage") + (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("chaosDamageInc+") + (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("chaosDamageInc&") / 100.0 * (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("chaosDamage");
                            rawdamage *= (1.0 - (double)Math.min(20, Math.max(event.getEntity().getPersistentData().func_74769_h("diablolootchaosArmor") / 5.0, event.getEntity().getPersistentData().func_74769_h("diablolootchaosArmor") - rawdamage / 2.0)) / 25.0);
                            totaldamage += (float)rawdamage;
                        } else {
                            event.setCanceled(true);
                        }
                        // Attacks only land once the attacker's cooldown has run out.
                        if (event.getSource().func_76346_g().getPersistentData().func_74762_e("diablolootdamageRes") == 0) {
                            // The players within radius 60 of the attacker, found by
                            // MethodHandler.getEntitiesInRadius, receive every SendParticles
                            // packet for this hit, including the kill effect.
                            List<PlayerEntity> list = MethodHandler.getEntitiesInRadius(PlayerEntity.class, event.getSource().func_76346_g(), 60);

                            // Crit roll: nextInt(100) + 1 gives 1 to 100 and the test is strict.
                            // critChance 30 succeeds on rolls 1 to 29, a 29% chance, and a value
                            // of 1 or less never succeeds. critDamage is a plain multiplier, so
                            // 1.5 turns 40 into 60. A crit from a tag without critDamage reads 0
                            // and zeroes the hit.
                            if (new Random().nextInt(100) + 1 < ((LivingEntity) event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74762_e("critChance")) {
                                Entity ent = event.getEntity();
                                totaldamage = (float) ((double) totaldamage * ((LivingEntity) event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("critDamage"));
                                int particleType = 0;
                                // The same SendParticles packet, type 0 for the crit, is sent 25
                                // times to every listed player. It carries the target's
                                // coordinates and the values of func_213302_cg and func_213311_cf.
                                for (int i = 0; i < 25; i++) {
                                    event.getSource().func_76346_g();
                                    list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(ent.func_226277_ct_(), ent.func_226278_cu_(), ent.func_226281_cx_(), ent.func_213302_cg(), ent.func_213311_cf(), particleType)));
                                }
                            }
                            // Doubling is rolled independently, after the crit, with the same
                            // strict 1 to 100 test against the doubling tag, so both can stack. A
                            // 40 hit with critDamage 1.5 and a double becomes 120.
                            if (new Random().nextInt(100) + 1 < ((LivingEntity) event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74762_e("doubling")) {
                                Entity ent = event.getEntity();
                                totaldamage = totaldamage * 2;
                                int particleType = 1;
                                for (int i = 0; i < 25; i++) {
                                    event.getSource().func_76346_g();
                                    // Type 1 particles mark the doubling and are sent 25 times to
                                    // every listed player, like the crit effect.
                                    list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(ent.func_226277_ct_(), ent.func_226278_cu_(), ent.func_226281_cx_(), ent.func_213302_cg(), ent.func_213311_cf(), particleType)));
                                }
                            }
                            // Lifesteal heals the attacker by the lifesteal tag as a percent of
                            // totaldamage after crit and doubling, so 10 on a 120 hit gives 12.
                            // The result is not capped here; onExist lowers it to
                            // diablolootmaxHealth on its next run.
                            if(((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74764_b("lifesteal")) {
                                ((LivingEntity) event.getSource().func_76346_g()).getPersistentData().func_74780_a("diablolootdefaultHealth",((LivingEntity) event.getSource().func_76346_g()).getPersistentData().func_74769_h("diablolootdefaultHealth")+totaldamage*(((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74762_e("lifesteal")/100.0));
                                PlayerEntity player = (PlayerEntity) event.getSource().func_76346_g();
                                // The attacker is sent UpdateLife with the healed value right
                                // away, without waiting for onExist's own sync.
                                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                                        new UpdateLife(player.getPersistentData().func_74769_h("diablolootdefaultHealth")));
                            }
                            // lifeOnHit adds its integer value as flat health on every landed hit,
                            // whatever the damage. It stacks with lifesteal when both tags exist.
                            if(((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74764_b("lifeOnHit")) {
                                ((LivingEntity) event.getSource().func_76346_g()).getPersistentData().func_74780_a("diablolootdefaultHealth",((LivingEntity) event.getSource().func_76346_g()).getPersistentData().func_74769_h("diablolootdefaultHealth")+((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74762_e("lifeOnHit"));
                                PlayerEntity player = (PlayerEntity) event.getSource().func_76346_g();
                                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                                        new UpdateLife(player.getPersistentData().func_74769_h("diablolootdefaultHealth")));
                            }
                            // Cooldown length in onExist calls, 40 by default. The acceleration
                            // tag cuts it by a percentage, and the compound assignment truncates
                            // to int: 25 gives 40 - 10 = 30, 33 gives 26.8 stored as 26. A value
                            // of 100 or more gives 0 or less, which onExist resets to 0, leaving
                            // no cooldown.
                            int acceleration = 40;

                            if (((LivingEntity) event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74764_b("acceleration")) {
                                // The acceleration tag is an integer percent. Dividing by 100.0
                                // keeps the division in floating point, where an integer division
                                // would turn every value below 100 into 0.
                                acceleration -= acceleration * (((LivingEntity) event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74762_e("acceleration")/100.0);
                            }
                            // applyPreciseDamage may change totaldamage only after lifesteal has been paid
                            // from the earlier value. applyPoison, explodeOnHit, the stored lastDamage and
                            // the kill check all see the value returned by applyPreciseDamage.
                            totaldamage = GemSkillHandler.applyPreciseDamage((ArrowEntity)event.getSource().func_76364_f(), totaldamage);
                            GemSkillHandler.applyPoison((ArrowEntity)event.getSource().func_76364_f(), totaldamage, event.getEntity(), (PlayerEntity) event.getSource().func_76346_g());
                            GemSkillHandler.explodeOnHit((ArrowEntity)event.getSource().func_76364_f(), totaldamage, event.getEntity(), (PlayerEntity) event.getSource().func_76346_g());
                            // The id built by PlayerEntity.func_146094_a from the shooter's
                            // func_146103_bH is stored on the target as the string
                            // diablolootlastSource.
                            String uuid = PlayerEntity.func_146094_a(((PlayerEntity) event.getSource().func_76346_g()).func_146103_bH()).toString();

                            event.getEntity().getPersistentData().func_74778_a("diablolootlastSource", uuid);
                            event.getEntity().getPersistentData().func_74776_a("diablolootlastDamage", totaldamage);
                            // These keys feed updateEntities. The timer of 10 lets
                            // diablolootlastDamage go out on the target's next ten updates, and
                            // the three Gaussian offsets are drawn once here so each of those
                            // sends uses the same placement.
                            event.getEntity().getPersistentData().func_74768_a("diablolootrecentDamageTimer", 10);
                            event.getEntity().getPersistentData().func_74780_a("diablolootrandomX", new Random().nextGaussian());
                            event.getEntity().getPersistentData().func_74780_a("diablolootrandomY", new Random().nextGaussian());
                            event.getEntity().getPersistentData().func_74780_a("diablolootrandomZ", new Random().nextGaussian());

                            // The hit is lethal when totaldamage reaches the target's stored
                            // diablolootdefaultHealth. A target that never received that key reads
                            // 0, so for it any landed hit, even one of 0, takes this branch.
                            if(totaldamage>=event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth")) {
                                // The kill goes through func_70097_a with a new DamageSource named
                                // diabloloot, with func_76348_h applied, and an amount of 1000.
                                // That source carries no entity. If the call raises another
                                // LivingAttackEvent, every instanceof test in onHit fails and the
                                // nested event changes nothing.
                                event.getEntity().func_70097_a(new DamageSource("diabloloot").func_76348_h(), 1000f);
                                MethodHandler.dropLoot(event.getEntity());
                                // Experience drops come from MethodHandler.dropExperience with
                                // Main.rand.nextInt(4) + 1, a value from 1 to 4, after dropLoot
                                // has run for the same entity.
                                MethodHandler.dropExperience(event.getEntity(), Main.rand.nextInt(4)+1);
                                // Stored health is set to 0 so that updateEntities reports 0 for
                                // the entities exempt from removal below: the dragon, the wither
                                // and players.
                                event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth", 0f);
                                // The cooldown starts only on a landed hit. A hit stopped by the
                                // level gate, or arriving while the cooldown runs, sets nothing
                                // and leaves the timer as it was.
                                event.getSource().func_76346_g().getPersistentData().func_74768_a("diablolootdamageRes", acceleration);
                                PlayerEntity player = (PlayerEntity) event.getSource().func_76346_g();
                                int particleType = 6;
                                // The kill effect is type 6. It is sent once per listed player
                                // rather than 25 times, with the target's y value lowered by 0.8.
                                list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(event.getEntity().func_226277_ct_(), event.getEntity().func_226278_cu_()-0.8, event.getEntity().func_226281_cx_(), event.getEntity().func_213302_cg(), event.getEntity().func_213311_cf(), particleType)));


                                // The killer's new experience is diablolootexp plus the target's
                                // diablolootexpdrop, truncated by the int cast, so 120 plus 37.8
                                // gives 157. At level 100 or above the sum is discarded, so
                                // experience stops growing there.
                                int exp = (int)((double)player.getPersistentData().func_74762_e("diablolootexp") + event.getEntity().getPersistentData().func_74769_h("diablolootexpdrop"));
                                if(player.getPersistentData().func_74762_e("diablolootlevel") < 100) {
                                    player.getPersistentData().func_74768_a("diablolootexp", exp);
                                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player),
                                            new UpdateExp(player.getPersistentData().func_74762_e("diablolootexp"), player.getPersistentData().func_74762_e("diablolootlevel")));
                                }

                                // A new MobDropsHandler is made for each kill. monsterDeath runs
                                // for every killed target, players included, and bossDeath runs in
                                // addition only when the target carries diablolootisBoss.
                                MobDropsHandler mobDrops = new MobDropsHandler();
                                mobDrops.monsterDeath(event.getEntity());
                                if (event.getEntity() instanceof PlayerEntity) {
                                    event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth", event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth") - totaldamage);
                                }


                                if (event.getEntity().getPersistentData().func_74767_n("diablolootisBoss")) {
                                    mobDrops.bossDeath(event.getEntity());
                                }
                                // The ender dragon, the wither and players are exempt; every other
                                // killed entity gets func_70106_y right here.
                                if(!(event.getEntity() instanceof EnderDragonEntity) && !(event.getEntity() instanceof WitherEntity) && !(event.getEntity() instanceof PlayerEntity)) {
                                    event.getEntity().func_70106_y();

                                }
                            } else {
                                // Non-lethal hit. func_70097_a is called with 0 and the same
                                // entity-less diabloloot source, so a nested LivingAttackEvent
                                // falls through onHit as it does at the kill. Any LivingHurtEvent
                                // the call raises is canceled by onLivingHurt.
                                event.getEntity().func_70097_a(new DamageSource("diabloloot").func_76348_h(), (float) 0.0);
                                if (event.getEntity() instanceof PlayerEntity) {
                                    UUID entityUUID = event.getEntity().func_110124_au();
                                    // When the target is a player, only the attacker is sent
                                    // AddDamageClient, carrying the target's func_110124_au id.
                                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) event.getSource().func_76346_g()), new AddDamageClient(entityUUID));

                                }
                                // The subtraction happens only after the lethal test has failed,
                                // so stored health stays above 0 here: 50 health and a 20 hit
                                // leave 30.
                                event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth", event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth") - totaldamage);
                                event.getSource().func_76346_g().getPersistentData().func_74768_a("diablolootdamageRes", acceleration);
                                // The arrow gets func_70106_y only on this non-lethal path. After
                                // a kill, or while the cooldown runs, it is left alone.
                                event.getSource().func_76364_f().func_70106_y();

                            }

                        }
                    } else if ( ((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77942_o() && ((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74762_e("level") > ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74762_e("diablolootlevel")) {
                        // Reached only for a tagged stack whose level is above the shooter's. The
                        // event stays canceled, and the shooter gets a chat line with § color
                        // codes naming the required level.
                        event.setCanceled(true);
                        PlayerEntity player = (PlayerEntity) event.getSource().func_76346_g();
                        // The required level in the message is read again from the held stack's
                        // tag when the text is built.
                        player.func_145747_a(new StringTextComponent("§cYou have to be at least level §4" + player.func_184614_ca().func_77978_p().func_74762_e("level") + " §cto use this!"), UUID.randomUUID());
                    }
                } else {
                    // Melee hit. The event is canceled first, so every early exit below, the bow
                    // return included, still blocks the vanilla attack.
                    event.setCanceled(true);
                    // A melee strike while holding a BowItem does nothing. Bows deal damage only
                    // through the arrow path above.
                    if(((LivingEntity) event.getSource().func_76346_g()).func_184614_ca().func_77973_b() instanceof BowItem) return;
                    //set damage
                    if ( ((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77942_o()
                            && ((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74762_e("level") <= ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74762_e("diablolootlevel")) {
                        // Reached through the same level gate as the arrow path: the tag is
                        // present and its level is at most diablolootlevel. An untagged held stack
                        // matches neither branch, and the swing deals nothing.
                        float totaldamage = 0f;
                        if (((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74764_b("physicalDamage")) {
                            event.setCanceled(true);
                            double sharpened = 0.0;
                            sharpened = (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("sharpened");
                            // Melee physical term: physicalDamage plus physicalDamageInc+ plus
                            // sharpened plus physicalDamageInc& as a percent of base. Unlike the
                            // arrow path, diablolootattackSP is not added. Base 10, Inc+ 2,
                            // sharpened 1 and Inc& 50 give 18.
                            double rawdamage = (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("physicalDamage") + (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("physicalDamageInc+") + sharpened + (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("physicalDamageInc&") / 100.0 * (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("physicalDamage");
                            // Against 30 physical armor, the half-hit term lets big hits keep
                            // more. A 10 hit gives max(6, 25), capped to 20, a factor of 0.2,
                            // leaving 2. A 60 hit gives max(6, 0) = 6, a factor of 0.76, leaving
                            // 45.6.
                            rawdamage *= (1.0 - (double)Math.min(20, Math.max(event.getEntity().getPersistentData().func_74769_h("diablolootphysicalArmor") / 5.0, event.getEntity().getPersistentData().func_74769_h("diablolootphysicalArmor") - rawdamage / 2.0)) / 25.0);
                            totaldamage += (float)rawdamage;
                        }

                        if (((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74764_b("iceDamage")) {
                            event.setCanceled(true);
                            // The ice, fire and chaos terms use the same formulas as on the arrow
                            // path; of the four, only the physical term differs between the two
                            // paths.
                            double rawdamage = (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("iceDamage") + (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("iceDamageInc+") + (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("iceDamageInc&") / 100.0 * (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("iceDamage");
                            rawdamage *= (1.0 - (double)Math.min(20, Math.max(event.getEntity().getPersistentData().func_74769_h("diablolooticeArmor") / 5.0, event.getEntity().getPersistentData().func_74769_h("diablolooticeArmor") - rawdamage / 2.0)) / 25.0);

                            totaldamage += (float)rawdamage;
                        }

                        if (((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74764_b("fireDamage")) {
                            event.setCanceled(true);

                            double rawdamage = (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("fireDamage") + (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("fireDamageInc+") + (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("fireDamageInc&") / 100.0 * (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("fireDamage");

                            rawdamage *= (1.0 - (double)Math.min(20, Math.max(event.getEntity().getPersistentData().func_74769_h("diablolootfireArmor") / 5.0, event.getEntity().getPersistentData().func_74769_h("diablolootfireArmor") - rawdamage / 2.0)) / 25.0);
                            totaldamage += (float)rawdamage;
                        }

                        if (((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74764_b("chaosDamage")) {
                            event.setCanceled(true);
                            double rawdamage = (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("chaosDamage") + (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("chaosDamageInc+") + (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("chaosDamageInc&") / 100.0 * (double)((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("chaosDamage");
                            rawdamage *= (1.0 - (double)Math.min(20, Math.max(event.getEntity().getPersistentData().func_74769_h("diablolootchaosArmor") / 5.0, event.getEntity().getPersistentData().func_74769_h("diablolootchaosArmor") - rawdamage / 2.0)) / 25.0);
                            totaldamage += (float)rawdamage;
                        } else {
                            event.setCanceled(true);
                        }
                        // Same cooldown gate as for arrows, on the same diablolootdamageRes key of
                        // the attacker, so bow shots and swings share one timer.
                        if (event.getSource().func_76346_g().getPersistentData().func_74762_e("diablolootdamageRes") == 0) {

                            List<PlayerEntity> list = MethodHandler.getEntitiesInRadius(PlayerEntity.class, event.getSource().func_76346_g(), 60);


                            // The crit and doubling rolls, their particles, and the lifesteal and
                            // lifeOnHit heals match the arrow path step for step.
                            if (new Random().nextInt(100) + 1 < ((LivingEntity) event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74762_e("critChance")) {
                                Entity ent = event.getEntity();
                                totaldamage = (float) ((double) totaldamage * ((LivingEntity) event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74769_h("critDamage"));

                                int particleType = 0;
                                for (int i = 0; i < 25; i++) {
                                    event.getSource().func_76346_g();
                                    list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(ent.func_226277_ct_(), ent.func_226278_cu_(), ent.func_226281_cx_(), ent.func_213302_cg(), ent.func_213311_cf(), particleType)));
                                }
                            }
                            if (new Random().nextInt(100) + 1 < ((LivingEntity) event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74762_e("doubling")) {
                                Entity ent = event.getEntity();
                                totaldamage = totaldamage * 2;
                                int particleType = 1;
                                for (int i = 0; i < 25; i++) {
                                    event.getSource().func_76346_g();
                                    list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(ent.func_226277_ct_(), ent.func_226278_cu_(), ent.func_226281_cx_(), ent.func_213302_cg(), ent.func_213311_cf(), particleType)));
                                }
                            }
                            if(((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74764_b("lifesteal")) {
                                ((LivingEntity) event.getSource().func_76346_g()).getPersistentData().func_74780_a("diablolootdefaultHealth",((LivingEntity) event.getSource().func_76346_g()).getPersistentData().func_74769_h("diablolootdefaultHealth")+totaldamage*(((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74762_e("lifesteal")/100.0));
                                PlayerEntity player = (PlayerEntity) event.getSource().func_76346_g();
                                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                                        new UpdateLife(player.getPersistentData().func_74769_h("diablolootdefaultHealth")));
                            }
                            if(((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74764_b("lifeOnHit")) {
                                ((LivingEntity) event.getSource().func_76346_g()).getPersistentData().func_74780_a("diablolootdefaultHealth",((LivingEntity) event.getSource().func_76346_g()).getPersistentData().func_74769_h("diablolootdefaultHealth")+((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74762_e("lifeOnHit"));
                                PlayerEntity player = (PlayerEntity) event.getSource().func_76346_g();
                                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                                        new UpdateLife(player.getPersistentData().func_74769_h("diablolootdefaultHealth")));
                            }
                            // The cooldown length is computed exactly as for arrows, 40 minus the
                            // acceleration percentage, truncated to int.
                            int acceleration = 40;

                            if (((LivingEntity) event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74764_b("acceleration")) {
                                acceleration -= acceleration * (((LivingEntity) event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74762_e("acceleration")/100.0);
                            }

                            // Melee has no GemSkillHandler step, so the totaldamage that lifesteal
                            // used is also the value stored as diablolootlastDamage and tested for
                            // the kill.
                            String uuid = PlayerEntity.func_146094_a(((PlayerEntity) event.getSource().func_76346_g()).func_146103_bH()).toString();
                            event.getEntity().getPersistentData().func_74778_a("diablolootlastSource", uuid);
                            event.getEntity().getPersistentData().func_74776_a("diablolootlastDamage", totaldamage);
                            event.getEntity().getPersistentData().func_74768_a("diablolootrecentDamageTimer", 10);
                            event.getEntity().getPersistentData().func_74780_a("diablolootrandomX", new Random().nextGaussian());
                            event.getEntity().getPersistentData().func_74780_a("diablolootrandomY", new Random().nextGaussian());
                            event.getEntity().getPersistentData().func_74780_a("diablolootrandomZ", new Random().nextGaussian());
                            if(totaldamage>=event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth")) {

                                // The kill sequence has the same parts as the arrow path: forced
                                // damage, loot and experience drops, zeroed health, cooldown, type
                                // 6 particles, experience gain and the MobDropsHandler calls.
                                event.getEntity().func_70097_a(new DamageSource("diabloloot").func_76348_h(), 1000f);
                                event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth",0f);
                                MethodHandler.dropLoot(event.getEntity());
                                MethodHandler.dropExperience(event.getEntity(), Main.rand.nextInt(4)+1);
                                event.getSource().func_76346_g().getPersistentData().func_74768_a("diablolootdamageRes", acceleration);
                                PlayerEntity player = (PlayerEntity) event.getSource().func_76346_g();
                                int particleType = 6;

                                list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(event.getEntity().func_226277_ct_(), event.getEntity().func_226278_cu_()-0.8, event.getEntity().func_226281_cx_(), event.getEntity().func_213302_cg(), event.getEntity().func_213311_cf(), particleType)));


                                int exp = (int)((double)player.getPersistentData().func_74762_e("diablolootexp") + event.getEntity().getPersistentData().func_74769_h("diablolootexpdrop"));
                                if(player.getPersistentData().func_74762_e("diablolootlevel") < 100) {
                                    player.getPersistentData().func_74768_a("diablolootexp", exp);
                                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player),
                                            new UpdateExp(player.getPersistentData().func_74762_e("diablolootexp"), player.getPersistentData().func_74762_e("diablolootlevel")));
                                }

                                MobDropsHandler mobDrops = new MobDropsHandler();
                                mobDrops.monsterDeath(event.getEntity());
                                if (event.getEntity() instanceof PlayerEntity) {
                                    event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth", event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth") - totaldamage);
                                }


                                if (event.getEntity().getPersistentData().func_74767_n("diablolootisBoss")) {
                                    mobDrops.bossDeath(event.getEntity());
                                }
                                if(!(event.getEntity() instanceof EnderDragonEntity) && !(event.getEntity() instanceof WitherEntity) && !(event.getEntity() instanceof PlayerEntity)) {
                                    event.getEntity().func_70106_y();

                                }
                            } else {
                                // Non-lethal melee: the same zero-amount func_70097_a call as on
                                // the arrow path, followed by a knockback that arrows do not get.
                                event.getEntity().func_70097_a(new DamageSource("diabloloot").func_76348_h(), (float) 0.0);

                                // Knock the target back along the attacker's look direction.
                                double x = event.getSource().func_76346_g().func_70040_Z().field_72450_a;
                                // Only the horizontal parts of func_70040_Z are used, each scaled
                                // by 0.8, with a fixed upward 0.42. Looking straight down leaves
                                // almost no horizontal push, only the lift.
                                double z = event.getSource().func_76346_g().func_70040_Z().field_72449_c;
                                // func_70024_g applies the push on the server; for a player target
                                // the same three numbers are also sent below.
                                event.getEntity().func_70024_g(x*0.8, 0.42, z*0.8);
                                if (event.getEntity() instanceof PlayerEntity) {

                                    UUID entityUUID = event.getEntity().func_110124_au();
                                    // A player target is sent AddVelocityClient with those
                                    // numbers, and the attacker receives AddDamageClient with the
                                    // target's id, matching the arrow path.
                                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) event.getEntity()), new AddVelocityClient(x*0.8, 0.42, z*0.8));
                                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) event.getSource().func_76346_g()), new AddDamageClient(entityUUID));

                                }
                                // As on the arrow path, the subtraction follows the failed lethal
                                // test, so stored health stays above 0. There is no arrow to
                                // remove here.
                                event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth", event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth") - totaldamage);
                                // Starts the shared cooldown with the acceleration-adjusted
                                // length.
                                event.getSource().func_76346_g().getPersistentData().func_74768_a("diablolootdamageRes", acceleration);

                            }
                        }
                    } else if (((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77942_o() && ((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74762_e("level") > ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74762_e("diablolootlevel")) {
                        // Melee counterpart of the level-too-high message; nothing else changes.
                        event.setCanceled(true);
                        PlayerEntity player = (PlayerEntity) event.getSource().func_76346_g();
                        player.func_145747_a(new StringTextComponent("§cYou have to be at least level §4" + player.func_184614_ca().func_77978_p().func_74762_e("level") + " §cto use this!" ), UUID.randomUUID());
                    }
                }
            }
        }
    }
    // Vanilla damage is replaced entirely by the custom health values.
    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent e) {
        // Every LivingHurtEvent is canceled, whatever its source: fall, fire and the diabloloot
        // calls in onHit alike. Only the stored keys that onHit and onExist write stand in for
        // health changes.
        e.setCanceled(true);
    }

    /**
     * Runs on every player tick event on the server, for a player that passes func_70089_S. Order
     * matters: regeneration and clamping come first, then vanilla health is set from the stored
     * ratio, then the equipment bonuses and the level-up. The sync packets go last so they carry
     * this call's values.
     */
    @SubscribeEvent
    public void onExist(TickEvent.PlayerTickEvent event) {
        PlayerEntity player = event.player;
        if (!player.field_70170_p.field_72995_K && player.func_70089_S()) {

            // Eight currency counters, diablolootcurrency0 to diablolootcurrency7, are sent with
            // their index on every call. onLogin and onClone use the same 0 to 7 range, so adding
            // a currency means changing all three loops.
            for (int i = 0; i < 8; i++) {
                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player),
                        new DrawCurrencies(player.getPersistentData().func_74762_e("diablolootcurrency" + i), i));
            }

            // Mana grows by 0.06 per call while below diablolootmaxMana. With the clamp below,
            // refilling 50 mana from empty takes 834 calls.
            if (player.getPersistentData().func_74769_h("diablolootdefaultMana") < player.getPersistentData().func_74769_h("diablolootmaxMana")) {
                double defaultManaInc  = player.getPersistentData().func_74769_h("diablolootdefaultMana") + (0.06);
                player.getPersistentData().func_74780_a("diablolootdefaultMana", defaultManaInc);

            }
            // The clamp also pulls mana down when diablolootmaxMana has been lowered below the
            // current value.
            if (player.getPersistentData().func_74769_h("diablolootdefaultMana") > player.getPersistentData().func_74769_h("diablolootmaxMana")) {
                player.getPersistentData().func_74780_a("diablolootdefaultMana", player.getPersistentData().func_74769_h("diablolootmaxMana"));
            }

            // While diablolootregenTimer is positive, each call adds diabloloottoBeRegenerated and
            // counts the timer down by 1, so a timer of 20 with 2.5 restores 50 over 20 calls. The
            // clamp further down caps the result within the same call.
            if (player.getPersistentData().func_74762_e("diablolootregenTimer") > 0) {
                double regeneratedHealth = player.getPersistentData().func_74769_h("diablolootdefaultHealth") + player.getPersistentData().func_74769_h("diabloloottoBeRegenerated");
                player.getPersistentData().func_74780_a("diablolootdefaultHealth", regeneratedHealth);
                player.getPersistentData().func_74768_a("diablolootregenTimer", player.getPersistentData().func_74762_e("diablolootregenTimer") - 1);
                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                        new UpdateLife(player.getPersistentData().func_74769_h("diablolootdefaultHealth")));
            }
            // func_75114_a(20) is called on func_71024_bL on every call, holding that value at 20.
            player.func_71024_bL().func_75114_a(20);
            // Passive regen per call while below max: 0.0125, plus the regenerating tags of the
            // four worn pieces summed and divided by 20, plus diablolootlevel / 1000. Level 20
            // with tags 4 and 6 gives 0.0125 + 0.5 + 0.02 = 0.5325. Untagged slots count as 0.
            if (player.getPersistentData().func_74769_h("diablolootdefaultHealth") < player.getPersistentData().func_74769_h("diablolootmaxHealth")) {
                double regenFromGem = ((((player.func_184582_a(EquipmentSlotType.HEAD).func_77942_o() ? player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74762_e("regenerating") : 0)
                        + (player.func_184582_a(EquipmentSlotType.CHEST).func_77942_o() ? player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74762_e("regenerating") : 0)
                        + (player.func_184582_a(EquipmentSlotType.LEGS).func_77942_o() ? player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74762_e("regenerating") : 0)
                        + (player.func_184582_a(EquipmentSlotType.FEET).func_77942_o() ? player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74762_e("regenerating") : 0)) / 20.0));
                double defaultHealthInc  = player.getPersistentData().func_74769_h("diablolootdefaultHealth") + (0.0125) + regenFromGem + (player.getPersistentData().func_74769_h("diablolootlevel")/1000);
                player.getPersistentData().func_74780_a("diablolootdefaultHealth", defaultHealthInc);

            }
            // Caps stored health at diablolootmaxHealth after all heals, lifesteal and timed regen
            // included, before it is mapped onto vanilla health.
            if (player.getPersistentData().func_74769_h("diablolootdefaultHealth") > player.getPersistentData().func_74769_h("diablolootmaxHealth")) {
                player.getPersistentData().func_74780_a("diablolootdefaultHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth"));
            }
            if (player.getPersistentData().func_74769_h("diablolootdefaultHealth") < 0) {
                // Floors stored health at 0, so hits that overshot it in onHit leave 0 here rather
                // than a negative value for the ratio below.
                player.getPersistentData().func_74780_a("diablolootdefaultHealth", (double)0f);
            }
            // Counts the attack cooldown from onHit down by 1 per call. Anything not above 0,
            // negative values from large acceleration tags included, is forced to exactly 0.
            if (player.getPersistentData().func_74762_e("diablolootdamageRes") > 0) {
                player.getPersistentData().func_74768_a("diablolootdamageRes",player.getPersistentData().func_74762_e("diablolootdamageRes")-1);
            } else {
                player.getPersistentData().func_74768_a("diablolootdamageRes", 0);

            }
            // func_70606_j receives diablolootdefaultHealth / diablolootmaxHealth times
            // func_110138_aP, so 75 of 150 with 20 there gives 10. A player whose stored health is
            // 0 gets 0 here.
            player.func_70606_j((float)(player.getPersistentData().func_74769_h("diablolootdefaultHealth")/player.getPersistentData().func_74769_h("diablolootmaxHealth")*(float)player.func_110138_aP()));

            // Helmet, first equip. A tagged head piece with canBeModifiedArmor, seen while
            // diablolootonHead is false, has its bonuses computed, recorded under the
            // diablolootlastHelmet keys and added to the running totals. The flag then stops later
            // calls from adding it again.
            if (player.func_184582_a(EquipmentSlotType.HEAD).func_77942_o() && player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74767_n("canBeModifiedArmor") && !player.getPersistentData().func_74767_n("diablolootonHead")) {
                // Bonus health: hp plus hpInc+ plus hpInc& as a percent of hp plus colossal. hp
                // 20, hpInc+ 5, hpInc& 50 and no colossal give 35.
                double bonusHealth = (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("hp") + (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("hpInc+") + (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("hpInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("hp") + (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("colossal");
                // Each of the four armor values is built the same way from its own keys, and the
                // flat protecting value is added to all of them, so protecting 3 raises every
                // armor total by 3.
                double physicalArmor = (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("physicalArmor") + (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("physicalArmorInc+") + (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("physicalArmorInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("physicalArmor") + (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("protecting");
                double iceArmor = (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("iceArmor") + (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("iceArmorInc+") + (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("iceArmorInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("iceArmor") + (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("protecting");
                double fireArmor = (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("fireArmor") + (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("fireArmorInc+") + (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("fireArmorInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("fireArmor") + (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("protecting");
                double chaosArmor = (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("chaosArmor") + (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("chaosArmorInc+") + (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("chaosArmorInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("chaosArmor") + (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("protecting");
                player.getPersistentData().func_74757_a("diablolootonHead", true);
                // The recorded amounts are exactly what removal or a swap subtracts later. They
                // must equal what is added to the totals just below; otherwise each swap leaves
                // the totals off by the difference.
                player.getPersistentData().func_74780_a("diablolootlastHelmetHp", bonusHealth);
                player.getPersistentData().func_74780_a("diablolootlastHelmetPA", physicalArmor);
                player.getPersistentData().func_74780_a("diablolootlastHelmetIA", iceArmor);
                player.getPersistentData().func_74780_a("diablolootlastHelmetFA", fireArmor);
                player.getPersistentData().func_74780_a("diablolootlastHelmetCA", chaosArmor);
                player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") + bonusHealth);
                player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") +physicalArmor);
                player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor")+iceArmor);
                player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor")+fireArmor);
                player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor")+chaosArmor);
                // Storing the piece's IUUID makes the swap check further down see this helmet as
                // already counted, so it is not added a second time in the same call.
                player.getPersistentData().func_74778_a("diabloloothelmetUUID", player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74779_i("IUUID"));

            }
            // Empty head slot: the recorded amounts are subtracted and then zeroed. On later calls
            // with the slot still empty, the subtraction removes 0 and the totals stay put.
            if(player.func_184582_a(EquipmentSlotType.HEAD).func_190926_b()) {
                player.getPersistentData().func_74757_a("diablolootonHead", false);
                player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") - player.getPersistentData().func_74769_h("diablolootlastHelmetHp"));
                player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") - player.getPersistentData().func_74769_h("diablolootlastHelmetPA"));
                player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor")- player.getPersistentData().func_74769_h("diablolootlastHelmetIA"));
                player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor")- player.getPersistentData().func_74769_h("diablolootlastHelmetFA"));
                player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor")-player.getPersistentData().func_74769_h("diablolootlastHelmetCA"));
                player.getPersistentData().func_74780_a("diablolootlastHelmetHp", 0);
                player.getPersistentData().func_74780_a("diablolootlastHelmetPA", 0);
                player.getPersistentData().func_74780_a("diablolootlastHelmetIA", 0);
                player.getPersistentData().func_74780_a("diablolootlastHelmetFA", 0);
                player.getPersistentData().func_74780_a("diablolootlastHelmetCA", 0);
                // The cleared id pairs with the false flag, so the next helmet put on is counted
                // from scratch by the first-equip block.
                player.getPersistentData().func_74778_a("diabloloothelmetUUID", "");
            }
            // Swap: a tagged helmet whose IUUID differs from diabloloothelmetUUID replaced the old
            // one without the slot going empty in between. For each stat the old record is
            // subtracted, the record is replaced, and the new value is added. A physical total of
            // 30 with 10 recorded and a new helmet worth 14 goes to 20, then to 34.
            if(!player.func_184582_a(EquipmentSlotType.HEAD).func_190926_b() && player.func_184582_a(EquipmentSlotType.HEAD).func_77942_o() && !player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74779_i("IUUID").equals(player.getPersistentData().func_74779_i("diabloloothelmetUUID"))) {
                double bonusHealth = (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("hp") + (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("hpInc+") + (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("hpInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("hp") + (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("colossal");
                double physicalArmor = (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("physicalArmor") + (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("physicalArmorInc+") + (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("physicalArmorInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("physicalArmor") + (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("protecting");
                double iceArmor = (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("iceArmor") + (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("iceArmorInc+") + (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("iceArmorInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("iceArmor") + (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("protecting");
                double fireArmor = (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("fireArmor") + (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("fireArmorInc+") + (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("fireArmorInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("fireArmor") + (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("protecting");
                double chaosArmor = (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("chaosArmor") + (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("chaosArmorInc+") + (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("chaosArmorInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("chaosArmor") + (double)player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("protecting");
                // The order subtract, record, add keeps each total equal to its base plus the
                // current records. Adding before the record is replaced would add the old piece's
                // value back.
                player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") - player.getPersistentData().func_74769_h("diablolootlastHelmetHp"));

                player.getPersistentData().func_74780_a("diablolootlastHelmetHp", bonusHealth);

                player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") + player.getPersistentData().func_74769_h("diablolootlastHelmetHp"));

                player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") - player.getPersistentData().func_74769_h("diablolootlastHelmetPA"));
                player.getPersistentData().func_74780_a("diablolootlastHelmetPA", physicalArmor);
                player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor")+player.getPersistentData().func_74769_h("diablolootlastHelmetPA"));

                player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor")- player.getPersistentData().func_74769_h("diablolootlastHelmetIA"));
                player.getPersistentData().func_74780_a("diablolootlastHelmetIA", iceArmor);
                player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor")+player.getPersistentData().func_74769_h("diablolootlastHelmetIA"));

                player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor")- player.getPersistentData().func_74769_h("diablolootlastHelmetFA"));
                player.getPersistentData().func_74780_a("diablolootlastHelmetFA", fireArmor);
                player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor")+player.getPersistentData().func_74769_h("diablolootlastHelmetFA"));

                player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor")-player.getPersistentData().func_74769_h("diablolootlastHelmetCA"));
                player.getPersistentData().func_74780_a("diablolootlastHelmetCA", chaosArmor);
                player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor")+player.getPersistentData().func_74769_h("diablolootlastHelmetCA"));
                player.getPersistentData().func_74778_a("diabloloothelmetUUID", player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74779_i("IUUID"));

            }

            // Chest piece, with the same first-equip, removal and swap steps as the helmet, using
            // diablolootonChest, the diablolootlastChest keys and diablolootchestUUID.
            if(player.func_184582_a(EquipmentSlotType.CHEST).func_77942_o() && player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74767_n("canBeModifiedArmor") && !player.getPersistentData().func_74767_n("diablolootonChest")) {
                double bonusHealth = (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("hp") + (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("hpInc+") + (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("hpInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("hp") + (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("colossal");
                double physicalArmor = (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("physicalArmor") + (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("physicalArmorInc+") + (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("physicalArmorInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("physicalArmor") + (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("protecting");
                double iceArmor = (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("iceArmor") + (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("iceArmorInc+") + (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("iceArmorInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("iceArmor") + (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("protecting");
                double fireArmor = (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("fireArmor") + (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("fireArmorInc+") + (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("fireArmorInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("fireArmor") + (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("protecting");
                double chaosArmor = (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("chaosArmor") + (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("chaosArmorInc+") + (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("chaosArmorInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("chaosArmor") + (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("protecting");
                player.getPersistentData().func_74757_a("diablolootonChest", true);
                player.getPersistentData().func_74780_a("diablolootlastChestHp", bonusHealth);
                player.getPersistentData().func_74780_a("diablolootlastChestPA", physicalArmor);
                player.getPersistentData().func_74780_a("diablolootlastChestIA", iceArmor);
                player.getPersistentData().func_74780_a("diablolootlastChestFA", fireArmor);
                player.getPersistentData().func_74780_a("diablolootlastChestCA", chaosArmor);
                player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") + bonusHealth);
                player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") +physicalArmor);
                player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor")+iceArmor);
                player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor")+fireArmor);
                player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor")+chaosArmor);
                player.getPersistentData().func_74778_a("diablolootchestUUID", player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74779_i("IUUID"));

            }
            // Empty chest slot: the chest records are subtracted and zeroed, as for the helmet.
            if(player.func_184582_a(EquipmentSlotType.CHEST).func_190926_b()) {
                player.getPersistentData().func_74757_a("diablolootonChest", false);
                player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") - player.getPersistentData().func_74769_h("diablolootlastChestHp"));
                player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") - player.getPersistentData().func_74769_h("diablolootlastChestPA"));
                player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor")- player.getPersistentData().func_74769_h("diablolootlastChestIA"));
                player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor")- player.getPersistentData().func_74769_h("diablolootlastChestFA"));
                player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor")-player.getPersistentData().func_74769_h("diablolootlastChestCA"));
                player.getPersistentData().func_74780_a("diablolootlastChestHp", 0);
                player.getPersistentData().func_74780_a("diablolootlastChestPA", 0);
                player.getPersistentData().func_74780_a("diablolootlastChestIA", 0);
                player.getPersistentData().func_74780_a("diablolootlastChestFA", 0);
                player.getPersistentData().func_74780_a("diablolootlastChestCA", 0);
                player.getPersistentData().func_74778_a("diablolootchestUUID", "");
            }
            // Chest swap, keyed on diablolootchestUUID, following the subtract, record, add order.
            if(!player.func_184582_a(EquipmentSlotType.CHEST).func_190926_b() && player.func_184582_a(EquipmentSlotType.CHEST).func_77942_o() && !player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74779_i("IUUID").equals(player.getPersistentData().func_74779_i("diablolootchestUUID"))) {
                double bonusHealth = (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("hp") + (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("hpInc+") + (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("hpInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("hp") + (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("colossal");
                double physicalArmor = (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("physicalArmor") + (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("physicalArmorInc+") + (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("physicalArmorInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("physicalArmor") + (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("protecting");
                double iceArmor = (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("iceArmor") + (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("iceArmorInc+") + (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("iceArmorInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("iceArmor") + (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("protecting");
                double fireArmor = (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("fireArmor") + (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("fireArmorInc+") + (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("fireArmorInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("fireArmor") + (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("protecting");
                double chaosArmor = (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("chaosArmor") + (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("chaosArmorInc+") + (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("chaosArmorInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("chaosArmor") + (double)player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("protecting");
                player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") - player.getPersistentData().func_74769_h("diablolootlastChestHp"));

                player.getPersistentData().func_74780_a("diablolootlastChestHp", bonusHealth);

                player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") + player.getPersistentData().func_74769_h("diablolootlastChestHp"));

                player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") - player.getPersistentData().func_74769_h("diablolootlastChestPA"));
                player.getPersistentData().func_74780_a("diablolootlastChestPA", physicalArmor);
                player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor")+player.getPersistentData().func_74769_h("diablolootlastChestPA"));

                player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor")- player.getPersistentData().func_74769_h("diablolootlastChestIA"));
                player.getPersistentData().func_74780_a("diablolootlastChestIA", iceArmor);
                player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor")+player.getPersistentData().func_74769_h("diablolootlastChestIA"));

                player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor")- player.getPersistentData().func_74769_h("diablolootlastChestFA"));
                player.getPersistentData().func_74780_a("diablolootlastChestFA", fireArmor);
                player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor")+player.getPersistentData().func_74769_h("diablolootlastChestFA"));

                player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor")-player.getPersistentData().func_74769_h("diablolootlastChestCA"));
                player.getPersistentData().func_74780_a("diablolootlastChestCA", chaosArmor);
                player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor")+player.getPersistentData().func_74769_h("diablolootlastChestCA"));
                player.getPersistentData().func_74778_a("diablolootchestUUID", player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74779_i("IUUID"));

            }

            // Leg piece, keyed on diablolootonLegs and diablolootlegsUUID, while its records are
            // named diablolootlastLeggings. Because the names differ, a change to any of them must
            // also be made in onClone, onLogin and onRespawn.
            if(player.func_184582_a(EquipmentSlotType.LEGS).func_77942_o() && player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74767_n("canBeModifiedArmor") && !player.getPersistentData().func_74767_n("diablolootonLegs")) {
                double bonusHealth = (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("hp") + (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("hpInc+") + (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("hpInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("hp") + (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("colossal");
                double physicalArmor = (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("physicalArmor") + (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("physicalArmorInc+") + (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("physicalArmorInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("physicalArmor") + (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("protecting");
                double iceArmor = (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("iceArmor") + (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("iceArmorInc+") + (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("iceArmorInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("iceArmor") + (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("protecting");
                double fireArmor = (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("fireArmor") + (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("fireArmorInc+") + (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("fireArmorInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("fireArmor") + (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("protecting");
                double chaosArmor = (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("chaosArmor") + (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("chaosArmorInc+") + (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("chaosArmorInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("chaosArmor") + (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("protecting");
                player.getPersistentData().func_74757_a("diablolootonLegs", true);
                player.getPersistentData().func_74780_a("diablolootlastLeggingsHp", bonusHealth);
                player.getPersistentData().func_74780_a("diablolootlastLeggingsPA", physicalArmor);
                player.getPersistentData().func_74780_a("diablolootlastLeggingsIA", iceArmor);
                player.getPersistentData().func_74780_a("diablolootlastLeggingsFA", fireArmor);
                player.getPersistentData().func_74780_a("diablolootlastLeggingsCA", chaosArmor);
                player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") + bonusHealth);
                player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") +physicalArmor);
                player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor")+iceArmor);
                player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor")+fireArmor);
                player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor")+chaosArmor);
                player.getPersistentData().func_74778_a("diablolootlegsUUID", player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74779_i("IUUID"));

            }
            // Empty leg slot: the diablolootlastLeggings records are subtracted and zeroed.
            if(player.func_184582_a(EquipmentSlotType.LEGS).func_190926_b()) {
                player.getPersistentData().func_74757_a("diablolootonLegs", false);
                player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") - player.getPersistentData().func_74769_h("diablolootlastLeggingsHp"));
                player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") - player.getPersistentData().func_74769_h("diablolootlastLeggingsPA"));
                player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor")- player.getPersistentData().func_74769_h("diablolootlastLeggingsIA"));
                player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor")- player.getPersistentData().func_74769_h("diablolootlastLeggingsFA"));
                player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor")-player.getPersistentData().func_74769_h("diablolootlastLeggingsCA"));
                player.getPersistentData().func_74780_a("diablolootlastLeggingsHp", 0);
                player.getPersistentData().func_74780_a("diablolootlastLeggingsPA", 0);
                player.getPersistentData().func_74780_a("diablolootlastLeggingsIA", 0);
                player.getPersistentData().func_74780_a("diablolootlastLeggingsFA", 0);
                player.getPersistentData().func_74780_a("diablolootlastLeggingsCA", 0);
                player.getPersistentData().func_74778_a("diablolootlegsUUID", "");
            }
            // Leg swap, keyed on diablolootlegsUUID.
            if(!player.func_184582_a(EquipmentSlotType.LEGS).func_190926_b() && player.func_184582_a(EquipmentSlotType.LEGS).func_77942_o() && !player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74779_i("IUUID").equals(player.getPersistentData().func_74779_i("diablolootlegsUUID"))) {
                double bonusHealth = (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("hp") + (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("hpInc+") + (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("hpInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("hp") + (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("colossal");
                double physicalArmor = (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("physicalArmor") + (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("physicalArmorInc+") + (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("physicalArmorInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("physicalArmor") + (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("protecting");
                double iceArmor = (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("iceArmor") + (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("iceArmorInc+") + (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("iceArmorInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("iceArmor") + (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("protecting");
                double fireArmor = (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("fireArmor") + (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("fireArmorInc+") + (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("fireArmorInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("fireArmor") + (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("protecting");
                double chaosArmor = (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("chaosArmor") + (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("chaosArmorInc+") + (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("chaosArmorInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("chaosArmor") + (double)player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("protecting");
                player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") - player.getPersistentData().func_74769_h("diablolootlastLeggingsHp"));

                player.getPersistentData().func_74780_a("diablolootlastLeggingsHp", bonusHealth);

                player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") + player.getPersistentData().func_74769_h("diablolootlastLeggingsHp"));

                player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") - player.getPersistentData().func_74769_h("diablolootlastLeggingsPA"));
                player.getPersistentData().func_74780_a("diablolootlastLeggingsPA", physicalArmor);
                player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor")+player.getPersistentData().func_74769_h("diablolootlastLeggingsPA"));

                player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor")- player.getPersistentData().func_74769_h("diablolootlastLeggingsIA"));
                player.getPersistentData().func_74780_a("diablolootlastLeggingsIA", iceArmor);
                player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor")+player.getPersistentData().func_74769_h("diablolootlastLeggingsIA"));

                player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor")- player.getPersistentData().func_74769_h("diablolootlastLeggingsFA"));
                player.getPersistentData().func_74780_a("diablolootlastLeggingsFA", fireArmor);
                player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor")+player.getPersistentData().func_74769_h("diablolootlastLeggingsFA"));

                player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor")-player.getPersistentData().func_74769_h("diablolootlastLeggingsCA"));
                player.getPersistentData().func_74780_a("diablolootlastLeggingsCA", chaosArmor);
                player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor")+player.getPersistentData().func_74769_h("diablolootlastLeggingsCA"));
                player.getPersistentData().func_74778_a("diablolootlegsUUID", player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74779_i("IUUID"));

            }

            // Foot piece, keyed on diablolootonFoot and diablolootbootsUUID, with its records
            // named diablolootlastBoots.
            if(player.func_184582_a(EquipmentSlotType.FEET).func_77942_o() && player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74767_n("canBeModifiedArmor") && !player.getPersistentData().func_74767_n("diablolootonFoot")) {
                double bonusHealth = (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("hp") + (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("hpInc+") + (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("hpInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("hp") + (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("colossal");
                double physicalArmor = (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("physicalArmor") + (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("physicalArmorInc+") + (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("physicalArmorInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("physicalArmor") + (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("protecting");
                double iceArmor = (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("iceArmor") + (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("iceArmorInc+") + (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("iceArmorInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("iceArmor") + (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("protecting");
                double fireArmor = (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("fireArmor") + (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("fireArmorInc+") + (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("fireArmorInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("fireArmor") + (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("protecting");
                double chaosArmor = (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("chaosArmor") + (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("chaosArmorInc+") + (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("chaosArmorInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("chaosArmor") + (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("protecting");
                player.getPersistentData().func_74757_a("diablolootonFoot", true);
                player.getPersistentData().func_74780_a("diablolootlastBootsHp", bonusHealth);
                player.getPersistentData().func_74780_a("diablolootlastBootsPA", physicalArmor);
                player.getPersistentData().func_74780_a("diablolootlastBootsIA", iceArmor);
                player.getPersistentData().func_74780_a("diablolootlastBootsFA", fireArmor);
                player.getPersistentData().func_74780_a("diablolootlastBootsCA", chaosArmor);
                player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") + bonusHealth);
                player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") +physicalArmor);
                player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor")+iceArmor);
                player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor")+fireArmor);
                player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor")+chaosArmor);
                player.getPersistentData().func_74778_a("diablolootbootsUUID", player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74779_i("IUUID"));

            }
            // Empty foot slot: the diablolootlastBoots records are subtracted and zeroed.
            if(player.func_184582_a(EquipmentSlotType.FEET).func_190926_b()) {
                player.getPersistentData().func_74757_a("diablolootonFoot", false);
                player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") - player.getPersistentData().func_74769_h("diablolootlastBootsHp"));
                player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") - player.getPersistentData().func_74769_h("diablolootlastBootsPA"));
                player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor")- player.getPersistentData().func_74769_h("diablolootlastBootsIA"));
                player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor")- player.getPersistentData().func_74769_h("diablolootlastBootsFA"));
                player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor")-player.getPersistentData().func_74769_h("diablolootlastBootsCA"));
                player.getPersistentData().func_74780_a("diablolootlastBootsHp", 0);
                player.getPersistentData().func_74780_a("diablolootlastBootsPA", 0);
                player.getPersistentData().func_74780_a("diablolootlastBootsIA", 0);
                player.getPersistentData().func_74780_a("diablolootlastBootsFA", 0);
                player.getPersistentData().func_74780_a("diablolootlastBootsCA", 0);
                player.getPersistentData().func_74778_a("diablolootbootsUUID", "");
            }
            // Foot swap, keyed on diablolootbootsUUID.
            if(!player.func_184582_a(EquipmentSlotType.FEET).func_190926_b() && player.func_184582_a(EquipmentSlotType.FEET).func_77942_o() && !player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74779_i("IUUID").equals(player.getPersistentData().func_74779_i("diablolootbootsUUID"))) {
                double bonusHealth = (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("hp") + (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("hpInc+") + (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("hpInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("hp") + (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("colossal");
                double physicalArmor = (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("physicalArmor") + (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("physicalArmorInc+") + (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("physicalArmorInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("physicalArmor") + (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("protecting");
                double iceArmor = (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("iceArmor") + (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("iceArmorInc+") + (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("iceArmorInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("iceArmor") + (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("protecting");
                double fireArmor = (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("fireArmor") + (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("fireArmorInc+") + (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("fireArmorInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("fireArmor") + (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("protecting");
                double chaosArmor = (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("chaosArmor") + (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("chaosArmorInc+") + (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("chaosArmorInc&") / 100.0 * (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("chaosArmor") + (double)player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("protecting");
                player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") - player.getPersistentData().func_74769_h("diablolootlastBootsHp"));

                player.getPersistentData().func_74780_a("diablolootlastBootsHp", bonusHealth);

                player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") + player.getPersistentData().func_74769_h("diablolootlastBootsHp"));

                player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") - player.getPersistentData().func_74769_h("diablolootlastBootsPA"));
                player.getPersistentData().func_74780_a("diablolootlastBootsPA", physicalArmor);
                player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor")+player.getPersistentData().func_74769_h("diablolootlastBootsPA"));

                player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor")- player.getPersistentData().func_74769_h("diablolootlastBootsIA"));
                player.getPersistentData().func_74780_a("diablolootlastBootsIA", iceArmor);
                player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor")+player.getPersistentData().func_74769_h("diablolootlastBootsIA"));

                player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor")- player.getPersistentData().func_74769_h("diablolootlastBootsFA"));
                player.getPersistentData().func_74780_a("diablolootlastBootsFA", fireArmor);
                player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor")+player.getPersistentData().func_74769_h("diablolootlastBootsFA"));

                player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor")-player.getPersistentData().func_74769_h("diablolootlastBootsCA"));
                player.getPersistentData().func_74780_a("diablolootlastBootsCA", chaosArmor);
                player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor")+player.getPersistentData().func_74769_h("diablolootlastBootsCA"));
                player.getPersistentData().func_74778_a("diablolootbootsUUID", player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74779_i("IUUID"));

            }
            // One level per call: the level goes up by one, the threshold becomes the new level
            // times 5 times 300, and experience resets to 0, discarding any excess. Reaching level
            // 4 sets the threshold to 6000, and even a very large experience gain yields only one
            // level here.
            if (player.getPersistentData().func_74762_e("diablolootexp") >= player.getPersistentData().func_74762_e("diablolootexpneeded")) {
                player.getPersistentData().func_74768_a("diablolootlevel", player.getPersistentData().func_74762_e("diablolootlevel") + 1);
                player.getPersistentData().func_74768_a("diablolootexpneeded", player.getPersistentData().func_74762_e("diablolootlevel") * 5 * 300);
                player.getPersistentData().func_74768_a("diablolootexp", 0);
                player.func_145747_a(new StringTextComponent("§aYou have leveled up! Your current level is §2§l" + player.getPersistentData().func_74762_e("diablolootlevel") + "§a."), UUID.randomUUID());
                player.func_145747_a(new StringTextComponent(""), UUID.randomUUID());
                player.func_145747_a(new StringTextComponent("§f+1 Unallocated Skill Points"), UUID.randomUUID());

                // One unallocated skill point per level, sent straight away with
                // DrawUnallocatedClient.
                player.getPersistentData().func_74768_a("diablolootunallocatedSP", player.getPersistentData().func_74762_e("diablolootunallocatedSP") + 1);
                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player),
                        new DrawUnallocatedClient(player.getPersistentData().func_74762_e("diablolootunallocatedSP")));
            }

            // Marks each tagged stack in field_70462_a with a levelReq boolean: true when its
            // level tag is at most the player's level, false otherwise. A tagged stack without a
            // level key reads 0 and is marked true. Untagged stacks are skipped.
            PlayerInventory inv = player.field_71071_by;
            for (final ItemStack is : inv.field_70462_a) {
                if (is.func_77942_o()) {
                    if (is.func_77978_p().func_74762_e("level") <= player.getPersistentData().func_74762_e("diablolootlevel")) {
                        is.func_77978_p().func_74757_a("levelReq", true);
                    }

                    if (is.func_77978_p().func_74762_e("level") > player.getPersistentData().func_74762_e("diablolootlevel")) {
                        is.func_77978_p().func_74757_a("levelReq", false);

                    }
                }
            }

            // A worn helmet above the player's level comes off. func_191521_c is tried first; if
            // it returns false, MethodHandler.dropItem receives func_77946_l of the stack at a
            // BlockPos built from the player's coordinates. func_190920_e(0) is then called on the
            // worn stack, and the removal block takes any counted bonuses back out once the slot
            // reads as empty on a later call.
            if (player.func_184582_a(EquipmentSlotType.HEAD).func_77942_o() && player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74762_e("level") > player.getPersistentData().func_74762_e("diablolootlevel")) {
                if(!player.func_191521_c(player.func_184582_a(EquipmentSlotType.HEAD))){
                    MethodHandler.dropItem(player.func_184582_a(EquipmentSlotType.HEAD).func_77946_l(), new BlockPos(player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_()), player.field_70170_p);
                }
                player.func_184582_a(EquipmentSlotType.HEAD).func_190920_e(0);
                player.func_145747_a(new StringTextComponent("§cYou have to be at least level §4" + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74762_e("level") + " §cto equip this!" ), UUID.randomUUID());
            }
            // Same removal for a chest piece above the player's level.
            if (player.func_184582_a(EquipmentSlotType.CHEST).func_77942_o() && player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74762_e("level") > player.getPersistentData().func_74762_e("diablolootlevel")) {
                if(!player.func_191521_c(player.func_184582_a(EquipmentSlotType.CHEST))){
                    MethodHandler.dropItem(player.func_184582_a(EquipmentSlotType.CHEST).func_77946_l(), new BlockPos(player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_()), player.field_70170_p);
                }
                player.func_184582_a(EquipmentSlotType.CHEST).func_190920_e(0);
                player.func_145747_a(new StringTextComponent("§cYou have to be at least level §4" + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74762_e("level") + " §cto equip this!" ), UUID.randomUUID());
            }
            // Same removal for a leg piece above the player's level.
            if (player.func_184582_a(EquipmentSlotType.LEGS).func_77942_o() && player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74762_e("level") > player.getPersistentData().func_74762_e("diablolootlevel")) {
                if(!player.func_191521_c(player.func_184582_a(EquipmentSlotType.LEGS))){
                    MethodHandler.dropItem(player.func_184582_a(EquipmentSlotType.LEGS).func_77946_l(), new BlockPos(player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_()), player.field_70170_p);
                }
                player.func_184582_a(EquipmentSlotType.LEGS).func_190920_e(0);
                player.func_145747_a(new StringTextComponent("§cYou have to be at least level §4" + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74762_e("level") + " §cto equip this!" ), UUID.randomUUID());
            }
            // Same removal for a foot piece above the player's level.
            if (player.func_184582_a(EquipmentSlotType.FEET).func_77942_o() && player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74762_e("level") > player.getPersistentData().func_74762_e("diablolootlevel")) {
                if(!player.func_191521_c(player.func_184582_a(EquipmentSlotType.FEET))){
                    MethodHandler.dropItem(player.func_184582_a(EquipmentSlotType.FEET).func_77946_l(), new BlockPos(player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_()), player.field_70170_p);
                }
                player.func_184582_a(EquipmentSlotType.FEET).func_190920_e(0);
                player.func_145747_a(new StringTextComponent("§cYou have to be at least level §4" + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74762_e("level") + " §cto equip this!" ), UUID.randomUUID());
            }

            // Every call resends attack, defense, health and unallocated points, then max and
            // current health, experience with level, the four armor totals and mana. The client
            // gets the full set each time, not only when something changes.
            Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                    new DrawAttackClient(player.getPersistentData().func_74762_e("diablolootattackSP")));
            Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                    new DrawDefenseClient(player.getPersistentData().func_74762_e("diablolootdefenseSP")));
            Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                    new DrawHealthClient(player.getPersistentData().func_74762_e("diabloloothealthSP")));
            Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                    new DrawUnallocatedClient(player.getPersistentData().func_74762_e("diablolootunallocatedSP")));

            // DrawLife here carries diablolootmaxHealth, armor bonuses included.
            Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                    new DrawLife(player.getPersistentData().func_74769_h("diablolootmaxHealth")));


            // SendBornRecently carries no data and goes out on every call, as it does at login.
            Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                    new SendBornRecently());

            Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                    new UpdateLife(player.getPersistentData().func_74769_h("diablolootdefaultHealth")));
            Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                    new UpdateExp(player.getPersistentData().func_74762_e("diablolootexp"), player.getPersistentData().func_74762_e("diablolootlevel")));
            // UpdateArmor carries the physical, ice, fire and chaos totals in that order, the same
            // order onLogin, onRespawn and onChangeDimension use.
            Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                    new UpdateArmor(player.getPersistentData().func_74769_h("diablolootphysicalArmor"),player.getPersistentData().func_74769_h("diablolooticeArmor"),player.getPersistentData().func_74769_h("diablolootfireArmor"),player.getPersistentData().func_74769_h("diablolootchaosArmor")));
            Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                    new UpdateMana(player.getPersistentData().func_74769_h("diablolootdefaultMana")));
            Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                    new UpdateMaxMana(player.getPersistentData().func_74769_h("diablolootmaxMana")));

        }
    }

    /**
     * Only deaths copy anything. The copied set is the per-slot bonus records, the slot flags and
     * piece ids, level and experience, the join and starter flags, the four skill-point counters,
     * the stash id, mana and the eight currencies. The running totals and current health are not
     * copied; onRespawn rebuilds them from what was copied.
     */
    @SubscribeEvent
    public void onClone(PlayerEvent.Clone event) {
        if (event.isWasDeath()) {
            event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetHp", event.getOriginal().getPersistentData().func_74769_h( "diablolootlastHelmetHp"));
            event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestHp", event.getOriginal().getPersistentData().func_74769_h( "diablolootlastChestHp"));
            event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsHp", event.getOriginal().getPersistentData().func_74769_h( "diablolootlastLeggingsHp"));
            event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsHp", event.getOriginal().getPersistentData().func_74769_h( "diablolootlastBootsHp"));
            event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetPA", event.getOriginal().getPersistentData().func_74769_h( "diablolootlastHelmetPA"));
            event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestPA", event.getOriginal().getPersistentData().func_74769_h( "diablolootlastChestPA"));
            event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsPA", event.getOriginal().getPersistentData().func_74769_h( "diablolootlastLeggingsPA"));
            event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsPA", event.getOriginal().getPersistentData().func_74769_h( "diablolootlastBootsPA"));
            event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetIA", event.getOriginal().getPersistentData().func_74769_h( "diablolootlastHelmetIA"));
            event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestIA", event.getOriginal().getPersistentData().func_74769_h( "diablolootlastChestIA"));
            event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsIA", event.getOriginal().getPersistentData().func_74769_h( "diablolootlastLeggingsIA"));
            event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsIA", event.getOriginal().getPersistentData().func_74769_h( "diablolootlastBootsIA"));
            event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetFA", event.getOriginal().getPersistentData().func_74769_h( "diablolootlastHelmetFA"));
            event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestFA", event.getOriginal().getPersistentData().func_74769_h( "diablolootlastChestFA"));
            event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsFA", event.getOriginal().getPersistentData().func_74769_h( "diablolootlastLeggingsFA"));
            event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsFA", event.getOriginal().getPersistentData().func_74769_h( "diablolootlastBootsFA"));
            event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetCA", event.getOriginal().getPersistentData().func_74769_h( "diablolootlastHelmetCA"));
            event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestCA", event.getOriginal().getPersistentData().func_74769_h( "diablolootlastChestCA"));
            event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsCA", event.getOriginal().getPersistentData().func_74769_h( "diablolootlastLeggingsCA"));
            event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsCA", event.getOriginal().getPersistentData().func_74769_h( "diablolootlastBootsCA"));
            // The slot flags and piece ids travel with the records. If the same pieces are still
            // worn after respawn, onExist's first-equip and swap checks find them already counted
            // and add nothing.
            event.getPlayer().getPersistentData().func_74757_a("diablolootonHead", event.getOriginal().getPersistentData().func_74767_n( "diablolootonHead"));
            event.getPlayer().getPersistentData().func_74757_a("diablolootonChest", event.getOriginal().getPersistentData().func_74767_n("diablolootonChest"));
            event.getPlayer().getPersistentData().func_74757_a("diablolootonLegs", event.getOriginal().getPersistentData().func_74767_n("diablolootonLegs"));
            event.getPlayer().getPersistentData().func_74757_a("diablolootonFoot", event.getOriginal().getPersistentData().func_74767_n("diablolootonFoot"));
            event.getPlayer().getPersistentData().func_74778_a("diabloloothelmetUUID", event.getOriginal().getPersistentData().func_74779_i("diabloloothelmetUUID"));
            event.getPlayer().getPersistentData().func_74778_a("diablolootchestUUID", event.getOriginal().getPersistentData().func_74779_i("diablolootchestUUID"));
            event.getPlayer().getPersistentData().func_74778_a("diablolootlegsUUID", event.getOriginal().getPersistentData().func_74779_i("diablolootlegsUUID"));
            event.getPlayer().getPersistentData().func_74778_a("diablolootbootsUUID", event.getOriginal().getPersistentData().func_74779_i("diablolootbootsUUID"));
            event.getPlayer().getPersistentData().func_74768_a("diablolootlevel", event.getOriginal().getPersistentData().func_74762_e("diablolootlevel"));
            event.getPlayer().getPersistentData().func_74768_a("diablolootexp", event.getOriginal().getPersistentData().func_74762_e("diablolootexp"));
            event.getPlayer().getPersistentData().func_74757_a("diablolootjoinedBefore", event.getOriginal().getPersistentData().func_74767_n("diablolootjoinedBefore"));
            event.getPlayer().getPersistentData().func_74757_a("diablolootstarterWeapon", event.getOriginal().getPersistentData().func_74767_n("diablolootstarterWeapon"));
            event.getPlayer().getPersistentData().func_74768_a("diablolootattackSP", event.getOriginal().getPersistentData().func_74762_e("diablolootattackSP"));
            event.getPlayer().getPersistentData().func_74768_a("diablolootdefenseSP", event.getOriginal().getPersistentData().func_74762_e("diablolootdefenseSP"));
            event.getPlayer().getPersistentData().func_74768_a("diabloloothealthSP", event.getOriginal().getPersistentData().func_74762_e( "diabloloothealthSP"));
            event.getPlayer().getPersistentData().func_74768_a("diablolootunallocatedSP", event.getOriginal().getPersistentData().func_74762_e( "diablolootunallocatedSP"));
            // Carrying diablolootstashUUID over keeps onBreakStash matching the stashes whose
            // owner held that id before the death.
            event.getPlayer().getPersistentData().func_74778_a("diablolootstashUUID", event.getOriginal().getPersistentData().func_74779_i("diablolootstashUUID"));
            event.getPlayer().getPersistentData().func_74780_a("diablolootdefaultMana", event.getOriginal().getPersistentData().func_74769_h("diablolootdefaultMana"));
            event.getPlayer().getPersistentData().func_74780_a("diablolootmaxMana", event.getOriginal().getPersistentData().func_74769_h("diablolootmaxMana"));


            // The same 0 to 7 currency range as in onExist and onLogin.
            for (int i = 0; i < 8; i++){
                event.getPlayer().getPersistentData().func_74768_a("diablolootcurrency" + i, event.getOriginal().getPersistentData().func_74762_e("diablolootcurrency"+i));
            }
        }
    }

    /**
     * After a dimension change the stat packets are sent again; no keys are changed.
     */
    @SubscribeEvent
    public void onChangeDimension(PlayerEvent.PlayerChangedDimensionEvent e) {
        PlayerEntity player = e.getPlayer();

        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                new DrawAttackClient(player.getPersistentData().func_74762_e("diablolootattackSP")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                new DrawDefenseClient(player.getPersistentData().func_74762_e("diablolootdefenseSP")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                new DrawHealthClient(player.getPersistentData().func_74762_e("diabloloothealthSP")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                new DrawUnallocatedClient(player.getPersistentData().func_74762_e("diablolootunallocatedSP")));

        // DrawLife gets 100 plus twice diabloloothealthSP, which is 120 for 10 points, without the
        // armor records. The next onExist call sends diablolootmaxHealth instead.
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                new DrawLife(100.0 + player.getPersistentData().func_74762_e("diabloloothealthSP") * 2));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                new UpdateLife(player.getPersistentData().func_74769_h("diablolootdefaultHealth")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                new UpdateExp(player.getPersistentData().func_74762_e("diablolootexp"), player.getPersistentData().func_74762_e("diablolootlevel")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                new UpdateArmor(player.getPersistentData().func_74769_h("diablolootphysicalArmor"),player.getPersistentData().func_74769_h("diablolooticeArmor"),player.getPersistentData().func_74769_h("diablolootfireArmor"),player.getPersistentData().func_74769_h("diablolootchaosArmor")));

    }

    /**
     * A one-time setup runs first, guarded by diablolootjoinedBefore. Then, on every login, mana,
     * max and current health and the armor totals are rebuilt from the per-slot records and skill
     * points, and the full packet set is sent.
     */
    @SubscribeEvent
    public void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        PlayerEntity player = event.getPlayer();

        // First login only: level 1, one unallocated point, a stash id and eight currencies at 0.
        // diablolootjoinedBefore keeps this block from running again, and onClone carries that
        // flag over death.
        if (!player.getPersistentData().func_74767_n("diablolootjoinedBefore")) {

            player.getPersistentData().func_74757_a("diablolootjoinedBefore", true);
            player.getPersistentData().func_74768_a("diablolootlevel", 1);
            player.getPersistentData().func_74768_a("diablolootunallocatedSP", 1);

            // A random UUID string becomes the player's stash id, the value onBreakStash looks for
            // in a stash's owner.
            player.getPersistentData().func_74778_a("diablolootstashUUID", UUID.randomUUID().toString());

            for (int i = 0; i < 8; i++){
                player.getPersistentData().func_74768_a("diablolootcurrency" +i, 0);
            }

        }
        // Mana is reset to 50 of 50 on every login, not only the first.
        player.getPersistentData().func_74780_a("diablolootdefaultMana", 50.0);
        player.getPersistentData().func_74780_a("diablolootmaxMana", 50.0);

        // The two literal gamerule command strings are passed to func_197059_a each time any
        // player logs in. As gamerules they apply to the whole world: command feedback off,
        // keepInventory on.
        player.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(player.func_184102_h().func_195573_aM(), "gamerule sendCommandFeedback false");
        player.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(player.func_184102_h().func_195573_aM(), "gamerule keepInventory true");



        // The experience threshold is level times 1500: 1500 at level 1, 30000 at level 20.
        player.getPersistentData().func_74768_a("diablolootexpneeded", player.getPersistentData().func_74762_e("diablolootlevel") * 5 * 300);
        // Max health is 100, plus the four per-slot Hp records, plus 2 per diabloloothealthSP
        // point. Ten health points and a 35 helmet give 155.
        player.getPersistentData().func_74780_a("diablolootmaxHealth", 100.0 + player.getPersistentData().func_74769_h("diablolootlastHelmetHp") + player.getPersistentData().func_74769_h("diablolootlastChestHp") + player.getPersistentData().func_74769_h("diablolootlastLeggingsHp")+ player.getPersistentData().func_74769_h("diablolootlastBootsHp") + (double) (player.getPersistentData().func_74762_e("diabloloothealthSP") * 2));
        // Every login starts at full stored health.
        player.getPersistentData().func_74780_a("diablolootdefaultHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth"));
        // Each armor total is its four per-slot records plus diablolootdefenseSP once, so defense
        // 5 with records 10 and 14 gives 29. Because the slot flags persist, onExist does not add
        // the worn pieces again after this rebuild.
        player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootlastHelmetPA") + player.getPersistentData().func_74769_h("diablolootlastChestPA") + player.getPersistentData().func_74769_h("diablolootlastLeggingsPA")+ player.getPersistentData().func_74769_h("diablolootlastBootsPA") + (double) (player.getPersistentData().func_74762_e("diablolootdefenseSP")));
        player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolootlastHelmetIA") + player.getPersistentData().func_74769_h("diablolootlastChestIA") + player.getPersistentData().func_74769_h("diablolootlastLeggingsIA")+ player.getPersistentData().func_74769_h("diablolootlastBootsIA") + (double) (player.getPersistentData().func_74762_e("diablolootdefenseSP")));
        player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootlastHelmetFA") + player.getPersistentData().func_74769_h("diablolootlastChestFA") + player.getPersistentData().func_74769_h("diablolootlastLeggingsFA")+ player.getPersistentData().func_74769_h("diablolootlastBootsFA") + (double) (player.getPersistentData().func_74762_e("diablolootdefenseSP")));
        player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootlastHelmetCA") + player.getPersistentData().func_74769_h("diablolootlastChestCA") + player.getPersistentData().func_74769_h("diablolootlastLeggingsCA")+ player.getPersistentData().func_74769_h("diablolootlastBootsCA") + (double) (player.getPersistentData().func_74762_e("diablolootdefenseSP")));

        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                new DrawAttackClient(player.getPersistentData().func_74762_e("diablolootattackSP")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                new DrawDefenseClient(player.getPersistentData().func_74762_e("diablolootdefenseSP")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                new DrawHealthClient(player.getPersistentData().func_74762_e("diabloloothealthSP")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                new DrawUnallocatedClient(player.getPersistentData().func_74762_e("diablolootunallocatedSP")));

        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                new DrawLife(100.0 + player.getPersistentData().func_74762_e("diabloloothealthSP") * 2));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                new UpdateLife(player.getPersistentData().func_74769_h("diablolootdefaultHealth")));
        // diablolootbornRecently is set on every login, and SendBornRecently follows.
        player.getPersistentData().func_74757_a("diablolootbornRecently", true);

        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                new SendBornRecently());

        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                new UpdateExp(player.getPersistentData().func_74762_e("diablolootexp"), player.getPersistentData().func_74762_e("diablolootlevel")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                new UpdateArmor(player.getPersistentData().func_74769_h("diablolootphysicalArmor"),player.getPersistentData().func_74769_h("diablolooticeArmor"),player.getPersistentData().func_74769_h("diablolootfireArmor"),player.getPersistentData().func_74769_h("diablolootchaosArmor")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                new UpdateMana(player.getPersistentData().func_74769_h("diablolootdefaultMana")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                new UpdateMaxMana(player.getPersistentData().func_74769_h("diablolootmaxMana")));

    }

    /**
     * HIGHEST priority makes this rebuild run before lower-priority handlers of the same respawn
     * event. The values come from the records and skill points that onClone copied.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        PlayerEntity player = (PlayerEntity) event.getPlayer();
        // Same threshold rule as onLogin, level times 1500.
        player.getPersistentData().func_74768_a("diablolootexpneeded", player.getPersistentData().func_74762_e("diablolootlevel") * 5 * 300);
        // Same max-health sum as onLogin, built from the copied per-slot records and
        // diabloloothealthSP.
        player.getPersistentData().func_74780_a("diablolootmaxHealth", 100.0 + player.getPersistentData().func_74769_h("diablolootlastHelmetHp") + player.getPersistentData().func_74769_h("diablolootlastChestHp") + player.getPersistentData().func_74769_h("diablolootlastLeggingsHp")+ player.getPersistentData().func_74769_h("diablolootlastBootsHp") + (double) (player.getPersistentData().func_74762_e("diabloloothealthSP") * 2));
        // Mana comes back at 50 of 50 whatever onClone copied.
        player.getPersistentData().func_74780_a("diablolootdefaultMana", 50.0);
        player.getPersistentData().func_74780_a("diablolootmaxMana", 50.0);
        // Set after diablolootmaxHealth so the respawned player starts at the newly computed
        // maximum.
        player.getPersistentData().func_74780_a("diablolootdefaultHealth",player.getPersistentData().func_74769_h("diablolootmaxHealth"));

        // The armor totals are rebuilt exactly as on login: four records plus diablolootdefenseSP.
        player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootlastHelmetPA") + player.getPersistentData().func_74769_h("diablolootlastChestPA") + player.getPersistentData().func_74769_h("diablolootlastLeggingsPA")+ player.getPersistentData().func_74769_h("diablolootlastBootsPA") + (double) (player.getPersistentData().func_74762_e("diablolootdefenseSP")));
        player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolootlastHelmetIA") + player.getPersistentData().func_74769_h("diablolootlastChestIA") + player.getPersistentData().func_74769_h("diablolootlastLeggingsIA")+ player.getPersistentData().func_74769_h("diablolootlastBootsIA") + (double) (player.getPersistentData().func_74762_e("diablolootdefenseSP")));
        player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootlastHelmetFA") + player.getPersistentData().func_74769_h("diablolootlastChestFA") + player.getPersistentData().func_74769_h("diablolootlastLeggingsFA")+ player.getPersistentData().func_74769_h("diablolootlastBootsFA") + (double) (player.getPersistentData().func_74762_e("diablolootdefenseSP")));
        player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootlastHelmetCA") + player.getPersistentData().func_74769_h("diablolootlastChestCA") + player.getPersistentData().func_74769_h("diablolootlastLeggingsCA")+ player.getPersistentData().func_74769_h("diablolootlastBootsCA") + (double) (player.getPersistentData().func_74762_e("diablolootdefenseSP")));

        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                new DrawAttackClient(player.getPersistentData().func_74762_e("diablolootattackSP")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                new DrawDefenseClient(player.getPersistentData().func_74762_e("diablolootdefenseSP")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                new DrawHealthClient(player.getPersistentData().func_74762_e("diabloloothealthSP")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                new DrawUnallocatedClient(player.getPersistentData().func_74762_e("diablolootunallocatedSP")));

        // As in onLogin, DrawLife carries 100 plus twice diabloloothealthSP.
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                new DrawLife(100.0 + player.getPersistentData().func_74762_e("diabloloothealthSP") * 2));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                new UpdateLife(player.getPersistentData().func_74769_h("diablolootdefaultHealth")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                new UpdateExp(player.getPersistentData().func_74762_e("diablolootexp"), player.getPersistentData().func_74762_e("diablolootlevel")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                new UpdateArmor(player.getPersistentData().func_74769_h("diablolootphysicalArmor"),player.getPersistentData().func_74769_h("diablolooticeArmor"),player.getPersistentData().func_74769_h("diablolootfireArmor"),player.getPersistentData().func_74769_h("diablolootchaosArmor")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                new UpdateMana(player.getPersistentData().func_74769_h("diablolootdefaultMana")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player),
                new UpdateMaxMana(player.getPersistentData().func_74769_h("diablolootmaxMana")));

    }

    /**
     * Guards CurrencyStash blocks. A break is canceled, with a chat message, unless the tile's
     * getOwner() contains the breaker's diablolootstashUUID. Any other block passes through.
     */
    @SubscribeEvent
    public void onBreakStash(BlockEvent.BreakEvent e){

        if(e.getState().func_177230_c() instanceof CurrencyStash){
            CurrencyStashTile mytile = (CurrencyStashTile) e.getWorld().func_175625_s(e.getPos());
            if(!mytile.getOwner().contains(e.getPlayer().getPersistentData().func_74779_i("diablolootstashUUID"))) {
                    e.getPlayer().func_145747_a(new StringTextComponent("§cThis container does not belong to you!"), UUID.randomUUID());
                    // Canceling the BreakEvent stops the break itself, so the stash and its tile
                    // stay in place.
                    e.setCanceled(true);
                }

            }
        }

    /**
     * On every living update on the server, each entity's stored max and current health go, with
     * its id and position, to the players tracking it.
     */
    @SubscribeEvent
    public void updateEntities(LivingEvent.LivingUpdateEvent e){
        if(!e.getEntity().field_70170_p.field_72995_K){
            String uuid = e.getEntity().func_110124_au().toString();
            // TRACKING_ENTITY excludes the entity itself, so a player gets its own health from the
            // UpdateLife packets in onExist rather than from this one.
            Networking.INSTANCE.send(PacketDistributor.TRACKING_ENTITY.with(() -> e.getEntity()),
                    new UpdateClientMobHealth(e.getEntity().getPersistentData().func_74769_h("diablolootmaxHealth"),e.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth"), uuid, e.getEntity().func_226277_ct_(), e.getEntity().func_226278_cu_(), e.getEntity().func_226281_cx_()));
            // onHit sets the timer to 10, so the hit number, the remaining count and the same
            // three offsets go out on the next ten updates, counting 10 down to 1, before the
            // timer rests at 0.
            if(e.getEntity().getPersistentData().func_74762_e("diablolootrecentDamageTimer")>0) {

                Networking.INSTANCE.send(PacketDistributor.TRACKING_ENTITY.with(() -> e.getEntity()),
                        new DrawClientMobDamage(e.getEntity().getPersistentData().func_74769_h("diablolootlastDamage"),uuid, e.getEntity().func_226277_ct_(), e.getEntity().func_226278_cu_(), e.getEntity().func_226281_cx_(), e.getEntity().getPersistentData().func_74762_e("diablolootrecentDamageTimer"), e.getEntity().getPersistentData().func_74769_h("diablolootrandomX"), e.getEntity().getPersistentData().func_74769_h("diablolootrandomY"), e.getEntity().getPersistentData().func_74769_h("diablolootrandomZ")));
                e.getEntity().getPersistentData().func_74768_a("diablolootrecentDamageTimer", e.getEntity().getPersistentData().func_74762_e("diablolootrecentDamageTimer")-1);
            } else if(e.getEntity().getPersistentData().func_74762_e("diablolootrecentDamageTimer")<0) {
                // A negative timer is raised back to 0.
                e.getEntity().getPersistentData().func_74768_a("diablolootrecentDamageTimer", 0);

            }

        }
    }

}
