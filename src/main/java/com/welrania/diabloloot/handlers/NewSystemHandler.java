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
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.network.PacketDistributor;

/**
 * Forge event handler that replaces vanilla combat damage. Health is kept as a double under
 * "diablolootdefaultHealth" in each entity's persistent data and pushed to the owning client with
 * UpdateLife after every change.
 */
public class NewSystemHandler {

    @SubscribeEvent
    public void onHit(LivingAttackEvent event) {
        // All damage handling sits behind this flag check. When the check fails the event is left
        // untouched.
        if(!event.getEntity().field_70170_p.field_72995_K) {
            if((event.getSource().func_76346_g() instanceof MonsterEntity || event.getSource().func_76346_g() instanceof SlimeEntity || event.getSource().func_76346_g() instanceof FlyingEntity) && event.getEntity() instanceof PlayerEntity) {
                // Cancelling the attack event stops the vanilla hit. The monster's damage is
                // applied only through the persistent-data health below.
                event.setCanceled(true);

                SlayerHandler.slayerAttack(event.getSource().func_76346_g(),event.getEntity());

                // A monster hits for half its stored "diablolootdamage".
                double rawdamage = (event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolootdamage") / 2);
                // Armor mitigation used for every element in this file: damage *= 1 - min(20,
                // max(armor/5, armor - damage/2)) / 25. Armor 30 against damage 20 gives max(6,
                // 20) = 20, a factor of 0.2, so 4 damage lands. Armor 10 against 40 gives max(2,
                // -10) = 2, a factor of 0.92, so 36.8 lands. Mitigation never exceeds 80%, and
                // with zero armor it is zero.
                rawdamage *= (1 - (Math.min(20, (Math.max(event.getEntity().getPersistentData().func_74769_h("diablolootphysicalArmor") / 5,(event.getEntity().getPersistentData().func_74769_h("diablolootphysicalArmor") - rawdamage/2) ))) / 25));

                // Only the physical portion can be evaded. The fire, ice and chaos portions below
                // skip applyEvasion.
                if(!applyEvasion(event.getEntity()))
                    event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth", event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth") - rawdamage);

                PlayerEntity player = (PlayerEntity)event.getEntity();
                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player), new UpdateLife(event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth")));



                // Each element flag adds a separate portion. It uses the element's own damage stat
                // if positive, otherwise half the base damage, and is reduced by the target's
                // matching armor.
                if(event.getSource().func_76346_g().getPersistentData().func_74767_n("diabloloothasFire")) {
                    double firedamage = 0.0;

                    if(event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolootfireDamage") > 0.0) {
                        firedamage = event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolootfireDamage");
                    } else {
                        firedamage = (event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolootdamage") / 2);
                    }
                    firedamage *= (1 - (Math.min(20, (Math.max(event.getEntity().getPersistentData().func_74769_h("diablolootfireArmor") / 5,(event.getEntity().getPersistentData().func_74769_h("diablolootfireArmor") - firedamage/2) ))) / 25));

                    event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth", event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth") - firedamage);

                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player), new UpdateLife(event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth")));
                }

                if(event.getSource().func_76346_g().getPersistentData().func_74767_n("diabloloothasIce")) {
                    double icedamage = 0.0;

                    if(event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolooticeDamage") > 0.0) {
                        icedamage = event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolooticeDamage");
                    } else {
                        icedamage = (event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolootdamage") / 2);
                    }
                    icedamage *= (1 - (Math.min(20, (Math.max(event.getEntity().getPersistentData().func_74769_h("diablolooticeArmor") / 5,(event.getEntity().getPersistentData().func_74769_h("diablolooticeArmor") - icedamage/2) ))) / 25));

                    event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth", event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth") - icedamage);

                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player), new UpdateLife(event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth")));
                }

                if(event.getSource().func_76346_g().getPersistentData().func_74767_n("diabloloothasChaos")) {
                    double chaosdamage = 0.0;

                    if(event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolootchaosDamage") > 0.0) {
                        chaosdamage = event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolootchaosDamage");
                    } else {
                        chaosdamage = (event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolootdamage") / 2);
                    }
                    chaosdamage *= (1 - (Math.min(20, (Math.max(event.getEntity().getPersistentData().func_74769_h("diablolootchaosArmor") / 5,(event.getEntity().getPersistentData().func_74769_h("diablolootchaosArmor") - chaosdamage/2) ))) / 25));

                    event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth", event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth") - chaosdamage);

                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player), new UpdateLife(event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth")));
                }

                // With none of the three element flags set, a further physical portion is computed
                // and applied with its own evasion roll, in addition to the one at the top.
                if(!event.getSource().func_76346_g().getPersistentData().func_74767_n("diabloloothasFire") && !event.getSource().func_76346_g().getPersistentData().func_74767_n("diabloloothasIce") && !event.getSource().func_76346_g().getPersistentData().func_74767_n("diabloloothasChaos")) {
                    double obligateddamage = (event.getSource().func_76346_g().getPersistentData().func_74769_h("diablolootdamage") / 2);
                    obligateddamage *= (1 - (Math.min(20, (Math.max(event.getEntity().getPersistentData().func_74769_h("diablolootphysicalArmor") / 5,(event.getEntity().getPersistentData().func_74769_h("diablolootphysicalArmor") - obligateddamage/2) ))) / 25));

                    if(!applyEvasion(event.getEntity()))
                        event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth", event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth") - obligateddamage);

                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player), new UpdateLife(event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth")));
                }
            }


            // Player-caused hits. Arrows, detected through func_76364_f, take the first branch.
            // Everything else is treated as melee.
            if(event.getSource().func_76346_g() instanceof PlayerEntity) {
                // The event is cancelled up front. An arrow from a bow that fails the checks below
                // therefore deals no damage at all.
                if(event.getSource().func_76364_f() != null && (event.getSource().func_76364_f() instanceof ArrowEntity)) {
                    event.setCanceled(true);

                    // The bow stat path needs a tag on the held stack, "canBeModifiedBow" set, and
                    // an item "level" no higher than the shooter's "diablolootlevel".
                    if(((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77942_o() && ((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74767_n("canBeModifiedBow") && ((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74762_e("level") <= ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74762_e("diablolootlevel")) {

                        // The four element damages come from the shooter's own stats, each cut by
                        // the target's matching armor. A zero stat contributes zero whatever the
                        // armor. The doubles are summed into a float.
                        float totaldamage = 0;

                        event.setCanceled(true);
                        double physicalDamage = ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74769_h("diablolootphysicalDamage");
                        physicalDamage *= (1 - (Math.min(20, (Math.max(event.getEntity().getPersistentData().func_74769_h("diablolootphysicalArmor") / 5,(event.getEntity().getPersistentData().func_74769_h("diablolootphysicalArmor") - physicalDamage/2) ))) / 25));
                        totaldamage += physicalDamage;


                        double fireDamage = ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74769_h("diablolootfireDamage");
                        fireDamage *= (1 - (Math.min(20, (Math.max(event.getEntity().getPersistentData().func_74769_h("diablolootfireArmor") / 5,(event.getEntity().getPersistentData().func_74769_h("diablolootfireArmor") - fireDamage/2) ))) / 25));
                        totaldamage += fireDamage;

                        double iceDamage = ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74769_h("diablolooticeDamage");
                        iceDamage *= (1 - (Math.min(20, (Math.max(event.getEntity().getPersistentData().func_74769_h("diablolooticeArmor") / 5,(event.getEntity().getPersistentData().func_74769_h("diablolooticeArmor") - iceDamage/2) ))) / 25));
                        totaldamage += iceDamage;

                        double chaosDamage = ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74769_h("diablolootchaosDamage");
                        chaosDamage *= (1 - (Math.min(20, (Math.max(event.getEntity().getPersistentData().func_74769_h("diablolootchaosArmor") / 5,(event.getEntity().getPersistentData().func_74769_h("diablolootchaosArmor") - chaosDamage/2) ))) / 25));
                        totaldamage += chaosDamage;


                        // "diablolootdamageRes" is the shooter's cooldown. While it is nonzero the
                        // event stays cancelled and nothing below runs, so the hit is lost.
                        if(event.getSource().func_76346_g().getPersistentData().func_74762_e("diablolootdamageRes") == 0) {
                            // Players within 60 blocks of the shooter are collected once and used
                            // for every particle packet in this hit.
                            List<PlayerEntity> list = MethodHandler.getEntitiesInRadius(PlayerEntity.class, event.getSource().func_76346_g(),60);

                            // The roll is 1..100 and must be strictly below the chance. A
                            // critChance of 50 succeeds on 49 rolls out of 100, a chance of 1 or
                            // less never succeeds, and 101 or more always does.
                            if(new Random().nextInt(100) + 1 < ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74762_e("diablolootcritChance")) {
                                Entity entity = event.getEntity();
                                totaldamage *= ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74769_h("diablolootcritDamage");

                                // Each nearby player is sent 25 particle packets at the target's
                                // position and size. Type 0 marks a critical hit here.
                                for(int i = 0; i < 25; i++) {
                                    list.forEach(pl -> {
                                        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)pl), new SendParticles(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(), entity.func_213302_cg(), entity.func_213311_cf(),0));

                                    });
                                }
                            }

                            // The doubling chance is the sum of "doubling" on the feet, legs,
                            // chest and head slots and the held stack, rolled the same way as the
                            // crit.
                            int doubling = ((LivingEntity)event.getSource().func_76346_g()).func_184582_a(EquipmentSlotType.FEET).func_196082_o().func_74762_e("doubling") + ((LivingEntity)event.getSource().func_76346_g()).func_184582_a(EquipmentSlotType.LEGS).func_196082_o().func_74762_e("doubling") + ((LivingEntity)event.getSource().func_76346_g()).func_184582_a(EquipmentSlotType.CHEST).func_196082_o().func_74762_e("doubling") + ((LivingEntity)event.getSource().func_76346_g()).func_184582_a(EquipmentSlotType.HEAD).func_196082_o().func_74762_e("doubling") + ((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_196082_o().func_74762_e("doubling");

                            // Crit and doubling stack multiplicatively. For example, 10 damage
                            // with critDamage 1.5 and a successful doubling roll becomes 30.
                            if(new Random().nextInt(100) + 1 < doubling) {
                                Entity entity = event.getEntity();
                                totaldamage *= 2;

                                for(int i = 0; i < 25; i++) {
                                    list.forEach(pl -> {
                                        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)pl), new SendParticles(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(), entity.func_213302_cg(), entity.func_213311_cf(),1));

                                    });
                                }
                            }



                            ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74780_a("diablolootdefaultHealth", ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74769_h("diablolootdefaultHealth") + totaldamage * ((double)((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74762_e("diablolootlifesteal") / (double)100));
                            // Lifesteal above adds totaldamage * lifesteal / 100 to the shooter's
                            // health, so 40 damage at lifesteal 15 heals 6. Life on hit is added
                            // after it as a flat amount.
                            PlayerEntity player = (PlayerEntity)event.getSource().func_76346_g();

                            Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player), new UpdateLife(player.getPersistentData().func_74762_e("diablolootdefaultHealth")));

                            ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74780_a("diablolootdefaultHealth", ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74769_h("diablolootdefaultHealth") + ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74762_e("diablolootlifeOnHit"));

                            Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player), new UpdateLife(player.getPersistentData().func_74762_e("diablolootdefaultHealth")));

                            // Same slot sum as doubling, over the "acceleration" tag.
                            int speed = ((LivingEntity)event.getSource().func_76346_g()).func_184582_a(EquipmentSlotType.FEET).func_196082_o().func_74762_e("acceleration") + ((LivingEntity)event.getSource().func_76346_g()).func_184582_a(EquipmentSlotType.LEGS).func_196082_o().func_74762_e("acceleration") + ((LivingEntity)event.getSource().func_76346_g()).func_184582_a(EquipmentSlotType.CHEST).func_196082_o().func_74762_e("acceleration") + ((LivingEntity)event.getSource().func_76346_g()).func_184582_a(EquipmentSlotType.HEAD).func_196082_o().func_74762_e("acceleration") + ((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_196082_o().func_74762_e("acceleration");

                            // Attack cooldown in ticks, shortened by the equipped acceleration percentage
                            int acceleration = 40;
                            // The cooldown in ticks is 40 reduced by speed percent and truncated
                            // to an int. Speed 25 gives 30, and speed 33 gives 26.8, which becomes
                            // 26. A total of 100 gives 0, and above 100 the value is negative.
                            acceleration = (int)(acceleration - acceleration * ((double)speed / (double)100));


                            // func12 may replace totaldamage. Lifesteal above used the value
                            // before this call, while func13, func14, the stored last damage and
                            // the kill check all use the value after it.
                            totaldamage = GemSkillHandler.func12((ArrowEntity)event.getSource().func_76364_f(), totaldamage);
                            GemSkillHandler.func13((ArrowEntity)event.getSource().func_76364_f(), totaldamage, event.getEntity(), ((PlayerEntity)event.getSource().func_76346_g()));
                            GemSkillHandler.func14((ArrowEntity)event.getSource().func_76364_f(), totaldamage, event.getEntity(), ((PlayerEntity)event.getSource().func_76346_g()));



                            // The target records a string UUID for the shooter, the final damage
                            // and a 10-count "diablolootrecentDamageTimer". It also gets three
                            // fresh Gaussian values on every hit.
                            String uuid = PlayerEntity.func_146094_a(((PlayerEntity)event.getSource().func_76346_g()).func_146103_bH()).toString();
                            event.getEntity().getPersistentData().func_74778_a("diablolootlastSource",uuid);
                            event.getEntity().getPersistentData().func_74776_a("diablolootlastDamage",totaldamage);
                            event.getEntity().getPersistentData().func_74768_a("diablolootrecentDamageTimer",10);
                            event.getEntity().getPersistentData().func_74780_a("diablolootrandomX", new Random().nextGaussian());
                            event.getEntity().getPersistentData().func_74780_a("diablolootrandomY", new Random().nextGaussian());
                            event.getEntity().getPersistentData().func_74780_a("diablolootrandomZ", new Random().nextGaussian());

                            // A kill happens when the hit is at least the target's tracked health,
                            // which includes an exact match.
                            if(totaldamage >= event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth")) {
                                // Kill the target through vanilla damage so the usual death handling runs
                                event.getEntity().func_70097_a(new DamageSource("diabloloot").func_76348_h(),1000);

                                // Loot and 1 to 4 experience are dropped after the lethal vanilla
                                // damage call.
                                MethodHandler.dropLoot(event.getEntity());
                                MethodHandler.dropExperience(event.getEntity(), Main.rand.nextInt(4) + 1);
                                event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth", 0);

                                // The cooldown is set only when a hit actually lands, in both the
                                // lethal and the non-lethal branch.
                                event.getSource().func_76346_g().getPersistentData().func_74768_a("diablolootdamageRes",acceleration);

                                list.forEach(pl -> {
                                    // Particle type 6 is sent 0.8 below the target's position,
                                    // once per nearby player.
                                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)pl), new SendParticles(event.getEntity().func_226277_ct_(), event.getEntity().func_226278_cu_() - 0.8, event.getEntity().func_226281_cx_(), event.getEntity().func_213302_cg(), event.getEntity().func_213311_cf(),6));

                                });

                                // The target's double "diablolootexpdrop" is added to the
                                // shooter's int exp, and the sum is truncated.
                                int exp = (int)(player.getPersistentData().func_74762_e("diablolootexp") + event.getEntity().getPersistentData().func_74769_h("diablolootexpdrop"));

                                // Experience is stored and synced only below level 100. At 100 or
                                // above the kill grants none.
                                if(player.getPersistentData().func_74762_e("diablolootlevel") < 100) {
                                    player.getPersistentData().func_74768_a("diablolootexp", exp);
                                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player), new UpdateExp(player.getPersistentData().func_74762_e("diablolootexp"), player.getPersistentData().func_74762_e("diablolootlevel")));
                                }

                                Main.dropsHandler.monsterDeath(event.getEntity());
                                Main.dropsHandler.monsterUniqueDeath(event.getEntity());

                                SlayerHandler.updateSlayerKills(player,event.getEntity());
                                SlayerHandler.onSlayerDeath(player,event.getEntity());


                                // For a player target the tracked health, already set to 0 above,
                                // is reduced by the hit, so it ends at minus totaldamage.
                                if(event.getEntity() instanceof PlayerEntity) {
                                    event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth", event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth") - totaldamage);
                                }

                                if(event.getEntity().getPersistentData().func_74767_n("diablolootisBoss")) {
                                    Main.dropsHandler.bossDeath(event.getEntity());
                                }

                                // The ender dragon, the wither and players are not removed here.
                                // Any other target is removed right after its death handling.
                                if(!(event.getEntity() instanceof EnderDragonEntity) && !(event.getEntity() instanceof WitherEntity) && !(event.getEntity() instanceof PlayerEntity))
                                    event.getEntity().func_70106_y();
                            } else {
                                // Zero-damage hit only triggers the vanilla hurt effects
                                event.getEntity().func_70097_a(new DamageSource("diabloloot").func_76348_h(),0);

                                // Non-lethal hit: the tracked health drops by totaldamage, the
                                // cooldown starts, and the arrow is removed. A lethal hit leaves
                                // the arrow in place.
                                SlayerHandler.slayerHurt(player, event.getEntity());

                                // When the target is a player, the shooter's client gets
                                // AddDamageClient with the target's UUID.
                                if(event.getEntity() instanceof PlayerEntity) {
                                    UUID entityUUID = event.getEntity().func_110124_au();
                                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)event.getSource().func_76346_g()), new AddDamageClient(entityUUID));

                                }

                                event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth", event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth") - totaldamage);

                                event.getSource().func_76346_g().getPersistentData().func_74768_a("diablolootdamageRes",acceleration);

                                Entity entity = event.getSource().func_76364_f();
                                entity.func_70106_y();
                            }
                        }
                    } else if(((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77942_o() && ((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74762_e("level") > ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74762_e("diablolootlevel")) {
                        event.setCanceled(true);
                        PlayerEntity player = (PlayerEntity)event.getSource().func_76346_g();
                        player.func_145747_a(new StringTextComponent("\u00a7cYou have to be at least level \u00a74" + player.func_184614_ca().func_77978_p().func_74762_e("level") + " \u00a7cto use this!"), UUID.randomUUID());
                    }
                } else {
                    // Melee hits are always cancelled. The held item decides whether the stat path
                    // below runs at all.
                    event.setCanceled(true);

                    // A held bow does nothing in melee. Bows deal damage only through the arrow
                    // branch.
                    if(((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77973_b() instanceof BowItem) return;

                    // The melee path needs a tag, "canBeModifiedWeapon" and an item level no
                    // higher than the player's. Otherwise the hit deals nothing.
                    if(((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77942_o() && ((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74767_n("canBeModifiedWeapon") && ((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74762_e("level") <= ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74762_e("diablolootlevel")) {
                        float totaldamage = 0;
                        event.setCanceled(true);
                        double physicalDamage = ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74769_h("diablolootphysicalDamage");
                        physicalDamage *= (1 - (Math.min(20, (Math.max(event.getEntity().getPersistentData().func_74769_h("diablolootphysicalArmor") / 5,(event.getEntity().getPersistentData().func_74769_h("diablolootphysicalArmor") - physicalDamage/2) ))) / 25));
                        totaldamage += physicalDamage;

                        double fireDamage = ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74769_h("diablolootfireDamage");
                        fireDamage *= (1 - (Math.min(20, (Math.max(event.getEntity().getPersistentData().func_74769_h("diablolootfireArmor") / 5,(event.getEntity().getPersistentData().func_74769_h("diablolootfireArmor") - fireDamage/2) ))) / 25));
                        totaldamage += fireDamage;

                        double iceDamage = ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74769_h("diablolooticeDamage");
                        iceDamage *= (1 - (Math.min(20, (Math.max(event.getEntity().getPersistentData().func_74769_h("diablolooticeArmor") / 5,(event.getEntity().getPersistentData().func_74769_h("diablolooticeArmor") - iceDamage/2) ))) / 25));
                        totaldamage += iceDamage;

                        double chaosDamage = ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74769_h("diablolootchaosDamage");
                        chaosDamage *= (1 - (Math.min(20, (Math.max(event.getEntity().getPersistentData().func_74769_h("diablolootchaosArmor") / 5,(event.getEntity().getPersistentData().func_74769_h("diablolootchaosArmor") - chaosDamage/2) ))) / 25));
                        totaldamage += chaosDamage;


                        // This mirrors the arrow path but makes no func12, func13 or func14 calls,
                        // so totaldamage after doubling is final.
                        if(event.getSource().func_76346_g().getPersistentData().func_74762_e("diablolootdamageRes") == 0) {
                            List<PlayerEntity> list = MethodHandler.getEntitiesInRadius(PlayerEntity.class, event.getSource().func_76346_g(), 60);

                            if(new Random().nextInt(100) + 1 < ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74762_e("diablolootcritChance")) {
                                Entity entity = event.getEntity();
                                totaldamage *= ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74769_h("diablolootcritDamage");

                                for(int i = 0; i < 25; i++) {
                                    list.forEach(pl -> {
                                        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)pl), new SendParticles(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(), entity.func_213302_cg(), entity.func_213311_cf(),0));

                                    });
                                }
                            }

                            int doubling = ((LivingEntity)event.getSource().func_76346_g()).func_184582_a(EquipmentSlotType.FEET).func_196082_o().func_74762_e("doubling") + ((LivingEntity)event.getSource().func_76346_g()).func_184582_a(EquipmentSlotType.LEGS).func_196082_o().func_74762_e("doubling") + ((LivingEntity)event.getSource().func_76346_g()).func_184582_a(EquipmentSlotType.CHEST).func_196082_o().func_74762_e("doubling") + ((LivingEntity)event.getSource().func_76346_g()).func_184582_a(EquipmentSlotType.HEAD).func_196082_o().func_74762_e("doubling") + ((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_196082_o().func_74762_e("doubling");

                            if(new Random().nextInt(100) + 1 < doubling) {
                                Entity entity = event.getEntity();
                                totaldamage *= 2;

                                for(int i = 0; i < 25; i++) {
                                    list.forEach(pl -> {
                                        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)pl), new SendParticles(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(), entity.func_213302_cg(), entity.func_213311_cf(),1));

                                    });
                                }
                            }

                            ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74780_a("diablolootdefaultHealth", ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74769_h("diablolootdefaultHealth") + totaldamage * ((double)((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74762_e("diablolootlifesteal") / (double)100));
                            PlayerEntity player = (PlayerEntity)event.getSource().func_76346_g();

                            Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player), new UpdateLife(player.getPersistentData().func_74762_e("diablolootdefaultHealth")));

                            ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74780_a("diablolootdefaultHealth", ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74769_h("diablolootdefaultHealth") + ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74762_e("diablolootlifeOnHit"));

                            Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player), new UpdateLife(player.getPersistentData().func_74762_e("diablolootdefaultHealth")));

                            int speed = ((LivingEntity)event.getSource().func_76346_g()).func_184582_a(EquipmentSlotType.FEET).func_196082_o().func_74762_e("acceleration") + ((LivingEntity)event.getSource().func_76346_g()).func_184582_a(EquipmentSlotType.LEGS).func_196082_o().func_74762_e("acceleration") + ((LivingEntity)event.getSource().func_76346_g()).func_184582_a(EquipmentSlotType.CHEST).func_196082_o().func_74762_e("acceleration") + ((LivingEntity)event.getSource().func_76346_g()).func_184582_a(EquipmentSlotType.HEAD).func_196082_o().func_74762_e("acceleration") + ((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_196082_o().func_74762_e("acceleration");

                            // Attack cooldown in ticks, shortened by the equipped acceleration percentage
                            int acceleration = 40;
                            acceleration = (int)(acceleration - acceleration * ((double)speed / (double)100));

                            String uuid = PlayerEntity.func_146094_a(((PlayerEntity)event.getSource().func_76346_g()).func_146103_bH()).toString();
                            event.getEntity().getPersistentData().func_74778_a("diablolootlastSource",uuid);
                            event.getEntity().getPersistentData().func_74776_a("diablolootlastDamage",totaldamage);
                            event.getEntity().getPersistentData().func_74768_a("diablolootrecentDamageTimer",10);
                            event.getEntity().getPersistentData().func_74780_a("diablolootrandomX", new Random().nextGaussian());
                            event.getEntity().getPersistentData().func_74780_a("diablolootrandomY", new Random().nextGaussian());
                            event.getEntity().getPersistentData().func_74780_a("diablolootrandomZ", new Random().nextGaussian());

                            if(totaldamage >= event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth")) {
                                // Kill the target through vanilla damage so the usual death handling runs
                                event.getEntity().func_70097_a(new DamageSource("diabloloot").func_76348_h(),1000);
                                // Unlike the arrow path, health is zeroed before loot and
                                // experience are dropped.
                                event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth", 0);


                                MethodHandler.dropLoot(event.getEntity());
                                MethodHandler.dropExperience(event.getEntity(), Main.rand.nextInt(4) + 1);

                                event.getSource().func_76346_g().getPersistentData().func_74768_a("diablolootdamageRes",acceleration);

                                list.forEach(pl -> {
                                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)pl), new SendParticles(event.getEntity().func_226277_ct_(), event.getEntity().func_226278_cu_() - 0.8, event.getEntity().func_226281_cx_(), event.getEntity().func_213302_cg(), event.getEntity().func_213311_cf(),6));

                                });

                                int exp = (int)(player.getPersistentData().func_74762_e("diablolootexp") + event.getEntity().getPersistentData().func_74769_h("diablolootexpdrop"));

                                if(player.getPersistentData().func_74762_e("diablolootlevel") < 100) {
                                    player.getPersistentData().func_74768_a("diablolootexp", exp);
                                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player), new UpdateExp(player.getPersistentData().func_74762_e("diablolootexp"), player.getPersistentData().func_74762_e("diablolootlevel")));
                                }


                                Main.dropsHandler.monsterDeath(event.getEntity());
                                Main.dropsHandler.monsterUniqueDeath(event.getEntity());

                                SlayerHandler.updateSlayerKills(player, event.getEntity());
                                SlayerHandler.onSlayerDeath(player, event.getEntity());


                                if(event.getEntity() instanceof PlayerEntity) {
                                    event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth", event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth") - totaldamage);
                                }

                                if(event.getEntity().getPersistentData().func_74767_n("diablolootisBoss")) {
                                    Main.dropsHandler.bossDeath(event.getEntity());
                                }

                                if(!(event.getEntity() instanceof EnderDragonEntity) && !(event.getEntity() instanceof WitherEntity) && !(event.getEntity() instanceof PlayerEntity))
                                    event.getEntity().func_70106_y();
                            } else {
                                // Zero-damage hit only triggers the vanilla hurt effects
                                event.getEntity().func_70097_a(new DamageSource("diabloloot").func_76348_h(),0);
                                // Non-lethal melee hits also knock the target along the attacker's
                                // horizontal look direction. The x and z components are scaled by
                                // 0.8 with a fixed upward push of 0.42.
                                SlayerHandler.slayerHurt(player, event.getEntity());

                                double x = event.getSource().func_76346_g().func_70040_Z().field_72450_a;
                                double z = event.getSource().func_76346_g().func_70040_Z().field_72449_c;
                                event.getEntity().func_70024_g(x*0.8,  0.42, z*0.8);

                                // A player target is sent the same velocity with
                                // AddVelocityClient. The attacker gets AddDamageClient for that
                                // player.
                                if(event.getEntity() instanceof PlayerEntity) {
                                    UUID entityUUID = event.getEntity().func_110124_au();
                                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)event.getEntity()), new AddVelocityClient(x*0.8,  0.42, z*0.8));
                                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)event.getSource().func_76346_g()), new AddDamageClient(entityUUID));
                                }

                                event.getEntity().getPersistentData().func_74780_a("diablolootdefaultHealth", event.getEntity().getPersistentData().func_74769_h("diablolootdefaultHealth") - totaldamage);

                                event.getSource().func_76346_g().getPersistentData().func_74768_a("diablolootdamageRes",acceleration);
                            }
                        }
                    } else if(((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77942_o() && ((LivingEntity)event.getSource().func_76346_g()).func_184614_ca().func_77978_p().func_74762_e("level") > ((LivingEntity)event.getSource().func_76346_g()).getPersistentData().func_74762_e("diablolootlevel")) {
                        event.setCanceled(true);
                        PlayerEntity player = (PlayerEntity)event.getSource().func_76346_g();
                        player.func_145747_a(new StringTextComponent("\u00a7cYou have to be at least level \u00a74" + player.func_184614_ca().func_77978_p().func_74762_e("level") + " \u00a7cto use this!"), UUID.randomUUID());
                    }
                }
            }
        }
    }

    /**
     * Despite its name, this handler cancels every LivingHurtEvent, whatever the damage source.
     */
    @SubscribeEvent
    public void onLivingFall(LivingHurtEvent e) {
        e.setCanceled(true);

    }
}
