/*
 * Replaces vanilla combat and player stats with values kept in each entity's persistent NBT data
 * and mirrored to clients through Networking packets. onHit cancels monster-on-player attacks and
 * every attack made by a player, works out damage from those keys, subtracts it from stored
 * health, and handles kills with loot, experience and slayer calls, while onLivingHurt stops
 * vanilla hurt processing. onExist regenerates health and mana on each server player tick, counts
 * down the attack cooldown that onHit sets, folds gear tag stats into the totals through per-slot
 * "last" keys and item IUUIDs, and levels the player up. onLogin, onRespawn and onClone rebuild or
 * carry those keys, and updateEntities streams mob health to watching clients.
 */
package com.welrania.diabloloot.handlers;

import com.welrania.diabloloot.Main;
import com.welrania.diabloloot.network.AddDamageClient;
import com.welrania.diabloloot.network.AddVelocityClient;
import com.welrania.diabloloot.network.Networking;
import com.welrania.diabloloot.network.SendParticles;
import com.welrania.diabloloot.network.UpdateExp;
import com.welrania.diabloloot.network.UpdateLife;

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
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.entity.projectile.ArrowEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.BowItem;
import net.minecraft.util.DamageSource;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.network.PacketDistributor;
import com.welrania.diabloloot.network.DrawBaseClient;
import com.welrania.diabloloot.network.DrawCurrencies;
import com.welrania.diabloloot.network.DrawLife;
import com.welrania.diabloloot.network.DrawSlayerClient;
import com.welrania.diabloloot.network.DrawUnallocatedClient;
import com.welrania.diabloloot.network.SendBornRecently;
import com.welrania.diabloloot.network.UpdateArmor;
import com.welrania.diabloloot.network.UpdateBase;
import com.welrania.diabloloot.network.UpdateCriticals;
import com.welrania.diabloloot.network.UpdateDamage;
import com.welrania.diabloloot.network.UpdateEvasion;
import com.welrania.diabloloot.network.UpdateLeech;
import com.welrania.diabloloot.network.UpdateMana;
import com.welrania.diabloloot.network.UpdateMaxMana;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.world.Difficulty;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import com.welrania.diabloloot.blocks.CurrencyStash;
import com.welrania.diabloloot.blocks.CurrencyStashTile;
import com.welrania.diabloloot.network.DrawClientMobDamage;
import com.welrania.diabloloot.network.DrawDefenseClient;
import com.welrania.diabloloot.network.DrawHealthClient;
import com.welrania.diabloloot.network.UpdateClientMobHealth;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;

/**
 * The class has no fields. Every combat, gear and progression value lives in persistent NBT on the
 * entities themselves: keys prefixed diabloloot on entity data, and unprefixed keys such as hp,
 * level or IUUID on item tags. The handlers therefore share state only through those keys, and a
 * value written in one handler is read back by another on a later event. applyEvasion is the only
 * static member and can be called without an instance.
 */
public class NewSystemHandler {

    /**
     * Handles every LivingAttackEvent, which Forge posts before any vanilla damage is applied. Two
     * independent cases follow: a monster, slime or flying mob attacking a player, and any attack
     * whose true source is a player, split into arrow and non-arrow hits. In both cases the
     * vanilla attack is canceled and the stored diablolootdefaultHealth is lowered instead. The
     * event is also posted for the synthetic damage this method deals later with its own
     * DamageSource. That source has no true source entity, so neither case matches it.
     */
    @SubscribeEvent
    public void onHit(LivingAttackEvent event) {
        // Only the logical server changes stats. The world's remote flag is true on the client, so
        // the client's copy of the event is skipped, and damage is worked out once, on the server.
        // The server then pushes the results out in packets.
        if(!event.getEntity().field_70170_p.field_72995_K) {
            // The true source is the entity credited with the attack, so a skeleton's arrow counts
            // as the skeleton here. instanceof is false for null, so damage with no source entity
            // never enters this block. Only players are handled as targets. A monster hitting
            // another mob does not match and is left to vanilla unless the second case below
            // applies.
            if((event.getSource().func_76346_g() instanceof MonsterEntity || event.getSource().func_76346_g() instanceof SlimeEntity || event.getSource().func_76346_g() instanceof FlyingEntity) && event.getEntity() instanceof PlayerEntity) {
                // Canceling stops vanilla from applying any damage to the player. From here on,
                // the only health change is to the stored diablolootdefaultHealth, which onExist
                // later maps onto the vanilla health bar on the player's next pass.
                event.setCanceled(true);

                // Runs before any damage is worked out. It receives the attacking mob and the
                // player target. No result from it is used in this method, so the damage computed
                // below does not depend on it.
                SlayerHandler.slayerAttack(event.getSource().func_76346_g(),event.getEntity());

                // The mob's stored diablolootdamage is halved to give the base physical hit. A mob
                // with no such key reads 0.0, so its physical part is 0. For example, a stored
                // damage of 30 gives a rawdamage of 15 before armor.
                double rawdamage = (event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolootdamage") / 2);
                // This is the armor reduction shared by every damage type in this class. The
                // reduction is max(armor / 5, armor - damage / 2), capped at 20, and the damage is
                // multiplied by 1 - reduction / 25, so at most 80% is removed. With rawdamage 15
                // and physical armor 50: max(10, 42.5) = 42.5, capped to 20, giving a factor of
                // 0.2 and 3 damage. With armor 10: max(2, 2.5) = 2.5, giving a factor of 0.9 and
                // 13.5 damage. Armor 0 leaves the damage unchanged.
                rawdamage *= (1 - (Math.min(20, (Math.max(event.getEntity().getPersistentData().func_74769_h("diablolootphysicalArmor") / 5,(event.getEntity().getPersistentData().func_74769_h("diablolootphysicalArmor") - rawdamage/2) ))) / 25));

                // applyEvasion returns true when the dodge roll succeeds, so health is lowered
                // only when the roll fails. The result is not kept, so each later roll in this
                // block is separate and independent of this one.
                if(!applyEvasion(event.getEntity()))
                    event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth", event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth") - rawdamage);

                // The cast holds because the condition above requires a PlayerEntity target. The
                // packet lambdas below capture this local, which is effectively final.
                PlayerEntity player = (PlayerEntity)event.getEntity();
                // PacketDistributor.PLAYER sends the stored health to this player's client only.
                // The supplier's cast to ServerPlayerEntity holds because the remote check at the
                // top keeps this code on the server.
                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player), new UpdateLife(event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth")));



                // Elemental damage is added only for mobs whose data has the boolean
                // diabloloothasFire set, and a missing key reads false. Fire, ice and chaos are
                // checked one after another. A mob with several flags therefore deals each of them
                // on the same attack, after the physical part has already been taken.
                if(event.getSource().func_76346_g().getPersistentData().func_74767_n("diabloloothasFire")) {
                    double firedamage = 0.0;

                    // A positive stored fireDamage is used as it is, not halved. Zero or a
                    // negative value falls back to half of the mob's general diablolootdamage. A
                    // mob with fireDamage 0 and damage 30 therefore deals 15 fire damage before
                    // armor, while one with fireDamage 12 deals 12.
                    if(event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolootfireDamage") > 0.0) {
                        firedamage = event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolootfireDamage");
                    } else {
                        firedamage = (event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolootdamage") / 2);
                    }
                    // This is the same reduction as the physical part, but against the player's
                    // diablolootfireArmor. Fire armor therefore does nothing against the physical
                    // share, and physical armor does nothing here. The armor term uses firedamage
                    // after the fallback choice above: fire 12 against fire armor 20 gives max(4,
                    // 14) = 14, a factor of 0.44, and 5.28 damage.
                    firedamage *= (1 - (Math.min(20, (Math.max(event.getEntity().getPersistentData().func_74769_h("diablolootfireArmor") / 5,(event.getEntity().getPersistentData().func_74769_h("diablolootfireArmor") - firedamage/2) ))) / 25));

                    // Fire damage is subtracted without any evasion roll, unlike the physical
                    // part. A successful dodge therefore still lets the fire share through.
                    event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth", event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth") - firedamage);

                    // Health is sent again after the fire part. The client value then matches the
                    // stored data after each step, at the cost of one more packet per element.
                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player), new UpdateLife(event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth")));
                }

                // Ice works like fire. The flag is diabloloothasIce, the amount is
                // diablolooticeDamage when that is positive, and otherwise it is half of the mob's
                // general damage.
                if(event.getSource().func_76346_g().getPersistentData().func_74767_n("diabloloothasIce")) {
                    double icedamage = 0.0;

                    if(event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolooticeDamage") > 0.0) {
                        // A positive ice amount is taken directly from the mob's data, with no
                        // halving.
                        icedamage = event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolooticeDamage");
                    } else {
                        icedamage = (event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolootdamage") / 2);
                    }
                    // The ice share is reduced against the player's diablolooticeArmor. For
                    // example, icedamage 20 against ice armor 30 gives max(6, 20) = 20, which
                    // stays at the cap of 20, so the factor is 0.2 and the result is 4 damage.
                    icedamage *= (1 - (Math.min(20, (Math.max(event.getEntity().getPersistentData().func_74769_h("diablolooticeArmor") / 5,(event.getEntity().getPersistentData().func_74769_h("diablolooticeArmor") - icedamage/2) ))) / 25));

                    // The ice share is subtracted directly, with no dodge roll, after the physical
                    // and fire parts have already been taken from the same stored health.
                    event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth", event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth") - icedamage);

                    // Syncs after the ice part, which is one more UpdateLife packet for this
                    // attack.
                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player), new UpdateLife(event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth")));
                }

                // Chaos is the last element and follows the same pattern, using
                // diabloloothasChaos, diablolootchaosDamage and the player's diablolootchaosArmor.
                if(event.getSource().func_76346_g().getPersistentData().func_74767_n("diabloloothasChaos")) {
                    double chaosdamage = 0.0;

                    // A positive chaos amount is used as it is, and anything else falls back to
                    // half of the general damage on the next branch.
                    if(event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolootchaosDamage") > 0.0) {
                        chaosdamage = event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolootchaosDamage");
                    } else {
                        chaosdamage = (event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolootdamage") / 2);
                    }
                    // Chaos example: chaosdamage 8 with chaos armor 0 gives max(0, -4) = 0, a
                    // factor of 1, so all 8 land. A negative armor value makes the reduction
                    // negative and raises the factor above 1. For example, armor -10 with damage 8
                    // gives max(-2, -14) = -2 and a factor of 1.08.
                    chaosdamage *= (1 - (Math.min(20, (Math.max(event.getEntity().getPersistentData().func_74769_h("diablolootchaosArmor") / 5,(event.getEntity().getPersistentData().func_74769_h("diablolootchaosArmor") - chaosdamage/2) ))) / 25));

                    // The chaos share is subtracted with no evasion roll and no lower bound here.
                    // onExist clamps the stored health to zero on the player's next pass.
                    event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth", event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth") - chaosdamage);

                    // This is the last elemental sync for this attack.
                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player), new UpdateLife(event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth")));
                }

                // Runs only for mobs with none of the three element flags. It computes its own
                // physical amount from the same inputs as rawdamage and is independent of the
                // physical part taken at the top of this block.
                if(!event.getSource().func_76346_g().getPersistentData().func_74767_n("diabloloothasFire") && !event.getSource().func_76346_g().getPersistentData().func_74767_n("diabloloothasIce") && !event.getSource().func_76346_g().getPersistentData().func_74767_n("diabloloothasChaos")) {
                    // The base is the same as rawdamage: half of the mob's diablolootdamage,
                    // reduced on the next line by the player's physical armor with the shared
                    // formula.
                    double obligateddamage = (event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolootdamage") / 2);
                    obligateddamage *= (1 - (Math.min(20, (Math.max(event.getEntity().getPersistentData().func_74769_h("diablolootphysicalArmor") / 5,(event.getEntity().getPersistentData().func_74769_h("diablolootphysicalArmor") - obligateddamage/2) ))) / 25));

                    // A fresh evasion roll, separate from the one taken for rawdamage, decides
                    // whether this amount is subtracted. With 50% evasion, the two rolls succeed
                    // or fail independently.
                    if(!applyEvasion(event.getEntity()))
                        event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth", event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth") - obligateddamage);

                    // Sent whether or not the dodge succeeded, so the client gets the current
                    // stored value either way.
                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player), new UpdateLife(event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth")));
                }
            }


            // Second case: the true source is a player, whatever the target is, including other
            // players and tamed or passive mobs. This is a separate if, but the first case only
            // matches monster, slime or flying attackers, so the two do not both run for one
            // event.
            if(event.getSource().func_76346_g() instanceof PlayerEntity) {
                // The immediate source is the projectile itself. Only an ArrowEntity takes the
                // ranged path. Any other immediate source, whether the player in melee or a
                // projectile of another class, falls to the melee branch below, which then reads
                // the held item.
                if(event.getSource().func_76364_f() != null && (event.getSource().func_76364_f() instanceof ArrowEntity)) {
                    // The vanilla arrow damage is stopped at the start of this branch, before the
                    // bow checks. An arrow whose shooter fails those checks therefore deals no
                    // damage at all.
                    event.setCanceled(true);

                    // Checks the item in the player's main hand at the moment of impact, not the
                    // bow that fired the arrow. It must have a tag with canBeModifiedBow set and a
                    // level key no higher than the player's diablolootlevel. Equal levels pass, so
                    // a level 5 bow works for a level 5 player.
                    if(((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77942_o() && ((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74767_n("canBeModifiedBow") && ((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74762_e("level") <= ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74762_e("diablolootlevel")) {

                        // A float accumulator. Each double share is narrowed to float by the
                        // compound +=, and the same float is stored later with putFloat as the
                        // popup value.
                        float totaldamage = 0;

                        event.setCanceled(true);
                        // Uses the shooter's total physical damage, as built by onExist from
                        // equipped gear, and nothing from the arrow itself. The target's
                        // physicalArmor key reads 0.0 when absent, which leaves the share
                        // unreduced.
                        double physicalDamage = ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74769_h("diablolootphysicalDamage");
                        physicalDamage *= (1 - (Math.min(20, (Math.max(event.getEntity().getPersistentData().func_74769_h("diablolootphysicalArmor") / 5,(event.getEntity().getPersistentData().func_74769_h("diablolootphysicalArmor") - physicalDamage/2) ))) / 25));
                        totaldamage += physicalDamage;


                        // Each element uses the shooter's own total and the target's matching
                        // armor. A player with no fire damage reads 0.0, and 0 times any factor
                        // stays 0, so unused elements add nothing.
                        double fireDamage = ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74769_h("diablolootfireDamage");
                        fireDamage *= (1 - (Math.min(20, (Math.max(event.getEntity().getPersistentData().func_74769_h("diablolootfireArmor") / 5,(event.getEntity().getPersistentData().func_74769_h("diablolootfireArmor") - fireDamage/2) ))) / 25));
                        totaldamage += fireDamage;

                        // The ice share is reduced against the target's ice armor only.
                        double iceDamage = ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74769_h("diablolooticeDamage");
                        iceDamage *= (1 - (Math.min(20, (Math.max(event.getEntity().getPersistentData().func_74769_h("diablolooticeArmor") / 5,(event.getEntity().getPersistentData().func_74769_h("diablolooticeArmor") - iceDamage/2) ))) / 25));
                        totaldamage += iceDamage;

                        // Chaos is added last. The sum of the four reduced shares is the base that
                        // crit, doubling, lifesteal and the kill check all work from.
                        double chaosDamage = ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74769_h("diablolootchaosDamage");
                        chaosDamage *= (1 - (Math.min(20, (Math.max(event.getEntity().getPersistentData().func_74769_h("diablolootchaosArmor") / 5,(event.getEntity().getPersistentData().func_74769_h("diablolootchaosArmor") - chaosDamage/2) ))) / 25));
                        totaldamage += chaosDamage;


                        // This is the attack cooldown gate. diablolootdamageRes is set on each
                        // landed hit and counted down by onExist, so while it is above zero the
                        // arrow stays canceled and nothing else happens. There is no damage and no
                        // cooldown reset, and the arrow entity is not removed here.
                        if(event.getSource().func_76346_g().getPersistentData().func_74762_e("diablolootdamageRes") == 0) {
                            // These are the players returned by MethodHandler.getEntitiesInRadius
                            // for a radius of 60 around the shooter. They receive the crit,
                            // doubling and death particle packets below.
                            List<PlayerEntity> list = MethodHandler.getEntitiesInRadius(PlayerEntity.class, event.getSource().func_76346_g(),60);

                            // nextInt(100) + 1 ranges from 1 to 100 and must be strictly below
                            // critChance, so the real chance is critChance - 1 percent. A chance
                            // of 10 succeeds on rolls 1 to 9, which is 9 in 100, and a critChance
                            // of 1 or less cannot succeed.
                            if(new Random().nextInt(100) + 1 < ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74762_e("diablolootcritChance")) {
                                Entity entity = event.getEntity();
                                // critDamage is used as a plain multiplier, not as a bonus on top.
                                // A value of 1.5 turns 40 into 60, while a player whose critDamage
                                // total is 0 deals 0 on a crit. The value is the sum of the gear
                                // critDamage entries that onExist keeps.
                                totaldamage *= ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74769_h("diablolootcritDamage");

                                // Sends the same particle packet 25 times to every listed player.
                                // Type 0 is the value this file uses for crits, and the position
                                // and size come from the target.
                                for(int i = 0; i < 25; i++) {
                                    list.forEach(pl -> {
                                        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)pl), new SendParticles(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(), entity.func_213302_cg(), entity.func_213311_cf(),0));

                                    });
                                }
                            }

                            // The doubling chance is the sum of the doubling ints on the four
                            // armor pieces and the main hand item. getOrCreateTag gives a stack
                            // without a tag an empty one, so a missing tag counts as 0. The stack
                            // keeps that new tag afterwards, which affects the hasTag checks
                            // onExist makes on those slots.
                            int doubling = ((LivingEntity)event.getSource().func_76346_g()).func_184582_a(EquipmentSlotType.FEET).func_196082_o().func_74762_e("doubling") + ((LivingEntity)event.getSource().func_76346_g()).func_184582_a(EquipmentSlotType.LEGS).func_196082_o().func_74762_e("doubling") + ((LivingEntity)event.getSource().func_76346_g()).func_184582_a(EquipmentSlotType.CHEST).func_196082_o().func_74762_e("doubling") + ((LivingEntity)event.getSource().func_76346_g()).func_184582_a(EquipmentSlotType.HEAD).func_196082_o().func_74762_e("doubling") + ((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_196082_o().func_74762_e("doubling");

                            // Uses the same 1 to 100 roll as the crit, so a doubling total of 20
                            // gives a 19% chance. It is rolled after the crit, so both can apply:
                            // 40 with a 1.5 crit and a double becomes 120.
                            if(new Random().nextInt(100) + 1 < doubling) {
                                Entity entity = event.getEntity();
                                totaldamage *= 2;

                                // Particle type 1 marks a doubled hit and is sent 25 times per
                                // listed player, like the crit particles.
                                for(int i = 0; i < 25; i++) {
                                    list.forEach(pl -> {
                                        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)pl), new SendParticles(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(), entity.func_213302_cg(), entity.func_213311_cf(),1));

                                    });
                                }
                            }



                            ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74780_a("diablolootdefaultHealth", ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74769_h("diablolootdefaultHealth") + totaldamage * ((double)((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74762_e("diablolootlifesteal") / (double)100));
                            // The shooter is a player, by the check this branch starts with. This
                            // local is captured by the packet lambdas that follow.
                            PlayerEntity player = (PlayerEntity)event.getSource().func_76346_g();

                            // Sends the shooter's health after lifesteal. Lifesteal adds
                            // totaldamage times lifesteal / 100, using totaldamage before any gem
                            // skill changes it: 60 damage with lifesteal 5 heals 3. There is no
                            // cap on the add here, and onExist clamps the value to max health on
                            // the next pass.
                            Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player), new UpdateLife(player.getPersistentData().func_74769_h("diablolootdefaultHealth")));

                            ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74780_a("diablolootdefaultHealth", ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74769_h("diablolootdefaultHealth") + ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74762_e("diablolootlifeOnHit"));

                            // A second sync, after the flat diablolootlifeOnHit amount has been
                            // added. A lifeOnHit of 2 heals 2 per landed arrow, whatever the
                            // damage and whether or not the target dies.
                            Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player), new UpdateLife(player.getPersistentData().func_74769_h("diablolootdefaultHealth")));

                            // Attack speed from gear. The acceleration ints of the four armor
                            // slots and the held item are summed the same way as doubling, with
                            // the same getOrCreateTag side effect on untagged stacks.
                            int speed = ((LivingEntity)event.getSource().func_76346_g()).func_184582_a(EquipmentSlotType.FEET).func_196082_o().func_74762_e("acceleration") + ((LivingEntity)event.getSource().func_76346_g()).func_184582_a(EquipmentSlotType.LEGS).func_196082_o().func_74762_e("acceleration") + ((LivingEntity)event.getSource().func_76346_g()).func_184582_a(EquipmentSlotType.CHEST).func_196082_o().func_74762_e("acceleration") + ((LivingEntity)event.getSource().func_76346_g()).func_184582_a(EquipmentSlotType.HEAD).func_196082_o().func_74762_e("acceleration") + ((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_196082_o().func_74762_e("acceleration");

                            // Attack cooldown in ticks, shortened by the equipped acceleration percentage
                            int acceleration = 40;
                            // With 25 total acceleration: 40 - 40 * 0.25 = 30. With 33: 40 - 13.2
                            // = 26.8, which the int cast truncates to 26. A total above 100 gives
                            // a negative value, and onExist resets that to 0 on its next pass.
                            acceleration = (int)(acceleration - acceleration * ((double)speed / (double)100));


                            // applyPreciseDamage may replace totaldamage. Lifesteal above used the value
                            // before this call, while applyPoison, explodeOnHit, the stored last damage and
                            // the kill check all use the value after it.
                            totaldamage = GemSkillHandler.applyPreciseDamage((ArrowEntity)event.getSource().func_76364_f(), totaldamage);
                            // The cast holds because this branch requires the immediate source to
                            // be an ArrowEntity. applyPoison receives the adjusted totaldamage,
                            // the target and the shooter.
                            GemSkillHandler.applyPoison((ArrowEntity)event.getSource().func_76364_f(), totaldamage, event.getEntity(), ((PlayerEntity)event.getSource().func_76346_g()));
                            // explodeOnHit receives the same arguments. Both gem calls run before
                            // the target's stored health is lowered below, so any health they read
                            // is the value from before this hit.
                            GemSkillHandler.explodeOnHit((ArrowEntity)event.getSource().func_76364_f(), totaldamage, event.getEntity(), ((PlayerEntity)event.getSource().func_76346_g()));



                            // Builds the shooter's UUID from its game profile as a string and
                            // stores it on the target as diablolootlastSource.
                            String uuid = PlayerEntity.func_146094_a(((PlayerEntity)event.getSource().func_76346_g()).func_146103_bH()).toString();
                            event.getEntity().getPersistentData().func_74778_a("diablolootlastSource",uuid);
                            // putFloat stores the float total as modified by the gem skills.
                            // updateEntities reads it back with getDouble, which accepts any
                            // numeric tag, for the floating damage number.
                            event.getEntity().getPersistentData().func_74776_a("diablolootlastDamage",totaldamage);
                            // Gives ten LivingUpdateEvents of popup. updateEntities sends the
                            // damage packet while this value is above zero and lowers it by one
                            // each time, so the client receives 10, 9, ... 1.
                            event.getEntity().getPersistentData().func_74768_a("diablolootrecentDamageTimer",10);
                            // Gaussian values with mean 0 and spread 1, one new value per axis per
                            // hit, each from its own new Random. They are sent unchanged with
                            // every popup packet for this hit.
                            event.getEntity().getPersistentData().func_74780_a("diablolootrandomX", new Random().nextGaussian());
                            event.getEntity().getPersistentData().func_74780_a("diablolootrandomY", new Random().nextGaussian());
                            event.getEntity().getPersistentData().func_74780_a("diablolootrandomZ", new Random().nextGaussian());

                            // The kill check compares the float total against the target's stored
                            // health: 60 against 55 kills, and 60 against 60 also kills because of
                            // the >=. A target without a diablolootdefaultHealth key reads 0.0, so
                            // any hit, even one of 0, takes this branch.
                            if(totaldamage >= event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth")) {
                                // Kill the target through vanilla damage so the usual death handling runs
                                event.getEntity().func_70097_a(new DamageSource("diabloloot").func_76348_h(),1000);

                                // Loot is dropped at the target through MethodHandler, before the
                                // stored health is zeroed.
                                MethodHandler.dropLoot(event.getEntity());
                                // nextInt(4) + 1 gives an amount from 1 to 4, which is handed to
                                // dropExperience.
                                MethodHandler.dropExperience(event.getEntity(), Main.rand.nextInt(4) + 1);
                                // Sets the stored health to 0 after the drops. For a player
                                // target, the value is lowered again further down.
                                event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth", 0);

                                // Starts the shooter's cooldown only once a hit lands. A canceled
                                // or cooled-down shot leaves it unchanged.
                                event.getSource().func_76346_g().getPersistentData().func_74768_a("diablolootdamageRes",acceleration);

                                // Particle type 6 at 0.8 below the target's position, sent once
                                // per listed player rather than 25 times.
                                list.forEach(pl -> {
                                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)pl), new SendParticles(event.getEntity().func_226277_ct_(), event.getEntity().func_226278_cu_() - 0.8, event.getEntity().func_226281_cx_(), event.getEntity().func_213302_cg(), event.getEntity().func_213311_cf(),6));

                                });

                                // The target's diablolootexpdrop is a double. It is added to the
                                // shooter's int experience and the sum is truncated: 1200 plus
                                // 37.6 becomes 1237.
                                int exp = (int)(player.getPersistentData().func_74762_e("diablolootexp") + event.getEntity().getPersistentData().func_74769_h("diablolootexpdrop"));

                                // Experience is stored only while the shooter's level is below
                                // 100, so from level 100 on, kills add no experience.
                                if(player.getPersistentData().func_74762_e("diablolootlevel") < 100) {
                                    player.getPersistentData().func_74768_a("diablolootexp", exp);
                                    // Sends the updated experience and the current level. Any
                                    // level-up happens in onExist on the next pass, not here.
                                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player), new UpdateExp(player.getPersistentData().func_74762_e("diablolootexp"), player.getPersistentData().func_74762_e("diablolootlevel")));
                                }

                                // Drop handling in Main.dropsHandler runs for every killed target,
                                // with unique drops as a second call.
                                Main.dropsHandler.monsterDeath(event.getEntity());
                                Main.dropsHandler.monsterUniqueDeath(event.getEntity());

                                // Slayer kill counting and the slayer death hook, each taking the
                                // shooter and then the target.
                                SlayerHandler.updateSlayerKills(player,event.getEntity());
                                SlayerHandler.onSlayerDeath(player,event.getEntity());


                                // A player target has its stored health set to 0 above and is then
                                // lowered by totaldamage here. That leaves a negative value, which
                                // onExist clamps back to 0.
                                if(event.getEntity() instanceof PlayerEntity) {
                                    event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth", event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth") - totaldamage);
                                }

                                // Boss drops are added only for targets whose data has
                                // diablolootisBoss set, on top of the normal and unique drops
                                // above.
                                if(event.getEntity().getPersistentData().func_74767_n("diablolootisBoss")) {
                                    Main.dropsHandler.bossDeath(event.getEntity());
                                }

                                // The ender dragon, the wither and players are left in the world.
                                // Every other killed target is removed outright after its drops.
                                if(!(event.getEntity() instanceof EnderDragonEntity) && !(event.getEntity() instanceof WitherEntity) && !(event.getEntity() instanceof PlayerEntity))
                                    event.getEntity().func_70106_y();
                            } else {
                                // Zero-damage hit only triggers the vanilla hurt effects
                                event.getEntity().func_70097_a(new DamageSource("diabloloot").func_76348_h(),0);

                                // The slayer hurt hook for a hit that does not kill, with the
                                // shooter and the target.
                                SlayerHandler.slayerHurt(player, event.getEntity());

                                // When the target is a player, the shooter's client is told the
                                // target's UUID through AddDamageClient.
                                if(event.getEntity() instanceof PlayerEntity) {
                                    UUID entityUUID = event.getEntity().func_110124_au();
                                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)event.getSource().func_76346_g()), new AddDamageClient(entityUUID));

                                }

                                // Lowers the target's stored health by the final total. A target
                                // whose health key is missing does not reach here, because it
                                // reads 0 and takes the kill branch.
                                event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth", event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth") - totaldamage);

                                // The same cooldown as in the kill branch, set from acceleration.
                                event.getSource().func_76346_g().getPersistentData().func_74768_a("diablolootdamageRes",acceleration);

                                // Removes the arrow entity after a non-lethal hit. The kill branch
                                // does not remove it.
                                event.getSource().func_76364_f().func_70106_y();
                            }
                        }
                    } else if(((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77942_o() && ((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74762_e("level") > ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74762_e("diablolootlevel")) {
                        // Reached when the held item is tagged and its level is above the
                        // player's. The arrow was already canceled, so the message is the only
                        // effect. A held item that is untagged, or tagged without canBeModifiedBow
                        // at a permitted level, fails both tests, and the arrow does nothing.
                        event.setCanceled(true);
                        PlayerEntity player = (PlayerEntity)event.getSource().func_76346_g();
                        // Sends a chat message with the required level from the held item's tag,
                        // using a random UUID as the sender.
                        player.func_145747_a(new StringTextComponent("\u00a7cYou have to be at least level \u00a74" + player.func_184614_ca().func_77978_p().func_74762_e("level") + " \u00a7cto use this!"), UUID.randomUUID());
                    }
                } else {
                    // Non-arrow hits by a player are canceled first, so vanilla melee damage does
                    // not apply whatever the checks below decide.
                    event.setCanceled(true);

                    // Holding a bow makes melee hits do nothing. The event is already canceled,
                    // and the method returns before any damage is worked out.
                    if(((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77973_b() instanceof BowItem) return;

                    // Melee needs canBeModifiedWeapon on the held item's tag and an item level no
                    // higher than the player's. A bow's canBeModifiedBow does not count here.
                    if(((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77942_o() && ((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74767_n("canBeModifiedWeapon") && ((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74762_e("level") <= ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74762_e("diablolootlevel")) {
                        // The same float accumulator as the arrow path, with the same narrowing on
                        // each +=.
                        float totaldamage = 0;
                        event.setCanceled(true);
                        // Uses the player's summed physicalDamage total, reduced by the target's
                        // physical armor like every share in this class.
                        double physicalDamage = ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74769_h("diablolootphysicalDamage");
                        physicalDamage *= (1 - (Math.min(20, (Math.max(event.getEntity().getPersistentData().func_74769_h("diablolootphysicalArmor") / 5,(event.getEntity().getPersistentData().func_74769_h("diablolootphysicalArmor") - physicalDamage/2) ))) / 25));
                        totaldamage += physicalDamage;

                        // The fire share against the target's fire armor. A player with no fire
                        // gear adds 0.
                        double fireDamage = ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74769_h("diablolootfireDamage");
                        fireDamage *= (1 - (Math.min(20, (Math.max(event.getEntity().getPersistentData().func_74769_h("diablolootfireArmor") / 5,(event.getEntity().getPersistentData().func_74769_h("diablolootfireArmor") - fireDamage/2) ))) / 25));
                        totaldamage += fireDamage;

                        // The ice and chaos shares follow. All four are summed before the crit and
                        // doubling rolls.
                        double iceDamage = ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74769_h("diablolooticeDamage");
                        iceDamage *= (1 - (Math.min(20, (Math.max(event.getEntity().getPersistentData().func_74769_h("diablolooticeArmor") / 5,(event.getEntity().getPersistentData().func_74769_h("diablolooticeArmor") - iceDamage/2) ))) / 25));
                        totaldamage += iceDamage;

                        // Chaos comes last, against the target's chaos armor.
                        double chaosDamage = ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74769_h("diablolootchaosDamage");
                        chaosDamage *= (1 - (Math.min(20, (Math.max(event.getEntity().getPersistentData().func_74769_h("diablolootchaosArmor") / 5,(event.getEntity().getPersistentData().func_74769_h("diablolootchaosArmor") - chaosDamage/2) ))) / 25));
                        totaldamage += chaosDamage;


                        // This mirrors the arrow path but makes no applyPreciseDamage, applyPoison or explodeOnHit calls,
                        // so totaldamage after doubling is final.
                        if(event.getSource().func_76346_g().getPersistentData().func_74762_e("diablolootdamageRes") == 0) {
                            // The same particle audience as the arrow path: players within 60 of
                            // the attacker, as returned by MethodHandler.getEntitiesInRadius.
                            List<PlayerEntity> list = MethodHandler.getEntitiesInRadius(PlayerEntity.class, event.getSource().func_76346_g(), 60);

                            // The crit roll. A critChance of 25 succeeds on rolls 1 to 24, which
                            // is 24%.
                            if(new Random().nextInt(100) + 1 < ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74762_e("diablolootcritChance")) {
                                Entity entity = event.getEntity();
                                // Multiplies by the attacker's critDamage total: 2.0 turns 30 into
                                // 60.
                                totaldamage *= ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74769_h("diablolootcritDamage");

                                // Crit particles, type 0, sent 25 times to each nearby player.
                                for(int i = 0; i < 25; i++) {
                                    list.forEach(pl -> {
                                        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)pl), new SendParticles(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(), entity.func_213302_cg(), entity.func_213311_cf(),0));

                                    });
                                }
                            }

                            // The doubling total from the five equipped stacks, read through
                            // getOrCreateTag as in the arrow path.
                            int doubling = ((LivingEntity)event.getSource().func_76346_g()).func_184582_a(EquipmentSlotType.FEET).func_196082_o().func_74762_e("doubling") + ((LivingEntity)event.getSource().func_76346_g()).func_184582_a(EquipmentSlotType.LEGS).func_196082_o().func_74762_e("doubling") + ((LivingEntity)event.getSource().func_76346_g()).func_184582_a(EquipmentSlotType.CHEST).func_196082_o().func_74762_e("doubling") + ((LivingEntity)event.getSource().func_76346_g()).func_184582_a(EquipmentSlotType.HEAD).func_196082_o().func_74762_e("doubling") + ((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_196082_o().func_74762_e("doubling");

                            // The doubling roll comes after the crit. A doubling total of 50
                            // succeeds on rolls 1 to 49.
                            if(new Random().nextInt(100) + 1 < doubling) {
                                Entity entity = event.getEntity();
                                totaldamage *= 2;

                                // Doubling particles, type 1, sent 25 times to each nearby player.
                                for(int i = 0; i < 25; i++) {
                                    list.forEach(pl -> {
                                        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)pl), new SendParticles(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(), entity.func_213302_cg(), entity.func_213311_cf(),1));

                                    });
                                }
                            }

                            ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74780_a("diablolootdefaultHealth", ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74769_h("diablolootdefaultHealth") + totaldamage * ((double)((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74762_e("diablolootlifesteal") / (double)100));
                            // A local for the packet lambdas. The attacker is a player by this
                            // branch's condition. In melee, the lifesteal added just above already
                            // used the final total, since this path has no gem skill step.
                            PlayerEntity player = (PlayerEntity)event.getSource().func_76346_g();

                            // Health after lifesteal: 30 damage with lifesteal 10 heals 3.
                            Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player), new UpdateLife(player.getPersistentData().func_74769_h("diablolootdefaultHealth")));

                            ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74780_a("diablolootdefaultHealth", ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74769_h("diablolootdefaultHealth") + ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74762_e("diablolootlifeOnHit"));

                            // Health after the flat life-on-hit bonus has been added.
                            Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player), new UpdateLife(player.getPersistentData().func_74769_h("diablolootdefaultHealth")));

                            // Acceleration from the five stacks, summed as ints.
                            int speed = ((LivingEntity)event.getSource().func_76346_g()).func_184582_a(EquipmentSlotType.FEET).func_196082_o().func_74762_e("acceleration") + ((LivingEntity)event.getSource().func_76346_g()).func_184582_a(EquipmentSlotType.LEGS).func_196082_o().func_74762_e("acceleration") + ((LivingEntity)event.getSource().func_76346_g()).func_184582_a(EquipmentSlotType.CHEST).func_196082_o().func_74762_e("acceleration") + ((LivingEntity)event.getSource().func_76346_g()).func_184582_a(EquipmentSlotType.HEAD).func_196082_o().func_74762_e("acceleration") + ((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_196082_o().func_74762_e("acceleration");

                            // Attack cooldown in ticks, shortened by the equipped acceleration percentage
                            int acceleration = 40;
                            // Cooldown example: an acceleration of 50 gives 40 - 20 = 20, and 0
                            // keeps the full 40.
                            acceleration = (int)(acceleration - acceleration * ((double)speed / (double)100));

                            // The attacker's UUID from its game profile, stored on the target
                            // together with the popup data below.
                            String uuid = PlayerEntity.func_146094_a(((PlayerEntity)event.getSource().func_76346_g()).func_146103_bH()).toString();
                            event.getEntity().getPersistentData().func_74778_a("diablolootlastSource",uuid);
                            // The float total is stored for the popup. The timer of 10 and the
                            // three Gaussian offsets match the arrow path.
                            event.getEntity().getPersistentData().func_74776_a("diablolootlastDamage",totaldamage);
                            event.getEntity().getPersistentData().func_74768_a("diablolootrecentDamageTimer",10);
                            event.getEntity().getPersistentData().func_74780_a("diablolootrandomX", new Random().nextGaussian());
                            event.getEntity().getPersistentData().func_74780_a("diablolootrandomY", new Random().nextGaussian());
                            event.getEntity().getPersistentData().func_74780_a("diablolootrandomZ", new Random().nextGaussian());

                            // Kills when the final total reaches the stored health, so 20 against
                            // 20 kills.
                            if(totaldamage >= event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth")) {
                                // Kill the target through vanilla damage so the usual death handling runs
                                event.getEntity().func_70097_a(new DamageSource("diabloloot").func_76348_h(),1000);
                                // Here the stored health is zeroed before the drops, which is the
                                // reverse of the arrow path's order. The drop calls run after it
                                // either way.
                                event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth", 0);


                                // Drops loot at the target, then 1 to 4 experience through
                                // dropExperience.
                                MethodHandler.dropLoot(event.getEntity());
                                MethodHandler.dropExperience(event.getEntity(), Main.rand.nextInt(4) + 1);

                                // The cooldown starts on the kill.
                                event.getSource().func_76346_g().getPersistentData().func_74768_a("diablolootdamageRes",acceleration);

                                // Death particles, type 6, sent once per nearby player, 0.8 below
                                // the target's position.
                                list.forEach(pl -> {
                                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)pl), new SendParticles(event.getEntity().func_226277_ct_(), event.getEntity().func_226278_cu_() - 0.8, event.getEntity().func_226281_cx_(), event.getEntity().func_213302_cg(), event.getEntity().func_213311_cf(),6));

                                });

                                // The same truncating int sum as the arrow path: 500 plus 12.9
                                // gives 512.
                                int exp = (int)(player.getPersistentData().func_74762_e("diablolootexp") + event.getEntity().getPersistentData().func_74769_h("diablolootexpdrop"));

                                // Experience is gained only below level 100.
                                if(player.getPersistentData().func_74762_e("diablolootlevel") < 100) {
                                    player.getPersistentData().func_74768_a("diablolootexp", exp);
                                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player), new UpdateExp(player.getPersistentData().func_74762_e("diablolootexp"), player.getPersistentData().func_74762_e("diablolootlevel")));
                                }


                                // Normal and unique drop handling for the killed target.
                                Main.dropsHandler.monsterDeath(event.getEntity());
                                Main.dropsHandler.monsterUniqueDeath(event.getEntity());

                                // The slayer kill count and the slayer death hook for the
                                // attacker.
                                SlayerHandler.updateSlayerKills(player, event.getEntity());
                                SlayerHandler.onSlayerDeath(player, event.getEntity());


                                // A player target ends at minus totaldamage until onExist clamps
                                // it.
                                if(event.getEntity() instanceof PlayerEntity) {
                                    event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth", event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth") - totaldamage);
                                }

                                // Extra boss drops when diablolootisBoss is set.
                                if(event.getEntity().getPersistentData().func_74767_n("diablolootisBoss")) {
                                    Main.dropsHandler.bossDeath(event.getEntity());
                                }

                                // Removal skips the dragon, the wither and players.
                                if(!(event.getEntity() instanceof EnderDragonEntity) && !(event.getEntity() instanceof WitherEntity) && !(event.getEntity() instanceof PlayerEntity))
                                    event.getEntity().func_70106_y();
                            } else {
                                // Zero-damage hit only triggers the vanilla hurt effects
                                event.getEntity().func_70097_a(new DamageSource("diabloloot").func_76348_h(),0);
                                // The slayer hurt hook for a non-lethal melee hit.
                                SlayerHandler.slayerHurt(player, event.getEntity());

                                // Knockback uses the attacker's look vector, x and z only. A look
                                // of (0.6, -0.2, 0.8) pushes the target by (0.48, 0.42, 0.64),
                                // with the 0.42 lift fixed whatever the pitch.
                                double x = event.getSource().func_76346_g().func_70040_Z().field_72450_a;
                                double z = event.getSource().func_76346_g().func_70040_Z().field_72449_c;
                                // addVelocity adds to the target's current motion rather than
                                // replacing it.
                                event.getEntity().func_70024_g(x*0.8,  0.42, z*0.8);

                                // A player's movement is driven by its own client, so the same
                                // push is also sent to that player as AddVelocityClient. The
                                // attacker also gets the target's UUID through AddDamageClient.
                                if(event.getEntity() instanceof PlayerEntity) {
                                    UUID entityUUID = event.getEntity().func_110124_au();
                                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)event.getEntity()), new AddVelocityClient(x*0.8,  0.42, z*0.8));
                                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)event.getSource().func_76346_g()), new AddDamageClient(entityUUID));
                                }

                                // Lowers the stored health by the final melee total.
                                event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth", event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth") - totaldamage);

                                // The cooldown after a landed non-lethal hit. Melee leaves no
                                // projectile to remove.
                                event.getSource().func_76346_g().getPersistentData().func_74768_a("diablolootdamageRes",acceleration);
                            }
                        }
                    } else if(((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77942_o() && ((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74762_e("level") > ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74762_e("diablolootlevel")) {
                        // Melee with a held item above the player's level: the hit is canceled and
                        // the same chat message as in the bow case is sent.
                        event.setCanceled(true);
                        PlayerEntity player = (PlayerEntity)event.getSource().func_76346_g();
                        player.func_145747_a(new StringTextComponent("\u00a7cYou have to be at least level \u00a74" + player.func_184614_ca().func_77978_p().func_74762_e("level") + " \u00a7cto use this!"), UUID.randomUUID());
                    }
                }
            }
        }
    }

    /**
     * This handler cancels every LivingHurtEvent, whatever the damage source.
     */
    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent e) {
        // With this cancel, damage does not reach the vanilla hurt stage for any entity. Mob
        // health lives only in the stored keys that onHit lowers, and player health is written
        // onto the vanilla bar from those keys by onExist.
        e.setCanceled(true);

    }


    // Per-tick player update: syncs stats and equipment bonuses stored in persistent data, regenerates
    // health and mana, applies level requirements and sends the updated values to the client.
    @SubscribeEvent
    public void onExist(TickEvent.PlayerTickEvent event){
        // PlayerTickEvent is posted at both the start and the end of each player tick, and this
        // handler does not check event.phase. Each step below therefore runs twice per tick, and
        // every per-pass amount counts twice. The event fires for both client and server player
        // objects.
        PlayerEntity player = event.player;
        // Only the server copy of the player changes data and sends packets.
        if(!player.field_70170_p.field_72995_K){
            // Dead players are skipped. No regeneration, gear bookkeeping or syncing happens until
            // the player is alive again.
            if(player.func_70089_S()){
                // Currency counts 0 to 7 are sent as one packet per index, which is 8 packets per
                // pass.
                for(int i = 0; i < 8; i++){
                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new DrawCurrencies(player.getPersistentData().func_74762_e("diablolootcurrency" + i), i));
                }
                // Mana regenerates by 0.06 per pass while below diablolootmaxMana. The clamp just
                // after trims any overshoot, so 49.98 with a max of 50 becomes 50.04 and then 50.
                if(player.getPersistentData().func_74769_h("diablolootdefaultMana") < player.getPersistentData().func_74769_h("diablolootmaxMana")){
                    double defaultManaInc = player.getPersistentData().func_74769_h("diablolootdefaultMana") + 0.06D;
                    player.getPersistentData().func_74780_a("diablolootdefaultMana", defaultManaInc);
                }
                // This also lowers mana when max mana has fallen, for example after gear with mana
                // has been removed in an earlier pass.
                if(player.getPersistentData().func_74769_h("diablolootdefaultMana") > player.getPersistentData().func_74769_h("diablolootmaxMana")){
                    player.getPersistentData().func_74780_a("diablolootdefaultMana", player.getPersistentData().func_74769_h("diablolootmaxMana"));
                }
                // A timed heal. While diablolootregenTimer is positive, diabloloottoBeRegenerated
                // is added each pass and the timer drops by one. A timer of 20 with 1.5 heals 30
                // over 20 passes, which is 10 ticks.
                if(player.getPersistentData().func_74762_e("diablolootregenTimer") > 0){
                    double regeneratedHealth = (player.getPersistentData().func_74769_h("diablolootdefaultHealth") + player.getPersistentData().func_74769_h("diabloloottoBeRegenerated"));
                    player.getPersistentData().func_74780_a("diablolootdefaultHealth", regeneratedHealth);
                    player.getPersistentData().func_74768_a("diablolootregenTimer", player.getPersistentData().func_74762_e("diablolootregenTimer") - 1);
                    // Synced right away. The max-health clamp and the end-of-pass UpdateLife
                    // follow later in the same pass.
                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateLife(player.getPersistentData().func_74769_h("diablolootdefaultHealth")));
                }
                // Food is set to 20 each pass, which keeps hunger full. The vanilla health is
                // overwritten from the stored values further down in any case.
                player.func_71024_bL().func_75114_a(20);
                // Passive regeneration applies only below max health.
                if(player.getPersistentData().func_74769_h("diablolootdefaultHealth") < player.getPersistentData().func_74769_h("diablolootmaxHealth")){
                    // The int "regenerating" values of all five slots are summed and divided by
                    // 20.0, so the result is a double. For example, 10 on the helmet and 30 on the
                    // held item give 40 / 20.0 = 2.0 per pass. A missing key or tag counts as 0.
                    double slotRegen = (
                            (player.func_184582_a(EquipmentSlotType.HEAD).func_77942_o() ? player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74762_e("regenerating") : 0) +
                                    (player.func_184582_a(EquipmentSlotType.CHEST).func_77942_o() ? player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74762_e("regenerating") : 0) +
                                    (player.func_184582_a(EquipmentSlotType.LEGS).func_77942_o() ? player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74762_e("regenerating") : 0) +
                                    (player.func_184582_a(EquipmentSlotType.FEET).func_77942_o() ? player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74762_e("regenerating") : 0) +
                                    (player.func_184582_a(EquipmentSlotType.MAINHAND).func_77942_o() ? player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74762_e("regenerating") : 0)) / 20.0D;
                    // Per pass, health grows by 0.0125 plus the slot regen plus level / 1000.
                    // Level 20 with no regen gear gives 0.0125 + 0.02 = 0.0325, which is 1.3 per
                    // second at 20 ticks a second with two passes per tick.
                    double defaultHealthInc = player.getPersistentData().func_74769_h("diablolootdefaultHealth") + 0.0125D + slotRegen +
                            (player.getPersistentData().func_74769_h("diablolootlevel") / 1000.0D);
                    // The new health is written before the clamp below, so one pass can overshoot
                    // the max for a moment.
                    player.getPersistentData().func_74780_a("diablolootdefaultHealth", defaultHealthInc);
                }
                // Clamps to max after both kinds of regeneration and after any lifesteal added by
                // onHit.
                if(player.getPersistentData().func_74769_h("diablolootdefaultHealth") > player.getPersistentData().func_74769_h("diablolootmaxHealth")){
                    player.getPersistentData().func_74780_a("diablolootdefaultHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth"));
                }

                // Clamps at zero, which catches the negative values onHit leaves on killed or
                // heavily hit players.
                if(player.getPersistentData().func_74769_h("diablolootdefaultHealth") < 0.0D){
                    player.getPersistentData().func_74780_a("diablolootdefaultHealth", 0.0D);
                }


                // The attack cooldown set by onHit falls by one per pass. With two passes per
                // tick, a cooldown of 40 lasts 20 ticks.
                if(player.getPersistentData().func_74762_e("diablolootdamageRes") > 0){
                    player.getPersistentData().func_74768_a("diablolootdamageRes", (player.getPersistentData().func_74762_e("diablolootdamageRes") - 1));
                }
                else{
                    // Any negative value, such as one from acceleration above 100, is reset to 0
                    // so attacks are allowed again.
                    player.getPersistentData().func_74768_a("diablolootdamageRes", 0);
                }

                // Maps stored health onto the vanilla bar as a fraction. 75 of 150 with a vanilla
                // max of 20 sets 10, and full stored health fills the vanilla bar.
                player.func_70606_j((float)(player.getPersistentData().func_74769_h("diablolootdefaultHealth") / player.getPersistentData().func_74769_h("diablolootmaxHealth") * player.func_110138_aP()));
                // Head slot, first part. A modifiable helmet is added to the totals only while
                // diablolootonHead is false, so the flag keeps the same helmet from being added on
                // every pass.
                if(player.func_184582_a(EquipmentSlotType.HEAD).func_77942_o() && player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74767_n("canBeModifiedArmor")){
                    if(player.getPersistentData().func_74767_n("diablolootonHead") == false){

                        // The three attributes are read first because they feed other stats:
                        // dexterity adds to evasion, strength to bonus health, and intelligence to
                        // mana.
                        double dexterity = 0.0D + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("dexterity");
                        double intelligence = 0.0D + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("intelligence");
                        double strength = 0.0D + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("strength");

                        // Each stat is the base, plus the flat Inc+ value, plus the Inc& percent
                        // of the base, plus any extra. Evasion 40, evasionInc+ 5, evasionInc& 25
                        // and dexterity 10 give 40 + 5 + 10 + 10 = 65.
                        double evasion = 0.0D + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("evasion") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("evasionInc+") + (player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("evasionInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("evasion") + dexterity;
                        // Health also adds colossal and strength: hp 20, hpInc& 50, colossal 5 and
                        // strength 3 give 20 + 10 + 5 + 3 = 38.
                        double bonusHealth = 0.0D + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("hp") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("hpInc+") + (player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("hpInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("hp") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("colossal") + strength;

                        // protecting adds the same flat amount to all four armor types, after each
                        // type's own percent term.
                        double physicalArmor = 0.0D + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("physicalArmor") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("physicalArmorInc+") + (player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("physicalArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("physicalArmor") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("protecting");
                        double iceArmor = 0.0D + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("iceArmor") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("iceArmorInc+") + (player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("iceArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("iceArmor") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("protecting");
                        double fireArmor = 0.0D + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("fireArmor") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("fireArmorInc+") + (player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("fireArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("fireArmor") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("protecting");
                        double chaosArmor = 0.0D + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("chaosArmor") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("chaosArmorInc+") + (player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("chaosArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("chaosArmor") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("protecting");

                        // sharpened adds the same flat amount to all four damage types.
                        // physicalDamage 10 with physicalDamageInc& 30 and sharpened 2 gives 10 +
                        // 3 + 2 = 15.
                        double physicalDamage = 0.0D + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("physicalDamage") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("physicalDamageInc+") + (player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("physicalDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("physicalDamage") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("sharpened");
                        double iceDamage = 0.0D + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("iceDamage") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("iceDamageInc+") + (player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("iceDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("iceDamage") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("sharpened");
                        double fireDamage = 0.0D + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("fireDamage") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("fireDamageInc+") + (player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("fireDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("fireDamage") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("sharpened");
                        double chaosDamage = 0.0D + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("chaosDamage") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("chaosDamageInc+") + (player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("chaosDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("chaosDamage") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("sharpened");

                        // Mana is the item's mana plus intelligence, with no flat or percent
                        // increase.
                        double mana = 0.0D + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("mana") + intelligence;

                        // Crit chance, crit damage, lifesteal and life on hit are taken as they
                        // are, with no increases. Crit chance, lifesteal and life on hit are ints.
                        int critChance = 0 + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74762_e("critChance");
                        double critDamage = 0.0D + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("critDamage");
                        int lifesteal = 0 + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74762_e("lifesteal");
                        int lifeOnHit = 0 + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74762_e("lifeOnHit");


                        // The flag is set before the totals change. The last-helmet keys that
                        // follow record exactly what is added, so that removal can later subtract
                        // the same amounts.
                        player.getPersistentData().func_74757_a("diablolootonHead", true);
                        // Every stat added to a total below has a matching last-helmet key here.
                        // The suffixes are Hp, E, PA, IA, FA, CA, PD, ID, FD, CD, M, CRC, CRD, LS,
                        // LO, S, D and I.
                        player.getPersistentData().func_74780_a("diablolootlastHelmetHp", bonusHealth);
                        player.getPersistentData().func_74780_a("diablolootlastHelmetE", evasion);
                        player.getPersistentData().func_74780_a("diablolootlastHelmetPA", physicalArmor);
                        player.getPersistentData().func_74780_a("diablolootlastHelmetIA", iceArmor);
                        player.getPersistentData().func_74780_a("diablolootlastHelmetFA", fireArmor);
                        player.getPersistentData().func_74780_a("diablolootlastHelmetCA", chaosArmor);

                        player.getPersistentData().func_74780_a("diablolootlastHelmetPD", physicalDamage);
                        player.getPersistentData().func_74780_a("diablolootlastHelmetID", iceDamage);
                        player.getPersistentData().func_74780_a("diablolootlastHelmetFD", fireDamage);
                        player.getPersistentData().func_74780_a("diablolootlastHelmetCD", chaosDamage);

                        player.getPersistentData().func_74780_a("diablolootlastHelmetM", mana);

                        player.getPersistentData().func_74768_a("diablolootlastHelmetCRC", critChance);
                        player.getPersistentData().func_74780_a("diablolootlastHelmetCRD", critDamage);
                        player.getPersistentData().func_74768_a("diablolootlastHelmetLS", lifesteal);
                        player.getPersistentData().func_74768_a("diablolootlastHelmetLO", lifeOnHit);

                        player.getPersistentData().func_74780_a("diablolootlastHelmetS", strength);
                        player.getPersistentData().func_74780_a("diablolootlastHelmetD", dexterity);
                        player.getPersistentData().func_74780_a("diablolootlastHelmetI", intelligence);


                        // The totals are running sums across all slots and skill points. A slot's
                        // change is therefore applied as a delta on top of whatever is already
                        // there, not by recomputing the total.
                        player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") + bonusHealth);
                        player.getPersistentData().func_74780_a("diablolootevasion", player.getPersistentData().func_74769_h("diablolootevasion") + evasion);
                        player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") + physicalArmor);
                        player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor") + iceArmor);
                        player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor") + fireArmor);
                        player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor") + chaosArmor);

                        player.getPersistentData().func_74780_a("diablolootphysicalDamage", player.getPersistentData().func_74769_h("diablolootphysicalDamage") + physicalDamage);
                        player.getPersistentData().func_74780_a("diablolooticeDamage", player.getPersistentData().func_74769_h("diablolooticeDamage") + iceDamage);
                        player.getPersistentData().func_74780_a("diablolootfireDamage", player.getPersistentData().func_74769_h("diablolootfireDamage") + fireDamage);
                        player.getPersistentData().func_74780_a("diablolootchaosDamage", player.getPersistentData().func_74769_h("diablolootchaosDamage") + chaosDamage);

                        player.getPersistentData().func_74780_a("diablolootmaxMana", player.getPersistentData().func_74769_h("diablolootmaxMana") + mana);

                        // The ints stay ints: crit chance, lifesteal and life on hit are written
                        // with putInt and read with getInt.
                        player.getPersistentData().func_74768_a("diablolootcritChance", player.getPersistentData().func_74762_e("diablolootcritChance") + critChance);
                        player.getPersistentData().func_74780_a("diablolootcritDamage", player.getPersistentData().func_74769_h("diablolootcritDamage") + critDamage);
                        player.getPersistentData().func_74768_a("diablolootlifesteal", player.getPersistentData().func_74762_e("diablolootlifesteal") + lifesteal);
                        player.getPersistentData().func_74768_a("diablolootlifeOnHit", player.getPersistentData().func_74762_e("diablolootlifeOnHit") + lifeOnHit);

                        player.getPersistentData().func_74780_a("diablolootstrength", player.getPersistentData().func_74769_h("diablolootstrength") + strength);
                        player.getPersistentData().func_74780_a("diablolootdexterity", player.getPersistentData().func_74769_h("diablolootdexterity") + dexterity);
                        player.getPersistentData().func_74780_a("diablolootintelligence", player.getPersistentData().func_74769_h("diablolootintelligence") + intelligence);

                        // The helmet's IUUID tag value is stored so that the swap check below can
                        // tell a different helmet from the same one.
                        player.getPersistentData().func_74778_a("diabloloothelmetUUID", player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74779_i("IUUID"));
                    }
                }
                // Head slot, second part. An empty slot subtracts the last-helmet amounts and
                // zeroes them. This runs on every pass while the slot is empty, and after the
                // first pass it subtracts zeros.
                if(player.func_184582_a(EquipmentSlotType.HEAD).func_190926_b()){
                    player.getPersistentData().func_74757_a("diablolootonHead", false);

                    // maxHealth loses the helmet's bonus, but the current health is not changed
                    // here. The clamp to max happens on the next pass.
                    player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") - player.getPersistentData().func_74769_h("diablolootlastHelmetHp"));
                    player.getPersistentData().func_74780_a("diablolootevasion", player.getPersistentData().func_74769_h("diablolootevasion") - player.getPersistentData().func_74769_h("diablolootlastHelmetE"));
                    player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") - player.getPersistentData().func_74769_h("diablolootlastHelmetPA"));
                    player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor") - player.getPersistentData().func_74769_h("diablolootlastHelmetIA"));
                    player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor") - player.getPersistentData().func_74769_h("diablolootlastHelmetFA"));
                    player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor") - player.getPersistentData().func_74769_h("diablolootlastHelmetCA"));

                    player.getPersistentData().func_74780_a("diablolootphysicalDamage", player.getPersistentData().func_74769_h("diablolootphysicalDamage") - player.getPersistentData().func_74769_h("diablolootlastHelmetPD"));
                    player.getPersistentData().func_74780_a("diablolooticeDamage", player.getPersistentData().func_74769_h("diablolooticeDamage") - player.getPersistentData().func_74769_h("diablolootlastHelmetID"));
                    player.getPersistentData().func_74780_a("diablolootfireDamage", player.getPersistentData().func_74769_h("diablolootfireDamage") - player.getPersistentData().func_74769_h("diablolootlastHelmetFD"));
                    player.getPersistentData().func_74780_a("diablolootchaosDamage", player.getPersistentData().func_74769_h("diablolootchaosDamage") - player.getPersistentData().func_74769_h("diablolootlastHelmetCD"));

                    player.getPersistentData().func_74780_a("diablolootmaxMana", player.getPersistentData().func_74769_h("diablolootmaxMana") - player.getPersistentData().func_74769_h("diablolootlastHelmetM"));

                    player.getPersistentData().func_74768_a("diablolootcritChance", player.getPersistentData().func_74762_e("diablolootcritChance") - player.getPersistentData().func_74762_e("diablolootlastHelmetCRC"));
                    player.getPersistentData().func_74780_a("diablolootcritDamage", player.getPersistentData().func_74769_h("diablolootcritDamage") - player.getPersistentData().func_74769_h("diablolootlastHelmetCRD"));
                    player.getPersistentData().func_74768_a("diablolootlifesteal", player.getPersistentData().func_74762_e("diablolootlifesteal") - player.getPersistentData().func_74762_e("diablolootlastHelmetLS"));
                    player.getPersistentData().func_74768_a("diablolootlifeOnHit", player.getPersistentData().func_74762_e("diablolootlifeOnHit") - player.getPersistentData().func_74762_e("diablolootlastHelmetLO"));

                    player.getPersistentData().func_74780_a("diablolootstrength", player.getPersistentData().func_74769_h("diablolootstrength") - player.getPersistentData().func_74769_h("diablolootlastHelmetS"));
                    player.getPersistentData().func_74780_a("diablolootdexterity", player.getPersistentData().func_74769_h("diablolootdexterity") - player.getPersistentData().func_74769_h("diablolootlastHelmetD"));
                    player.getPersistentData().func_74780_a("diablolootintelligence", player.getPersistentData().func_74769_h("diablolootintelligence") - player.getPersistentData().func_74769_h("diablolootlastHelmetI"));


                    // The keys are zeroed after the subtraction, so a second empty pass changes
                    // nothing.
                    player.getPersistentData().func_74780_a("diablolootlastHelmetHp", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastHelmetE", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastHelmetPA", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastHelmetIA", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastHelmetFA", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastHelmetCA", 0.0D);

                    player.getPersistentData().func_74780_a("diablolootlastHelmetPD", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastHelmetID", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastHelmetFD", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastHelmetCD", 0.0D);

                    player.getPersistentData().func_74780_a("diablolootlastHelmetM", 0.0D);

                    player.getPersistentData().func_74768_a("diablolootlastHelmetCRC", 0);
                    player.getPersistentData().func_74780_a("diablolootlastHelmetCRD", 0.0D);
                    player.getPersistentData().func_74768_a("diablolootlastHelmetLS", 0);
                    player.getPersistentData().func_74768_a("diablolootlastHelmetLO", 0);

                    player.getPersistentData().func_74780_a("diablolootlastHelmetS", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastHelmetD", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastHelmetI", 0.0D);

                    // Clearing the stored UUID makes any tagged helmet put on later differ from it
                    // in the swap check.
                    player.getPersistentData().func_74778_a("diabloloothelmetUUID", "");
                }
                // A different helmet was put on: swap the old bonuses for the new ones
                if(!player.func_184582_a(EquipmentSlotType.HEAD).func_190926_b() && player.func_184582_a(EquipmentSlotType.HEAD).func_77942_o() && !player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74779_i("IUUID").equals(player.getPersistentData().func_74779_i("diabloloothelmetUUID"))){
                    // Head slot, third part. Reached when a tagged helmet's IUUID differs from the
                    // stored one, including when the old helmet was swapped straight for another
                    // without the slot being empty in between. The new stats are worked out with
                    // the same formulas as above.
                    double dexterity = 0.0D + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("dexterity");
                    double intelligence = 0.0D + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("intelligence");
                    double strength = 0.0D + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("strength");

                    double evasion = 0.0D + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("evasion") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("evasionInc+") + (player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("evasionInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("evasion") + dexterity;
                    double bonusHealth = 0.0D + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("hp") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("hpInc+") + (player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("hpInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("hp") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("colossal") + strength;

                    double physicalArmor = 0.0D + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("physicalArmor") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("physicalArmorInc+") + (player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("physicalArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("physicalArmor") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("protecting");
                    double iceArmor = 0.0D + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("iceArmor") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("iceArmorInc+") + (player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("iceArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("iceArmor") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("protecting");
                    double fireArmor = 0.0D + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("fireArmor") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("fireArmorInc+") + (player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("fireArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("fireArmor") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("protecting");
                    double chaosArmor = 0.0D + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("chaosArmor") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("chaosArmorInc+") + (player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("chaosArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("chaosArmor") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("protecting");

                    double physicalDamage = 0.0D + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("physicalDamage") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("physicalDamageInc+") + (player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("physicalDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("physicalDamage") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("sharpened");
                    double iceDamage = 0.0D + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("iceDamage") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("iceDamageInc+") + (player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("iceDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("iceDamage") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("sharpened");
                    double fireDamage = 0.0D + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("fireDamage") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("fireDamageInc+") + (player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("fireDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("fireDamage") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("sharpened");
                    double chaosDamage = 0.0D + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("chaosDamage") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("chaosDamageInc+") + (player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("chaosDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("chaosDamage") + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("sharpened");

                    double mana = 0.0D + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("mana") + intelligence;

                    int critChance = 0 + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74762_e("critChance");
                    double critDamage = 0.0D + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74769_h("critDamage");
                    int lifesteal = 0 + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74762_e("lifesteal");
                    int lifeOnHit = 0 + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74762_e("lifeOnHit");


                    // The old helmet's bonuses come off first, using the last-helmet keys. Then
                    // those keys take the new values, and then the new values are added. The net
                    // change, for max health say, is the new bonusHealth minus the old one.
                    player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") - player.getPersistentData().func_74769_h("diablolootlastHelmetHp"));
                    player.getPersistentData().func_74780_a("diablolootevasion", player.getPersistentData().func_74769_h("diablolootevasion") - player.getPersistentData().func_74769_h("diablolootlastHelmetE"));
                    player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") - player.getPersistentData().func_74769_h("diablolootlastHelmetPA"));
                    player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor") - player.getPersistentData().func_74769_h("diablolootlastHelmetIA"));
                    player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor") - player.getPersistentData().func_74769_h("diablolootlastHelmetFA"));
                    player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor") - player.getPersistentData().func_74769_h("diablolootlastHelmetCA"));

                    player.getPersistentData().func_74780_a("diablolootphysicalDamage", player.getPersistentData().func_74769_h("diablolootphysicalDamage") - player.getPersistentData().func_74769_h("diablolootlastHelmetPD"));
                    player.getPersistentData().func_74780_a("diablolooticeDamage", player.getPersistentData().func_74769_h("diablolooticeDamage") - player.getPersistentData().func_74769_h("diablolootlastHelmetID"));
                    player.getPersistentData().func_74780_a("diablolootfireDamage", player.getPersistentData().func_74769_h("diablolootfireDamage") - player.getPersistentData().func_74769_h("diablolootlastHelmetFD"));
                    player.getPersistentData().func_74780_a("diablolootchaosDamage", player.getPersistentData().func_74769_h("diablolootchaosDamage") - player.getPersistentData().func_74769_h("diablolootlastHelmetCD"));

                    player.getPersistentData().func_74780_a("diablolootmaxMana", player.getPersistentData().func_74769_h("diablolootmaxMana") - player.getPersistentData().func_74769_h("diablolootlastHelmetM"));

                    player.getPersistentData().func_74768_a("diablolootcritChance", player.getPersistentData().func_74762_e("diablolootcritChance") - player.getPersistentData().func_74762_e("diablolootlastHelmetCRC"));
                    player.getPersistentData().func_74780_a("diablolootcritDamage", player.getPersistentData().func_74769_h("diablolootcritDamage") - player.getPersistentData().func_74769_h("diablolootlastHelmetCRD"));
                    player.getPersistentData().func_74768_a("diablolootlifesteal", player.getPersistentData().func_74762_e("diablolootlifesteal") - player.getPersistentData().func_74762_e("diablolootlastHelmetLS"));
                    player.getPersistentData().func_74768_a("diablolootlifeOnHit", player.getPersistentData().func_74762_e("diablolootlifeOnHit") - player.getPersistentData().func_74762_e("diablolootlastHelmetLO"));

                    player.getPersistentData().func_74780_a("diablolootstrength", player.getPersistentData().func_74769_h("diablolootstrength") - player.getPersistentData().func_74769_h("diablolootlastHelmetS"));
                    player.getPersistentData().func_74780_a("diablolootdexterity", player.getPersistentData().func_74769_h("diablolootdexterity") - player.getPersistentData().func_74769_h("diablolootlastHelmetD"));
                    player.getPersistentData().func_74780_a("diablolootintelligence", player.getPersistentData().func_74769_h("diablolootintelligence") - player.getPersistentData().func_74769_h("diablolootlastHelmetI"));

                    // From here on, the last-helmet keys describe the new helmet.
                    player.getPersistentData().func_74780_a("diablolootlastHelmetHp", bonusHealth);
                    player.getPersistentData().func_74780_a("diablolootlastHelmetE", evasion);
                    player.getPersistentData().func_74780_a("diablolootlastHelmetPA", physicalArmor);
                    player.getPersistentData().func_74780_a("diablolootlastHelmetIA", iceArmor);
                    player.getPersistentData().func_74780_a("diablolootlastHelmetFA", fireArmor);
                    player.getPersistentData().func_74780_a("diablolootlastHelmetCA", chaosArmor);

                    player.getPersistentData().func_74780_a("diablolootlastHelmetPD", physicalDamage);
                    player.getPersistentData().func_74780_a("diablolootlastHelmetID", iceDamage);
                    player.getPersistentData().func_74780_a("diablolootlastHelmetFD", fireDamage);
                    player.getPersistentData().func_74780_a("diablolootlastHelmetCD", chaosDamage);

                    player.getPersistentData().func_74780_a("diablolootlastHelmetM", mana);

                    player.getPersistentData().func_74768_a("diablolootlastHelmetCRC", critChance);
                    player.getPersistentData().func_74780_a("diablolootlastHelmetCRD", critDamage);
                    player.getPersistentData().func_74768_a("diablolootlastHelmetLS", lifesteal);
                    player.getPersistentData().func_74768_a("diablolootlastHelmetLO", lifeOnHit);

                    player.getPersistentData().func_74780_a("diablolootlastHelmetS", strength);
                    player.getPersistentData().func_74780_a("diablolootlastHelmetD", dexterity);
                    player.getPersistentData().func_74780_a("diablolootlastHelmetI", intelligence);


                    // The adds use the locals, so overwriting the keys just above does not affect
                    // them.
                    player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") + bonusHealth);
                    player.getPersistentData().func_74780_a("diablolootevasion", player.getPersistentData().func_74769_h("diablolootevasion") + evasion);
                    player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") + physicalArmor);
                    player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor") + iceArmor);
                    player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor") + fireArmor);
                    player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor") + chaosArmor);

                    player.getPersistentData().func_74780_a("diablolootphysicalDamage", player.getPersistentData().func_74769_h("diablolootphysicalDamage") + physicalDamage);
                    player.getPersistentData().func_74780_a("diablolooticeDamage", player.getPersistentData().func_74769_h("diablolooticeDamage") + iceDamage);
                    player.getPersistentData().func_74780_a("diablolootfireDamage", player.getPersistentData().func_74769_h("diablolootfireDamage") + fireDamage);
                    player.getPersistentData().func_74780_a("diablolootchaosDamage", player.getPersistentData().func_74769_h("diablolootchaosDamage") + chaosDamage);

                    player.getPersistentData().func_74780_a("diablolootmaxMana", player.getPersistentData().func_74769_h("diablolootmaxMana") + mana);

                    player.getPersistentData().func_74768_a("diablolootcritChance", player.getPersistentData().func_74762_e("diablolootcritChance") + critChance);
                    player.getPersistentData().func_74780_a("diablolootcritDamage", player.getPersistentData().func_74769_h("diablolootcritDamage") + critDamage);
                    player.getPersistentData().func_74768_a("diablolootlifesteal", player.getPersistentData().func_74762_e("diablolootlifesteal") + lifesteal);
                    player.getPersistentData().func_74768_a("diablolootlifeOnHit", player.getPersistentData().func_74762_e("diablolootlifeOnHit") + lifeOnHit);

                    player.getPersistentData().func_74780_a("diablolootstrength", player.getPersistentData().func_74769_h("diablolootstrength") + strength);
                    player.getPersistentData().func_74780_a("diablolootdexterity", player.getPersistentData().func_74769_h("diablolootdexterity") + dexterity);
                    player.getPersistentData().func_74780_a("diablolootintelligence", player.getPersistentData().func_74769_h("diablolootintelligence") + intelligence);

                    // Stores the new helmet's IUUID. diablolootonHead is not changed here, so it
                    // keeps whatever value it had.
                    player.getPersistentData().func_74778_a("diabloloothelmetUUID", player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74779_i("IUUID"));
                }
                // Chest slot: the same three parts, using diablolootonChest, the last-chest keys
                // and diablolootchestUUID. The first part needs canBeModifiedArmor on the
                // chestplate's tag.
                if(player.func_184582_a(EquipmentSlotType.CHEST).func_77942_o() && player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74767_n("canBeModifiedArmor")){
                    if(player.getPersistentData().func_74767_n("diablolootonChest") == false){
                        // The attributes are read first, as for the helmet.
                        double dexterity = 0.0D + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("dexterity");
                        double intelligence = 0.0D + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("intelligence");
                        double strength = 0.0D + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("strength");

                        double evasion = 0.0D + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("evasion") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("evasionInc+") + (player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("evasionInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("evasion") + dexterity;
                        // The same formulas as the helmet. A chestplate with hp 60 and hpInc+ 15
                        // and nothing else adds 75 to max health.
                        double bonusHealth = 0.0D + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("hp") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("hpInc+") + (player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("hpInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("hp") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("colossal") + strength;

                        double physicalArmor = 0.0D + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("physicalArmor") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("physicalArmorInc+") + (player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("physicalArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("physicalArmor") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("protecting");
                        double iceArmor = 0.0D + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("iceArmor") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("iceArmorInc+") + (player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("iceArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("iceArmor") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("protecting");
                        double fireArmor = 0.0D + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("fireArmor") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("fireArmorInc+") + (player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("fireArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("fireArmor") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("protecting");
                        double chaosArmor = 0.0D + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("chaosArmor") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("chaosArmorInc+") + (player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("chaosArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("chaosArmor") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("protecting");

                        double physicalDamage = 0.0D + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("physicalDamage") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("physicalDamageInc+") + (player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("physicalDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("physicalDamage") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("sharpened");
                        double iceDamage = 0.0D + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("iceDamage") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("iceDamageInc+") + (player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("iceDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("iceDamage") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("sharpened");
                        double fireDamage = 0.0D + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("fireDamage") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("fireDamageInc+") + (player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("fireDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("fireDamage") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("sharpened");
                        double chaosDamage = 0.0D + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("chaosDamage") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("chaosDamageInc+") + (player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("chaosDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("chaosDamage") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("sharpened");

                        double mana = 0.0D + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("mana") + intelligence;

                        int critChance = 0 + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74762_e("critChance");
                        double critDamage = 0.0D + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("critDamage");
                        int lifesteal = 0 + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74762_e("lifesteal");
                        int lifeOnHit = 0 + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74762_e("lifeOnHit");


                        // Sets the flag, and the last-chest keys record the added amounts.
                        player.getPersistentData().func_74757_a("diablolootonChest", true);
                        player.getPersistentData().func_74780_a("diablolootlastChestHp", bonusHealth);
                        player.getPersistentData().func_74780_a("diablolootlastChestE", evasion);
                        player.getPersistentData().func_74780_a("diablolootlastChestPA", physicalArmor);
                        player.getPersistentData().func_74780_a("diablolootlastChestIA", iceArmor);
                        player.getPersistentData().func_74780_a("diablolootlastChestFA", fireArmor);
                        player.getPersistentData().func_74780_a("diablolootlastChestCA", chaosArmor);

                        player.getPersistentData().func_74780_a("diablolootlastChestPD", physicalDamage);
                        player.getPersistentData().func_74780_a("diablolootlastChestID", iceDamage);
                        player.getPersistentData().func_74780_a("diablolootlastChestFD", fireDamage);
                        player.getPersistentData().func_74780_a("diablolootlastChestCD", chaosDamage);

                        player.getPersistentData().func_74780_a("diablolootlastChestM", mana);

                        player.getPersistentData().func_74768_a("diablolootlastChestCRC", critChance);
                        player.getPersistentData().func_74780_a("diablolootlastChestCRD", critDamage);
                        player.getPersistentData().func_74768_a("diablolootlastChestLS", lifesteal);
                        player.getPersistentData().func_74768_a("diablolootlastChestLO", lifeOnHit);

                        player.getPersistentData().func_74780_a("diablolootlastChestS", strength);
                        player.getPersistentData().func_74780_a("diablolootlastChestD", dexterity);
                        player.getPersistentData().func_74780_a("diablolootlastChestI", intelligence);

                        // The chest deltas are added to the running totals.
                        player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") + bonusHealth);
                        player.getPersistentData().func_74780_a("diablolootevasion", player.getPersistentData().func_74769_h("diablolootevasion") + evasion);
                        player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") + physicalArmor);
                        player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor") + iceArmor);
                        player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor") + fireArmor);
                        player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor") + chaosArmor);

                        player.getPersistentData().func_74780_a("diablolootphysicalDamage", player.getPersistentData().func_74769_h("diablolootphysicalDamage") + physicalDamage);
                        player.getPersistentData().func_74780_a("diablolooticeDamage", player.getPersistentData().func_74769_h("diablolooticeDamage") + iceDamage);
                        player.getPersistentData().func_74780_a("diablolootfireDamage", player.getPersistentData().func_74769_h("diablolootfireDamage") + fireDamage);
                        player.getPersistentData().func_74780_a("diablolootchaosDamage", player.getPersistentData().func_74769_h("diablolootchaosDamage") + chaosDamage);

                        player.getPersistentData().func_74780_a("diablolootmaxMana", player.getPersistentData().func_74769_h("diablolootmaxMana") + mana);

                        player.getPersistentData().func_74768_a("diablolootcritChance", player.getPersistentData().func_74762_e("diablolootcritChance") + critChance);
                        player.getPersistentData().func_74780_a("diablolootcritDamage", player.getPersistentData().func_74769_h("diablolootcritDamage") + critDamage);
                        player.getPersistentData().func_74768_a("diablolootlifesteal", player.getPersistentData().func_74762_e("diablolootlifesteal") + lifesteal);
                        player.getPersistentData().func_74768_a("diablolootlifeOnHit", player.getPersistentData().func_74762_e("diablolootlifeOnHit") + lifeOnHit);

                        player.getPersistentData().func_74780_a("diablolootstrength", player.getPersistentData().func_74769_h("diablolootstrength") + strength);
                        player.getPersistentData().func_74780_a("diablolootdexterity", player.getPersistentData().func_74769_h("diablolootdexterity") + dexterity);
                        player.getPersistentData().func_74780_a("diablolootintelligence", player.getPersistentData().func_74769_h("diablolootintelligence") + intelligence);

                        // Stores the chest IUUID for the chest swap check.
                        player.getPersistentData().func_74778_a("diablolootchestUUID", player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74779_i("IUUID"));
                    }
                }
                // An empty chest slot subtracts and zeroes the last-chest amounts.
                if(player.func_184582_a(EquipmentSlotType.CHEST).func_190926_b()){
                    player.getPersistentData().func_74757_a("diablolootonChest", false);

                    // Max health falls by the chest bonus: with a bonus of 75 and a total of 180,
                    // it becomes 105. Health above the new max is clamped on the next pass.
                    player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") - player.getPersistentData().func_74769_h("diablolootlastChestHp"));
                    player.getPersistentData().func_74780_a("diablolootevasion", player.getPersistentData().func_74769_h("diablolootevasion") - player.getPersistentData().func_74769_h("diablolootlastChestE"));
                    player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") - player.getPersistentData().func_74769_h("diablolootlastChestPA"));
                    player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor") - player.getPersistentData().func_74769_h("diablolootlastChestIA"));
                    player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor") - player.getPersistentData().func_74769_h("diablolootlastChestFA"));
                    player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor") - player.getPersistentData().func_74769_h("diablolootlastChestCA"));

                    player.getPersistentData().func_74780_a("diablolootphysicalDamage", player.getPersistentData().func_74769_h("diablolootphysicalDamage") - player.getPersistentData().func_74769_h("diablolootlastChestPD"));
                    player.getPersistentData().func_74780_a("diablolooticeDamage", player.getPersistentData().func_74769_h("diablolooticeDamage") - player.getPersistentData().func_74769_h("diablolootlastChestID"));
                    player.getPersistentData().func_74780_a("diablolootfireDamage", player.getPersistentData().func_74769_h("diablolootfireDamage") - player.getPersistentData().func_74769_h("diablolootlastChestFD"));
                    player.getPersistentData().func_74780_a("diablolootchaosDamage", player.getPersistentData().func_74769_h("diablolootchaosDamage") - player.getPersistentData().func_74769_h("diablolootlastChestCD"));

                    player.getPersistentData().func_74780_a("diablolootmaxMana", player.getPersistentData().func_74769_h("diablolootmaxMana") - player.getPersistentData().func_74769_h("diablolootlastChestM"));

                    player.getPersistentData().func_74768_a("diablolootcritChance", player.getPersistentData().func_74762_e("diablolootcritChance") - player.getPersistentData().func_74762_e("diablolootlastChestCRC"));
                    player.getPersistentData().func_74780_a("diablolootcritDamage", player.getPersistentData().func_74769_h("diablolootcritDamage") - player.getPersistentData().func_74769_h("diablolootlastChestCRD"));
                    player.getPersistentData().func_74768_a("diablolootlifesteal", player.getPersistentData().func_74762_e("diablolootlifesteal") - player.getPersistentData().func_74762_e("diablolootlastChestLS"));
                    player.getPersistentData().func_74768_a("diablolootlifeOnHit", player.getPersistentData().func_74762_e("diablolootlifeOnHit") - player.getPersistentData().func_74762_e("diablolootlastChestLO"));

                    player.getPersistentData().func_74780_a("diablolootstrength", player.getPersistentData().func_74769_h("diablolootstrength") - player.getPersistentData().func_74769_h("diablolootlastChestS"));
                    player.getPersistentData().func_74780_a("diablolootdexterity", player.getPersistentData().func_74769_h("diablolootdexterity") - player.getPersistentData().func_74769_h("diablolootlastChestD"));
                    player.getPersistentData().func_74780_a("diablolootintelligence", player.getPersistentData().func_74769_h("diablolootintelligence") - player.getPersistentData().func_74769_h("diablolootlastChestI"));


                    // Zeroed, so repeated empty passes change nothing.
                    player.getPersistentData().func_74780_a("diablolootlastChestHp", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastChestE", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastChestPA", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastChestIA", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastChestFA", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastChestCA", 0.0D);

                    player.getPersistentData().func_74780_a("diablolootlastChestPD", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastChestID", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastChestFD", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastChestCD", 0.0D);

                    player.getPersistentData().func_74780_a("diablolootlastChestM", 0.0D);

                    player.getPersistentData().func_74768_a("diablolootlastChestCRC", 0);
                    player.getPersistentData().func_74780_a("diablolootlastChestCRD", 0.0D);
                    player.getPersistentData().func_74768_a("diablolootlastChestLS", 0);
                    player.getPersistentData().func_74768_a("diablolootlastChestLO", 0);

                    player.getPersistentData().func_74780_a("diablolootlastChestS", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastChestD", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastChestI", 0.0D);

                    // Clears the chest UUID.
                    player.getPersistentData().func_74778_a("diablolootchestUUID", "");
                }
                // Chest swap. A tagged chestplate whose IUUID differs from the stored one replaces
                // the old bonuses with its own. This test does not require canBeModifiedArmor, so
                // a tagged item without it has its stats worked out the same way from whatever
                // keys its tag holds.
                if(!player.func_184582_a(EquipmentSlotType.CHEST).func_190926_b() && player.func_184582_a(EquipmentSlotType.CHEST).func_77942_o() && !player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74779_i("IUUID").equals(player.getPersistentData().func_74779_i("diablolootchestUUID"))){
                    double dexterity = 0.0D + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("dexterity");
                    double intelligence = 0.0D + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("intelligence");
                    double strength = 0.0D + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("strength");

                    // The same formulas as in the first chest part.
                    double evasion = 0.0D + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("evasion") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("evasionInc+") + (player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("evasionInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("evasion") + dexterity;
                    double bonusHealth = 0.0D + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("hp") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("hpInc+") + (player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("hpInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("hp") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("colossal") + strength;

                    double physicalArmor = 0.0D + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("physicalArmor") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("physicalArmorInc+") + (player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("physicalArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("physicalArmor") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("protecting");
                    double iceArmor = 0.0D + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("iceArmor") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("iceArmorInc+") + (player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("iceArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("iceArmor") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("protecting");
                    double fireArmor = 0.0D + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("fireArmor") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("fireArmorInc+") + (player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("fireArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("fireArmor") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("protecting");
                    double chaosArmor = 0.0D + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("chaosArmor") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("chaosArmorInc+") + (player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("chaosArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("chaosArmor") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("protecting");

                    double physicalDamage = 0.0D + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("physicalDamage") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("physicalDamageInc+") + (player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("physicalDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("physicalDamage") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("sharpened");
                    double iceDamage = 0.0D + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("iceDamage") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("iceDamageInc+") + (player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("iceDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("iceDamage") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("sharpened");
                    double fireDamage = 0.0D + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("fireDamage") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("fireDamageInc+") + (player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("fireDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("fireDamage") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("sharpened");
                    double chaosDamage = 0.0D + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("chaosDamage") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("chaosDamageInc+") + (player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("chaosDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("chaosDamage") + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("sharpened");

                    double mana = 0.0D + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("mana") + intelligence;

                    int critChance = 0 + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74762_e("critChance");
                    double critDamage = 0.0D + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74769_h("critDamage");
                    int lifesteal = 0 + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74762_e("lifesteal");
                    int lifeOnHit = 0 + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74762_e("lifeOnHit");


                    // Subtracts the old chest bonuses.
                    player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") - player.getPersistentData().func_74769_h("diablolootlastChestHp"));
                    player.getPersistentData().func_74780_a("diablolootevasion", player.getPersistentData().func_74769_h("diablolootevasion") - player.getPersistentData().func_74769_h("diablolootlastChestE"));
                    player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") - player.getPersistentData().func_74769_h("diablolootlastChestPA"));
                    player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor") - player.getPersistentData().func_74769_h("diablolootlastChestIA"));
                    player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor") - player.getPersistentData().func_74769_h("diablolootlastChestFA"));
                    player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor") - player.getPersistentData().func_74769_h("diablolootlastChestCA"));

                    player.getPersistentData().func_74780_a("diablolootphysicalDamage", player.getPersistentData().func_74769_h("diablolootphysicalDamage") - player.getPersistentData().func_74769_h("diablolootlastChestPD"));
                    player.getPersistentData().func_74780_a("diablolooticeDamage", player.getPersistentData().func_74769_h("diablolooticeDamage") - player.getPersistentData().func_74769_h("diablolootlastChestID"));
                    player.getPersistentData().func_74780_a("diablolootfireDamage", player.getPersistentData().func_74769_h("diablolootfireDamage") - player.getPersistentData().func_74769_h("diablolootlastChestFD"));
                    player.getPersistentData().func_74780_a("diablolootchaosDamage", player.getPersistentData().func_74769_h("diablolootchaosDamage") - player.getPersistentData().func_74769_h("diablolootlastChestCD"));

                    player.getPersistentData().func_74780_a("diablolootmaxMana", player.getPersistentData().func_74769_h("diablolootmaxMana") - player.getPersistentData().func_74769_h("diablolootlastChestM"));

                    player.getPersistentData().func_74768_a("diablolootcritChance", player.getPersistentData().func_74762_e("diablolootcritChance") - player.getPersistentData().func_74762_e("diablolootlastChestCRC"));
                    player.getPersistentData().func_74780_a("diablolootcritDamage", player.getPersistentData().func_74769_h("diablolootcritDamage") - player.getPersistentData().func_74769_h("diablolootlastChestCRD"));
                    player.getPersistentData().func_74768_a("diablolootlifesteal", player.getPersistentData().func_74762_e("diablolootlifesteal") - player.getPersistentData().func_74762_e("diablolootlastChestLS"));
                    player.getPersistentData().func_74768_a("diablolootlifeOnHit", player.getPersistentData().func_74762_e("diablolootlifeOnHit") - player.getPersistentData().func_74762_e("diablolootlastChestLO"));

                    player.getPersistentData().func_74780_a("diablolootstrength", player.getPersistentData().func_74769_h("diablolootstrength") - player.getPersistentData().func_74769_h("diablolootlastChestS"));
                    player.getPersistentData().func_74780_a("diablolootdexterity", player.getPersistentData().func_74769_h("diablolootdexterity") - player.getPersistentData().func_74769_h("diablolootlastChestD"));
                    player.getPersistentData().func_74780_a("diablolootintelligence", player.getPersistentData().func_74769_h("diablolootintelligence") - player.getPersistentData().func_74769_h("diablolootlastChestI"));

                    // The last-chest keys now hold the new chestplate's amounts.
                    player.getPersistentData().func_74780_a("diablolootlastChestHp", bonusHealth);
                    player.getPersistentData().func_74780_a("diablolootlastChestE", evasion);
                    player.getPersistentData().func_74780_a("diablolootlastChestPA", physicalArmor);
                    player.getPersistentData().func_74780_a("diablolootlastChestIA", iceArmor);
                    player.getPersistentData().func_74780_a("diablolootlastChestFA", fireArmor);
                    player.getPersistentData().func_74780_a("diablolootlastChestCA", chaosArmor);

                    player.getPersistentData().func_74780_a("diablolootlastChestPD", physicalDamage);
                    player.getPersistentData().func_74780_a("diablolootlastChestID", iceDamage);
                    player.getPersistentData().func_74780_a("diablolootlastChestFD", fireDamage);
                    player.getPersistentData().func_74780_a("diablolootlastChestCD", chaosDamage);

                    player.getPersistentData().func_74780_a("diablolootlastChestM", mana);

                    player.getPersistentData().func_74768_a("diablolootlastChestCRC", critChance);
                    player.getPersistentData().func_74780_a("diablolootlastChestCRD", critDamage);
                    player.getPersistentData().func_74768_a("diablolootlastChestLS", lifesteal);
                    player.getPersistentData().func_74768_a("diablolootlastChestLO", lifeOnHit);

                    player.getPersistentData().func_74780_a("diablolootlastChestS", strength);
                    player.getPersistentData().func_74780_a("diablolootlastChestD", dexterity);
                    player.getPersistentData().func_74780_a("diablolootlastChestI", intelligence);


                    // Adds the new chest bonuses.
                    player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") + bonusHealth);
                    player.getPersistentData().func_74780_a("diablolootevasion", player.getPersistentData().func_74769_h("diablolootevasion") + evasion);
                    player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") + physicalArmor);
                    player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor") + iceArmor);
                    player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor") + fireArmor);
                    player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor") + chaosArmor);

                    player.getPersistentData().func_74780_a("diablolootphysicalDamage", player.getPersistentData().func_74769_h("diablolootphysicalDamage") + physicalDamage);
                    player.getPersistentData().func_74780_a("diablolooticeDamage", player.getPersistentData().func_74769_h("diablolooticeDamage") + iceDamage);
                    player.getPersistentData().func_74780_a("diablolootfireDamage", player.getPersistentData().func_74769_h("diablolootfireDamage") + fireDamage);
                    player.getPersistentData().func_74780_a("diablolootchaosDamage", player.getPersistentData().func_74769_h("diablolootchaosDamage") + chaosDamage);

                    player.getPersistentData().func_74780_a("diablolootmaxMana", player.getPersistentData().func_74769_h("diablolootmaxMana") + mana);

                    player.getPersistentData().func_74768_a("diablolootcritChance", player.getPersistentData().func_74762_e("diablolootcritChance") + critChance);
                    player.getPersistentData().func_74780_a("diablolootcritDamage", player.getPersistentData().func_74769_h("diablolootcritDamage") + critDamage);
                    player.getPersistentData().func_74768_a("diablolootlifesteal", player.getPersistentData().func_74762_e("diablolootlifesteal") + lifesteal);
                    player.getPersistentData().func_74768_a("diablolootlifeOnHit", player.getPersistentData().func_74762_e("diablolootlifeOnHit") + lifeOnHit);

                    player.getPersistentData().func_74780_a("diablolootstrength", player.getPersistentData().func_74769_h("diablolootstrength") + strength);
                    player.getPersistentData().func_74780_a("diablolootdexterity", player.getPersistentData().func_74769_h("diablolootdexterity") + dexterity);
                    player.getPersistentData().func_74780_a("diablolootintelligence", player.getPersistentData().func_74769_h("diablolootintelligence") + intelligence);

                    // Stores the new chest IUUID.
                    player.getPersistentData().func_74778_a("diablolootchestUUID", player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74779_i("IUUID"));
                }
                // Leg slot: the same scheme, using diablolootonLegs, the last-leggings keys and
                // diablolootlegsUUID.
                if(player.func_184582_a(EquipmentSlotType.LEGS).func_77942_o() && player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74767_n("canBeModifiedArmor")){
                    if(player.getPersistentData().func_74767_n("diablolootonLegs") == false){

                        // The attributes are read first.
                        double dexterity = 0.0D + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("dexterity");
                        double intelligence = 0.0D + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("intelligence");
                        double strength = 0.0D + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("strength");

                        // Evasion example for leggings: evasion 0 with dexterity 8 still gives 8,
                        // because dexterity is added outside the percent term.
                        double evasion = 0.0D + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("evasion") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("evasionInc+") + (player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("evasionInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("evasion") + dexterity;
                        // Bonus health, including colossal and strength.
                        double bonusHealth = 0.0D + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("hp") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("hpInc+") + (player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("hpInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("hp") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("colossal") + strength;

                        double physicalArmor = 0.0D + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("physicalArmor") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("physicalArmorInc+") + (player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("physicalArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("physicalArmor") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("protecting");
                        double iceArmor = 0.0D + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("iceArmor") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("iceArmorInc+") + (player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("iceArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("iceArmor") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("protecting");
                        double fireArmor = 0.0D + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("fireArmor") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("fireArmorInc+") + (player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("fireArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("fireArmor") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("protecting");
                        double chaosArmor = 0.0D + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("chaosArmor") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("chaosArmorInc+") + (player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("chaosArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("chaosArmor") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("protecting");

                        double physicalDamage = 0.0D + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("physicalDamage") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("physicalDamageInc+") + (player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("physicalDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("physicalDamage") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("sharpened");
                        double iceDamage = 0.0D + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("iceDamage") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("iceDamageInc+") + (player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("iceDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("iceDamage") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("sharpened");
                        double fireDamage = 0.0D + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("fireDamage") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("fireDamageInc+") + (player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("fireDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("fireDamage") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("sharpened");
                        double chaosDamage = 0.0D + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("chaosDamage") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("chaosDamageInc+") + (player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("chaosDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("chaosDamage") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("sharpened");

                        double mana = 0.0D + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("mana") + intelligence;

                        int critChance = 0 + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74762_e("critChance");
                        double critDamage = 0.0D + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("critDamage");
                        int lifesteal = 0 + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74762_e("lifesteal");
                        int lifeOnHit = 0 + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74762_e("lifeOnHit");


                        // Sets the flag and records the leggings amounts.
                        player.getPersistentData().func_74757_a("diablolootonLegs", true);
                        player.getPersistentData().func_74780_a("diablolootlastLeggingsHp", bonusHealth);
                        player.getPersistentData().func_74780_a("diablolootlastLeggingsE", evasion);
                        player.getPersistentData().func_74780_a("diablolootlastLeggingsPA", physicalArmor);
                        player.getPersistentData().func_74780_a("diablolootlastLeggingsIA", iceArmor);
                        player.getPersistentData().func_74780_a("diablolootlastLeggingsFA", fireArmor);
                        player.getPersistentData().func_74780_a("diablolootlastLeggingsCA", chaosArmor);

                        player.getPersistentData().func_74780_a("diablolootlastLeggingsPD", physicalDamage);
                        player.getPersistentData().func_74780_a("diablolootlastLeggingsID", iceDamage);
                        player.getPersistentData().func_74780_a("diablolootlastLeggingsFD", fireDamage);
                        player.getPersistentData().func_74780_a("diablolootlastLeggingsCD", chaosDamage);

                        player.getPersistentData().func_74780_a("diablolootlastLeggingsM", mana);

                        player.getPersistentData().func_74768_a("diablolootlastLeggingsCRC", critChance);
                        player.getPersistentData().func_74780_a("diablolootlastLeggingsCRD", critDamage);
                        player.getPersistentData().func_74768_a("diablolootlastLeggingsLS", lifesteal);
                        player.getPersistentData().func_74768_a("diablolootlastLeggingsLO", lifeOnHit);

                        player.getPersistentData().func_74780_a("diablolootlastLeggingsS", strength);
                        player.getPersistentData().func_74780_a("diablolootlastLeggingsD", dexterity);
                        player.getPersistentData().func_74780_a("diablolootlastLeggingsI", intelligence);

                        // Adds the leggings deltas to the totals.
                        player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") + bonusHealth);
                        player.getPersistentData().func_74780_a("diablolootevasion", player.getPersistentData().func_74769_h("diablolootevasion") + evasion);
                        player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") + physicalArmor);
                        player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor") + iceArmor);
                        player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor") + fireArmor);
                        player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor") + chaosArmor);

                        player.getPersistentData().func_74780_a("diablolootphysicalDamage", player.getPersistentData().func_74769_h("diablolootphysicalDamage") + physicalDamage);
                        player.getPersistentData().func_74780_a("diablolooticeDamage", player.getPersistentData().func_74769_h("diablolooticeDamage") + iceDamage);
                        player.getPersistentData().func_74780_a("diablolootfireDamage", player.getPersistentData().func_74769_h("diablolootfireDamage") + fireDamage);
                        player.getPersistentData().func_74780_a("diablolootchaosDamage", player.getPersistentData().func_74769_h("diablolootchaosDamage") + chaosDamage);

                        player.getPersistentData().func_74780_a("diablolootmaxMana", player.getPersistentData().func_74769_h("diablolootmaxMana") + mana);

                        player.getPersistentData().func_74768_a("diablolootcritChance", player.getPersistentData().func_74762_e("diablolootcritChance") + critChance);
                        player.getPersistentData().func_74780_a("diablolootcritDamage", player.getPersistentData().func_74769_h("diablolootcritDamage") + critDamage);
                        player.getPersistentData().func_74768_a("diablolootlifesteal", player.getPersistentData().func_74762_e("diablolootlifesteal") + lifesteal);
                        player.getPersistentData().func_74768_a("diablolootlifeOnHit", player.getPersistentData().func_74762_e("diablolootlifeOnHit") + lifeOnHit);

                        player.getPersistentData().func_74780_a("diablolootstrength", player.getPersistentData().func_74769_h("diablolootstrength") + strength);
                        player.getPersistentData().func_74780_a("diablolootdexterity", player.getPersistentData().func_74769_h("diablolootdexterity") + dexterity);
                        player.getPersistentData().func_74780_a("diablolootintelligence", player.getPersistentData().func_74769_h("diablolootintelligence") + intelligence);

                        // Stores the leggings IUUID.
                        player.getPersistentData().func_74778_a("diablolootlegsUUID", player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74779_i("IUUID"));
                    }
                }
                // An empty leg slot removes the leggings bonuses.
                if(player.func_184582_a(EquipmentSlotType.LEGS).func_190926_b()){

                    player.getPersistentData().func_74757_a("diablolootonLegs", false);

                    // Subtracts the last-leggings amounts from each total.
                    player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") - player.getPersistentData().func_74769_h("diablolootlastLeggingsHp"));
                    player.getPersistentData().func_74780_a("diablolootevasion", player.getPersistentData().func_74769_h("diablolootevasion") - player.getPersistentData().func_74769_h("diablolootlastLeggingsE"));
                    player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") - player.getPersistentData().func_74769_h("diablolootlastLeggingsPA"));
                    player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor") - player.getPersistentData().func_74769_h("diablolootlastLeggingsIA"));
                    player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor") - player.getPersistentData().func_74769_h("diablolootlastLeggingsFA"));
                    player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor") - player.getPersistentData().func_74769_h("diablolootlastLeggingsCA"));

                    player.getPersistentData().func_74780_a("diablolootphysicalDamage", player.getPersistentData().func_74769_h("diablolootphysicalDamage") - player.getPersistentData().func_74769_h("diablolootlastLeggingsPD"));
                    player.getPersistentData().func_74780_a("diablolooticeDamage", player.getPersistentData().func_74769_h("diablolooticeDamage") - player.getPersistentData().func_74769_h("diablolootlastLeggingsID"));
                    player.getPersistentData().func_74780_a("diablolootfireDamage", player.getPersistentData().func_74769_h("diablolootfireDamage") - player.getPersistentData().func_74769_h("diablolootlastLeggingsFD"));
                    player.getPersistentData().func_74780_a("diablolootchaosDamage", player.getPersistentData().func_74769_h("diablolootchaosDamage") - player.getPersistentData().func_74769_h("diablolootlastLeggingsCD"));

                    player.getPersistentData().func_74780_a("diablolootmaxMana", player.getPersistentData().func_74769_h("diablolootmaxMana") - player.getPersistentData().func_74769_h("diablolootlastLeggingsM"));

                    player.getPersistentData().func_74768_a("diablolootcritChance", player.getPersistentData().func_74762_e("diablolootcritChance") - player.getPersistentData().func_74762_e("diablolootlastLeggingsCRC"));
                    player.getPersistentData().func_74780_a("diablolootcritDamage", player.getPersistentData().func_74769_h("diablolootcritDamage") - player.getPersistentData().func_74769_h("diablolootlastLeggingsCRD"));
                    player.getPersistentData().func_74768_a("diablolootlifesteal", player.getPersistentData().func_74762_e("diablolootlifesteal") - player.getPersistentData().func_74762_e("diablolootlastLeggingsLS"));
                    player.getPersistentData().func_74768_a("diablolootlifeOnHit", player.getPersistentData().func_74762_e("diablolootlifeOnHit") - player.getPersistentData().func_74762_e("diablolootlastLeggingsLO"));

                    player.getPersistentData().func_74780_a("diablolootstrength", player.getPersistentData().func_74769_h("diablolootstrength") - player.getPersistentData().func_74769_h("diablolootlastLeggingsS"));
                    player.getPersistentData().func_74780_a("diablolootdexterity", player.getPersistentData().func_74769_h("diablolootdexterity") - player.getPersistentData().func_74769_h("diablolootlastLeggingsD"));
                    player.getPersistentData().func_74780_a("diablolootintelligence", player.getPersistentData().func_74769_h("diablolootintelligence") - player.getPersistentData().func_74769_h("diablolootlastLeggingsI"));


                    // Zeroes the last-leggings keys.
                    player.getPersistentData().func_74780_a("diablolootlastLeggingsHp", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastLeggingsE", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastLeggingsPA", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastLeggingsIA", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastLeggingsFA", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastLeggingsCA", 0.0D);

                    player.getPersistentData().func_74780_a("diablolootlastLeggingsPD", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastLeggingsID", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastLeggingsFD", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastLeggingsCD", 0.0D);

                    player.getPersistentData().func_74780_a("diablolootlastLeggingsM", 0.0D);

                    player.getPersistentData().func_74768_a("diablolootlastLeggingsCRC", 0);
                    player.getPersistentData().func_74780_a("diablolootlastLeggingsCRD", 0.0D);
                    player.getPersistentData().func_74768_a("diablolootlastLeggingsLS", 0);
                    player.getPersistentData().func_74768_a("diablolootlastLeggingsLO", 0);

                    player.getPersistentData().func_74780_a("diablolootlastLeggingsS", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastLeggingsD", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastLeggingsI", 0.0D);

                    // Clears the leggings UUID.
                    player.getPersistentData().func_74778_a("diablolootlegsUUID", "");
                }
                // Leggings swap by IUUID, with the same steps as the helmet swap.
                if(!player.func_184582_a(EquipmentSlotType.LEGS).func_190926_b() && player.func_184582_a(EquipmentSlotType.LEGS).func_77942_o() && !player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74779_i("IUUID").equals(player.getPersistentData().func_74779_i("diablolootlegsUUID"))){

                    double dexterity = 0.0D + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("dexterity");
                    double intelligence = 0.0D + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("intelligence");
                    double strength = 0.0D + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("strength");

                    // The new evasion, from the same formula.
                    double evasion = 0.0D + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("evasion") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("evasionInc+") + (player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("evasionInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("evasion") + dexterity;
                    double bonusHealth = 0.0D + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("hp") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("hpInc+") + (player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("hpInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("hp") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("colossal") + strength;

                    double physicalArmor = 0.0D + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("physicalArmor") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("physicalArmorInc+") + (player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("physicalArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("physicalArmor") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("protecting");
                    double iceArmor = 0.0D + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("iceArmor") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("iceArmorInc+") + (player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("iceArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("iceArmor") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("protecting");
                    double fireArmor = 0.0D + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("fireArmor") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("fireArmorInc+") + (player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("fireArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("fireArmor") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("protecting");
                    double chaosArmor = 0.0D + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("chaosArmor") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("chaosArmorInc+") + (player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("chaosArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("chaosArmor") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("protecting");

                    double physicalDamage = 0.0D + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("physicalDamage") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("physicalDamageInc+") + (player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("physicalDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("physicalDamage") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("sharpened");
                    double iceDamage = 0.0D + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("iceDamage") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("iceDamageInc+") + (player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("iceDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("iceDamage") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("sharpened");
                    double fireDamage = 0.0D + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("fireDamage") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("fireDamageInc+") + (player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("fireDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("fireDamage") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("sharpened");
                    double chaosDamage = 0.0D + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("chaosDamage") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("chaosDamageInc+") + (player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("chaosDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("chaosDamage") + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("sharpened");

                    double mana = 0.0D + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("mana") + intelligence;

                    int critChance = 0 + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74762_e("critChance");
                    double critDamage = 0.0D + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74769_h("critDamage");
                    int lifesteal = 0 + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74762_e("lifesteal");
                    int lifeOnHit = 0 + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74762_e("lifeOnHit");


                    // Subtracts the old leggings bonuses.
                    player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") - player.getPersistentData().func_74769_h("diablolootlastLeggingsHp"));
                    player.getPersistentData().func_74780_a("diablolootevasion", player.getPersistentData().func_74769_h("diablolootevasion") - player.getPersistentData().func_74769_h("diablolootlastLeggingsE"));
                    player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") - player.getPersistentData().func_74769_h("diablolootlastLeggingsPA"));
                    player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor") - player.getPersistentData().func_74769_h("diablolootlastLeggingsIA"));
                    player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor") - player.getPersistentData().func_74769_h("diablolootlastLeggingsFA"));
                    player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor") - player.getPersistentData().func_74769_h("diablolootlastLeggingsCA"));

                    player.getPersistentData().func_74780_a("diablolootphysicalDamage", player.getPersistentData().func_74769_h("diablolootphysicalDamage") - player.getPersistentData().func_74769_h("diablolootlastLeggingsPD"));
                    player.getPersistentData().func_74780_a("diablolooticeDamage", player.getPersistentData().func_74769_h("diablolooticeDamage") - player.getPersistentData().func_74769_h("diablolootlastLeggingsID"));
                    player.getPersistentData().func_74780_a("diablolootfireDamage", player.getPersistentData().func_74769_h("diablolootfireDamage") - player.getPersistentData().func_74769_h("diablolootlastLeggingsFD"));
                    player.getPersistentData().func_74780_a("diablolootchaosDamage", player.getPersistentData().func_74769_h("diablolootchaosDamage") - player.getPersistentData().func_74769_h("diablolootlastLeggingsCD"));

                    player.getPersistentData().func_74780_a("diablolootmaxMana", player.getPersistentData().func_74769_h("diablolootmaxMana") - player.getPersistentData().func_74769_h("diablolootlastLeggingsM"));

                    player.getPersistentData().func_74768_a("diablolootcritChance", player.getPersistentData().func_74762_e("diablolootcritChance") - player.getPersistentData().func_74762_e("diablolootlastLeggingsCRC"));
                    player.getPersistentData().func_74780_a("diablolootcritDamage", player.getPersistentData().func_74769_h("diablolootcritDamage") - player.getPersistentData().func_74769_h("diablolootlastLeggingsCRD"));
                    player.getPersistentData().func_74768_a("diablolootlifesteal", player.getPersistentData().func_74762_e("diablolootlifesteal") - player.getPersistentData().func_74762_e("diablolootlastLeggingsLS"));
                    player.getPersistentData().func_74768_a("diablolootlifeOnHit", player.getPersistentData().func_74762_e("diablolootlifeOnHit") - player.getPersistentData().func_74762_e("diablolootlastLeggingsLO"));

                    player.getPersistentData().func_74780_a("diablolootstrength", player.getPersistentData().func_74769_h("diablolootstrength") - player.getPersistentData().func_74769_h("diablolootlastLeggingsS"));
                    player.getPersistentData().func_74780_a("diablolootdexterity", player.getPersistentData().func_74769_h("diablolootdexterity") - player.getPersistentData().func_74769_h("diablolootlastLeggingsD"));
                    player.getPersistentData().func_74780_a("diablolootintelligence", player.getPersistentData().func_74769_h("diablolootintelligence") - player.getPersistentData().func_74769_h("diablolootlastLeggingsI"));

                    // Records the new leggings amounts.
                    player.getPersistentData().func_74780_a("diablolootlastLeggingsHp", bonusHealth);
                    player.getPersistentData().func_74780_a("diablolootlastLeggingsE", evasion);
                    player.getPersistentData().func_74780_a("diablolootlastLeggingsPA", physicalArmor);
                    player.getPersistentData().func_74780_a("diablolootlastLeggingsIA", iceArmor);
                    player.getPersistentData().func_74780_a("diablolootlastLeggingsFA", fireArmor);
                    player.getPersistentData().func_74780_a("diablolootlastLeggingsCA", chaosArmor);

                    player.getPersistentData().func_74780_a("diablolootlastLeggingsPD", physicalDamage);
                    player.getPersistentData().func_74780_a("diablolootlastLeggingsID", iceDamage);
                    player.getPersistentData().func_74780_a("diablolootlastLeggingsFD", fireDamage);
                    player.getPersistentData().func_74780_a("diablolootlastLeggingsCD", chaosDamage);

                    player.getPersistentData().func_74780_a("diablolootlastLeggingsM", mana);

                    player.getPersistentData().func_74768_a("diablolootlastLeggingsCRC", critChance);
                    player.getPersistentData().func_74780_a("diablolootlastLeggingsCRD", critDamage);
                    player.getPersistentData().func_74768_a("diablolootlastLeggingsLS", lifesteal);
                    player.getPersistentData().func_74768_a("diablolootlastLeggingsLO", lifeOnHit);

                    player.getPersistentData().func_74780_a("diablolootlastLeggingsS", strength);
                    player.getPersistentData().func_74780_a("diablolootlastLeggingsD", dexterity);
                    player.getPersistentData().func_74780_a("diablolootlastLeggingsI", intelligence);

                    // Adds the new leggings bonuses.
                    player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") + bonusHealth);
                    player.getPersistentData().func_74780_a("diablolootevasion", player.getPersistentData().func_74769_h("diablolootevasion") + evasion);
                    player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") + physicalArmor);
                    player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor") + iceArmor);
                    player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor") + fireArmor);
                    player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor") + chaosArmor);

                    player.getPersistentData().func_74780_a("diablolootphysicalDamage", player.getPersistentData().func_74769_h("diablolootphysicalDamage") + physicalDamage);
                    player.getPersistentData().func_74780_a("diablolooticeDamage", player.getPersistentData().func_74769_h("diablolooticeDamage") + iceDamage);
                    player.getPersistentData().func_74780_a("diablolootfireDamage", player.getPersistentData().func_74769_h("diablolootfireDamage") + fireDamage);
                    player.getPersistentData().func_74780_a("diablolootchaosDamage", player.getPersistentData().func_74769_h("diablolootchaosDamage") + chaosDamage);

                    player.getPersistentData().func_74780_a("diablolootmaxMana", player.getPersistentData().func_74769_h("diablolootmaxMana") + mana);

                    player.getPersistentData().func_74768_a("diablolootcritChance", player.getPersistentData().func_74762_e("diablolootcritChance") + critChance);
                    player.getPersistentData().func_74780_a("diablolootcritDamage", player.getPersistentData().func_74769_h("diablolootcritDamage") + critDamage);
                    player.getPersistentData().func_74768_a("diablolootlifesteal", player.getPersistentData().func_74762_e("diablolootlifesteal") + lifesteal);
                    player.getPersistentData().func_74768_a("diablolootlifeOnHit", player.getPersistentData().func_74762_e("diablolootlifeOnHit") + lifeOnHit);

                    player.getPersistentData().func_74780_a("diablolootstrength", player.getPersistentData().func_74769_h("diablolootstrength") + strength);
                    player.getPersistentData().func_74780_a("diablolootdexterity", player.getPersistentData().func_74769_h("diablolootdexterity") + dexterity);
                    player.getPersistentData().func_74780_a("diablolootintelligence", player.getPersistentData().func_74769_h("diablolootintelligence") + intelligence);

                    // Stores the new leggings IUUID.
                    player.getPersistentData().func_74778_a("diablolootlegsUUID", player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74779_i("IUUID"));
                }
                // Foot slot: the flag is diablolootonFoot, with the last-boots keys and
                // diablolootbootsUUID.
                if(player.func_184582_a(EquipmentSlotType.FEET).func_77942_o() && player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74767_n("canBeModifiedArmor")){
                    if(player.getPersistentData().func_74767_n("diablolootonFoot") == false){

                        // The attributes are read first.
                        double dexterity = 0.0D + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("dexterity");
                        double intelligence = 0.0D + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("intelligence");
                        double strength = 0.0D + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("strength");

                        double evasion = 0.0D + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("evasion") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("evasionInc+") + (player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("evasionInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("evasion") + dexterity;
                        double bonusHealth = 0.0D + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("hp") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("hpInc+") + (player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("hpInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("hp") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("colossal") + strength;

                        double physicalArmor = 0.0D + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("physicalArmor") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("physicalArmorInc+") + (player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("physicalArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("physicalArmor") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("protecting");
                        double iceArmor = 0.0D + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("iceArmor") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("iceArmorInc+") + (player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("iceArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("iceArmor") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("protecting");
                        double fireArmor = 0.0D + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("fireArmor") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("fireArmorInc+") + (player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("fireArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("fireArmor") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("protecting");
                        double chaosArmor = 0.0D + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("chaosArmor") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("chaosArmorInc+") + (player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("chaosArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("chaosArmor") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("protecting");

                        double physicalDamage = 0.0D + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("physicalDamage") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("physicalDamageInc+") + (player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("physicalDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("physicalDamage") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("sharpened");
                        double iceDamage = 0.0D + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("iceDamage") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("iceDamageInc+") + (player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("iceDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("iceDamage") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("sharpened");
                        double fireDamage = 0.0D + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("fireDamage") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("fireDamageInc+") + (player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("fireDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("fireDamage") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("sharpened");
                        double chaosDamage = 0.0D + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("chaosDamage") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("chaosDamageInc+") + (player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("chaosDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("chaosDamage") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("sharpened");

                        double mana = 0.0D + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("mana") + intelligence;

                        int critChance = 0 + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74762_e("critChance");
                        double critDamage = 0.0D + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("critDamage");
                        int lifesteal = 0 + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74762_e("lifesteal");
                        int lifeOnHit = 0 + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74762_e("lifeOnHit");

                        // Sets the flag and records the boots amounts.
                        player.getPersistentData().func_74757_a("diablolootonFoot", true);
                        player.getPersistentData().func_74780_a("diablolootlastBootsHp", bonusHealth);
                        player.getPersistentData().func_74780_a("diablolootlastBootsE", evasion);
                        player.getPersistentData().func_74780_a("diablolootlastBootsPA", physicalArmor);
                        player.getPersistentData().func_74780_a("diablolootlastBootsIA", iceArmor);
                        player.getPersistentData().func_74780_a("diablolootlastBootsFA", fireArmor);
                        player.getPersistentData().func_74780_a("diablolootlastBootsCA", chaosArmor);

                        player.getPersistentData().func_74780_a("diablolootlastBootsPD", physicalDamage);
                        player.getPersistentData().func_74780_a("diablolootlastBootsID", iceDamage);
                        player.getPersistentData().func_74780_a("diablolootlastBootsFD", fireDamage);
                        player.getPersistentData().func_74780_a("diablolootlastBootsCD", chaosDamage);

                        player.getPersistentData().func_74780_a("diablolootlastBootsM", mana);

                        player.getPersistentData().func_74768_a("diablolootlastBootsCRC", critChance);
                        player.getPersistentData().func_74780_a("diablolootlastBootsCRD", critDamage);
                        player.getPersistentData().func_74768_a("diablolootlastBootsLS", lifesteal);
                        player.getPersistentData().func_74768_a("diablolootlastBootsLO", lifeOnHit);

                        player.getPersistentData().func_74780_a("diablolootlastBootsS", strength);
                        player.getPersistentData().func_74780_a("diablolootlastBootsD", dexterity);
                        player.getPersistentData().func_74780_a("diablolootlastBootsI", intelligence);

                        // Adds the boots deltas.
                        player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") + bonusHealth);
                        player.getPersistentData().func_74780_a("diablolootevasion", player.getPersistentData().func_74769_h("diablolootevasion") + evasion);
                        player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") + physicalArmor);
                        player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor") + iceArmor);
                        player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor") + fireArmor);
                        player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor") + chaosArmor);

                        player.getPersistentData().func_74780_a("diablolootphysicalDamage", player.getPersistentData().func_74769_h("diablolootphysicalDamage") + physicalDamage);
                        player.getPersistentData().func_74780_a("diablolooticeDamage", player.getPersistentData().func_74769_h("diablolooticeDamage") + iceDamage);
                        player.getPersistentData().func_74780_a("diablolootfireDamage", player.getPersistentData().func_74769_h("diablolootfireDamage") + fireDamage);
                        player.getPersistentData().func_74780_a("diablolootchaosDamage", player.getPersistentData().func_74769_h("diablolootchaosDamage") + chaosDamage);

                        player.getPersistentData().func_74780_a("diablolootmaxMana", player.getPersistentData().func_74769_h("diablolootmaxMana") + mana);

                        player.getPersistentData().func_74768_a("diablolootcritChance", player.getPersistentData().func_74762_e("diablolootcritChance") + critChance);
                        player.getPersistentData().func_74780_a("diablolootcritDamage", player.getPersistentData().func_74769_h("diablolootcritDamage") + critDamage);
                        player.getPersistentData().func_74768_a("diablolootlifesteal", player.getPersistentData().func_74762_e("diablolootlifesteal") + lifesteal);
                        player.getPersistentData().func_74768_a("diablolootlifeOnHit", player.getPersistentData().func_74762_e("diablolootlifeOnHit") + lifeOnHit);

                        player.getPersistentData().func_74780_a("diablolootstrength", player.getPersistentData().func_74769_h("diablolootstrength") + strength);
                        player.getPersistentData().func_74780_a("diablolootdexterity", player.getPersistentData().func_74769_h("diablolootdexterity") + dexterity);
                        player.getPersistentData().func_74780_a("diablolootintelligence", player.getPersistentData().func_74769_h("diablolootintelligence") + intelligence);

                        // Stores the boots IUUID.
                        player.getPersistentData().func_74778_a("diablolootbootsUUID", player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74779_i("IUUID"));
                    }
                }
                // Empty boots slot.
                if(player.func_184582_a(EquipmentSlotType.FEET).func_190926_b()){

                    player.getPersistentData().func_74757_a("diablolootonFoot", false);

                    // Subtracts the last-boots amounts.
                    player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") - player.getPersistentData().func_74769_h("diablolootlastBootsHp"));
                    player.getPersistentData().func_74780_a("diablolootevasion", player.getPersistentData().func_74769_h("diablolootevasion") - player.getPersistentData().func_74769_h("diablolootlastBootsE"));
                    player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") - player.getPersistentData().func_74769_h("diablolootlastBootsPA"));
                    player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor") - player.getPersistentData().func_74769_h("diablolootlastBootsIA"));
                    player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor") - player.getPersistentData().func_74769_h("diablolootlastBootsFA"));
                    player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor") - player.getPersistentData().func_74769_h("diablolootlastBootsCA"));

                    player.getPersistentData().func_74780_a("diablolootphysicalDamage", player.getPersistentData().func_74769_h("diablolootphysicalDamage") - player.getPersistentData().func_74769_h("diablolootlastBootsPD"));
                    player.getPersistentData().func_74780_a("diablolooticeDamage", player.getPersistentData().func_74769_h("diablolooticeDamage") - player.getPersistentData().func_74769_h("diablolootlastBootsID"));
                    player.getPersistentData().func_74780_a("diablolootfireDamage", player.getPersistentData().func_74769_h("diablolootfireDamage") - player.getPersistentData().func_74769_h("diablolootlastBootsFD"));
                    player.getPersistentData().func_74780_a("diablolootchaosDamage", player.getPersistentData().func_74769_h("diablolootchaosDamage") - player.getPersistentData().func_74769_h("diablolootlastBootsCD"));

                    player.getPersistentData().func_74780_a("diablolootmaxMana", player.getPersistentData().func_74769_h("diablolootmaxMana") - player.getPersistentData().func_74769_h("diablolootlastBootsM"));

                    player.getPersistentData().func_74768_a("diablolootcritChance", player.getPersistentData().func_74762_e("diablolootcritChance") - player.getPersistentData().func_74762_e("diablolootlastBootsCRC"));
                    player.getPersistentData().func_74780_a("diablolootcritDamage", player.getPersistentData().func_74769_h("diablolootcritDamage") - player.getPersistentData().func_74769_h("diablolootlastBootsCRD"));
                    player.getPersistentData().func_74768_a("diablolootlifesteal", player.getPersistentData().func_74762_e("diablolootlifesteal") - player.getPersistentData().func_74762_e("diablolootlastBootsLS"));
                    player.getPersistentData().func_74768_a("diablolootlifeOnHit", player.getPersistentData().func_74762_e("diablolootlifeOnHit") - player.getPersistentData().func_74762_e("diablolootlastBootsLO"));

                    player.getPersistentData().func_74780_a("diablolootstrength", player.getPersistentData().func_74769_h("diablolootstrength") - player.getPersistentData().func_74769_h("diablolootlastBootsS"));
                    player.getPersistentData().func_74780_a("diablolootdexterity", player.getPersistentData().func_74769_h("diablolootdexterity") - player.getPersistentData().func_74769_h("diablolootlastBootsD"));
                    player.getPersistentData().func_74780_a("diablolootintelligence", player.getPersistentData().func_74769_h("diablolootintelligence") - player.getPersistentData().func_74769_h("diablolootlastBootsI"));


                    // Zeroes the last-boots keys.
                    player.getPersistentData().func_74780_a("diablolootlastBootsHp", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastBootsE", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastBootsPA", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastBootsIA", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastBootsFA", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastBootsCA", 0.0D);

                    player.getPersistentData().func_74780_a("diablolootlastBootsPD", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastBootsID", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastBootsFD", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastBootsCD", 0.0D);

                    player.getPersistentData().func_74780_a("diablolootlastBootsM", 0.0D);

                    player.getPersistentData().func_74768_a("diablolootlastBootsCRC", 0);
                    player.getPersistentData().func_74780_a("diablolootlastBootsCRD", 0.0D);
                    player.getPersistentData().func_74768_a("diablolootlastBootsLS", 0);
                    player.getPersistentData().func_74768_a("diablolootlastBootsLO", 0);

                    player.getPersistentData().func_74780_a("diablolootlastBootsS", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastBootsD", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastBootsI", 0.0D);

                    // Clears the boots UUID.
                    player.getPersistentData().func_74778_a("diablolootbootsUUID", "");
                }
                // Boots swap by IUUID.
                if(!player.func_184582_a(EquipmentSlotType.FEET).func_190926_b() && player.func_184582_a(EquipmentSlotType.FEET).func_77942_o() && !player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74779_i("IUUID").equals(player.getPersistentData().func_74779_i("diablolootbootsUUID"))){

                    double dexterity = 0.0D + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("dexterity");
                    double intelligence = 0.0D + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("intelligence");
                    double strength = 0.0D + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("strength");

                    double evasion = 0.0D + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("evasion") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("evasionInc+") + (player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("evasionInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("evasion") + dexterity;
                    double bonusHealth = 0.0D + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("hp") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("hpInc+") + (player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("hpInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("hp") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("colossal") + strength;

                    double physicalArmor = 0.0D + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("physicalArmor") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("physicalArmorInc+") + (player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("physicalArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("physicalArmor") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("protecting");
                    double iceArmor = 0.0D + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("iceArmor") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("iceArmorInc+") + (player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("iceArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("iceArmor") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("protecting");
                    double fireArmor = 0.0D + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("fireArmor") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("fireArmorInc+") + (player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("fireArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("fireArmor") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("protecting");
                    double chaosArmor = 0.0D + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("chaosArmor") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("chaosArmorInc+") + (player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("chaosArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("chaosArmor") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("protecting");

                    double physicalDamage = 0.0D + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("physicalDamage") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("physicalDamageInc+") + (player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("physicalDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("physicalDamage") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("sharpened");
                    double iceDamage = 0.0D + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("iceDamage") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("iceDamageInc+") + (player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("iceDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("iceDamage") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("sharpened");
                    double fireDamage = 0.0D + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("fireDamage") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("fireDamageInc+") + (player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("fireDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("fireDamage") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("sharpened");
                    double chaosDamage = 0.0D + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("chaosDamage") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("chaosDamageInc+") + (player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("chaosDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("chaosDamage") + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("sharpened");

                    double mana = 0.0D + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("mana") + intelligence;

                    int critChance = 0 + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74762_e("critChance");
                    double critDamage = 0.0D + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74769_h("critDamage");
                    int lifesteal = 0 + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74762_e("lifesteal");
                    int lifeOnHit = 0 + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74762_e("lifeOnHit");


                    // Subtracts the old boots bonuses.
                    player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") - player.getPersistentData().func_74769_h("diablolootlastBootsHp"));
                    player.getPersistentData().func_74780_a("diablolootevasion", player.getPersistentData().func_74769_h("diablolootevasion") - player.getPersistentData().func_74769_h("diablolootlastBootsE"));
                    player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") - player.getPersistentData().func_74769_h("diablolootlastBootsPA"));
                    player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor") - player.getPersistentData().func_74769_h("diablolootlastBootsIA"));
                    player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor") - player.getPersistentData().func_74769_h("diablolootlastBootsFA"));
                    player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor") - player.getPersistentData().func_74769_h("diablolootlastBootsCA"));

                    player.getPersistentData().func_74780_a("diablolootphysicalDamage", player.getPersistentData().func_74769_h("diablolootphysicalDamage") - player.getPersistentData().func_74769_h("diablolootlastBootsPD"));
                    player.getPersistentData().func_74780_a("diablolooticeDamage", player.getPersistentData().func_74769_h("diablolooticeDamage") - player.getPersistentData().func_74769_h("diablolootlastBootsID"));
                    player.getPersistentData().func_74780_a("diablolootfireDamage", player.getPersistentData().func_74769_h("diablolootfireDamage") - player.getPersistentData().func_74769_h("diablolootlastBootsFD"));
                    player.getPersistentData().func_74780_a("diablolootchaosDamage", player.getPersistentData().func_74769_h("diablolootchaosDamage") - player.getPersistentData().func_74769_h("diablolootlastBootsCD"));

                    player.getPersistentData().func_74780_a("diablolootmaxMana", player.getPersistentData().func_74769_h("diablolootmaxMana") - player.getPersistentData().func_74769_h("diablolootlastBootsM"));

                    player.getPersistentData().func_74768_a("diablolootcritChance", player.getPersistentData().func_74762_e("diablolootcritChance") - player.getPersistentData().func_74762_e("diablolootlastBootsCRC"));
                    player.getPersistentData().func_74780_a("diablolootcritDamage", player.getPersistentData().func_74769_h("diablolootcritDamage") - player.getPersistentData().func_74769_h("diablolootlastBootsCRD"));
                    player.getPersistentData().func_74768_a("diablolootlifesteal", player.getPersistentData().func_74762_e("diablolootlifesteal") - player.getPersistentData().func_74762_e("diablolootlastBootsLS"));
                    player.getPersistentData().func_74768_a("diablolootlifeOnHit", player.getPersistentData().func_74762_e("diablolootlifeOnHit") - player.getPersistentData().func_74762_e("diablolootlastBootsLO"));

                    player.getPersistentData().func_74780_a("diablolootstrength", player.getPersistentData().func_74769_h("diablolootstrength") - player.getPersistentData().func_74769_h("diablolootlastBootsS"));
                    player.getPersistentData().func_74780_a("diablolootdexterity", player.getPersistentData().func_74769_h("diablolootdexterity") - player.getPersistentData().func_74769_h("diablolootlastBootsD"));
                    player.getPersistentData().func_74780_a("diablolootintelligence", player.getPersistentData().func_74769_h("diablolootintelligence") - player.getPersistentData().func_74769_h("diablolootlastBootsI"));

                    // Records the new boots amounts.
                    player.getPersistentData().func_74780_a("diablolootlastBootsHp", bonusHealth);
                    player.getPersistentData().func_74780_a("diablolootlastBootsE", evasion);
                    player.getPersistentData().func_74780_a("diablolootlastBootsPA", physicalArmor);
                    player.getPersistentData().func_74780_a("diablolootlastBootsIA", iceArmor);
                    player.getPersistentData().func_74780_a("diablolootlastBootsFA", fireArmor);
                    player.getPersistentData().func_74780_a("diablolootlastBootsCA", chaosArmor);

                    player.getPersistentData().func_74780_a("diablolootlastBootsPD", physicalDamage);
                    player.getPersistentData().func_74780_a("diablolootlastBootsID", iceDamage);
                    player.getPersistentData().func_74780_a("diablolootlastBootsFD", fireDamage);
                    player.getPersistentData().func_74780_a("diablolootlastBootsCD", chaosDamage);

                    player.getPersistentData().func_74780_a("diablolootlastBootsM", mana);

                    player.getPersistentData().func_74768_a("diablolootlastBootsCRC", critChance);
                    player.getPersistentData().func_74780_a("diablolootlastBootsCRD", critDamage);
                    player.getPersistentData().func_74768_a("diablolootlastBootsLS", lifesteal);
                    player.getPersistentData().func_74768_a("diablolootlastBootsLO", lifeOnHit);

                    player.getPersistentData().func_74780_a("diablolootlastBootsS", strength);
                    player.getPersistentData().func_74780_a("diablolootlastBootsD", dexterity);
                    player.getPersistentData().func_74780_a("diablolootlastBootsI", intelligence);

                    // Adds the new boots bonuses.
                    player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") + bonusHealth);
                    player.getPersistentData().func_74780_a("diablolootevasion", player.getPersistentData().func_74769_h("diablolootevasion") + evasion);
                    player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") + physicalArmor);
                    player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor") + iceArmor);
                    player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor") + fireArmor);
                    player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor") + chaosArmor);

                    player.getPersistentData().func_74780_a("diablolootphysicalDamage", player.getPersistentData().func_74769_h("diablolootphysicalDamage") + physicalDamage);
                    player.getPersistentData().func_74780_a("diablolooticeDamage", player.getPersistentData().func_74769_h("diablolooticeDamage") + iceDamage);
                    player.getPersistentData().func_74780_a("diablolootfireDamage", player.getPersistentData().func_74769_h("diablolootfireDamage") + fireDamage);
                    player.getPersistentData().func_74780_a("diablolootchaosDamage", player.getPersistentData().func_74769_h("diablolootchaosDamage") + chaosDamage);

                    player.getPersistentData().func_74780_a("diablolootmaxMana", player.getPersistentData().func_74769_h("diablolootmaxMana") + mana);

                    player.getPersistentData().func_74768_a("diablolootcritChance", player.getPersistentData().func_74762_e("diablolootcritChance") + critChance);
                    player.getPersistentData().func_74780_a("diablolootcritDamage", player.getPersistentData().func_74769_h("diablolootcritDamage") + critDamage);
                    player.getPersistentData().func_74768_a("diablolootlifesteal", player.getPersistentData().func_74762_e("diablolootlifesteal") + lifesteal);
                    player.getPersistentData().func_74768_a("diablolootlifeOnHit", player.getPersistentData().func_74762_e("diablolootlifeOnHit") + lifeOnHit);

                    player.getPersistentData().func_74780_a("diablolootstrength", player.getPersistentData().func_74769_h("diablolootstrength") + strength);
                    player.getPersistentData().func_74780_a("diablolootdexterity", player.getPersistentData().func_74769_h("diablolootdexterity") + dexterity);
                    player.getPersistentData().func_74780_a("diablolootintelligence", player.getPersistentData().func_74769_h("diablolootintelligence") + intelligence);

                    // Stores the new boots IUUID.
                    player.getPersistentData().func_74778_a("diablolootbootsUUID", player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74779_i("IUUID"));
                }
                // Main hand. The first part accepts either canBeModifiedWeapon or
                // canBeModifiedBow, so bows add their stats like melee weapons. The keys are
                // diablolootonMainhand, the last-mainhand keys and diablolootmainhandUUID.
                if(player.func_184582_a(EquipmentSlotType.MAINHAND).func_77942_o() && (player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74767_n("canBeModifiedWeapon") || player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74767_n("canBeModifiedBow"))){
                    if(player.getPersistentData().func_74767_n("diablolootonMainhand") == false){

                        // The attributes are read first, as for armor.
                        double dexterity = 0.0D + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("dexterity");
                        double intelligence = 0.0D + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("intelligence");
                        double strength = 0.0D + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("strength");

                        double evasion = 0.0D + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("evasion") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("evasionInc+") + (player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("evasionInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("evasion") + dexterity;
                        double bonusHealth = 0.0D + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("hp") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("hpInc+") + (player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("hpInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("hp") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("colossal") + strength;

                        double physicalArmor = 0.0D + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("physicalArmor") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("physicalArmorInc+") + (player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("physicalArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("physicalArmor") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("protecting");
                        double iceArmor = 0.0D + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("iceArmor") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("iceArmorInc+") + (player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("iceArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("iceArmor") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("protecting");
                        double fireArmor = 0.0D + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("fireArmor") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("fireArmorInc+") + (player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("fireArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("fireArmor") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("protecting");
                        double chaosArmor = 0.0D + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("chaosArmor") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("chaosArmorInc+") + (player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("chaosArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("chaosArmor") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("protecting");

                        double physicalDamage = 0.0D + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("physicalDamage") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("physicalDamageInc+") + (player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("physicalDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("physicalDamage") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("sharpened");
                        double iceDamage = 0.0D + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("iceDamage") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("iceDamageInc+") + (player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("iceDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("iceDamage") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("sharpened");
                        double fireDamage = 0.0D + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("fireDamage") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("fireDamageInc+") + (player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("fireDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("fireDamage") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("sharpened");
                        double chaosDamage = 0.0D + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("chaosDamage") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("chaosDamageInc+") + (player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("chaosDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("chaosDamage") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("sharpened");

                        double mana = 0.0D + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("mana") + intelligence;

                        int critChance = 0 + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74762_e("critChance");
                        double critDamage = 0.0D + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("critDamage");
                        int lifesteal = 0 + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74762_e("lifesteal");
                        int lifeOnHit = 0 + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74762_e("lifeOnHit");


                        // Sets the flag and records the main hand amounts.
                        player.getPersistentData().func_74757_a("diablolootonMainhand", true);
                        player.getPersistentData().func_74780_a("diablolootlastMainhandHp", bonusHealth);
                        player.getPersistentData().func_74780_a("diablolootlastMainhandE", evasion);
                        player.getPersistentData().func_74780_a("diablolootlastMainhandPA", physicalArmor);
                        player.getPersistentData().func_74780_a("diablolootlastMainhandIA", iceArmor);
                        player.getPersistentData().func_74780_a("diablolootlastMainhandFA", fireArmor);
                        player.getPersistentData().func_74780_a("diablolootlastMainhandCA", chaosArmor);

                        player.getPersistentData().func_74780_a("diablolootlastMainhandPD", physicalDamage);
                        player.getPersistentData().func_74780_a("diablolootlastMainhandID", iceDamage);
                        player.getPersistentData().func_74780_a("diablolootlastMainhandFD", fireDamage);
                        player.getPersistentData().func_74780_a("diablolootlastMainhandCD", chaosDamage);

                        player.getPersistentData().func_74780_a("diablolootlastMainhandM", mana);

                        player.getPersistentData().func_74768_a("diablolootlastMainhandCRC", critChance);
                        player.getPersistentData().func_74780_a("diablolootlastMainhandCRD", critDamage);
                        player.getPersistentData().func_74768_a("diablolootlastMainhandLS", lifesteal);
                        player.getPersistentData().func_74768_a("diablolootlastMainhandLO", lifeOnHit);

                        player.getPersistentData().func_74780_a("diablolootlastMainhandS", strength);
                        player.getPersistentData().func_74780_a("diablolootlastMainhandD", dexterity);
                        player.getPersistentData().func_74780_a("diablolootlastMainhandI", intelligence);

                        // Adds the main hand deltas.
                        player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") + bonusHealth);
                        player.getPersistentData().func_74780_a("diablolootevasion", player.getPersistentData().func_74769_h("diablolootevasion") + evasion);
                        player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") + physicalArmor);
                        player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor") + iceArmor);
                        player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor") + fireArmor);
                        player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor") + chaosArmor);

                        player.getPersistentData().func_74780_a("diablolootphysicalDamage", player.getPersistentData().func_74769_h("diablolootphysicalDamage") + physicalDamage);
                        player.getPersistentData().func_74780_a("diablolooticeDamage", player.getPersistentData().func_74769_h("diablolooticeDamage") + iceDamage);
                        player.getPersistentData().func_74780_a("diablolootfireDamage", player.getPersistentData().func_74769_h("diablolootfireDamage") + fireDamage);
                        player.getPersistentData().func_74780_a("diablolootchaosDamage", player.getPersistentData().func_74769_h("diablolootchaosDamage") + chaosDamage);

                        player.getPersistentData().func_74780_a("diablolootmaxMana", player.getPersistentData().func_74769_h("diablolootmaxMana") + mana);

                        player.getPersistentData().func_74768_a("diablolootcritChance", player.getPersistentData().func_74762_e("diablolootcritChance") + critChance);
                        player.getPersistentData().func_74780_a("diablolootcritDamage", player.getPersistentData().func_74769_h("diablolootcritDamage") + critDamage);
                        player.getPersistentData().func_74768_a("diablolootlifesteal", player.getPersistentData().func_74762_e("diablolootlifesteal") + lifesteal);
                        player.getPersistentData().func_74768_a("diablolootlifeOnHit", player.getPersistentData().func_74762_e("diablolootlifeOnHit") + lifeOnHit);

                        player.getPersistentData().func_74780_a("diablolootstrength", player.getPersistentData().func_74769_h("diablolootstrength") + strength);
                        player.getPersistentData().func_74780_a("diablolootdexterity", player.getPersistentData().func_74769_h("diablolootdexterity") + dexterity);
                        player.getPersistentData().func_74780_a("diablolootintelligence", player.getPersistentData().func_74769_h("diablolootintelligence") + intelligence);

                        // Stores the main hand IUUID.
                        player.getPersistentData().func_74778_a("diablolootmainhandUUID", player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74779_i("IUUID"));
                    }
                }
                // An empty hand removes the last weapon's bonuses.
                if(player.func_184582_a(EquipmentSlotType.MAINHAND).func_190926_b()){

                    player.getPersistentData().func_74757_a("diablolootonMainhand", false);

                    // Subtracts the last-mainhand amounts.
                    player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") - player.getPersistentData().func_74769_h("diablolootlastMainhandHp"));
                    player.getPersistentData().func_74780_a("diablolootevasion", player.getPersistentData().func_74769_h("diablolootevasion") - player.getPersistentData().func_74769_h("diablolootlastMainhandE"));
                    player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") - player.getPersistentData().func_74769_h("diablolootlastMainhandPA"));
                    player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor") - player.getPersistentData().func_74769_h("diablolootlastMainhandIA"));
                    player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor") - player.getPersistentData().func_74769_h("diablolootlastMainhandFA"));
                    player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor") - player.getPersistentData().func_74769_h("diablolootlastMainhandCA"));

                    player.getPersistentData().func_74780_a("diablolootphysicalDamage", player.getPersistentData().func_74769_h("diablolootphysicalDamage") - player.getPersistentData().func_74769_h("diablolootlastMainhandPD"));
                    player.getPersistentData().func_74780_a("diablolooticeDamage", player.getPersistentData().func_74769_h("diablolooticeDamage") - player.getPersistentData().func_74769_h("diablolootlastMainhandID"));
                    player.getPersistentData().func_74780_a("diablolootfireDamage", player.getPersistentData().func_74769_h("diablolootfireDamage") - player.getPersistentData().func_74769_h("diablolootlastMainhandFD"));
                    player.getPersistentData().func_74780_a("diablolootchaosDamage", player.getPersistentData().func_74769_h("diablolootchaosDamage") - player.getPersistentData().func_74769_h("diablolootlastMainhandCD"));

                    player.getPersistentData().func_74780_a("diablolootmaxMana", player.getPersistentData().func_74769_h("diablolootmaxMana") - player.getPersistentData().func_74769_h("diablolootlastMainhandM"));

                    player.getPersistentData().func_74768_a("diablolootcritChance", player.getPersistentData().func_74762_e("diablolootcritChance") - player.getPersistentData().func_74762_e("diablolootlastMainhandCRC"));
                    player.getPersistentData().func_74780_a("diablolootcritDamage", player.getPersistentData().func_74769_h("diablolootcritDamage") - player.getPersistentData().func_74769_h("diablolootlastMainhandCRD"));
                    player.getPersistentData().func_74768_a("diablolootlifesteal", player.getPersistentData().func_74762_e("diablolootlifesteal") - player.getPersistentData().func_74762_e("diablolootlastMainhandLS"));
                    player.getPersistentData().func_74768_a("diablolootlifeOnHit", player.getPersistentData().func_74762_e("diablolootlifeOnHit") - player.getPersistentData().func_74762_e("diablolootlastMainhandLO"));

                    player.getPersistentData().func_74780_a("diablolootstrength", player.getPersistentData().func_74769_h("diablolootstrength") - player.getPersistentData().func_74769_h("diablolootlastMainhandS"));
                    player.getPersistentData().func_74780_a("diablolootdexterity", player.getPersistentData().func_74769_h("diablolootdexterity") - player.getPersistentData().func_74769_h("diablolootlastMainhandD"));
                    player.getPersistentData().func_74780_a("diablolootintelligence", player.getPersistentData().func_74769_h("diablolootintelligence") - player.getPersistentData().func_74769_h("diablolootlastMainhandI"));


                    // Zeroes the last-mainhand keys.
                    player.getPersistentData().func_74780_a("diablolootlastMainhandHp", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastMainhandE", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastMainhandPA", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastMainhandIA", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastMainhandFA", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastMainhandCA", 0.0D);

                    player.getPersistentData().func_74780_a("diablolootlastMainhandPD", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastMainhandID", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastMainhandFD", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastMainhandCD", 0.0D);

                    player.getPersistentData().func_74780_a("diablolootlastMainhandM", 0.0D);

                    player.getPersistentData().func_74768_a("diablolootlastMainhandCRC", 0);
                    player.getPersistentData().func_74780_a("diablolootlastMainhandCRD", 0.0D);
                    player.getPersistentData().func_74768_a("diablolootlastMainhandLS", 0);
                    player.getPersistentData().func_74768_a("diablolootlastMainhandLO", 0);

                    player.getPersistentData().func_74780_a("diablolootlastMainhandS", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastMainhandD", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastMainhandI", 0.0D);

                    // Clears the main hand UUID.
                    player.getPersistentData().func_74778_a("diablolootmainhandUUID", "");
                }
                // Tagged held item. Unlike the armor swap checks, this one looks at the weapon
                // flags and splits two ways.
                if(player.func_184582_a(EquipmentSlotType.MAINHAND).func_77942_o() && !player.func_184582_a(EquipmentSlotType.MAINHAND).func_190926_b()){

                    // The held item changed: drop the old bonuses and, for modifiable weapons, apply the new ones
                    if(!(player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74779_i("IUUID").equals(player.getPersistentData().func_74779_i("diablolootmainhandUUID")))){
                        // A tagged item with neither weapon flag only removes the previous
                        // weapon's bonuses and clears the flag and UUID.
                        if(!player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74767_n("canBeModifiedWeapon") && !player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74767_n("canBeModifiedBow")){


                            // Clears diablolootonMainhand so that a modifiable weapon taken up
                            // later is added by the first part.
                            player.getPersistentData().func_74757_a("diablolootonMainhand", false);

                            // Subtracts the previous weapon's amounts.
                            player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") - player.getPersistentData().func_74769_h("diablolootlastMainhandHp"));
                            player.getPersistentData().func_74780_a("diablolootevasion", player.getPersistentData().func_74769_h("diablolootevasion") - player.getPersistentData().func_74769_h("diablolootlastMainhandE"));
                            player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") - player.getPersistentData().func_74769_h("diablolootlastMainhandPA"));
                            player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor") - player.getPersistentData().func_74769_h("diablolootlastMainhandIA"));
                            player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor") - player.getPersistentData().func_74769_h("diablolootlastMainhandFA"));
                            player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor") - player.getPersistentData().func_74769_h("diablolootlastMainhandCA"));

                            player.getPersistentData().func_74780_a("diablolootphysicalDamage", player.getPersistentData().func_74769_h("diablolootphysicalDamage") - player.getPersistentData().func_74769_h("diablolootlastMainhandPD"));
                            player.getPersistentData().func_74780_a("diablolooticeDamage", player.getPersistentData().func_74769_h("diablolooticeDamage") - player.getPersistentData().func_74769_h("diablolootlastMainhandID"));
                            player.getPersistentData().func_74780_a("diablolootfireDamage", player.getPersistentData().func_74769_h("diablolootfireDamage") - player.getPersistentData().func_74769_h("diablolootlastMainhandFD"));
                            player.getPersistentData().func_74780_a("diablolootchaosDamage", player.getPersistentData().func_74769_h("diablolootchaosDamage") - player.getPersistentData().func_74769_h("diablolootlastMainhandCD"));

                            player.getPersistentData().func_74780_a("diablolootmaxMana", player.getPersistentData().func_74769_h("diablolootmaxMana") - player.getPersistentData().func_74769_h("diablolootlastMainhandM"));

                            player.getPersistentData().func_74768_a("diablolootcritChance", player.getPersistentData().func_74762_e("diablolootcritChance") - player.getPersistentData().func_74762_e("diablolootlastMainhandCRC"));
                            player.getPersistentData().func_74780_a("diablolootcritDamage", player.getPersistentData().func_74769_h("diablolootcritDamage") - player.getPersistentData().func_74769_h("diablolootlastMainhandCRD"));
                            player.getPersistentData().func_74768_a("diablolootlifesteal", player.getPersistentData().func_74762_e("diablolootlifesteal") - player.getPersistentData().func_74762_e("diablolootlastMainhandLS"));
                            player.getPersistentData().func_74768_a("diablolootlifeOnHit", player.getPersistentData().func_74762_e("diablolootlifeOnHit") - player.getPersistentData().func_74762_e("diablolootlastMainhandLO"));

                            player.getPersistentData().func_74780_a("diablolootstrength", player.getPersistentData().func_74769_h("diablolootstrength") - player.getPersistentData().func_74769_h("diablolootlastMainhandS"));
                            player.getPersistentData().func_74780_a("diablolootdexterity", player.getPersistentData().func_74769_h("diablolootdexterity") - player.getPersistentData().func_74769_h("diablolootlastMainhandD"));
                            player.getPersistentData().func_74780_a("diablolootintelligence", player.getPersistentData().func_74769_h("diablolootintelligence") - player.getPersistentData().func_74769_h("diablolootlastMainhandI"));


                            // Zeroes the last-mainhand keys.
                            player.getPersistentData().func_74780_a("diablolootlastMainhandHp", 0.0D);
                            player.getPersistentData().func_74780_a("diablolootlastMainhandE", 0.0D);
                            player.getPersistentData().func_74780_a("diablolootlastMainhandPA", 0.0D);
                            player.getPersistentData().func_74780_a("diablolootlastMainhandIA", 0.0D);
                            player.getPersistentData().func_74780_a("diablolootlastMainhandFA", 0.0D);
                            player.getPersistentData().func_74780_a("diablolootlastMainhandCA", 0.0D);

                            player.getPersistentData().func_74780_a("diablolootlastMainhandPD", 0.0D);
                            player.getPersistentData().func_74780_a("diablolootlastMainhandID", 0.0D);
                            player.getPersistentData().func_74780_a("diablolootlastMainhandFD", 0.0D);
                            player.getPersistentData().func_74780_a("diablolootlastMainhandCD", 0.0D);

                            player.getPersistentData().func_74780_a("diablolootlastMainhandM", 0.0D);

                            player.getPersistentData().func_74768_a("diablolootlastMainhandCRC", 0);
                            player.getPersistentData().func_74780_a("diablolootlastMainhandCRD", 0.0D);
                            player.getPersistentData().func_74768_a("diablolootlastMainhandLS", 0);
                            player.getPersistentData().func_74768_a("diablolootlastMainhandLO", 0);

                            player.getPersistentData().func_74780_a("diablolootlastMainhandS", 0.0D);
                            player.getPersistentData().func_74780_a("diablolootlastMainhandD", 0.0D);
                            player.getPersistentData().func_74780_a("diablolootlastMainhandI", 0.0D);

                            // Clears the stored UUID.
                            player.getPersistentData().func_74778_a("diablolootmainhandUUID", "");
                        }
                        else{

                            // A modifiable weapon or bow swaps the old bonuses for its own.
                            double dexterity = 0.0D + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("dexterity");
                            double intelligence = 0.0D + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("intelligence");
                            double strength = 0.0D + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("strength");

                            double evasion = 0.0D + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("evasion") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("evasionInc+") + (player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("evasionInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("evasion") + dexterity;
                            double bonusHealth = 0.0D + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("hp") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("hpInc+") + (player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("hpInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("hp") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("colossal") + strength;

                            double physicalArmor = 0.0D + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("physicalArmor") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("physicalArmorInc+") + (player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("physicalArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("physicalArmor") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("protecting");
                            double iceArmor = 0.0D + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("iceArmor") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("iceArmorInc+") + (player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("iceArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("iceArmor") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("protecting");
                            double fireArmor = 0.0D + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("fireArmor") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("fireArmorInc+") + (player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("fireArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("fireArmor") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("protecting");
                            double chaosArmor = 0.0D + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("chaosArmor") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("chaosArmorInc+") + (player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("chaosArmorInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("chaosArmor") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("protecting");

                            double physicalDamage = 0.0D + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("physicalDamage") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("physicalDamageInc+") + (player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("physicalDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("physicalDamage") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("sharpened");
                            double iceDamage = 0.0D + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("iceDamage") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("iceDamageInc+") + (player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("iceDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("iceDamage") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("sharpened");
                            double fireDamage = 0.0D + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("fireDamage") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("fireDamageInc+") + (player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("fireDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("fireDamage") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("sharpened");
                            double chaosDamage = 0.0D + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("chaosDamage") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("chaosDamageInc+") + (player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("chaosDamageInc&") / 100.0D) * player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("chaosDamage") + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("sharpened");

                            double mana = 0.0D + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("mana") + intelligence;

                            int critChance = 0 + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74762_e("critChance");
                            double critDamage = 0.0D + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74769_h("critDamage");
                            int lifesteal = 0 + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74762_e("lifesteal");
                            int lifeOnHit = 0 + player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74762_e("lifeOnHit");


                            // Subtracts the old weapon's bonuses.
                            player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") - player.getPersistentData().func_74769_h("diablolootlastMainhandHp"));
                            player.getPersistentData().func_74780_a("diablolootevasion", player.getPersistentData().func_74769_h("diablolootevasion") - player.getPersistentData().func_74769_h("diablolootlastMainhandE"));
                            player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") - player.getPersistentData().func_74769_h("diablolootlastMainhandPA"));
                            player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor") - player.getPersistentData().func_74769_h("diablolootlastMainhandIA"));
                            player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor") - player.getPersistentData().func_74769_h("diablolootlastMainhandFA"));
                            player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor") - player.getPersistentData().func_74769_h("diablolootlastMainhandCA"));

                            player.getPersistentData().func_74780_a("diablolootphysicalDamage", player.getPersistentData().func_74769_h("diablolootphysicalDamage") - player.getPersistentData().func_74769_h("diablolootlastMainhandPD"));
                            player.getPersistentData().func_74780_a("diablolooticeDamage", player.getPersistentData().func_74769_h("diablolooticeDamage") - player.getPersistentData().func_74769_h("diablolootlastMainhandID"));
                            player.getPersistentData().func_74780_a("diablolootfireDamage", player.getPersistentData().func_74769_h("diablolootfireDamage") - player.getPersistentData().func_74769_h("diablolootlastMainhandFD"));
                            player.getPersistentData().func_74780_a("diablolootchaosDamage", player.getPersistentData().func_74769_h("diablolootchaosDamage") - player.getPersistentData().func_74769_h("diablolootlastMainhandCD"));

                            player.getPersistentData().func_74780_a("diablolootmaxMana", player.getPersistentData().func_74769_h("diablolootmaxMana") - player.getPersistentData().func_74769_h("diablolootlastMainhandM"));

                            player.getPersistentData().func_74768_a("diablolootcritChance", player.getPersistentData().func_74762_e("diablolootcritChance") - player.getPersistentData().func_74762_e("diablolootlastMainhandCRC"));
                            player.getPersistentData().func_74780_a("diablolootcritDamage", player.getPersistentData().func_74769_h("diablolootcritDamage") - player.getPersistentData().func_74769_h("diablolootlastMainhandCRD"));
                            player.getPersistentData().func_74768_a("diablolootlifesteal", player.getPersistentData().func_74762_e("diablolootlifesteal") - player.getPersistentData().func_74762_e("diablolootlastMainhandLS"));
                            player.getPersistentData().func_74768_a("diablolootlifeOnHit", player.getPersistentData().func_74762_e("diablolootlifeOnHit") - player.getPersistentData().func_74762_e("diablolootlastMainhandLO"));

                            player.getPersistentData().func_74780_a("diablolootstrength", player.getPersistentData().func_74769_h("diablolootstrength") - player.getPersistentData().func_74769_h("diablolootlastMainhandS"));
                            player.getPersistentData().func_74780_a("diablolootdexterity", player.getPersistentData().func_74769_h("diablolootdexterity") - player.getPersistentData().func_74769_h("diablolootlastMainhandD"));
                            player.getPersistentData().func_74780_a("diablolootintelligence", player.getPersistentData().func_74769_h("diablolootintelligence") - player.getPersistentData().func_74769_h("diablolootlastMainhandI"));


                            // Records the new weapon's amounts.
                            player.getPersistentData().func_74780_a("diablolootlastMainhandHp", bonusHealth);
                            player.getPersistentData().func_74780_a("diablolootlastMainhandE", evasion);
                            player.getPersistentData().func_74780_a("diablolootlastMainhandPA", physicalArmor);
                            player.getPersistentData().func_74780_a("diablolootlastMainhandIA", iceArmor);
                            player.getPersistentData().func_74780_a("diablolootlastMainhandFA", fireArmor);
                            player.getPersistentData().func_74780_a("diablolootlastMainhandCA", chaosArmor);

                            player.getPersistentData().func_74780_a("diablolootlastMainhandPD", physicalDamage);
                            player.getPersistentData().func_74780_a("diablolootlastMainhandID", iceDamage);
                            player.getPersistentData().func_74780_a("diablolootlastMainhandFD", fireDamage);
                            player.getPersistentData().func_74780_a("diablolootlastMainhandCD", chaosDamage);

                            player.getPersistentData().func_74780_a("diablolootlastMainhandM", mana);

                            player.getPersistentData().func_74768_a("diablolootlastMainhandCRC", critChance);
                            player.getPersistentData().func_74780_a("diablolootlastMainhandCRD", critDamage);
                            player.getPersistentData().func_74768_a("diablolootlastMainhandLS", lifesteal);
                            player.getPersistentData().func_74768_a("diablolootlastMainhandLO", lifeOnHit);

                            player.getPersistentData().func_74780_a("diablolootlastMainhandS", strength);
                            player.getPersistentData().func_74780_a("diablolootlastMainhandD", dexterity);
                            player.getPersistentData().func_74780_a("diablolootlastMainhandI", intelligence);

                            // Adds the new weapon's bonuses.
                            player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") + bonusHealth);
                            player.getPersistentData().func_74780_a("diablolootevasion", player.getPersistentData().func_74769_h("diablolootevasion") + evasion);
                            player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") + physicalArmor);
                            player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor") + iceArmor);
                            player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor") + fireArmor);
                            player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor") + chaosArmor);

                            player.getPersistentData().func_74780_a("diablolootphysicalDamage", player.getPersistentData().func_74769_h("diablolootphysicalDamage") + physicalDamage);
                            player.getPersistentData().func_74780_a("diablolooticeDamage", player.getPersistentData().func_74769_h("diablolooticeDamage") + iceDamage);
                            player.getPersistentData().func_74780_a("diablolootfireDamage", player.getPersistentData().func_74769_h("diablolootfireDamage") + fireDamage);
                            player.getPersistentData().func_74780_a("diablolootchaosDamage", player.getPersistentData().func_74769_h("diablolootchaosDamage") + chaosDamage);

                            player.getPersistentData().func_74780_a("diablolootmaxMana", player.getPersistentData().func_74769_h("diablolootmaxMana") + mana);

                            player.getPersistentData().func_74768_a("diablolootcritChance", player.getPersistentData().func_74762_e("diablolootcritChance") + critChance);
                            player.getPersistentData().func_74780_a("diablolootcritDamage", player.getPersistentData().func_74769_h("diablolootcritDamage") + critDamage);
                            player.getPersistentData().func_74768_a("diablolootlifesteal", player.getPersistentData().func_74762_e("diablolootlifesteal") + lifesteal);
                            player.getPersistentData().func_74768_a("diablolootlifeOnHit", player.getPersistentData().func_74762_e("diablolootlifeOnHit") + lifeOnHit);

                            player.getPersistentData().func_74780_a("diablolootstrength", player.getPersistentData().func_74769_h("diablolootstrength") + strength);
                            player.getPersistentData().func_74780_a("diablolootdexterity", player.getPersistentData().func_74769_h("diablolootdexterity") + dexterity);
                            player.getPersistentData().func_74780_a("diablolootintelligence", player.getPersistentData().func_74769_h("diablolootintelligence") + intelligence);

                            // Stores the new weapon's IUUID.
                            player.getPersistentData().func_74778_a("diablolootmainhandUUID", player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74779_i("IUUID"));
                        }

                    }
                }
                else if(!player.func_184582_a(EquipmentSlotType.MAINHAND).func_77942_o() && !player.func_184582_a(EquipmentSlotType.MAINHAND).func_190926_b()){

                    // An untagged, non-empty held item also clears the previous weapon's bonuses,
                    // as an empty hand does. This runs on every pass while such a stack is held,
                    // and after the first pass it subtracts zeros.
                    player.getPersistentData().func_74757_a("diablolootonMainhand", false);

                    // Subtracts the last-mainhand amounts.
                    player.getPersistentData().func_74780_a("diablolootmaxHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth") - player.getPersistentData().func_74769_h("diablolootlastMainhandHp"));
                    player.getPersistentData().func_74780_a("diablolootevasion", player.getPersistentData().func_74769_h("diablolootevasion") - player.getPersistentData().func_74769_h("diablolootlastMainhandE"));
                    player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootphysicalArmor") - player.getPersistentData().func_74769_h("diablolootlastMainhandPA"));
                    player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolooticeArmor") - player.getPersistentData().func_74769_h("diablolootlastMainhandIA"));
                    player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootfireArmor") - player.getPersistentData().func_74769_h("diablolootlastMainhandFA"));
                    player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootchaosArmor") - player.getPersistentData().func_74769_h("diablolootlastMainhandCA"));

                    player.getPersistentData().func_74780_a("diablolootphysicalDamage", player.getPersistentData().func_74769_h("diablolootphysicalDamage") - player.getPersistentData().func_74769_h("diablolootlastMainhandPD"));
                    player.getPersistentData().func_74780_a("diablolooticeDamage", player.getPersistentData().func_74769_h("diablolooticeDamage") - player.getPersistentData().func_74769_h("diablolootlastMainhandID"));
                    player.getPersistentData().func_74780_a("diablolootfireDamage", player.getPersistentData().func_74769_h("diablolootfireDamage") - player.getPersistentData().func_74769_h("diablolootlastMainhandFD"));
                    player.getPersistentData().func_74780_a("diablolootchaosDamage", player.getPersistentData().func_74769_h("diablolootchaosDamage") - player.getPersistentData().func_74769_h("diablolootlastMainhandCD"));

                    player.getPersistentData().func_74780_a("diablolootmaxMana", player.getPersistentData().func_74769_h("diablolootmaxMana") - player.getPersistentData().func_74769_h("diablolootlastMainhandM"));

                    player.getPersistentData().func_74768_a("diablolootcritChance", player.getPersistentData().func_74762_e("diablolootcritChance") - player.getPersistentData().func_74762_e("diablolootlastMainhandCRC"));
                    player.getPersistentData().func_74780_a("diablolootcritDamage", player.getPersistentData().func_74769_h("diablolootcritDamage") - player.getPersistentData().func_74769_h("diablolootlastMainhandCRD"));
                    player.getPersistentData().func_74768_a("diablolootlifesteal", player.getPersistentData().func_74762_e("diablolootlifesteal") - player.getPersistentData().func_74762_e("diablolootlastMainhandLS"));
                    player.getPersistentData().func_74768_a("diablolootlifeOnHit", player.getPersistentData().func_74762_e("diablolootlifeOnHit") - player.getPersistentData().func_74762_e("diablolootlastMainhandLO"));

                    player.getPersistentData().func_74780_a("diablolootstrength", player.getPersistentData().func_74769_h("diablolootstrength") - player.getPersistentData().func_74769_h("diablolootlastMainhandS"));
                    player.getPersistentData().func_74780_a("diablolootdexterity", player.getPersistentData().func_74769_h("diablolootdexterity") - player.getPersistentData().func_74769_h("diablolootlastMainhandD"));
                    player.getPersistentData().func_74780_a("diablolootintelligence", player.getPersistentData().func_74769_h("diablolootintelligence") - player.getPersistentData().func_74769_h("diablolootlastMainhandI"));


                    // Zeroes the last-mainhand keys.
                    player.getPersistentData().func_74780_a("diablolootlastMainhandHp", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastMainhandE", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastMainhandPA", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastMainhandIA", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastMainhandFA", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastMainhandCA", 0.0D);

                    player.getPersistentData().func_74780_a("diablolootlastMainhandPD", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastMainhandID", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastMainhandFD", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastMainhandCD", 0.0D);

                    player.getPersistentData().func_74780_a("diablolootlastMainhandM", 0.0D);

                    player.getPersistentData().func_74768_a("diablolootlastMainhandCRC", 0);
                    player.getPersistentData().func_74780_a("diablolootlastMainhandCRD", 0.0D);
                    player.getPersistentData().func_74768_a("diablolootlastMainhandLS", 0);
                    player.getPersistentData().func_74768_a("diablolootlastMainhandLO", 0);

                    player.getPersistentData().func_74780_a("diablolootlastMainhandS", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastMainhandD", 0.0D);
                    player.getPersistentData().func_74780_a("diablolootlastMainhandI", 0.0D);

                    // Clears the main hand UUID.
                    player.getPersistentData().func_74778_a("diablolootmainhandUUID", "");
                }

                // Levels up when stored experience reaches diablolootexpneeded. Only one level is
                // gained per pass and the surplus is dropped: 1700 of 1500 at level 1 becomes
                // level 2 with 0 experience.
                if(player.getPersistentData().func_74762_e("diablolootexp") >= player.getPersistentData().func_74762_e("diablolootexpneeded")){
                    player.getPersistentData().func_74768_a("diablolootlevel", (player.getPersistentData().func_74762_e("diablolootlevel") + 1));
                    // The threshold uses the new level: level 2 needs 2 * 5 * 300 = 3000.
                    player.getPersistentData().func_74768_a("diablolootexpneeded", (player.getPersistentData().func_74762_e("diablolootlevel") * 5 * 300));
                    player.getPersistentData().func_74768_a("diablolootexp", 0);

                    // Three chat lines for the level-up, the middle one an empty message.
                    player.func_145747_a( new StringTextComponent("§aYou have leveled up! Your current level is §2§l" + player.getPersistentData().func_74762_e("diablolootlevel") + "§a."), UUID.randomUUID());
                    player.func_145747_a( new StringTextComponent(""), UUID.randomUUID());
                    player.func_145747_a( new StringTextComponent("§f+1 Unallocated Skill Points"), UUID.randomUUID());
                    // One unallocated skill point per level, then synced.
                    player.getPersistentData().func_74768_a("diablolootunallocatedSP", (player.getPersistentData().func_74762_e("diablolootunallocatedSP") + 1));
                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new DrawUnallocatedClient(player.getPersistentData().func_74762_e("diablolootunallocatedSP")));
                }


                // Marks each tagged item in the 36-slot main inventory with levelReq true or
                // false, against the player's level. Armor and offhand slots are not in this list.
                PlayerInventory inv = player.field_71071_by;
                for(ItemStack is : inv.field_70462_a){
                    if(is.func_77942_o()){
                        // An item without a level key reads 0 and is marked as allowed.
                        if(is.func_77978_p().func_74762_e("level") <= player.getPersistentData().func_74762_e("diablolootlevel")){
                            is.func_77978_p().func_74757_a("levelReq", true);
                        }
                        if(is.func_77978_p().func_74762_e("level") > player.getPersistentData().func_74762_e("diablolootlevel")){
                            is.func_77978_p().func_74757_a("levelReq", false);
                        }
                    }
                }


                // SlayerHandler.refreshData runs on every pass only while the world difficulty is
                // peaceful.
                if(player.field_70170_p.func_175659_aa() == Difficulty.PEACEFUL){
                    SlayerHandler.refreshData(player);
                }



                // A helmet above the player's level is pushed back into the main inventory, or
                // dropped when it is full, with a message. This runs after the stat bookkeeping,
                // so the helmet's bonuses remain in the totals for the rest of this pass and leave
                // them on the next pass through the empty-slot branch.
                if(player.func_184582_a(EquipmentSlotType.HEAD).func_77942_o()){
                    // A helmet of level 12 is over the limit for a player at level 10, and level
                    // 10 against 10 is allowed.
                    if(player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74762_e("level") > player.getPersistentData().func_74762_e("diablolootlevel")){
                        // The stack is handed to the player's main inventory, or dropped at their feet
                        // when it is full, so it leaves the head slot.
                        if(!player.func_191521_c(player.func_184582_a(EquipmentSlotType.HEAD))){
                            // dropItem gets a copy, so what lands on the ground, at the player's
                            // block position, is the part of the stack that the inventory did not
                            // accept.
                            MethodHandler.dropItem(player.func_184582_a(EquipmentSlotType.HEAD).func_77946_l(), new BlockPos(player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_()), player.field_70170_p);
                        }
                        // Empties the slot by setting its count to 0, whatever the inventory took.
                        player.func_184582_a(EquipmentSlotType.HEAD).func_190920_e(0);
                        // Chat message naming the required level.
                        player.func_145747_a( new StringTextComponent("§cYou have to be at least level §4" + player.func_184582_a(EquipmentSlotType.HEAD).func_77978_p().func_74762_e("level") + " §cto equip this!"), UUID.randomUUID());
                    }
                }
                // Chest, legs and feet get the same treatment as the helmet.
                if(player.func_184582_a(EquipmentSlotType.CHEST).func_77942_o()){
                    if(player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74762_e("level") > player.getPersistentData().func_74762_e("diablolootlevel")){
                        if(!player.func_191521_c(player.func_184582_a(EquipmentSlotType.CHEST))){
                            // The chestplate that did not fit is dropped as a copy at the player's
                            // position.
                            MethodHandler.dropItem(player.func_184582_a(EquipmentSlotType.CHEST).func_77946_l(), new BlockPos(player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_()), player.field_70170_p);
                        }
                        // Empties the chest slot.
                        player.func_184582_a(EquipmentSlotType.CHEST).func_190920_e(0);
                        player.func_145747_a( new StringTextComponent("§cYou have to be at least level §4" + player.func_184582_a(EquipmentSlotType.CHEST).func_77978_p().func_74762_e("level") + " §cto equip this!"), UUID.randomUUID());
                    }
                }
                if(player.func_184582_a(EquipmentSlotType.LEGS).func_77942_o()){
                    if(player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74762_e("level") > player.getPersistentData().func_74762_e("diablolootlevel")){
                        if(!player.func_191521_c(player.func_184582_a(EquipmentSlotType.LEGS))){
                            // Leggings that did not fit are dropped.
                            MethodHandler.dropItem(player.func_184582_a(EquipmentSlotType.LEGS).func_77946_l(), new BlockPos(player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_()), player.field_70170_p);
                        }
                        // Empties the leg slot.
                        player.func_184582_a(EquipmentSlotType.LEGS).func_190920_e(0);
                        player.func_145747_a( new StringTextComponent("§cYou have to be at least level §4" + player.func_184582_a(EquipmentSlotType.LEGS).func_77978_p().func_74762_e("level") + " §cto equip this!"), UUID.randomUUID());
                    }
                }
                if(player.func_184582_a(EquipmentSlotType.FEET).func_77942_o()){
                    if(player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74762_e("level") > player.getPersistentData().func_74762_e("diablolootlevel")){
                        if(!player.func_191521_c(player.func_184582_a(EquipmentSlotType.FEET))){
                            // Boots that did not fit are dropped.
                            MethodHandler.dropItem(player.func_184582_a(EquipmentSlotType.FEET).func_77946_l(), new BlockPos(player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_()), player.field_70170_p);
                        }
                        // Empties the foot slot.
                        player.func_184582_a(EquipmentSlotType.FEET).func_190920_e(0);
                        player.func_145747_a( new StringTextComponent("§cYou have to be at least level §4" + player.func_184582_a(EquipmentSlotType.FEET).func_77978_p().func_74762_e("level") + " §cto equip this!"), UUID.randomUUID());
                    }
                }




                // Send skill points, slayer progress and max life to the client
                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new DrawBaseClient(player.getPersistentData().func_74762_e("diablolootdexteritySP"), player.getPersistentData().func_74762_e("diablolootintelligenceSP"), player.getPersistentData().func_74762_e("diablolootstrengthSP")));
                // Slayer state: the hunt flag, hunt level, kills and kills required.
                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new DrawSlayerClient(player.getPersistentData().func_74767_n("diablolootonHunt"), player.getPersistentData().func_74762_e("diabloloothuntLevel"), player.getPersistentData().func_74762_e("diablolootkills"), player.getPersistentData().func_74762_e("diablolootkillsRequired")));
                // Unallocated points, sent on every pass and not only on level-up.
                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new DrawUnallocatedClient(player.getPersistentData().func_74762_e("diablolootunallocatedSP")));
                // Max life for the client's bar. The current value follows in UpdateLife.
                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new DrawLife(player.getPersistentData().func_74769_h("diablolootmaxHealth")));
                // SendBornRecently carries no data and is sent on every pass.
                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new SendBornRecently());

                // Send the current life, experience and equipment stats to the client

                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateLife(player.getPersistentData().func_74769_h("diablolootdefaultHealth")));
                // Experience and level.
                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateExp(player.getPersistentData().func_74762_e("diablolootexp"), player.getPersistentData().func_74762_e("diablolootlevel")));
                // The four armor totals in physical, ice, fire, chaos order.
                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateArmor(player.getPersistentData().func_74769_h("diablolootphysicalArmor"), player.getPersistentData().func_74769_h("diablolooticeArmor"), player.getPersistentData().func_74769_h("diablolootfireArmor"), player.getPersistentData().func_74769_h("diablolootchaosArmor")));
                // Current mana after this pass's regeneration and clamp.
                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateMana(player.getPersistentData().func_74769_h("diablolootdefaultMana")));
                // Max mana as changed by the gear deltas above.
                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateMaxMana(player.getPersistentData().func_74769_h("diablolootmaxMana")));
                // Attributes in strength, dexterity, intelligence order, while DrawBaseClient
                // above takes skill points as dexterity, intelligence, strength.
                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateBase(player.getPersistentData().func_74769_h("diablolootstrength"), player.getPersistentData().func_74769_h("diablolootdexterity"), player.getPersistentData().func_74769_h("diablolootintelligence")));
                // Damage totals in physical, ice, fire, chaos order.
                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateDamage(player.getPersistentData().func_74769_h("diablolootphysicalDamage"), player.getPersistentData().func_74769_h("diablolooticeDamage"), player.getPersistentData().func_74769_h("diablolootfireDamage"), player.getPersistentData().func_74769_h("diablolootchaosDamage")));
                // Crit chance as an int and crit damage as a double.
                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateCriticals(player.getPersistentData().func_74762_e("diablolootcritChance"), player.getPersistentData().func_74769_h("diablolootcritDamage")));
                // Lifesteal percent and life on hit.
                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateLeech(player.getPersistentData().func_74762_e("diablolootlifesteal"), player.getPersistentData().func_74762_e("diablolootlifeOnHit")));
                // The evasion total, which applyEvasion divides by level.
                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateEvasion(player.getPersistentData().func_74769_h("diablolootevasion")));
            }
        }
    }

    /**
     * Registers nothing by itself. The handler method is not static, so Forge only calls it if an
     * instance of this class is registered on the event bus; registering the class alone would not
     * reach it.
     */
    // Handles player cloning by copying the saved persistent data from the original player to the new one.
    @SubscribeEvent
    public void onClone(PlayerEvent.Clone event) {
        // Copies the data the new player entity needs from the old one, key by key. Only the keys
        // listed here carry over through this method. The last-helmet keys come first.
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetHp", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetHp"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetE", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetE"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetPA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetPA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetIA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetIA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetFA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetFA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetCA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetCA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetPD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetPD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetID", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetID"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetFD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetFD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetCD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetCD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetM", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetM"));
        // CRC, LS and LO are written as ints by onExist but copied here with the double accessors,
        // so after a clone they are stored as doubles. getInt reads any numeric tag.
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetCRC", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetCRC"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetCRD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetCRD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetLS", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetLS"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetLO", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetLO"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetS", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetS"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetI", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetI"));
        // The last-chest keys.
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestHp", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestHp"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestE", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestE"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestPA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestPA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestIA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestIA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestFA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestFA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestCA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestCA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestPD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestPD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestID", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestID"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestFD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestFD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestCD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestCD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestM", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestM"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestCRC", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestCRC"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestCRD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestCRD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestLS", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestLS"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestLO", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestLO"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestS", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestS"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestI", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestI"));
        // The last-leggings keys.
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsHp", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsHp"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsE", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsE"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsPA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsPA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsIA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsIA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsFA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsFA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsCA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsCA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsPD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsPD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsID", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsID"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsFD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsFD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsCD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsCD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsM", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsM"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsCRC", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsCRC"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsCRD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsCRD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsLS", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsLS"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsLO", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsLO"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsS", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsS"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsI", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsI"));
        // The last-boots keys.
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsHp", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsHp"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsE", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsE"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsPA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsPA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsIA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsIA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsFA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsFA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsCA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsCA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsPD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsPD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsID", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsID"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsFD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsFD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsCD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsCD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsM", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsM"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsCRC", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsCRC"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsCRD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsCRD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsLS", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsLS"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsLO", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsLO"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsS", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsS"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsI", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsI"));
        // The last-mainhand keys.
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandHp", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandHp"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandE", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandE"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandPA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandPA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandIA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandIA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandFA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandFA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandCA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandCA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandPD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandPD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandID", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandID"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandFD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandFD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandCD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandCD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandM", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandM"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandCRC", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandCRC"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandCRD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandCRD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandLS", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandLS"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandLO", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandLO"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandS", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandS"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandI", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandI"));
        // The on-flags are carried over. While they are true, onExist's first part for each slot
        // does not add the kept gear a second time.
        event.getPlayer().getPersistentData().func_74757_a("diablolootonHead", event.getOriginal().getPersistentData().func_74767_n("diablolootonHead"));
        event.getPlayer().getPersistentData().func_74757_a("diablolootonChest", event.getOriginal().getPersistentData().func_74767_n("diablolootonChest"));
        event.getPlayer().getPersistentData().func_74757_a("diablolootonLegs", event.getOriginal().getPersistentData().func_74767_n("diablolootonLegs"));
        event.getPlayer().getPersistentData().func_74757_a("diablolootonFoot", event.getOriginal().getPersistentData().func_74767_n("diablolootonFoot"));
        event.getPlayer().getPersistentData().func_74757_a("diablolootonMainhand", event.getOriginal().getPersistentData().func_74767_n("diablolootonMainhand"));
        // The slot UUIDs are carried over, so onExist's swap checks see the same items as before
        // and do not apply them again.
        event.getPlayer().getPersistentData().func_74778_a("diabloloothelmetUUID", event.getOriginal().getPersistentData().func_74779_i("diabloloothelmetUUID"));
        event.getPlayer().getPersistentData().func_74778_a("diablolootchestUUID", event.getOriginal().getPersistentData().func_74779_i("diablolootchestUUID"));
        event.getPlayer().getPersistentData().func_74778_a("diablolootlegsUUID", event.getOriginal().getPersistentData().func_74779_i("diablolootlegsUUID"));
        event.getPlayer().getPersistentData().func_74778_a("diablolootbootsUUID", event.getOriginal().getPersistentData().func_74779_i("diablolootbootsUUID"));
        event.getPlayer().getPersistentData().func_74778_a("diablolootmainhandUUID", event.getOriginal().getPersistentData().func_74779_i("diablolootmainhandUUID"));
        // Level and experience.
        event.getPlayer().getPersistentData().func_74768_a("diablolootlevel", event.getOriginal().getPersistentData().func_74762_e("diablolootlevel"));
        event.getPlayer().getPersistentData().func_74768_a("diablolootexp", event.getOriginal().getPersistentData().func_74762_e("diablolootexp"));
        // joinedBefore keeps onLogin from resetting the level, points and currencies for this
        // player.
        event.getPlayer().getPersistentData().func_74757_a("diablolootjoinedBefore", event.getOriginal().getPersistentData().func_74767_n("diablolootjoinedBefore"));
        // starterWeapon is copied, but nothing in this class reads it.
        event.getPlayer().getPersistentData().func_74757_a("diablolootstarterWeapon", event.getOriginal().getPersistentData().func_74767_n("diablolootstarterWeapon"));
        // Skill points for strength, dexterity and intelligence, and the unallocated count.
        // onRespawn adds the strength, dexterity and intelligence points into its rebuilt totals.
        event.getPlayer().getPersistentData().func_74768_a("diablolootstrengthSP", event.getOriginal().getPersistentData().func_74762_e("diablolootstrengthSP"));
        event.getPlayer().getPersistentData().func_74768_a("diablolootdexteritySP", event.getOriginal().getPersistentData().func_74762_e("diablolootdexteritySP"));
        event.getPlayer().getPersistentData().func_74768_a("diablolootintelligenceSP", event.getOriginal().getPersistentData().func_74762_e("diablolootintelligenceSP"));
        event.getPlayer().getPersistentData().func_74768_a("diablolootunallocatedSP", event.getOriginal().getPersistentData().func_74762_e("diablolootunallocatedSP"));
        // The stash ownership string, which onBreakStash compares against the stash's owner.
        event.getPlayer().getPersistentData().func_74778_a("diablolootstashUUID", event.getOriginal().getPersistentData().func_74779_i("diablolootstashUUID"));
        // Mana and max mana. onRespawn rebuilds both from the last-slot keys and intelligence
        // points.
        event.getPlayer().getPersistentData().func_74780_a("diablolootdefaultMana", event.getOriginal().getPersistentData().func_74769_h("diablolootdefaultMana"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootmaxMana", event.getOriginal().getPersistentData().func_74769_h("diablolootmaxMana"));
        // The gear totals that onRespawn does not rebuild. The on-flags above keep the worn gear
        // from being added again, so its share has to come across here.
        event.getPlayer().getPersistentData().func_74780_a("diablolootphysicalDamage", event.getOriginal().getPersistentData().func_74769_h("diablolootphysicalDamage"));
        // The ice, fire and chaos damage totals follow physical.
        event.getPlayer().getPersistentData().func_74780_a("diablolooticeDamage", event.getOriginal().getPersistentData().func_74769_h("diablolooticeDamage"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootfireDamage", event.getOriginal().getPersistentData().func_74769_h("diablolootfireDamage"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootchaosDamage", event.getOriginal().getPersistentData().func_74769_h("diablolootchaosDamage"));
        // Crit chance and crit damage.
        event.getPlayer().getPersistentData().func_74768_a("diablolootcritChance", event.getOriginal().getPersistentData().func_74762_e("diablolootcritChance"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootcritDamage", event.getOriginal().getPersistentData().func_74769_h("diablolootcritDamage"));
        // Lifesteal and life on hit as ints.
        event.getPlayer().getPersistentData().func_74768_a("diablolootlifesteal", event.getOriginal().getPersistentData().func_74762_e("diablolootlifesteal"));
        event.getPlayer().getPersistentData().func_74768_a("diablolootlifeOnHit", event.getOriginal().getPersistentData().func_74762_e("diablolootlifeOnHit"));
        // The attribute totals.
        event.getPlayer().getPersistentData().func_74780_a("diablolootstrength", event.getOriginal().getPersistentData().func_74769_h("diablolootstrength"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootdexterity", event.getOriginal().getPersistentData().func_74769_h("diablolootdexterity"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootintelligence", event.getOriginal().getPersistentData().func_74769_h("diablolootintelligence"));
        // Currencies 0 to 7, matching the eight that onExist sends on each pass.
        for (int i = 0; i < 8; i++)
            event.getPlayer().getPersistentData().func_74768_a("diablolootcurrency" + i, event.getOriginal().getPersistentData().func_74762_e("diablolootcurrency" + i));
    }


    // Event handlers that react to dimension change, login, respawn, stash breaking and living
    // entity updates, along with a helper that rolls evasion.

    @SubscribeEvent
    public void onChangeDimension(PlayerEvent.PlayerChangedDimensionEvent e) {
        // Only resends stored values after a dimension change; nothing is recomputed here.
        PlayerEntity player = e.getPlayer();
        // Each packet is addressed to this player through a supplier lambda.
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new DrawBaseClient(player.getPersistentData().func_74762_e("diablolootdexteritySP"), player.getPersistentData().func_74762_e("diablolootintelligenceSP"), player.getPersistentData().func_74762_e("diablolootstrengthSP")));
        // Defense and health skill points, alongside the base ones above.
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new DrawDefenseClient(player.getPersistentData().func_74762_e("diablolootdefenseSP")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new DrawHealthClient(player.getPersistentData().func_74762_e("diabloloothealthSP")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new DrawUnallocatedClient(player.getPersistentData().func_74762_e("diablolootunallocatedSP")));
        // Max life.
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new DrawLife(player.getPersistentData().func_74769_h("diablolootmaxHealth")));
        // Current life.
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new UpdateLife(player.getPersistentData().func_74769_h("diablolootdefaultHealth")));
        // Experience and level, followed by the four armor totals. Mana and damage values arrive
        // with the next onExist pass.
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new UpdateExp(player.getPersistentData().func_74762_e("diablolootexp"), player.getPersistentData().func_74762_e("diablolootlevel")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new UpdateArmor(player.getPersistentData().func_74769_h("diablolootphysicalArmor"), player.getPersistentData().func_74769_h("diablolooticeArmor"), player.getPersistentData().func_74769_h("diablolootfireArmor"), player.getPersistentData().func_74769_h("diablolootchaosArmor")));
    }

    @SubscribeEvent
    public void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Runs on every login. The block below runs only on the first one.
        PlayerEntity player = event.getPlayer();
        // diablolootjoinedBefore reads false when missing, so a new player starts at level 1 with
        // one unallocated point, a fresh random stash UUID and zeroed currencies.
        if (!player.getPersistentData().func_74767_n("diablolootjoinedBefore")) {
            player.getPersistentData().func_74757_a("diablolootjoinedBefore", true);
            player.getPersistentData().func_74768_a("diablolootlevel", 1);
            player.getPersistentData().func_74768_a("diablolootunallocatedSP", 1);
            // The random UUID string is this player's stash ownership key.
            player.getPersistentData().func_74778_a("diablolootstashUUID", UUID.randomUUID().toString());

            // The eight currency slots are set to 0.
            for (int i = 0; i < 8; ++i) {
                player.getPersistentData().func_74768_a("diablolootcurrency" + i, 0);
            }
        }

        // Evasion is a base of 50 plus the five slot evasion values and dexterity points, as on respawn.
        player.getPersistentData().func_74780_a("diablolootevasion", 50.0 + player.getPersistentData().func_74769_h("diablolootlastHelmetE") + player.getPersistentData().func_74769_h("diablolootlastChestE") + player.getPersistentData().func_74769_h("diablolootlastLeggingsE") + player.getPersistentData().func_74769_h("diablolootlastBootsE") + player.getPersistentData().func_74769_h("diablolootlastMainhandE") + (double)player.getPersistentData().func_74762_e("diablolootdexteritySP"));
        // Max mana is 50 plus each slot's mana plus intelligence points; the int is widened to
        // double in the sum. Current mana is then filled to max.
        player.getPersistentData().func_74780_a("diablolootmaxMana", 50.0 + player.getPersistentData().func_74769_h("diablolootlastHelmetM") + player.getPersistentData().func_74769_h("diablolootlastChestM") + player.getPersistentData().func_74769_h("diablolootlastLeggingsM") + player.getPersistentData().func_74769_h("diablolootlastBootsM") + player.getPersistentData().func_74769_h("diablolootlastMainhandM") + player.getPersistentData().func_74762_e("diablolootintelligenceSP"));
        player.getPersistentData().func_74780_a("diablolootdefaultMana", player.getPersistentData().func_74769_h("diablolootmaxMana"));
        // Server commands run through the server's command source on every login: feedback is
        // turned off first, then keepInventory is turned on.
        player.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(player.func_184102_h().func_195573_aM(), "gamerule sendCommandFeedback false");
        // With inventory kept on death, gear stays worn, which matches onClone carrying over the
        // on-flags and slot UUIDs.
        player.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(player.func_184102_h().func_195573_aM(), "gamerule keepInventory true");
        // Level 3 needs 3 * 5 * 300 = 4500.
        player.getPersistentData().func_74768_a("diablolootexpneeded", player.getPersistentData().func_74762_e("diablolootlevel") * 5 * 300);
        // Max health is 100 plus each slot's bonus health plus strength points. For example, 100 +
        // 30 + 45 + 4 = 179 with two armor pieces and 4 points. Current health is then set to max,
        // so logging in heals fully.
        player.getPersistentData().func_74780_a("diablolootmaxHealth", 100.0 + player.getPersistentData().func_74769_h("diablolootlastHelmetHp") + player.getPersistentData().func_74769_h("diablolootlastChestHp") + player.getPersistentData().func_74769_h("diablolootlastLeggingsHp") + player.getPersistentData().func_74769_h("diablolootlastBootsHp") + player.getPersistentData().func_74769_h("diablolootlastMainhandHp") + (double)player.getPersistentData().func_74762_e("diablolootstrengthSP"));
        player.getPersistentData().func_74780_a("diablolootdefaultHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth"));
        // The armor totals have no base: they are the slot amounts plus defense points, with the
        // same defense points going to all four types.
        player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootlastHelmetPA") + player.getPersistentData().func_74769_h("diablolootlastChestPA") + player.getPersistentData().func_74769_h("diablolootlastLeggingsPA") + player.getPersistentData().func_74769_h("diablolootlastBootsPA") + player.getPersistentData().func_74769_h("diablolootlastMainhandPA") + (double)player.getPersistentData().func_74762_e("diablolootdefenseSP"));
        player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolootlastHelmetIA") + player.getPersistentData().func_74769_h("diablolootlastChestIA") + player.getPersistentData().func_74769_h("diablolootlastLeggingsIA") + player.getPersistentData().func_74769_h("diablolootlastBootsIA") + player.getPersistentData().func_74769_h("diablolootlastMainhandIA") + (double)player.getPersistentData().func_74762_e("diablolootdefenseSP"));
        player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootlastHelmetFA") + player.getPersistentData().func_74769_h("diablolootlastChestFA") + player.getPersistentData().func_74769_h("diablolootlastLeggingsFA") + player.getPersistentData().func_74769_h("diablolootlastBootsFA") + player.getPersistentData().func_74769_h("diablolootlastMainhandFA") + (double)player.getPersistentData().func_74762_e("diablolootdefenseSP"));
        player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootlastHelmetCA") + player.getPersistentData().func_74769_h("diablolootlastChestCA") + player.getPersistentData().func_74769_h("diablolootlastLeggingsCA") + player.getPersistentData().func_74769_h("diablolootlastBootsCA") + player.getPersistentData().func_74769_h("diablolootlastMainhandCA") + (double)player.getPersistentData().func_74762_e("diablolootdefenseSP"));
        // Client sync of skill points, life, experience, armor and mana.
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
        }), new DrawLife(player.getPersistentData().func_74769_h("diablolootmaxHealth")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new UpdateLife(player.getPersistentData().func_74769_h("diablolootdefaultHealth")));
        // bornRecently is set here and signaled to the client. Nothing in this class sets it back
        // to false.
        player.getPersistentData().func_74757_a("diablolootbornRecently", true);
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new SendBornRecently());
        // Experience and level.
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new UpdateExp(player.getPersistentData().func_74762_e("diablolootexp"), player.getPersistentData().func_74762_e("diablolootlevel")));
        // Armor totals.
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new UpdateArmor(player.getPersistentData().func_74769_h("diablolootphysicalArmor"), player.getPersistentData().func_74769_h("diablolooticeArmor"), player.getPersistentData().func_74769_h("diablolootfireArmor"), player.getPersistentData().func_74769_h("diablolootchaosArmor")));
        // Current and max mana.
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new UpdateMana(player.getPersistentData().func_74769_h("diablolootdefaultMana")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new UpdateMaxMana(player.getPersistentData().func_74769_h("diablolootmaxMana")));
    }

    /**
     * HIGHEST priority runs this ahead of lower-priority respawn handlers, so those handlers see
     * the rebuilt totals.
     */
    @SubscribeEvent(
            priority = EventPriority.HIGHEST
    )
    public void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // Rebuilds the same sums as onLogin, from the last-slot keys that onClone copied, without
        // the first-join setup.
        PlayerEntity player = event.getPlayer();
        // Evasion example: 50 + 20 from the helmet + 6 dexterity points = 76 with no other evasion
        // gear.
        player.getPersistentData().func_74780_a("diablolootevasion", 50.0 + player.getPersistentData().func_74769_h("diablolootlastHelmetE") + player.getPersistentData().func_74769_h("diablolootlastChestE") + player.getPersistentData().func_74769_h("diablolootlastLeggingsE") + player.getPersistentData().func_74769_h("diablolootlastBootsE") + player.getPersistentData().func_74769_h("diablolootlastMainhandE") + (double)player.getPersistentData().func_74762_e("diablolootdexteritySP"));
        player.getPersistentData().func_74780_a("diablolootmaxMana", 50.0 + player.getPersistentData().func_74769_h("diablolootlastHelmetM") + player.getPersistentData().func_74769_h("diablolootlastChestM") + player.getPersistentData().func_74769_h("diablolootlastLeggingsM") + player.getPersistentData().func_74769_h("diablolootlastBootsM") + player.getPersistentData().func_74769_h("diablolootlastMainhandM") + player.getPersistentData().func_74762_e("diablolootintelligenceSP"));
        // Respawning refills mana.
        player.getPersistentData().func_74780_a("diablolootdefaultMana", player.getPersistentData().func_74769_h("diablolootmaxMana"));
        // The same two gamerule commands as on login.
        player.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(player.func_184102_h().func_195573_aM(), "gamerule sendCommandFeedback false");
        player.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(player.func_184102_h().func_195573_aM(), "gamerule keepInventory true");
        // expneeded is recomputed from the carried level.
        player.getPersistentData().func_74768_a("diablolootexpneeded", player.getPersistentData().func_74762_e("diablolootlevel") * 5 * 300);
        // maxHealth is rebuilt from the last keys, and health is refilled to it.
        player.getPersistentData().func_74780_a("diablolootmaxHealth", 100.0 + player.getPersistentData().func_74769_h("diablolootlastHelmetHp") + player.getPersistentData().func_74769_h("diablolootlastChestHp") + player.getPersistentData().func_74769_h("diablolootlastLeggingsHp") + player.getPersistentData().func_74769_h("diablolootlastBootsHp") + player.getPersistentData().func_74769_h("diablolootlastMainhandHp") + (double)player.getPersistentData().func_74762_e("diablolootstrengthSP"));
        player.getPersistentData().func_74780_a("diablolootdefaultHealth", player.getPersistentData().func_74769_h("diablolootmaxHealth"));
        // Armor totals from the slot amounts plus defense points.
        player.getPersistentData().func_74780_a("diablolootphysicalArmor", player.getPersistentData().func_74769_h("diablolootlastHelmetPA") + player.getPersistentData().func_74769_h("diablolootlastChestPA") + player.getPersistentData().func_74769_h("diablolootlastLeggingsPA") + player.getPersistentData().func_74769_h("diablolootlastBootsPA") + player.getPersistentData().func_74769_h("diablolootlastMainhandPA") + (double)player.getPersistentData().func_74762_e("diablolootdefenseSP"));
        player.getPersistentData().func_74780_a("diablolooticeArmor", player.getPersistentData().func_74769_h("diablolootlastHelmetIA") + player.getPersistentData().func_74769_h("diablolootlastChestIA") + player.getPersistentData().func_74769_h("diablolootlastLeggingsIA") + player.getPersistentData().func_74769_h("diablolootlastBootsIA") + player.getPersistentData().func_74769_h("diablolootlastMainhandIA") + (double)player.getPersistentData().func_74762_e("diablolootdefenseSP"));
        player.getPersistentData().func_74780_a("diablolootfireArmor", player.getPersistentData().func_74769_h("diablolootlastHelmetFA") + player.getPersistentData().func_74769_h("diablolootlastChestFA") + player.getPersistentData().func_74769_h("diablolootlastLeggingsFA") + player.getPersistentData().func_74769_h("diablolootlastBootsFA") + player.getPersistentData().func_74769_h("diablolootlastMainhandFA") + (double)player.getPersistentData().func_74762_e("diablolootdefenseSP"));
        player.getPersistentData().func_74780_a("diablolootchaosArmor", player.getPersistentData().func_74769_h("diablolootlastHelmetCA") + player.getPersistentData().func_74769_h("diablolootlastChestCA") + player.getPersistentData().func_74769_h("diablolootlastLeggingsCA") + player.getPersistentData().func_74769_h("diablolootlastBootsCA") + player.getPersistentData().func_74769_h("diablolootlastMainhandCA") + (double)player.getPersistentData().func_74762_e("diablolootdefenseSP"));
        // Client sync, in the same order as on login.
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
        }), new DrawLife(player.getPersistentData().func_74769_h("diablolootmaxHealth")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new UpdateLife(player.getPersistentData().func_74769_h("diablolootdefaultHealth")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new UpdateExp(player.getPersistentData().func_74762_e("diablolootexp"), player.getPersistentData().func_74762_e("diablolootlevel")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new UpdateArmor(player.getPersistentData().func_74769_h("diablolootphysicalArmor"), player.getPersistentData().func_74769_h("diablolooticeArmor"), player.getPersistentData().func_74769_h("diablolootfireArmor"), player.getPersistentData().func_74769_h("diablolootchaosArmor")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new UpdateMana(player.getPersistentData().func_74769_h("diablolootdefaultMana")));
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
            return (ServerPlayerEntity)player;
        }), new UpdateMaxMana(player.getPersistentData().func_74769_h("diablolootmaxMana")));
    }

    /**
     * Cancels breaking a currency stash when the breaker's stash key is not in the stash's owner
     * value.
     */
    @SubscribeEvent
    public void onBreakStash(BlockEvent.BreakEvent e) {
        // Only CurrencyStash blocks are checked; other blocks break normally.
        if (e.getState().func_177230_c() instanceof CurrencyStash) {
            // The tile entity at the broken position is cast to CurrencyStashTile.
            CurrencyStashTile mytile = (CurrencyStashTile)e.getWorld().func_175625_s(e.getPos());
            // The owner value must contain the breaker's diablolootstashUUID. On a mismatch, the
            // break is canceled with a chat message.
            if (!mytile.getOwner().contains(e.getPlayer().getPersistentData().func_74779_i("diablolootstashUUID"))) {
                e.getPlayer().func_145747_a(new StringTextComponent("§cThis container does not belong to you!"), UUID.randomUUID());
                e.setCanceled(true);
            }
        }
    }

    /**
     * Runs on every living entity update, players included.
     */
    @SubscribeEvent
    public void updateEntities(LivingEvent.LivingUpdateEvent e) {
        // Server only.
        if (!e.getEntity().field_70170_p.field_72995_K) {
            // The UUID string identifies the entity in both packets.
            String uuid = e.getEntity().func_110124_au().toString();
            // TRACKING_ENTITY sends to the players tracking this entity, on every update, with its
            // stored max and current health and its position.
            Networking.INSTANCE.send(PacketDistributor.TRACKING_ENTITY.with(() -> {
                return e.getEntity();
            }), new UpdateClientMobHealth(e.getEntity().getPersistentData().func_74769_h("diablolootmaxHealth"), e.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth"), uuid, e.getEntity().func_226277_ct_(), e.getEntity().func_226278_cu_(), e.getEntity().func_226281_cx_()));
            // The damage popup is sent while the timer set by onHit is positive; a timer of 10 at
            // the hit means ten packets.
            if (e.getEntity().getPersistentData().func_74762_e("diablolootrecentDamageTimer") > 0) {
                Networking.INSTANCE.send(PacketDistributor.TRACKING_ENTITY.with(() -> {
                    return e.getEntity();
                }), new DrawClientMobDamage(e.getEntity().getPersistentData().func_74769_h("diablolootlastDamage"), uuid, e.getEntity().func_226277_ct_(), e.getEntity().func_226278_cu_(), e.getEntity().func_226281_cx_(), e.getEntity().getPersistentData().func_74762_e("diablolootrecentDamageTimer"), e.getEntity().getPersistentData().func_74769_h("diablolootrandomX"), e.getEntity().getPersistentData().func_74769_h("diablolootrandomY"), e.getEntity().getPersistentData().func_74769_h("diablolootrandomZ")));
                // Lowered after the send, so the client receives 10 down to 1.
                e.getEntity().getPersistentData().func_74768_a("diablolootrecentDamageTimer", e.getEntity().getPersistentData().func_74762_e("diablolootrecentDamageTimer") - 1);
            } else if (e.getEntity().getPersistentData().func_74762_e("diablolootrecentDamageTimer") < 0) {
                // A negative timer is reset to 0.
                e.getEntity().getPersistentData().func_74768_a("diablolootrecentDamageTimer", 0);
            }

        }
    }

    /**
     * Returns true for a dodge. nextInt(100) gives 0 to 99, compared with evasion divided by
     * level. Evasion 50 at level 1 gives 50, a 50% dodge; at level 10 it gives 5, a 5% dodge.
     * Evasion of 100 or more per level dodges every roll, and a level of 0 makes the quotient
     * infinite for positive evasion.
     */
    public static boolean applyEvasion(Entity entity) {
        // The level is read with getDouble although it is stored as an int; a numeric tag reads as
        // a double either way.
        return (new Random()).nextInt(100) < entity.getPersistentData().func_74769_h("diablolootevasion") / entity.getPersistentData().func_74769_h("diablolootlevel");
    }
}
