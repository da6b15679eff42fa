/*
 * Turns gem tags into skill effects. The tags are read from the held stack and from the stacks of
 * player.field_71071_by.field_70460_b, and arrows are marked so that bow skills apply when they
 * later land or hit. Interact events choose the casts: a main-hand item click runs the self casts
 * and cleave, an entity click runs the targeted strikes, bow release runs multishot, and arrow
 * joins tag precise, poison and explosive arrows. The casts share state only through persistent
 * data: the player's mana, health, exp and the diablolootdamageRes gate, and each target's health,
 * last source and damage keys. Most strike and blast casts follow one damage path: an armor-scaled
 * element sum, crit and doubling rolls and lifesteal, then either a kill with drops and exp or a
 * partial hit.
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

import net.minecraft.entity.CreatureEntity;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.boss.WitherEntity;
import net.minecraft.entity.boss.dragon.EnderDragonEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.entity.projectile.ArrowEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.BowItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.network.PacketDistributor;

public class GemSkillHandler {

    /**
     * Drives the trail started by castWindDash, which sets windTick to 10. While field_72995_K is
     * false, each call with windTick above 0 lowers it by one and sends one SendParticles of type
     * 2, at the player's position and size, to every player returned by
     * MethodHandler.getEntitiesInRadius within 60. One dash therefore produces ten sends, one per
     * call, and at 0 the handler does nothing.
     */
    @SubscribeEvent
    public void onParticleTick(TickEvent.PlayerTickEvent e){
        if(!e.player.field_70170_p.field_72995_K) {
            if (e.player.getPersistentData().func_74762_e("windTick") > 0) {
                e.player.getPersistentData().func_74768_a("windTick", e.player.getPersistentData().func_74762_e("windTick") - 1);

                List<PlayerEntity> list = MethodHandler.getEntitiesInRadius(PlayerEntity.class, e.player, 60);
                // The recipient list is fetched again on every call, so a player who comes within
                // range partway through a dash starts getting the particles from that call on.
                list.forEach(player -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player),new SendParticles(e.player.func_226277_ct_(), e.player.func_226278_cu_(), e.player.func_226281_cx_(), e.player.func_213302_cg(), e.player.func_213311_cf(), 2)));
            }
        }
    }

    //HEAL CAST

    public void castHeal(PlayerEntity player){
        // Each stack in player.field_71071_by.field_70460_b is checked on its own. Two stacks with
        // heal gems therefore heal twice and charge gemHunger twice in one click, and the second
        // stack's mana check sees what the first one left. No required level is read here, unlike
        // the held-item casts.
        for (ItemStack stack:player.field_71071_by.field_70460_b){
            // The func_77942_o test comes first, so func_77978_p is only read from stacks that
            // pass it.
            if (stack.func_77942_o()){
                if (stack.func_77978_p().func_74767_n("hasGem")){
                    // Because the func_225608_bj_ test sits inside the loop, the loop still walks
                    // every stack when it is false but casts nothing.
                    if (player.func_225608_bj_()){
                        int level = stack.func_77978_p().func_74762_e("gemLevel");
                        if(stack.func_77978_p().func_74779_i("gemName").contains("heal")) {
                            // The test is >=, so mana exactly equal to gemHunger is enough and
                            // leaves 0.
                            if (player.getPersistentData().func_74762_e("diablolootdefaultMana") >= stack.func_77978_p().func_74762_e("gemHunger")) {
                                // Heals gemLevel × 10 percent of diablolootmaxHealth. For example,
                                // a max of 500 with gemLevel 3 gives 500 / 100 × 30 = 150, which
                                // is added to diablolootdefaultHealth. No UpdateLife packet is
                                // sent from this method.
                                float toBeHealed = ((float) player.getPersistentData().func_74769_h("diablolootmaxHealth") / 100) * (level * 10);
                                player.getPersistentData().func_74780_a("diablolootdefaultHealth", player.getPersistentData().func_74769_h("diablolootdefaultHealth") + toBeHealed);
                                player.getPersistentData().func_74768_a("diablolootdefaultMana", player.getPersistentData().func_74762_e("diablolootdefaultMana") - stack.func_77978_p().func_74762_e("gemHunger"));
                            } else {
                                // The message goes out once per matching stack that lacks mana, so
                                // two heal stacks can send it twice in one click.
                                player.func_145747_a(new StringTextComponent("§cYou do not have enough mana to cast this!"), UUID.randomUUID());
                            }
                        }
                    }
                }
            }
        }
    }

    //WIND DASH CAST

    public void castWindDash(PlayerEntity player){
        // Held-item cast. The gates run in this order: func_77942_o, then hasGem with
        // func_225608_bj_ false, then a gemName containing wind_dash, then the stack's level not
        // above diablolootlevel, then mana at least gemHunger. Only the last two gates reply with
        // a chat message; the first three return silently. The strike and cleave casts below use
        // the same chain with their own gem names.
        if (player.func_184614_ca().func_77942_o()){
            if (player.func_184614_ca().func_77978_p().func_74767_n("hasGem") && !player.func_225608_bj_() ) {
                if (player.func_184614_ca().func_77978_p().func_74779_i("gemName").contains("wind_dash")) {
                    if (player.func_184614_ca().func_77978_p().func_74762_e("level") <= player.getPersistentData().func_74762_e("diablolootlevel")) {
                        // The level test comes before the mana test, so a player who fails both
                        // only sees the level message.
                        if (player.getPersistentData().func_74762_e("diablolootdefaultMana") >= player.func_184614_ca().func_77978_p().func_74762_e("gemHunger")) {
                            int level = player.func_184614_ca().func_77978_p().func_74762_e("gemLevel");
                            double x = player.func_70040_Z().field_72450_a;
                            double y = player.func_70040_Z().field_72448_b;
                            double z = player.func_70040_Z().field_72449_c;
                            // The horizontal look components are scaled by 2.5 × gemLevel, while
                            // the vertical one is passed as is. For example, gemLevel 2 multiplies
                            // x and z by 5. With gemLevel 0 there is no horizontal push, but the
                            // cast still costs mana.
                            player.func_70024_g(x * (2.5 * level), y, z * (2.5 * level));
                            // Starts the ten-call particle trail that onParticleTick counts down.
                            player.getPersistentData().func_74768_a("windTick", 10);
                            // Unlike castCleave, no field_72995_K test guards these writes, so the
                            // push, windTick and the mana charge happen wherever this method is
                            // called.
                            player.getPersistentData().func_74768_a("diablolootdefaultMana", player.getPersistentData().func_74762_e("diablolootdefaultMana") - player.func_184614_ca().func_77978_p().func_74762_e("gemHunger"));
                        } else {
                            player.func_145747_a(new StringTextComponent("§cYou do not have enough mana to cast this!"), UUID.randomUUID());
                        }
                    } else {
                        player.func_145747_a(new StringTextComponent("§cYou have to be at least level §4" + player.func_184614_ca().func_77978_p().func_74762_e("level") + " §cto use this!"), UUID.randomUUID());
                    }
                }
            }
        }
    }

    //CLEAVE CAST

    public void castCleave(PlayerEntity player){
        // Area cast around the player. After the held-item gates, and only while field_72995_K is
        // false, it hits every LivingEntity other than the player inside a cube reaching 3 blocks
        // each way from the player's position. The mana cost scales with how many entities in the
        // box were hit.
        if (player.func_184614_ca().func_77942_o()){
            if (player.func_184614_ca().func_77978_p().func_74767_n("hasGem") && !player.func_225608_bj_() ) {
                if (player.func_184614_ca().func_77978_p().func_74779_i("gemName").contains("cleave")) {
                    if (player.func_184614_ca().func_77978_p().func_74762_e("level") <= player.getPersistentData().func_74762_e("diablolootlevel")) {
                        if (player.getPersistentData().func_74762_e("diablolootdefaultMana") >= player.func_184614_ca().func_77978_p().func_74762_e("gemHunger")) {
                            int level = player.func_184614_ca().func_77978_p().func_74762_e("gemLevel");
                            // When field_72995_K is true nothing below runs and no mana is taken,
                            // although the gates above can still have sent their chat messages.
                            if (!player.field_70170_p.field_72995_K) {
                                // hungerTotal collects the mana cost hit by hit. acceleration
                                // starts at 40, is cut by the gear's acceleration sum on every
                                // hit, and whatever is left at the end becomes the
                                // diablolootdamageRes gate.
                                double hungerTotal = 0;
                                int acceleration = 40;
                                // The box also returns the player and non-living entities. The
                                // loop skips them, but list.size() still counts them when the cost
                                // is shared out below.
                                List<Entity> list = player.field_70170_p.func_217357_a(Entity.class, new AxisAlignedBB(player.func_226277_ct_() - 3, player.func_226278_cu_() - 3, player.func_226281_cx_() - 3, player.func_226277_ct_() + 3, player.func_226278_cu_() + 3, player.func_226281_cx_() + 3));
                                for (Entity en : list) {
                                    if (en instanceof LivingEntity) {
                                        if (en != player) {
                                            float totaldamage = 0;
                                            double physicalDamage = player.getPersistentData().func_74769_h("diablolootphysicalDamage");
                                            // Each element's damage is scaled by 1 - min(20,
                                            // max(armor / 5, armor - damage / 2)) / 25. For
                                            // example, damage 40 against armor 30 uses max(6, 10)
                                            // = 10, giving 40 × 0.6 = 24. Damage 10 against armor
                                            // 150 hits the cap of 20 and keeps 10 × 0.2 = 2, so at
                                            // least a fifth of each element always remains.
                                            physicalDamage = physicalDamage * (1 - ((Math.min(20, Math.max((en.getPersistentData().func_74769_h("diablolootphysicalArmor") / 5), en.getPersistentData().func_74769_h("diablolootphysicalArmor") - (physicalDamage / 2)))) / 25));
                                            totaldamage += physicalDamage;
                                            double fireDamage = player.getPersistentData().func_74769_h("diablolootfireDamage");
                                            fireDamage = fireDamage * (1 - ((Math.min(20, Math.max((en.getPersistentData().func_74769_h("diablolootfireArmor") / 5), en.getPersistentData().func_74769_h("diablolootfireArmor") - (fireDamage / 2)))) / 25));
                                            totaldamage += fireDamage;
                                            double iceDamage = player.getPersistentData().func_74769_h("diablolooticeDamage");
                                            iceDamage = iceDamage * (1 - ((Math.min(20, Math.max((en.getPersistentData().func_74769_h("diablolooticeArmor") / 5), en.getPersistentData().func_74769_h("diablolooticeArmor") - (iceDamage / 2)))) / 25));
                                            totaldamage += iceDamage;
                                            double chaosDamage = player.getPersistentData().func_74769_h("diablolootchaosDamage");
                                            chaosDamage = chaosDamage * (1 - ((Math.min(20, Math.max((en.getPersistentData().func_74769_h("diablolootchaosArmor") / 5), en.getPersistentData().func_74769_h("diablolootchaosArmor") - (chaosDamage / 2)))) / 25));
                                            totaldamage += chaosDamage;
                                            // This gate is checked per victim. While
                                            // diablolootdamageRes is nonzero no one is hit,
                                            // hungerTotal stays 0, no mana is taken and the gate
                                            // value is left unchanged.
                                            if (player.getPersistentData().func_74762_e("diablolootdamageRes") == 0) {
                                                // The recipients are gathered around the caster, not
                                                // the victim, and the list is fetched again for
                                                // every victim.
                                                List<PlayerEntity> nearbyPlayers = MethodHandler.getEntitiesInRadius(PlayerEntity.class, player, 60);
                                                nearbyPlayers.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(en.func_226277_ct_(), en.func_226278_cu_(), en.func_226281_cx_(), en.func_213302_cg(), en.func_213311_cf(), 4)));
                                                // nextInt(100) + 1 ranges from 1 to 100 and the
                                                // comparison is strict. A diablolootcritChance of 25
                                                // therefore passes on 24 rolls in 100, a value of 1
                                                // never passes, and 101 always does.
                                                if (new Random().nextInt(100) + 1 < player.getPersistentData().func_74762_e("diablolootcritChance")) {
                                                    totaldamage = (float) (totaldamage * player.getPersistentData().func_74769_h("diablolootcritDamage"));
                                                    // A crit sends 25 type 0 packets to each player in
                                                    // range, so with four players nearby that is 100
                                                    // packets for one crit.
                                                    for (int i = 0; i < 25; i++) {
                                                        nearbyPlayers.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(en.func_226277_ct_(), en.func_226278_cu_(), en.func_226281_cx_(), en.func_213302_cg(), en.func_213311_cf(), 0)));
                                                    }
                                                }
                                                // The doubling chance is the sum of the doubling
                                                // values on the feet, legs, chest and head slots and
                                                // the held stack. For example, 10 + 5 + 0 + 0 + 5 =
                                                // 20 passes on 19 rolls in 100. The roll is made
                                                // after the crit, so both can stack: a crit of 2.0
                                                // and a doubling together give four times the sum.
                                                int doubling = (player.func_184582_a(EquipmentSlotType.FEET).func_196082_o().func_74762_e("doubling") + player.func_184582_a(EquipmentSlotType.LEGS).func_196082_o().func_74762_e("doubling") + player.func_184582_a(EquipmentSlotType.CHEST).func_196082_o().func_74762_e("doubling") + player.func_184582_a(EquipmentSlotType.HEAD).func_196082_o().func_74762_e("doubling") + player.func_184614_ca().func_196082_o().func_74762_e("doubling"));
                                                if (new Random().nextInt(100) + 1 < doubling) {
                                                    totaldamage = totaldamage * 2;
                                                    for (int i = 0; i < 25; i++) {
                                                        nearbyPlayers.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(en.func_226277_ct_(), en.func_226278_cu_(), en.func_226281_cx_(), en.func_213302_cg(), en.func_213311_cf(), 1)));
                                                    }
                                                }
                                                // Lifesteal uses totaldamage after crit and doubling
                                                // but before the skill's 30 percent × gemLevel
                                                // scale. It runs once per victim, so a cleave that
                                                // hits three entities heals three times.
                                                player.getPersistentData().func_74780_a("diablolootdefaultHealth", player.getPersistentData().func_74769_h("diablolootdefaultHealth") + (totaldamage * ((double) player.getPersistentData().func_74762_e("diablolootlifesteal") / 100)));
                                                // The client is updated after each of the two
                                                // additions, lifesteal first and then lifeOnHit, so
                                                // every victim produces two UpdateLife packets.
                                                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateLife(player.getPersistentData().func_74762_e("diablolootdefaultHealth")));
                                                player.getPersistentData().func_74780_a("diablolootdefaultHealth", player.getPersistentData().func_74769_h("diablolootdefaultHealth") + player.getPersistentData().func_74762_e("diablolootlifeOnHit"));
                                                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateLife(player.getPersistentData().func_74762_e("diablolootdefaultHealth")));
                                                int speed = (player.func_184582_a(EquipmentSlotType.FEET).func_196082_o().func_74762_e("acceleration") + player.func_184582_a(EquipmentSlotType.LEGS).func_196082_o().func_74762_e("acceleration") + player.func_184582_a(EquipmentSlotType.CHEST).func_196082_o().func_74762_e("acceleration") + player.func_184582_a(EquipmentSlotType.HEAD).func_196082_o().func_74762_e("acceleration") + player.func_184614_ca().func_196082_o().func_74762_e("acceleration"));
                                                // The gear's acceleration sum is applied as a
                                                // percent and the result is cut to int, again on
                                                // every hit. For example, a sum of 25 gives 40 → 30
                                                // on the first hit and 30 → 22 on the second, so
                                                // hitting more entities shortens the gate set at the
                                                // end.
                                                acceleration = (int) (acceleration - (acceleration * ((double) speed / 100)));
                                                // lastSource is the UUID string from
                                                // PlayerEntity.func_146094_a on the player's
                                                // func_146103_bH. The same form is used by every
                                                // cast here and by applyPoison.
                                                String uuid = PlayerEntity.func_146094_a(player.func_146103_bH()).toString();
                                                en.getPersistentData().func_74778_a("diablolootlastSource", uuid);
                                                // lastDamage stores the amount actually dealt, 30
                                                // percent of totaldamage per gemLevel. It is stored
                                                // alongside a timer of 10 and three fresh Gaussian
                                                // values.
                                                en.getPersistentData().func_74776_a("diablolootlastDamage", ((30 * totaldamage) / 100) * level);
                                                en.getPersistentData().func_74768_a("diablolootrecentDamageTimer", 10);
                                                en.getPersistentData().func_74780_a("diablolootrandomX", new Random().nextGaussian());
                                                en.getPersistentData().func_74780_a("diablolootrandomY", new Random().nextGaussian());
                                                en.getPersistentData().func_74780_a("diablolootrandomZ", new Random().nextGaussian());
                                                // This decides kill or partial hit. For example,
                                                // totaldamage 100 with gemLevel 2 gives 30 × 2 = 60,
                                                // which kills any victim whose stored health is 60
                                                // or less.
                                                if ((((30 * totaldamage) / 100) * level) >= en.getPersistentData().func_74769_h("diablolootdefaultHealth")) {
                                                    // On a kill the steps run in this order:
                                                    // func_70097_a with 1000 and the diabloloot source,
                                                    // stored health set to 0, loot, 1 to 4 experience
                                                    // from Main.rand.nextInt(4) + 1, type 6 particles
                                                    // 0.8 below the victim, then exp and the drop and
                                                    // slayer hooks.
                                                    en.func_70097_a(new DamageSource("diabloloot").func_76348_h(), 1000.0f);
                                                    en.getPersistentData().func_74780_a("diablolootdefaultHealth", 0);
                                                    MethodHandler.dropLoot(en);
                                                    MethodHandler.dropExperience(en, Main.rand.nextInt(4) + 1);
                                                    nearbyPlayers.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(en.func_226277_ct_(), en.func_226278_cu_() - 0.8, en.func_226281_cx_(), en.func_213302_cg(), en.func_213311_cf(), 6)));

                                                    // The sum is cut to int. At diablolootlevel 100 or
                                                    // above the exp is not written and no UpdateExp is
                                                    // sent.
                                                    int exp = (int) (player.getPersistentData().func_74762_e("diablolootexp") + en.getPersistentData().func_74769_h("diablolootexpdrop"));
                                                    if (player.getPersistentData().func_74762_e("diablolootlevel") < 100) {
                                                        player.getPersistentData().func_74768_a("diablolootexp", exp);
                                                        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateExp(player.getPersistentData().func_74762_e("diablolootexp"), player.getPersistentData().func_74762_e("diablolootlevel")));
                                                    }

                                                    // Every kill calls the hooks in this order:
                                                    // monsterDeath, monsterUniqueDeath,
                                                    // updateSlayerKills and onSlayerDeath, and then
                                                    // bossDeath only when diablolootisBoss is set on the
                                                    // victim.
                                                    Main.dropsHandler.monsterDeath(en);
                                                    Main.dropsHandler.monsterUniqueDeath(en);

                                                    SlayerHandler.updateSlayerKills(player,en);

                                                    SlayerHandler.onSlayerDeath(player,en);

                                                    if (en.getPersistentData().func_74767_n("diablolootisBoss")) {
                                                        Main.dropsHandler.bossDeath(en);
                                                    }
                                                    // For a player victim the stored health, already set
                                                    // to 0, is lowered again by the unscaled
                                                    // totaldamage. Players, the ender dragon and the
                                                    // wither are all kept away from func_70106_y.
                                                    if (en instanceof PlayerEntity) {
                                                        en.getPersistentData().func_74780_a("diablolootdefaultHealth", en.getPersistentData().func_74769_h("diablolootdefaultHealth") - totaldamage);
                                                    }
                                                    if (!(en instanceof EnderDragonEntity) && !(en instanceof WitherEntity) && !(en instanceof PlayerEntity)) {
                                                        en.func_70106_y();
                                                    }
                                                    // Kill or not, each hit adds gemHunger /
                                                    // list.size(). For example, gemHunger 30 with the
                                                    // player and two mobs in the box, both of them hit,
                                                    // adds 10 + 10 = 20.
                                                    hungerTotal += (double) player.func_184614_ca().func_77978_p().func_74762_e("gemHunger") / (double) list.size();
                                                } else {
                                                    // On a partial hit, func_70097_a is called with 0
                                                    // damage before slayerHurt, and the real loss comes
                                                    // from lowering the stored health below.
                                                    en.func_70097_a(new DamageSource("diabloloot").func_76348_h(), 0);
                                                    SlayerHandler.slayerHurt(player,en);
                                                    // The 0.42 upward vector is also sent to a player
                                                    // victim through AddVelocityClient, and the caster
                                                    // gets AddDamageClient carrying that victim's UUID.
                                                    en.func_70024_g(0, 0.42d, 0);
                                                    if (en instanceof PlayerEntity){
                                                        UUID entityUUID = en.func_110124_au();
                                                        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) en), new AddVelocityClient(0, 0.42d, 0));
                                                        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new AddDamageClient(entityUUID));
                                                    }
                                                    en.getPersistentData().func_74780_a("diablolootdefaultHealth", en.getPersistentData().func_74769_h("diablolootdefaultHealth") - (((30 * totaldamage) / 100) * level));
                                                    hungerTotal += (double) player.func_184614_ca().func_77978_p().func_74762_e("gemHunger") / (double) list.size();
                                                }
                                            }
                                        }
                                    }
                                }
                                // The gathered cost is taken from mana once, after the loop, and
                                // is never more than gemHunger.
                                player.getPersistentData().func_74780_a("diablolootdefaultMana", player.getPersistentData().func_74762_e("diablolootdefaultMana") - hungerTotal);
                                // The gate is written only if it is still 0. A cast that hits
                                // nothing leaves acceleration at 40 and so still sets
                                // diablolootdamageRes to 40.
                                if (player.getPersistentData().func_74762_e("diablolootdamageRes") == 0) {
                                    player.getPersistentData().func_74768_a("diablolootdamageRes", acceleration);
                                }
                            }
                        } else {
                            player.func_145747_a(new StringTextComponent("§cYou do not have enough mana to cast this!"), UUID.randomUUID());
                        }
                    } else {
                        player.func_145747_a(new StringTextComponent("§cYou have to be at least level §4" + player.func_184614_ca().func_77978_p().func_74762_e("level") + " §cto use this!"), UUID.randomUUID());
                    }
                }
            }
        }
    }

    //CHARGED STRIKE CAST

    public void castChargedStrike(PlayerEntity player, Entity target){
        // Single-target strike. After the held-item gates, and only while field_72995_K is false,
        // it builds the same element sum as castCleave against target. If diablolootdamageRes is 0
        // it then calls player.func_70634_a with the target's coordinates and deals totaldamage /
        // 2 × gemLevel. Unlike cleave, it always charges the full gemHunger once.
        if (player.func_184614_ca().func_77942_o()){
            if (player.func_184614_ca().func_77978_p().func_74767_n("hasGem") && !player.func_225608_bj_() ) {
                if (player.func_184614_ca().func_77978_p().func_74779_i("gemName").contains("charged_strike")) {
                    if (player.func_184614_ca().func_77978_p().func_74762_e("level") <= player.getPersistentData().func_74762_e("diablolootlevel")) {
                        if (player.getPersistentData().func_74762_e("diablolootdefaultMana") >= player.func_184614_ca().func_77978_p().func_74762_e("gemHunger")) {
                            int level = player.func_184614_ca().func_77978_p().func_74762_e("gemLevel");
                            if (!player.field_70170_p.field_72995_K) {
                                float totaldamage = 0;
                                double physicalDamage = player.getPersistentData().func_74769_h("diablolootphysicalDamage");
                                physicalDamage = physicalDamage * (1 - ((Math.min(20, Math.max((target.getPersistentData().func_74769_h("diablolootphysicalArmor") / 5), target.getPersistentData().func_74769_h("diablolootphysicalArmor") - (physicalDamage / 2)))) / 25));
                                totaldamage += physicalDamage;
                                double fireDamage = player.getPersistentData().func_74769_h("diablolootfireDamage");
                                fireDamage = fireDamage * (1 - ((Math.min(20, Math.max((target.getPersistentData().func_74769_h("diablolootfireArmor") / 5), target.getPersistentData().func_74769_h("diablolootfireArmor") - (fireDamage / 2)))) / 25));
                                totaldamage += fireDamage;
                                double iceDamage = player.getPersistentData().func_74769_h("diablolooticeDamage");
                                iceDamage = iceDamage * (1 - ((Math.min(20, Math.max((target.getPersistentData().func_74769_h("diablolooticeArmor") / 5), target.getPersistentData().func_74769_h("diablolooticeArmor") - (iceDamage / 2)))) / 25));
                                totaldamage += iceDamage;
                                double chaosDamage = player.getPersistentData().func_74769_h("diablolootchaosDamage");
                                chaosDamage = chaosDamage * (1 - ((Math.min(20, Math.max((target.getPersistentData().func_74769_h("diablolootchaosArmor") / 5), target.getPersistentData().func_74769_h("diablolootchaosArmor") - (chaosDamage / 2)))) / 25));
                                totaldamage += chaosDamage;
                                // The sum is computed before this gate, but while
                                // diablolootdamageRes is nonzero nothing else happens: no
                                // particles, no damage, no mana charge and no message.
                                if (player.getPersistentData().func_74762_e("diablolootdamageRes") == 0) {
                                    List<PlayerEntity> list = MethodHandler.getEntitiesInRadius(PlayerEntity.class, player, 60);
                                    // Type 3 particles are sent once at the player's position
                                    // before the func_70634_a call and once at the target's
                                    // position after it.
                                    list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(), player.func_213302_cg(), player.func_213311_cf(), 3)));
                                    player.func_70634_a(target.func_226277_ct_(),target.func_226278_cu_(),target.func_226281_cx_());
                                    list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(target.func_226277_ct_(), target.func_226278_cu_(), target.func_226281_cx_(), target.func_213302_cg(), target.func_213311_cf(), 3)));
                                    if (new Random().nextInt(100) + 1 < player.getPersistentData().func_74762_e("diablolootcritChance")) {
                                        totaldamage = (float) (totaldamage * player.getPersistentData().func_74769_h("diablolootcritDamage"));
                                        for (int i = 0; i < 25; i++) {
                                            list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(target.func_226277_ct_(), target.func_226278_cu_(), target.func_226281_cx_(), target.func_213302_cg(), target.func_213311_cf(), 0)));
                                        }
                                    }
                                    int doubling = (player.func_184582_a(EquipmentSlotType.FEET).func_196082_o().func_74762_e("doubling") + player.func_184582_a(EquipmentSlotType.LEGS).func_196082_o().func_74762_e("doubling") + player.func_184582_a(EquipmentSlotType.CHEST).func_196082_o().func_74762_e("doubling") + player.func_184582_a(EquipmentSlotType.HEAD).func_196082_o().func_74762_e("doubling") + player.func_184614_ca().func_196082_o().func_74762_e("doubling"));
                                    if (new Random().nextInt(100) + 1 < doubling) {
                                        totaldamage = totaldamage * 2;
                                        for (int i = 0; i < 25; i++) {
                                            list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(target.func_226277_ct_(), target.func_226278_cu_(), target.func_226281_cx_(), target.func_213302_cg(), target.func_213311_cf(), 1)));
                                        }
                                    }
                                    // Lifesteal uses the sum after crit and doubling, not the
                                    // dealt amount. For example, totaldamage 80 with
                                    // diablolootlifesteal 5 adds 4, and diablolootlifeOnHit is
                                    // then added on top.
                                    player.getPersistentData().func_74780_a("diablolootdefaultHealth", player.getPersistentData().func_74769_h("diablolootdefaultHealth") + (totaldamage * ((double) player.getPersistentData().func_74762_e("diablolootlifesteal") / 100)));
                                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateLife(player.getPersistentData().func_74762_e("diablolootdefaultHealth")));
                                    player.getPersistentData().func_74780_a("diablolootdefaultHealth", player.getPersistentData().func_74769_h("diablolootdefaultHealth") + player.getPersistentData().func_74762_e("diablolootlifeOnHit"));
                                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateLife(player.getPersistentData().func_74762_e("diablolootdefaultHealth")));
                                    int speed = (player.func_184582_a(EquipmentSlotType.FEET).func_196082_o().func_74762_e("acceleration") + player.func_184582_a(EquipmentSlotType.LEGS).func_196082_o().func_74762_e("acceleration") + player.func_184582_a(EquipmentSlotType.CHEST).func_196082_o().func_74762_e("acceleration") + player.func_184582_a(EquipmentSlotType.HEAD).func_196082_o().func_74762_e("acceleration") + player.func_184614_ca().func_196082_o().func_74762_e("acceleration"));

                                    int acceleration = 40;
                                    // 40 is cut by the gear's acceleration sum as a percent. A sum
                                    // of 25 gives 30, and a sum of 100 gives 0, which leaves the
                                    // gate open for the next cast.
                                    acceleration = (int) (acceleration - (acceleration * ((double) speed / 100)));
                                    String uuid = PlayerEntity.func_146094_a(player.func_146103_bH()).toString();
                                    target.getPersistentData().func_74778_a("diablolootlastSource", uuid);
                                    // The dealt amount is half the sum per gemLevel. For example,
                                    // totaldamage 60 with gemLevel 3 gives 90, and that same value
                                    // is both stored as lastDamage and compared against the
                                    // target's stored health.
                                    target.getPersistentData().func_74776_a("diablolootlastDamage", (totaldamage / 2) * level);
                                    target.getPersistentData().func_74768_a("diablolootrecentDamageTimer", 10);
                                    target.getPersistentData().func_74780_a("diablolootrandomX", new Random().nextGaussian());
                                    target.getPersistentData().func_74780_a("diablolootrandomY", new Random().nextGaussian());
                                    target.getPersistentData().func_74780_a("diablolootrandomZ", new Random().nextGaussian());
                                    if (((totaldamage / 2) * level) >= target.getPersistentData().func_74769_h("diablolootdefaultHealth")) {
                                        target.func_70097_a(new DamageSource("diabloloot").func_76348_h(), 1000.0f);
                                        target.getPersistentData().func_74780_a("diablolootdefaultHealth", 0);
                                        MethodHandler.dropLoot(target);
                                        MethodHandler.dropExperience(target, Main.rand.nextInt(4) + 1);
                                        // Both branches set diablolootdamageRes to acceleration
                                        // and charge gemHunger once, so a kill and a partial hit
                                        // cost the same.
                                        player.getPersistentData().func_74768_a("diablolootdamageRes", acceleration);

                                        list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(target.func_226277_ct_(), target.func_226278_cu_() - 0.8, target.func_226281_cx_(), target.func_213302_cg(), target.func_213311_cf(), 6)));

                                        int exp = (int) (player.getPersistentData().func_74762_e("diablolootexp") + target.getPersistentData().func_74769_h("diablolootexpdrop"));
                                        if (player.getPersistentData().func_74762_e("diablolootlevel") < 100) {
                                            player.getPersistentData().func_74768_a("diablolootexp", exp);
                                            Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateExp(player.getPersistentData().func_74762_e("diablolootexp"), player.getPersistentData().func_74762_e("diablolootlevel")));
                                        }

                                        Main.dropsHandler.monsterDeath(target);
                                        Main.dropsHandler.monsterUniqueDeath(target);

                                        SlayerHandler.updateSlayerKills(player,target);

                                        SlayerHandler.onSlayerDeath(player,target);

                                        if (target.getPersistentData().func_74767_n("diablolootisBoss")) {
                                            Main.dropsHandler.bossDeath(target);
                                        }
                                        if (target instanceof PlayerEntity) {
                                            // As in cleave, a player target's health goes below 0
                                            // by the unscaled sum.
                                            target.getPersistentData().func_74780_a("diablolootdefaultHealth", target.getPersistentData().func_74769_h("diablolootdefaultHealth") - totaldamage);
                                        }
                                        if (!(target instanceof EnderDragonEntity) && !(target instanceof WitherEntity) && !(target instanceof PlayerEntity)) {
                                            target.func_70106_y();
                                        }
                                        player.getPersistentData().func_74768_a("diablolootdefaultMana", player.getPersistentData().func_74762_e("diablolootdefaultMana") - player.func_184614_ca().func_77978_p().func_74762_e("gemHunger"));
                                    } else {
                                        // A partial hit pushes the target along the player's
                                        // horizontal look × 0.8 plus 0.42 up, and sends the same
                                        // vector to a player target through AddVelocityClient.
                                        target.func_70097_a(new DamageSource("diabloloot").func_76348_h(), 0);
                                        SlayerHandler.slayerHurt(player,target);
                                        double x = player.func_70040_Z().field_72450_a;
                                        double z = player.func_70040_Z().field_72449_c;
                                        target.func_70024_g(x * 0.8, 0.42, z * 0.8);
                                        if (target instanceof PlayerEntity){
                                            UUID entityUUID = target.func_110124_au();
                                            Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) target), new AddVelocityClient(x * 0.8, 0.42, z * 0.8));
                                            Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new AddDamageClient(entityUUID));
                                        }
                                        target.getPersistentData().func_74780_a("diablolootdefaultHealth", target.getPersistentData().func_74769_h("diablolootdefaultHealth") - ((totaldamage / 2) * level));
                                        player.getPersistentData().func_74768_a("diablolootdamageRes", acceleration);
                                        player.getPersistentData().func_74768_a("diablolootdefaultMana", player.getPersistentData().func_74762_e("diablolootdefaultMana") - player.func_184614_ca().func_77978_p().func_74762_e("gemHunger"));
                                    }
                                }
                            }
                        } else {
                            player.func_145747_a(new StringTextComponent("§cYou do not have enough mana to cast this!"), UUID.randomUUID());
                        }
                    } else {
                        player.func_145747_a(new StringTextComponent("§cYou have to be at least level §4" + player.func_184614_ca().func_77978_p().func_74762_e("level") + " §cto use this!"), UUID.randomUUID());
                    }
                }
            }
        }
    }

    //VIGILANT STRIKE CAST

    public void castVigilantStrike(PlayerEntity player, Entity target){
        // Single-target strike with a fixed 60 percent of the element sum. gemLevel does not
        // change the damage here; it only shortens the diablolootdamageRes gate set after a kill.
        // The gates, the sum, the rolls and lifesteal match castChargedStrike, with no move to the
        // target.
        if (player.func_184614_ca().func_77942_o()){
            if (player.func_184614_ca().func_77978_p().func_74767_n("hasGem") && !player.func_225608_bj_() ) {
                if (player.func_184614_ca().func_77978_p().func_74779_i("gemName").contains("vigilant_strike")) {
                    if (player.func_184614_ca().func_77978_p().func_74762_e("level") <= player.getPersistentData().func_74762_e("diablolootlevel")) {
                        if (player.getPersistentData().func_74762_e("diablolootdefaultMana") >= player.func_184614_ca().func_77978_p().func_74762_e("gemHunger")) {
                            int level = player.func_184614_ca().func_77978_p().func_74762_e("gemLevel");
                            if (!player.field_70170_p.field_72995_K) {
                                float totaldamage = 0;
                                double physicalDamage = player.getPersistentData().func_74769_h("diablolootphysicalDamage");
                                physicalDamage = physicalDamage * (1 - ((Math.min(20, Math.max((target.getPersistentData().func_74769_h("diablolootphysicalArmor") / 5), target.getPersistentData().func_74769_h("diablolootphysicalArmor") - (physicalDamage / 2)))) / 25));
                                totaldamage += physicalDamage;
                                double fireDamage = player.getPersistentData().func_74769_h("diablolootfireDamage");
                                fireDamage = fireDamage * (1 - ((Math.min(20, Math.max((target.getPersistentData().func_74769_h("diablolootfireArmor") / 5), target.getPersistentData().func_74769_h("diablolootfireArmor") - (fireDamage / 2)))) / 25));
                                totaldamage += fireDamage;
                                double iceDamage = player.getPersistentData().func_74769_h("diablolooticeDamage");
                                iceDamage = iceDamage * (1 - ((Math.min(20, Math.max((target.getPersistentData().func_74769_h("diablolooticeArmor") / 5), target.getPersistentData().func_74769_h("diablolooticeArmor") - (iceDamage / 2)))) / 25));
                                totaldamage += iceDamage;
                                double chaosDamage = player.getPersistentData().func_74769_h("diablolootchaosDamage");
                                chaosDamage = chaosDamage * (1 - ((Math.min(20, Math.max((target.getPersistentData().func_74769_h("diablolootchaosArmor") / 5), target.getPersistentData().func_74769_h("diablolootchaosArmor") - (chaosDamage / 2)))) / 25));
                                totaldamage += chaosDamage;
                                if (player.getPersistentData().func_74762_e("diablolootdamageRes") == 0) {
                                    List<PlayerEntity> list = MethodHandler.getEntitiesInRadius(PlayerEntity.class, player, 60);
                                    // The opening burst here is type 2, sent 0.8 below the target.
                                    list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(target.func_226277_ct_(), target.func_226278_cu_() - 0.8, target.func_226281_cx_(), target.func_213302_cg(), target.func_213311_cf(), 2)));
                                    if (new Random().nextInt(100) + 1 < player.getPersistentData().func_74762_e("diablolootcritChance")) {
                                        totaldamage = (float) (totaldamage * player.getPersistentData().func_74769_h("diablolootcritDamage"));
                                        for (int i = 0; i < 25; i++) {
                                            list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(target.func_226277_ct_(), target.func_226278_cu_(), target.func_226281_cx_(), target.func_213302_cg(), target.func_213311_cf(), 0)));
                                        }
                                    }
                                    int doubling = (player.func_184582_a(EquipmentSlotType.FEET).func_196082_o().func_74762_e("doubling") + player.func_184582_a(EquipmentSlotType.LEGS).func_196082_o().func_74762_e("doubling") + player.func_184582_a(EquipmentSlotType.CHEST).func_196082_o().func_74762_e("doubling") + player.func_184582_a(EquipmentSlotType.HEAD).func_196082_o().func_74762_e("doubling") + player.func_184614_ca().func_196082_o().func_74762_e("doubling"));
                                    if (new Random().nextInt(100) + 1 < doubling) {
                                        totaldamage = totaldamage * 2;
                                        for (int i = 0; i < 25; i++) {
                                            list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(target.func_226277_ct_(), target.func_226278_cu_(), target.func_226281_cx_(), target.func_213302_cg(), target.func_213311_cf(), 1)));
                                        }
                                    }
                                    player.getPersistentData().func_74780_a("diablolootdefaultHealth", player.getPersistentData().func_74769_h("diablolootdefaultHealth") + (totaldamage * ((double) player.getPersistentData().func_74762_e("diablolootlifesteal") / 100)));
                                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateLife(player.getPersistentData().func_74762_e("diablolootdefaultHealth")));
                                    player.getPersistentData().func_74780_a("diablolootdefaultHealth", player.getPersistentData().func_74769_h("diablolootdefaultHealth") + player.getPersistentData().func_74762_e("diablolootlifeOnHit"));
                                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateLife(player.getPersistentData().func_74762_e("diablolootdefaultHealth")));
                                    int speed = (player.func_184582_a(EquipmentSlotType.FEET).func_196082_o().func_74762_e("acceleration") + player.func_184582_a(EquipmentSlotType.LEGS).func_196082_o().func_74762_e("acceleration") + player.func_184582_a(EquipmentSlotType.CHEST).func_196082_o().func_74762_e("acceleration") + player.func_184582_a(EquipmentSlotType.HEAD).func_196082_o().func_74762_e("acceleration") + player.func_184614_ca().func_196082_o().func_74762_e("acceleration"));
                                    int acceleration = 40;
                                    acceleration = (int) (acceleration - (acceleration * ((double) speed / 100)));
                                    String uuid = PlayerEntity.func_146094_a(player.func_146103_bH()).toString();
                                    target.getPersistentData().func_74778_a("diablolootlastSource", uuid);
                                    // The dealt amount is totaldamage / 100 × 60. For example,
                                    // totaldamage 50 gives 30, stored as lastDamage and used for
                                    // the kill check.
                                    target.getPersistentData().func_74776_a("diablolootlastDamage", (totaldamage / 100) * 60);
                                    target.getPersistentData().func_74768_a("diablolootrecentDamageTimer", 10);
                                    target.getPersistentData().func_74780_a("diablolootrandomX", new Random().nextGaussian());
                                    target.getPersistentData().func_74780_a("diablolootrandomY", new Random().nextGaussian());
                                    target.getPersistentData().func_74780_a("diablolootrandomZ", new Random().nextGaussian());
                                    if (((totaldamage / 100) * 60) >= target.getPersistentData().func_74769_h("diablolootdefaultHealth")) {
                                        target.func_70097_a(new DamageSource("diabloloot").func_76348_h(), 1000.0f);
                                        target.getPersistentData().func_74780_a("diablolootdefaultHealth", 0);

                                        MethodHandler.dropLoot(target);
                                        MethodHandler.dropExperience(target, Main.rand.nextInt(4) + 1);

                                        // On a kill the gate is acceleration minus (gemLevel × 20
                                        // + 20) percent of it. For example, with acceleration 40,
                                        // gemLevel 1 gives 40 − 16 = 24 and gemLevel 4 gives 40 −
                                        // 40 = 0, so the next cast is not held back at all.
                                        player.getPersistentData().func_74768_a("diablolootdamageRes", (int) (acceleration - (acceleration / 100D) * ((level * 20) + 20)));

                                        list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(target.func_226277_ct_(), target.func_226278_cu_() - 0.8, target.func_226281_cx_(), target.func_213302_cg(), target.func_213311_cf(), 6)));

                                        int exp = (int) (player.getPersistentData().func_74762_e("diablolootexp") + target.getPersistentData().func_74769_h("diablolootexpdrop"));
                                        if (player.getPersistentData().func_74762_e("diablolootlevel") < 100) {
                                            player.getPersistentData().func_74768_a("diablolootexp", exp);
                                            Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateExp(player.getPersistentData().func_74762_e("diablolootexp"), player.getPersistentData().func_74762_e("diablolootlevel")));
                                        }

                                        Main.dropsHandler.monsterDeath(target);
                                        Main.dropsHandler.monsterUniqueDeath(target);

                                        SlayerHandler.updateSlayerKills(player,target);

                                        SlayerHandler.onSlayerDeath(player,target);

                                        if (target.getPersistentData().func_74767_n("diablolootisBoss")) {
                                            Main.dropsHandler.bossDeath(target);
                                        }
                                        if (target instanceof PlayerEntity) {
                                            target.getPersistentData().func_74780_a("diablolootdefaultHealth", target.getPersistentData().func_74769_h("diablolootdefaultHealth") - totaldamage);
                                        }
                                        if (!(target instanceof EnderDragonEntity) && !(target instanceof WitherEntity) && !(target instanceof PlayerEntity)) {
                                            target.func_70106_y();
                                        }
                                        player.getPersistentData().func_74768_a("diablolootdefaultMana", player.getPersistentData().func_74762_e("diablolootdefaultMana") - player.func_184614_ca().func_77978_p().func_74762_e("gemHunger"));
                                    } else {
                                        target.func_70097_a(new DamageSource("diabloloot").func_76348_h(), 0);
                                        SlayerHandler.slayerHurt(player,target);
                                        double x = player.func_70040_Z().field_72450_a;
                                        double z = player.func_70040_Z().field_72449_c;
                                        // A partial hit gives a lighter push than charged or heavy
                                        // strike: look x and z × 0.2 plus 0.1 up, with the same
                                        // vector sent to player targets.
                                        target.func_70024_g(x * 0.2, 0.1, z * 0.2);
                                        if (target instanceof PlayerEntity){
                                            UUID entityUUID = target.func_110124_au();
                                            Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) target), new AddVelocityClient(x * 0.2, 0.1, z * 0.2));
                                            Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new AddDamageClient(entityUUID));
                                        }
                                        target.getPersistentData().func_74780_a("diablolootdefaultHealth", target.getPersistentData().func_74769_h("diablolootdefaultHealth") - ((totaldamage / 100) * 60));
                                        // A partial hit always sets the gate to 40 percent of
                                        // acceleration, whatever gemLevel is. For example,
                                        // acceleration 40 gives 40 − 24 = 16.
                                        player.getPersistentData().func_74768_a("diablolootdamageRes", (int) (acceleration - (acceleration / 100D) * 60));
                                        player.getPersistentData().func_74768_a("diablolootdefaultMana", player.getPersistentData().func_74762_e("diablolootdefaultMana") - player.func_184614_ca().func_77978_p().func_74762_e("gemHunger"));
                                    }
                                }
                            }
                        } else {
                            player.func_145747_a(new StringTextComponent("§cYou do not have enough mana to cast this!"), UUID.randomUUID());
                        }
                    } else {
                        player.func_145747_a(new StringTextComponent("§cYou have to be at least level §4" + player.func_184614_ca().func_77978_p().func_74762_e("level") + " §cto use this!"), UUID.randomUUID());
                    }
                }
            }
        }
    }

    //HEAVY STRIKE CAST

    public void castHeavyStrike(PlayerEntity player, Entity target){
        // The heaviest single-target strike. It deals (gemLevel × 50 + 150) percent of the element
        // sum, so gemLevel 1 deals twice the sum and gemLevel 3 deals three times. It shares
        // castChargedStrike's gate, rolls and partial-hit push, but has no move and keeps the
        // victim's damage timer longer.
        if (player.func_184614_ca().func_77942_o()){
            if (player.func_184614_ca().func_77978_p().func_74767_n("hasGem") && !player.func_225608_bj_() ) {
                if (player.func_184614_ca().func_77978_p().func_74779_i("gemName").contains("heavy_strike")) {
                    if (player.func_184614_ca().func_77978_p().func_74762_e("level") <= player.getPersistentData().func_74762_e("diablolootlevel")) {
                        if (player.getPersistentData().func_74762_e("diablolootdefaultMana") >= player.func_184614_ca().func_77978_p().func_74762_e("gemHunger")) {
                            int level = player.func_184614_ca().func_77978_p().func_74762_e("gemLevel");
                            if (!player.field_70170_p.field_72995_K) {
                                float totaldamage = 0;
                                double physicalDamage = player.getPersistentData().func_74769_h("diablolootphysicalDamage");
                                physicalDamage = physicalDamage * (1 - ((Math.min(20, Math.max((target.getPersistentData().func_74769_h("diablolootphysicalArmor") / 5), target.getPersistentData().func_74769_h("diablolootphysicalArmor") - (physicalDamage / 2)))) / 25));
                                totaldamage += physicalDamage;
                                double fireDamage = player.getPersistentData().func_74769_h("diablolootfireDamage");
                                fireDamage = fireDamage * (1 - ((Math.min(20, Math.max((target.getPersistentData().func_74769_h("diablolootfireArmor") / 5), target.getPersistentData().func_74769_h("diablolootfireArmor") - (fireDamage / 2)))) / 25));
                                totaldamage += fireDamage;
                                double iceDamage = player.getPersistentData().func_74769_h("diablolooticeDamage");
                                iceDamage = iceDamage * (1 - ((Math.min(20, Math.max((target.getPersistentData().func_74769_h("diablolooticeArmor") / 5), target.getPersistentData().func_74769_h("diablolooticeArmor") - (iceDamage / 2)))) / 25));
                                totaldamage += iceDamage;
                                double chaosDamage = player.getPersistentData().func_74769_h("diablolootchaosDamage");
                                chaosDamage = chaosDamage * (1 - ((Math.min(20, Math.max((target.getPersistentData().func_74769_h("diablolootchaosArmor") / 5), target.getPersistentData().func_74769_h("diablolootchaosArmor") - (chaosDamage / 2)))) / 25));
                                totaldamage += chaosDamage;
                                if (player.getPersistentData().func_74762_e("diablolootdamageRes") == 0) {
                                    List<PlayerEntity> list = MethodHandler.getEntitiesInRadius(PlayerEntity.class, player, 60);
                                    // Each player in range gets two type 4 particle packets at the
                                    // target before the rolls.
                                    list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(target.func_226277_ct_(), target.func_226278_cu_(), target.func_226281_cx_(), target.func_213302_cg(), target.func_213311_cf(), 4)));
                                    list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(target.func_226277_ct_(), target.func_226278_cu_(), target.func_226281_cx_(), target.func_213302_cg(), target.func_213311_cf(), 4)));
                                    if (new Random().nextInt(100) + 1 < player.getPersistentData().func_74762_e("diablolootcritChance")) {
                                        totaldamage = (float) (totaldamage * player.getPersistentData().func_74769_h("diablolootcritDamage"));
                                        for (int i = 0; i < 25; i++) {
                                            list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(target.func_226277_ct_(), target.func_226278_cu_(), target.func_226281_cx_(), target.func_213302_cg(), target.func_213311_cf(), 0)));
                                        }
                                    }
                                    int doubling = (player.func_184582_a(EquipmentSlotType.FEET).func_196082_o().func_74762_e("doubling") + player.func_184582_a(EquipmentSlotType.LEGS).func_196082_o().func_74762_e("doubling") + player.func_184582_a(EquipmentSlotType.CHEST).func_196082_o().func_74762_e("doubling") + player.func_184582_a(EquipmentSlotType.HEAD).func_196082_o().func_74762_e("doubling") + player.func_184614_ca().func_196082_o().func_74762_e("doubling"));
                                    if (new Random().nextInt(100) + 1 < doubling) {
                                        totaldamage = totaldamage * 2;
                                        for (int i = 0; i < 25; i++) {
                                            list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(target.func_226277_ct_(), target.func_226278_cu_(), target.func_226281_cx_(), target.func_213302_cg(), target.func_213311_cf(), 1)));
                                        }
                                    }
                                    player.getPersistentData().func_74780_a("diablolootdefaultHealth", player.getPersistentData().func_74769_h("diablolootdefaultHealth") + (totaldamage * ((double) player.getPersistentData().func_74762_e("diablolootlifesteal") / 100)));
                                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateLife(player.getPersistentData().func_74762_e("diablolootdefaultHealth")));
                                    player.getPersistentData().func_74780_a("diablolootdefaultHealth", player.getPersistentData().func_74769_h("diablolootdefaultHealth") + player.getPersistentData().func_74762_e("diablolootlifeOnHit"));
                                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateLife(player.getPersistentData().func_74762_e("diablolootdefaultHealth")));
                                    int speed = (player.func_184582_a(EquipmentSlotType.FEET).func_196082_o().func_74762_e("acceleration") + player.func_184582_a(EquipmentSlotType.LEGS).func_196082_o().func_74762_e("acceleration") + player.func_184582_a(EquipmentSlotType.CHEST).func_196082_o().func_74762_e("acceleration") + player.func_184582_a(EquipmentSlotType.HEAD).func_196082_o().func_74762_e("acceleration") + player.func_184614_ca().func_196082_o().func_74762_e("acceleration"));
                                    int acceleration = 40;
                                    acceleration = (int) (acceleration - (acceleration * ((double) speed / 100)));
                                    String uuid = PlayerEntity.func_146094_a(player.func_146103_bH()).toString();
                                    target.getPersistentData().func_74778_a("diablolootlastSource", uuid);
                                    // For example, totaldamage 40 with gemLevel 2 gives 40 / 100 ×
                                    // 250 = 100, which is used both as lastDamage and in the kill
                                    // check.
                                    target.getPersistentData().func_74776_a("diablolootlastDamage", (totaldamage / 100) * ((level * 50) + 150));
                                    // recentDamageTimer is 15 here, against 10 in the other casts.
                                    target.getPersistentData().func_74768_a("diablolootrecentDamageTimer", 15);
                                    target.getPersistentData().func_74780_a("diablolootrandomX", new Random().nextGaussian());
                                    target.getPersistentData().func_74780_a("diablolootrandomY", new Random().nextGaussian());
                                    target.getPersistentData().func_74780_a("diablolootrandomZ", new Random().nextGaussian());
                                    if (((totaldamage / 100) * ((level * 50) + 150)) >= target.getPersistentData().func_74769_h("diablolootdefaultHealth")) {
                                        target.func_70097_a(new DamageSource("diabloloot").func_76348_h(), 1000.0f);
                                        target.getPersistentData().func_74780_a("diablolootdefaultHealth", 0);

                                        MethodHandler.dropLoot(target);
                                        MethodHandler.dropExperience(target, Main.rand.nextInt(4) + 1);

                                        // Kill and partial hit both set the gate to the full
                                        // acceleration, as charged strike does.
                                        player.getPersistentData().func_74768_a("diablolootdamageRes", acceleration);

                                        list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(target.func_226277_ct_(), target.func_226278_cu_() - 0.8, target.func_226281_cx_(), target.func_213302_cg(), target.func_213311_cf(), 6)));

                                        int exp = (int) (player.getPersistentData().func_74762_e("diablolootexp") + target.getPersistentData().func_74769_h("diablolootexpdrop"));
                                        if (player.getPersistentData().func_74762_e("diablolootlevel") < 100) {
                                            player.getPersistentData().func_74768_a("diablolootexp", exp);
                                            Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateExp(player.getPersistentData().func_74762_e("diablolootexp"), player.getPersistentData().func_74762_e("diablolootlevel")));
                                        }

                                        Main.dropsHandler.monsterDeath(target);
                                        Main.dropsHandler.monsterUniqueDeath(target);

                                        SlayerHandler.updateSlayerKills(player,target);

                                        SlayerHandler.onSlayerDeath(player,target);

                                        if (target.getPersistentData().func_74767_n("diablolootisBoss")) {
                                            Main.dropsHandler.bossDeath(target);
                                        }
                                        if (target instanceof PlayerEntity) {
                                            target.getPersistentData().func_74780_a("diablolootdefaultHealth", target.getPersistentData().func_74769_h("diablolootdefaultHealth") - totaldamage);
                                        }
                                        if (!(target instanceof EnderDragonEntity) && !(target instanceof WitherEntity) && !(target instanceof PlayerEntity)) {
                                            target.func_70106_y();
                                        }
                                        player.getPersistentData().func_74768_a("diablolootdefaultMana", player.getPersistentData().func_74762_e("diablolootdefaultMana") - player.func_184614_ca().func_77978_p().func_74762_e("gemHunger"));
                                    } else {
                                        target.func_70097_a(new DamageSource("diabloloot").func_76348_h(), 0);
                                        SlayerHandler.slayerHurt(player,target);
                                        double x = player.func_70040_Z().field_72450_a;
                                        double z = player.func_70040_Z().field_72449_c;
                                        target.func_70024_g(x * 0.8, 0.42, z * 0.8);
                                        if (target instanceof PlayerEntity){
                                            UUID entityUUID = target.func_110124_au();
                                            Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) target), new AddVelocityClient(x * 0.8, 0.42, z * 0.8));
                                            Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new AddDamageClient(entityUUID));
                                        }
                                        target.getPersistentData().func_74780_a("diablolootdefaultHealth", target.getPersistentData().func_74769_h("diablolootdefaultHealth") - ((totaldamage / 100) * ((level * 50) + 150)));
                                        player.getPersistentData().func_74768_a("diablolootdamageRes", acceleration);
                                        player.getPersistentData().func_74768_a("diablolootdefaultMana", player.getPersistentData().func_74762_e("diablolootdefaultMana") - player.func_184614_ca().func_77978_p().func_74762_e("gemHunger"));
                                    }
                                }
                            }
                        } else {
                            player.func_145747_a(new StringTextComponent("§cYou do not have enough mana to cast this!"), UUID.randomUUID());
                        }
                    } else {
                        player.func_145747_a(new StringTextComponent("§cYou have to be at least level §4" + player.func_184614_ca().func_77978_p().func_74762_e("level") + " §cto use this!"), UUID.randomUUID());
                    }
                }
            }
        }
    }

    //STUN CAST

    public void castStun(PlayerEntity player, Entity target){
        // Held-item cast with the usual gate chain and no diablolootdamageRes gate. The effects
        // are applied, and the cost charged, only while field_72995_K is false and target is a
        // LivingEntity; any other target passes the gates but costs nothing.
        if (player.func_184614_ca().func_77942_o()){
            if (player.func_184614_ca().func_77978_p().func_74767_n("hasGem") && !player.func_225608_bj_() ) {
                if (player.func_184614_ca().func_77978_p().func_74779_i("gemName").contains("stun")) {
                    if (player.func_184614_ca().func_77978_p().func_74762_e("level") <= player.getPersistentData().func_74762_e("diablolootlevel")) {
                        if (player.getPersistentData().func_74762_e("diablolootdefaultMana") >= player.func_184614_ca().func_77978_p().func_74762_e("gemHunger")) {
                            int level = player.func_184614_ca().func_77978_p().func_74762_e("gemLevel");
                            if (!player.field_70170_p.field_72995_K && target instanceof LivingEntity) {
                                List<PlayerEntity> list = MethodHandler.getEntitiesInRadius(PlayerEntity.class, player, 60);
                                // The effects below last 10 ticks per gem level at amplifier 10:
                                // gemLevel 3 gives 30 ticks. Only a LivingEntity target is stunned.
                                list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(target.func_226277_ct_(), target.func_226278_cu_(), target.func_226281_cx_(), target.func_213302_cg(), target.func_213311_cf(), 5)));
                                ((LivingEntity) target).func_195064_c(new EffectInstance(Effects.field_76421_d, 10 * level, 10));
                                ((LivingEntity) target).func_195064_c(new EffectInstance(Effects.field_76440_q, 10 * level, 10));
                                ((LivingEntity) target).func_195064_c(new EffectInstance(Effects.field_76437_t, 10 * level, 10));
                                // gemHunger is also taken from the value kept by
                                // player.func_71024_bL(), read with func_75116_a and written back
                                // with func_75114_a, on top of the diablolootdefaultMana charge
                                // below.
                                player.func_71024_bL().func_75114_a(player.func_71024_bL().func_75116_a() - player.func_184614_ca().func_77978_p().func_74762_e("gemHunger"));
                                player.getPersistentData().func_74768_a("diablolootdefaultMana", player.getPersistentData().func_74762_e("diablolootdefaultMana") - player.func_184614_ca().func_77978_p().func_74762_e("gemHunger"));
                            }
                        } else {
                            player.func_145747_a(new StringTextComponent("§cYou do not have enough mana to cast this!"), UUID.randomUUID());
                        }
                    } else {
                        player.func_145747_a(new StringTextComponent("§cYou have to be at least level §4" + player.func_184614_ca().func_77978_p().func_74762_e("level") + " §cto use this!"), UUID.randomUUID());
                    }
                }
            }
        }
    }

    //REGEN CAST

    public void castRegen(PlayerEntity player){
        // A cast from the stacks of field_70460_b, like castHeal. Each matching stack charges
        // gemHunger and writes both regen keys again, so with two regen stacks the second stack's
        // values replace the first's while both costs are paid.
        for (ItemStack stack:player.field_71071_by.field_70460_b){
            if (stack.func_77942_o()){
                if (stack.func_77978_p().func_74767_n("hasGem")){
                    if (player.func_225608_bj_()){
                        int level = stack.func_77978_p().func_74762_e("gemLevel");
                        if(stack.func_77978_p().func_74779_i("gemName").contains("regen")) {
                            if (player.getPersistentData().func_74762_e("diablolootdefaultMana") >= stack.func_77978_p().func_74762_e("gemHunger")) {
                                // The amount is gemLevel percent of the current
                                // diablolootdefaultHealth, not of the maximum. For example, health
                                // 200 with gemLevel 3 gives 6, stored as 6 / 40 = 0.15 with
                                // diablolootregenTimer set to 400.
                                double toBeRegenerated = (player.getPersistentData().func_74769_h("diablolootdefaultHealth") / 100) * level;
                                player.getPersistentData().func_74768_a("diablolootregenTimer", 400);
                                player.getPersistentData().func_74780_a("diabloloottoBeRegenerated", toBeRegenerated / 40);
                                player.getPersistentData().func_74768_a("diablolootdefaultMana", player.getPersistentData().func_74762_e("diablolootdefaultMana") - stack.func_77978_p().func_74762_e("gemHunger"));
                            } else {
                                player.func_145747_a(new StringTextComponent("§cYou do not have enough mana to cast this!"), UUID.randomUUID());
                            }
                        }
                    }
                }
            }
        }
    }

    //QUICK STEP CAST

    public void castQuickStep(PlayerEntity player){
        // A cast from the stacks of field_70460_b with the same loop, func_225608_bj_ test and
        // per-stack mana charge as castHeal.
        for (ItemStack stack:player.field_71071_by.field_70460_b){
            if (stack.func_77942_o()){
                if (stack.func_77978_p().func_74767_n("hasGem")){
                    if (player.func_225608_bj_()){
                        int level = stack.func_77978_p().func_74762_e("gemLevel");
                        if(stack.func_77978_p().func_74779_i("gemName").contains("quick_step")) {
                            if (player.getPersistentData().func_74762_e("diablolootdefaultMana") >= stack.func_77978_p().func_74762_e("gemHunger")) {
                                // The effect runs 100 ticks with amplifier gemLevel − 1, so
                                // gemLevel 1 gives amplifier 0 and gemLevel 3 gives 2. A later
                                // stack's effect is applied after the earlier one in the same
                                // call.
                                player.func_195064_c(new EffectInstance(Effects.field_76424_c, 100, level - 1));
                                player.getPersistentData().func_74768_a("diablolootdefaultMana", player.getPersistentData().func_74762_e("diablolootdefaultMana") - stack.func_77978_p().func_74762_e("gemHunger"));
                            } else {
                                player.func_145747_a(new StringTextComponent("§cYou do not have enough mana to cast this!"), UUID.randomUUID());
                            }
                        }
                    }
                }
            }
        }
    }

    //TAUNT CAST

    public void castTaunt(PlayerEntity player){
        // A cast from the stacks of field_70460_b. It hands the player to every CreatureEntity
        // within 5 blocks each way through func_70624_b. gemLevel is not read, so every level
        // behaves the same.
        for (ItemStack stack:player.field_71071_by.field_70460_b){
            if (stack.func_77942_o()){
                if (stack.func_77978_p().func_74767_n("hasGem")){
                    if (player.func_225608_bj_()){
                        if(stack.func_77978_p().func_74779_i("gemName").contains("taunt")) {
                            if (player.getPersistentData().func_74762_e("diablolootdefaultMana") >= stack.func_77978_p().func_74762_e("gemHunger")) {
                                // Only CreatureEntity instances are returned, so living entities
                                // of other classes in the box are left alone.
                                List<CreatureEntity> entitylist = player.field_70170_p.func_217357_a(CreatureEntity.class, new AxisAlignedBB(player.func_226277_ct_() + 5.0D, player.func_226278_cu_() + 5.0D, player.func_226281_cx_() + 5.0D, player.func_226277_ct_() - 5.0D, player.func_226278_cu_() - 5.0D, player.func_226281_cx_() - 5.0D));
                                for (CreatureEntity le : entitylist) {
                                    if (le != null) {
                                        le.func_70624_b(player);
                                    }
                                }
                                // Mana is charged once per matching stack, even when the box holds
                                // no creatures.
                                player.getPersistentData().func_74768_a("diablolootdefaultMana", player.getPersistentData().func_74762_e("diablolootdefaultMana") - stack.func_77978_p().func_74762_e("gemHunger"));
                            } else {
                                player.func_145747_a(new StringTextComponent("§cYou do not have enough mana to cast this!"), UUID.randomUUID());
                            }
                        }
                    }
                }
            }
        }
    }

    //MULTISHOT BOW CAST

    public void castMultishot(PlayerEntity player, int charge){
        // Bow cast run from onBowRelease. Unlike the melee casts it needs func_225608_bj_ true,
        // and it tests mana before level, so the mana message wins when both fail. It adds 2 ×
        // gemLevel arrows fanned around the player's yaw.
        if (player.func_184614_ca().func_77942_o()) {
            if (player.func_184614_ca().func_77978_p().func_74767_n("hasGem") && player.func_225608_bj_()) {
                if (player.func_184614_ca().func_77978_p().func_74779_i("gemName").contains("multishot")) {
                    if (player.getPersistentData().func_74762_e("diablolootdefaultMana") >= player.func_184614_ca().func_77978_p().func_74762_e("gemHunger")) {
                        if (player.func_184614_ca().func_77978_p().func_74762_e("level") <= player.getPersistentData().func_74762_e("diablolootlevel")) {
                            int i = charge;
                            // f comes from BowItem.func_185059_b on the release charge. The extra
                            // arrows use f × 3 as speed, and only an f of exactly 1.0F sets
                            // func_70243_d(true) on them.
                            float f = BowItem.func_185059_b(i);
                            float differencebase = 3.5f;
                            int gemlevel = player.func_184614_ca().func_77978_p().func_74762_e("gemLevel");
                            int z = 0;
                            for (; z < gemlevel; z++) {
                                // Arrow pair z is turned ±3.5 × (z + 1) from the player's yaw. For
                                // example, gemLevel 2 gives offsets of ±3.5 and ±7, which is four
                                // extra arrows alongside the normal shot.
                                float posdifference = differencebase * (z + 1);
                                ArrowEntity extraarrow = new ArrowEntity(player.field_70170_p, player);
                                extraarrow.func_234612_a_(player, player.field_70125_A, player.field_70177_z + posdifference, 0.0F, f * 3.0F, 1.0F);
                                if (f == 1.0F) {
                                    extraarrow.func_70243_d(true);
                                }
                                float negdifference = differencebase * (z + 1) * -1;
                                ArrowEntity anotherextraarrow = new ArrowEntity(player.field_70170_p, player);
                                anotherextraarrow.func_234612_a_(player, player.field_70125_A, player.field_70177_z + negdifference, 0.0F, f * 3.0F, 1.0F);
                                if (f == 1.0F) {
                                    anotherextraarrow.func_70243_d(true);
                                }
                                // PickupStatus.CREATIVE_ONLY keeps the extra arrows from being
                                // picked back up as items except by creative-mode players.
                                extraarrow.field_70251_a = AbstractArrowEntity.PickupStatus.CREATIVE_ONLY;
                                anotherextraarrow.field_70251_a = AbstractArrowEntity.PickupStatus.CREATIVE_ONLY;
                                // Spawning the extra arrows raises EntityJoinWorldEvent for each
                                // one. So tagPreciseArrow, tagPoisonArrow and tagExplosiveArrow also see them and may tag them
                                // and charge mana per arrow, just as for the normal shot.
                                player.field_70170_p.func_217376_c(extraarrow);
                                player.field_70170_p.func_217376_c(anotherextraarrow);
                            }
                            // gemHunger is charged once, however many arrows were added, and is
                            // still charged when gemLevel is 0 and the loop adds none.
                            player.getPersistentData().func_74768_a("diablolootdefaultMana", player.getPersistentData().func_74762_e("diablolootdefaultMana") - player.func_184614_ca().func_77978_p().func_74762_e("gemHunger"));
                        } else {
                            player.func_145747_a(new StringTextComponent("§cYou have to be at least level §4" + player.func_184614_ca().func_77978_p().func_74762_e("level") + " §cto use this!"), UUID.randomUUID());
                        }
                    } else {
                        player.func_145747_a(new StringTextComponent("§cYou do not have enough mana to cast this!"), UUID.randomUUID());
                    }
                }
            }
        }
    }

    //BOW FUNCTIONALITY

    @SubscribeEvent
    public void tagPreciseArrow(EntityJoinWorldEvent e){
        // Runs for every entity joining a world and tags only arrows whose func_234616_v_ is a
        // PlayerEntity. The holder's stack must also carry canBeModifiedBow and pass the bow gate
        // chain: hasGem with func_225608_bj_ true, a precise_shot name, mana, then level. Every
        // failure is silent.
        if (e.getEntity() instanceof ArrowEntity) {
            ArrowEntity arrow = (ArrowEntity) e.getEntity();
            // An arrow that already carries isPrecise is skipped, so an arrow that joins again is
            // neither retagged nor charged a second time.
            if (!e.getEntity().getPersistentData().func_74767_n("isPrecise")) {
                if (arrow.func_234616_v_() != null) {
                    if (arrow.func_234616_v_() instanceof PlayerEntity) {
                        PlayerEntity player = (PlayerEntity) arrow.func_234616_v_();
                        // canBeModifiedBow is read through func_196082_o before the func_77942_o
                        // test that the following gates rely on.
                        if (player.func_184614_ca().func_196082_o().func_74767_n("canBeModifiedBow")) {
                            if (player.func_184614_ca().func_77942_o()) {
                                if (player.func_184614_ca().func_77978_p().func_74767_n("hasGem") && player.func_225608_bj_()) {
                                    if (player.func_184614_ca().func_77978_p().func_74779_i("gemName").contains("precise_shot")) {
                                        if (player.getPersistentData().func_74762_e("diablolootdefaultMana") >= player.func_184614_ca().func_77978_p().func_74762_e("gemHunger")) {
                                            if (player.func_184614_ca().func_77978_p().func_74762_e("level") <= player.getPersistentData().func_74762_e("diablolootlevel")) {
                                                int gemlevel = player.func_184614_ca().func_77978_p().func_74762_e("gemLevel");
                                                arrow.getPersistentData().func_74757_a("isPrecise", true);
                                                // preciseDamage is a percent multiplier read by
                                                // applyPreciseDamage: 200 + 100 per level, so gemLevel 1 stores
                                                // 300.
                                                arrow.getPersistentData().func_74768_a("preciseDamage", 200 + (gemlevel * 100));
                                                // Mana is taken per tagged arrow at the moment it
                                                // joins, not per release.
                                                player.getPersistentData().func_74768_a("diablolootdefaultMana", player.getPersistentData().func_74762_e("diablolootdefaultMana") - player.func_184614_ca().func_77978_p().func_74762_e("gemHunger"));
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Runs every world tick while field_72995_K is false. It casts the world to ServerWorld, lists
     * every EntityType.field_200790_d entity that is an ArrowEntity, and sends a type 8 particle 1
     * block below each precise arrow whose saved inGround flag is false, to the players within 60
     * of that arrow.
     */
    @SubscribeEvent
    public void trailPreciseArrows(TickEvent.WorldTickEvent e){
        if(!e.world.field_72995_K) {
            ServerWorld serverWorld = (ServerWorld) e.world;

            // The predicate keeps ArrowEntity instances only, which makes the cast to ArrowEntity
            // in the loop below hold.
            List<Entity> arrowList = serverWorld.func_217482_a(EntityType.field_200790_d, (entity -> {
                if (entity instanceof ArrowEntity) {
                    return true;
                } else {
                    return false;
                }
            }));

            for (Entity en : arrowList) {
                ArrowEntity arrow = (ArrowEntity) en;
                CompoundNBT nbt = new CompoundNBT();
                // A fresh CompoundNBT is filled from each arrow on every tick, only so that
                // inGround can be read from it; the copy is then thrown away.
                arrow.func_213281_b(nbt);
                if (en.getPersistentData().func_74767_n("isPrecise")) {
                    if (!nbt.func_74767_n("inGround")) {
                        List<PlayerEntity> nearbyPlayers = MethodHandler.getEntitiesInRadius(PlayerEntity.class, en, 60);
                        nearbyPlayers.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(en.func_226277_ct_(), en.func_226278_cu_() - 1D, en.func_226281_cx_(), en.func_213302_cg(), en.func_213311_cf(), 8)));
                    }
                }
            }
        }
    }

    /**
     * Scales the damage of precise arrows; other arrows get damage back unchanged. preciseDamage /
     * 100 is integer division. It stays exact because tagPreciseArrow only stores multiples of 100: 300
     * gives triple damage.
     */
    public static float applyPreciseDamage(ArrowEntity arrow, float damage){
        if (arrow.getPersistentData().func_74767_n("isPrecise")){
            damage = damage * (arrow.getPersistentData().func_74762_e("preciseDamage") / 100);
        }
        return damage;
    }

    @SubscribeEvent
    public void tagPoisonArrow(EntityJoinWorldEvent e){
        // The same tagging chain as tagPreciseArrow, but it needs a poison_arrow name and marks
        // the arrow with isPoisoned. The effect is applied on hit by applyPoison, not here.
        if (e.getEntity() instanceof ArrowEntity) {
            ArrowEntity arrow = (ArrowEntity) e.getEntity();
            if (!e.getEntity().getPersistentData().func_74767_n("isPoisoned")) {
                if (arrow.func_234616_v_() != null) {
                    if (arrow.func_234616_v_() instanceof PlayerEntity) {
                        PlayerEntity player = (PlayerEntity) arrow.func_234616_v_();
                        if (player.func_184614_ca().func_196082_o().func_74767_n("canBeModifiedBow")) {
                            if (player.func_184614_ca().func_77942_o()) {
                                if (player.func_184614_ca().func_77978_p().func_74767_n("hasGem") && player.func_225608_bj_()) {
                                    if (player.func_184614_ca().func_77978_p().func_74779_i("gemName").contains("poison_arrow")) {
                                        if (player.getPersistentData().func_74762_e("diablolootdefaultMana") >= player.func_184614_ca().func_77978_p().func_74762_e("gemHunger")) {
                                            if (player.func_184614_ca().func_77978_p().func_74762_e("level") <= player.getPersistentData().func_74762_e("diablolootlevel")) {
                                                int gemlevel = player.func_184614_ca().func_77978_p().func_74762_e("gemLevel");
                                                arrow.getPersistentData().func_74757_a("isPoisoned", true);
                                                // poisonDamage is 150 + 50 per level: gemLevel 1
                                                // stores 200, which applyPoison turns into double the
                                                // hit's damage.
                                                arrow.getPersistentData().func_74768_a("poisonDamage", 150 + (gemlevel * 50));
                                                // As with precise shot, mana is charged per tagged
                                                // arrow.
                                                player.getPersistentData().func_74768_a("diablolootdefaultMana", player.getPersistentData().func_74762_e("diablolootdefaultMana") - player.func_184614_ca().func_77978_p().func_74762_e("gemHunger"));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This scans the same arrow list as trailPreciseArrows and detonateExplosiveArrows, but
     * separately, so every world tick walks all arrows once per handler.
     */
    @SubscribeEvent
    public void trailPoisonArrows(TickEvent.WorldTickEvent e){
        // Same in-flight check as trailPreciseArrows, trailing poisoned arrows.
        if(!e.world.field_72995_K) {
            ServerWorld serverWorld = (ServerWorld) e.world;
            List<Entity> arrowList = serverWorld.func_217482_a(EntityType.field_200790_d, (entity -> {
                if (entity instanceof ArrowEntity) {
                    return true;
                } else {
                    return false;
                }
            }));
            for (Entity en : arrowList) {
                ArrowEntity arrow = (ArrowEntity) en;
                CompoundNBT nbt = new CompoundNBT();
                arrow.func_213281_b(nbt);
                if (en.getPersistentData().func_74767_n("isPoisoned")) {
                    if (!nbt.func_74767_n("inGround")) {
                        List<PlayerEntity> nearbyPlayers = MethodHandler.getEntitiesInRadius(PlayerEntity.class, en, 60);
                        nearbyPlayers.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(en.func_226277_ct_(), en.func_226278_cu_() - 1D, en.func_226281_cx_(), en.func_213302_cg(), en.func_213311_cf(), 9)));
                    }
                }
            }
        }
    }

    /**
     * Hook for arrow hits. For a poisoned arrow it overwrites whatever poison keys the struck
     * entity already had; for any other arrow it does nothing. The stored amount uses floating
     * division: for example, gemLevel 2 stores 250, and a hit of 12 gives 12 × 2.5 = 30.
     */
    public static void applyPoison(ArrowEntity arrow, float damage, Entity entity, PlayerEntity player){
        if (arrow.getPersistentData().func_74767_n("isPoisoned")){
            String uuid = PlayerEntity.func_146094_a(player.func_146103_bH()).toString();
            entity.getPersistentData().func_74778_a("diablolootpoisonLastSource", uuid);
            entity.getPersistentData().func_74780_a("diablolootpoisonDamage", damage * ((double) arrow.getPersistentData().func_74762_e("poisonDamage") / 100D));
            // Both timers start at 120, longer than the 80 that castBleedingHit sets.
            entity.getPersistentData().func_74768_a("diablolootpoisonTimer", 120);
            entity.getPersistentData().func_74768_a("diablolootstabilizedLastTimer", 120);
        }
    }

    //BLEEDING HIT CAST

    public void castBleedingHit(PlayerEntity player, Entity target){
        // Applies no direct damage and has no diablolootdamageRes gate. While field_72995_K is
        // false it builds the element sum with crit, doubling and lifesteal, then writes it to the
        // target as poison, scaled by gemLevel. The target's health is not touched in this method,
        // and the full gemHunger is charged.
        if (player.func_184614_ca().func_77942_o()){
            if (player.func_184614_ca().func_77978_p().func_74767_n("hasGem") && !player.func_225608_bj_() ) {
                if (player.func_184614_ca().func_77978_p().func_74779_i("gemName").contains("bleeding_hit")) {
                    if (player.func_184614_ca().func_77978_p().func_74762_e("level") <= player.getPersistentData().func_74762_e("diablolootlevel")) {
                        if (player.getPersistentData().func_74762_e("diablolootdefaultMana") >= player.func_184614_ca().func_77978_p().func_74762_e("gemHunger")) {
                            int level = player.func_184614_ca().func_77978_p().func_74762_e("gemLevel");
                            if (!player.field_70170_p.field_72995_K) {
                                float totaldamage = 0;
                                double physicalDamage = player.getPersistentData().func_74769_h("diablolootphysicalDamage");
                                physicalDamage = physicalDamage * (1 - ((Math.min(20, Math.max((target.getPersistentData().func_74769_h("diablolootphysicalArmor") / 5), target.getPersistentData().func_74769_h("diablolootphysicalArmor") - (physicalDamage / 2)))) / 25));
                                totaldamage += physicalDamage;
                                double fireDamage = player.getPersistentData().func_74769_h("diablolootfireDamage");
                                fireDamage = fireDamage * (1 - ((Math.min(20, Math.max((target.getPersistentData().func_74769_h("diablolootfireArmor") / 5), target.getPersistentData().func_74769_h("diablolootfireArmor") - (fireDamage / 2)))) / 25));
                                totaldamage += fireDamage;
                                double iceDamage = player.getPersistentData().func_74769_h("diablolooticeDamage");
                                iceDamage = iceDamage * (1 - ((Math.min(20, Math.max((target.getPersistentData().func_74769_h("diablolooticeArmor") / 5), target.getPersistentData().func_74769_h("diablolooticeArmor") - (iceDamage / 2)))) / 25));
                                totaldamage += iceDamage;
                                double chaosDamage = player.getPersistentData().func_74769_h("diablolootchaosDamage");
                                chaosDamage = chaosDamage * (1 - ((Math.min(20, Math.max((target.getPersistentData().func_74769_h("diablolootchaosArmor") / 5), target.getPersistentData().func_74769_h("diablolootchaosArmor") - (chaosDamage / 2)))) / 25));
                                totaldamage += chaosDamage;
                                List<PlayerEntity> list = MethodHandler.getEntitiesInRadius(PlayerEntity.class, player, 60);
                                list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(target.func_226277_ct_(), target.func_226278_cu_(), target.func_226281_cx_(), target.func_213302_cg(), target.func_213311_cf(), 10)));
                                if (new Random().nextInt(100) + 1 < player.getPersistentData().func_74762_e("diablolootcritChance")) {
                                    totaldamage = (float) (totaldamage * player.getPersistentData().func_74769_h("diablolootcritDamage"));
                                    for (int i = 0; i < 25; i++) {
                                            list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(target.func_226277_ct_(), target.func_226278_cu_(), target.func_226281_cx_(), target.func_213302_cg(), target.func_213311_cf(), 0)));
                                    }
                                }
                                int doubling = (player.func_184582_a(EquipmentSlotType.FEET).func_196082_o().func_74762_e("doubling") + player.func_184582_a(EquipmentSlotType.LEGS).func_196082_o().func_74762_e("doubling") + player.func_184582_a(EquipmentSlotType.CHEST).func_196082_o().func_74762_e("doubling") + player.func_184582_a(EquipmentSlotType.HEAD).func_196082_o().func_74762_e("doubling") + player.func_184614_ca().func_196082_o().func_74762_e("doubling"));
                                if (new Random().nextInt(100) + 1 < doubling) {
                                    totaldamage = totaldamage * 2;
                                    for (int i = 0; i < 25; i++) {
                                            list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(target.func_226277_ct_(), target.func_226278_cu_(), target.func_226281_cx_(), target.func_213302_cg(), target.func_213311_cf(), 1)));
                                    }
                                }
                                player.getPersistentData().func_74780_a("diablolootdefaultHealth", player.getPersistentData().func_74769_h("diablolootdefaultHealth") + (totaldamage * ((double) player.getPersistentData().func_74762_e("diablolootlifesteal") / 100)));
                                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateLife(player.getPersistentData().func_74762_e("diablolootdefaultHealth")));
                                player.getPersistentData().func_74780_a("diablolootdefaultHealth", player.getPersistentData().func_74769_h("diablolootdefaultHealth") + player.getPersistentData().func_74762_e("diablolootlifeOnHit"));
                                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateLife(player.getPersistentData().func_74762_e("diablolootdefaultHealth")));

                                String uuid = PlayerEntity.func_146094_a(player.func_146103_bH()).toString();
                                // These are the same keys applyPoison writes, so a bleed replaces
                                // any running arrow poison on the target and the other way round.
                                target.getPersistentData().func_74778_a("diablolootpoisonLastSource", uuid);
                                // The scale is (gemLevel × 50 + 200) / 100 as a double. For
                                // example, gemLevel 2 gives 3.0, so a sum of 40 stores 120.
                                target.getPersistentData().func_74780_a("diablolootpoisonDamage", ((double) totaldamage) * (((level * 50) + 200) / 100.0));
                                target.getPersistentData().func_74768_a("diablolootpoisonTimer", 80);
                                target.getPersistentData().func_74768_a("diablolootstabilizedLastTimer", 80);

                                player.getPersistentData().func_74768_a("diablolootdefaultMana", player.getPersistentData().func_74762_e("diablolootdefaultMana") - player.func_184614_ca().func_77978_p().func_74762_e("gemHunger"));
                            }
                        } else {
                            player.func_145747_a(new StringTextComponent("§cYou do not have enough mana to cast this!"), UUID.randomUUID());
                        }
                    } else {
                        player.func_145747_a(new StringTextComponent("§cYou have to be at least level §4" + player.func_184614_ca().func_77978_p().func_74762_e("level") + " §cto use this!"), UUID.randomUUID());
                    }
                }
            }
        }
    }


    @SubscribeEvent
    public void tagExplosiveArrow(EntityJoinWorldEvent e){
        if (e.getEntity() instanceof ArrowEntity) {
            ArrowEntity arrow = (ArrowEntity) e.getEntity();
            // Explosive arrow uses the same tagging rules as precise shot, with its own flag. The
            // blast itself happens in detonateExplosiveArrows or in the static explodeOnHit.
            if (!e.getEntity().getPersistentData().func_74767_n("isExplosive")) {
                if (arrow.func_234616_v_() != null) {
                    if (arrow.func_234616_v_() instanceof PlayerEntity) {
                        PlayerEntity player = (PlayerEntity) arrow.func_234616_v_();
                        if (player.func_184614_ca().func_196082_o().func_74767_n("canBeModifiedBow")) {
                            if (player.func_184614_ca().func_77942_o()) {
                                if (player.func_184614_ca().func_77978_p().func_74767_n("hasGem") && player.func_225608_bj_()) {
                                    if (player.func_184614_ca().func_77978_p().func_74779_i("gemName").contains("explosive_arrow")) {
                                        if (player.getPersistentData().func_74762_e("diablolootdefaultMana") >= player.func_184614_ca().func_77978_p().func_74762_e("gemHunger")) {
                                            if (player.func_184614_ca().func_77978_p().func_74762_e("level") <= player.getPersistentData().func_74762_e("diablolootlevel")) {
                                                int gemlevel = player.func_184614_ca().func_77978_p().func_74762_e("gemLevel");
                                                arrow.getPersistentData().func_74757_a("isExplosive", true);
                                                // Stores 300 + 50 × gemLevel as a percent, so
                                                // gemLevel 1 stores 350 and gemLevel 2 stores 400.
                                                // Both blast paths divide this by 100f.
                                                arrow.getPersistentData().func_74768_a("explosiveDamage", 150 + ((gemlevel * 50) + 150));
                                                player.getPersistentData().func_74768_a("diablolootdefaultMana", player.getPersistentData().func_74762_e("diablolootdefaultMana") - player.func_184614_ca().func_77978_p().func_74762_e("gemHunger"));
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Runs every world tick while field_72995_K is false. Each explosive arrow whose
     * func_234616_v_ is a PlayerEntity, and whose saved inGround flag is true, blasts every
     * LivingEntity other than that player within 6 blocks of the arrow. It then drops the flag, so
     * each arrow detonates at most once. The blast has no diablolootdamageRes gate and takes no
     * mana.
     */
    @SubscribeEvent
    public void detonateExplosiveArrows(TickEvent.WorldTickEvent e){
        if(!e.world.field_72995_K) {
            ServerWorld serverWorld = (ServerWorld) e.world;
            List<Entity> arrowList = serverWorld.func_217482_a(EntityType.field_200790_d, (entity -> {
                if (entity instanceof ArrowEntity) {
                    return true;
                } else {
                    return false;
                }
            }));
            for (Entity ar : arrowList) {
                if (ar instanceof ArrowEntity) {
                    ArrowEntity arrow = (ArrowEntity) ar;
                    CompoundNBT nbt = new CompoundNBT();
                    arrow.func_213281_b(nbt);
                    // An arrow whose func_234616_v_ is null or not a player is skipped, even when
                    // it carries isExplosive.
                    if (arrow.func_234616_v_() != null) {
                        if (arrow.func_234616_v_() instanceof PlayerEntity) {
                            PlayerEntity player = (PlayerEntity) arrow.func_234616_v_();
                            if (ar.getPersistentData().func_74767_n("isExplosive")) {
                                // An explosive arrow still in flight is left tagged and is checked
                                // again on the next tick.
                                if (nbt.func_74767_n("inGround")) {
                                    // The box reaches 6 blocks each way from the arrow, twice the
                                    // reach of castCleave.
                                    AxisAlignedBB aabb = new AxisAlignedBB(ar.func_226277_ct_() - 6D, ar.func_226278_cu_() - 6D, ar.func_226281_cx_() - 6D, ar.func_226277_ct_() + 6D, ar.func_226278_cu_() + 6D, ar.func_226281_cx_() + 6D);
                                    List<Entity> victims = ar.field_70170_p.func_217357_a(Entity.class, aabb);

                                    List<PlayerEntity> list = MethodHandler.getEntitiesInRadius(PlayerEntity.class, player, 60);
                                    // The recipients are gathered around the shooter, and the
                                    // shooter also gets one packet of its own on the next line.
                                    list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(ar.func_226277_ct_(), ar.func_226278_cu_() - 1D, ar.func_226281_cx_(), 6f, 6f, 11)));
                                    Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new SendParticles(ar.func_226277_ct_(), ar.func_226278_cu_() - 1D, ar.func_226281_cx_(), 6f, 6f, 11));
                                    for (Entity en : victims) {
                                        if (en instanceof LivingEntity) {
                                            // The shooter is excluded, but other players inside
                                            // the box are hit like any other LivingEntity.
                                            if (en != player) {
                                                float totaldamage = 0;
                                                double physicalDamage = player.getPersistentData().func_74769_h("diablolootphysicalDamage");
                                                physicalDamage = physicalDamage * (1 - ((Math.min(20, Math.max((en.getPersistentData().func_74769_h("diablolootphysicalArmor") / 5), en.getPersistentData().func_74769_h("diablolootphysicalArmor") - (physicalDamage / 2)))) / 25));
                                                totaldamage += physicalDamage;
                                                double fireDamage = player.getPersistentData().func_74769_h("diablolootfireDamage");
                                                fireDamage = fireDamage * (1 - ((Math.min(20, Math.max((en.getPersistentData().func_74769_h("diablolootfireArmor") / 5), en.getPersistentData().func_74769_h("diablolootfireArmor") - (fireDamage / 2)))) / 25));
                                                totaldamage += fireDamage;
                                                double iceDamage = player.getPersistentData().func_74769_h("diablolooticeDamage");
                                                iceDamage = iceDamage * (1 - ((Math.min(20, Math.max((en.getPersistentData().func_74769_h("diablolooticeArmor") / 5), en.getPersistentData().func_74769_h("diablolooticeArmor") - (iceDamage / 2)))) / 25));
                                                totaldamage += iceDamage;
                                                double chaosDamage = player.getPersistentData().func_74769_h("diablolootchaosDamage");
                                                chaosDamage = chaosDamage * (1 - ((Math.min(20, Math.max((en.getPersistentData().func_74769_h("diablolootchaosArmor") / 5), en.getPersistentData().func_74769_h("diablolootchaosArmor") - (chaosDamage / 2)))) / 25));
                                                totaldamage += chaosDamage;
                                                if (new Random().nextInt(100) + 1 < player.getPersistentData().func_74762_e("diablolootcritChance")) {
                                                    totaldamage = (float) (totaldamage * player.getPersistentData().func_74769_h("diablolootcritDamage"));
                                                    for (int i = 0; i < 25; i++) {
                                                        list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(en.func_226277_ct_(), en.func_226278_cu_(), en.func_226281_cx_(), en.func_213302_cg(), en.func_213311_cf(), 0)));
                                                    }
                                                }
                                                int doubling = (player.func_184582_a(EquipmentSlotType.FEET).func_196082_o().func_74762_e("doubling") + player.func_184582_a(EquipmentSlotType.LEGS).func_196082_o().func_74762_e("doubling") + player.func_184582_a(EquipmentSlotType.CHEST).func_196082_o().func_74762_e("doubling") + player.func_184582_a(EquipmentSlotType.HEAD).func_196082_o().func_74762_e("doubling") + player.func_184614_ca().func_196082_o().func_74762_e("doubling"));
                                                if (new Random().nextInt(100) + 1 < doubling) {
                                                    totaldamage = totaldamage * 2;
                                                    for (int i = 0; i < 25; i++) {
                                                        list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(en.func_226277_ct_(), en.func_226278_cu_(), en.func_226281_cx_(), en.func_213302_cg(), en.func_213311_cf(), 1)));
                                                    }
                                                }
                                                // Lifesteal and lifeOnHit apply once per victim. For
                                                // example, a blast that hits four creatures grants
                                                // lifeOnHit four times and sends eight UpdateLife
                                                // packets.
                                                player.getPersistentData().func_74780_a("diablolootdefaultHealth", player.getPersistentData().func_74769_h("diablolootdefaultHealth") + (totaldamage * ((double) player.getPersistentData().func_74762_e("diablolootlifesteal") / 100)));
                                                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateLife(player.getPersistentData().func_74762_e("diablolootdefaultHealth")));
                                                player.getPersistentData().func_74780_a("diablolootdefaultHealth", player.getPersistentData().func_74769_h("diablolootdefaultHealth") + player.getPersistentData().func_74762_e("diablolootlifeOnHit"));
                                                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateLife(player.getPersistentData().func_74762_e("diablolootdefaultHealth")));
                                                String uuid = PlayerEntity.func_146094_a(player.func_146103_bH()).toString();
                                                en.getPersistentData().func_74778_a("diablolootlastSource", uuid);
                                                // The multiplier is explosiveDamage / 100f in float
                                                // arithmetic. For example, 350 turns a sum of 20
                                                // into 70, and that value is used for lastDamage,
                                                // the kill check and the partial-hit loss.
                                                en.getPersistentData().func_74776_a("diablolootlastDamage", (totaldamage * (arrow.getPersistentData().func_74762_e("explosiveDamage") / 100f)));
                                                en.getPersistentData().func_74768_a("diablolootrecentDamageTimer", 10);
                                                en.getPersistentData().func_74780_a("diablolootrandomX", new Random().nextGaussian());
                                                en.getPersistentData().func_74780_a("diablolootrandomY", new Random().nextGaussian());
                                                en.getPersistentData().func_74780_a("diablolootrandomZ", new Random().nextGaussian());
                                                if (((totaldamage * (arrow.getPersistentData().func_74762_e("explosiveDamage") / 100f))) >= en.getPersistentData().func_74769_h("diablolootdefaultHealth")) {
                                                    en.func_70097_a(new DamageSource("diabloloot").func_76348_h(), 1000.0f);
                                                    en.getPersistentData().func_74780_a("diablolootdefaultHealth", 0);
                                                    MethodHandler.dropLoot(en);
                                                    MethodHandler.dropExperience(en, Main.rand.nextInt(4) + 1);
                                                    list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(en.func_226277_ct_(), en.func_226278_cu_() - 0.8, en.func_226281_cx_(), en.func_213302_cg(), en.func_213311_cf(), 6)));
                                                    int exp = (int) (player.getPersistentData().func_74762_e("diablolootexp") + en.getPersistentData().func_74769_h("diablolootexpdrop"));
                                                    if (player.getPersistentData().func_74762_e("diablolootlevel") < 100) {
                                                        player.getPersistentData().func_74768_a("diablolootexp", exp);
                                                        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateExp(player.getPersistentData().func_74762_e("diablolootexp"), player.getPersistentData().func_74762_e("diablolootlevel")));
                                                    }

                                                    Main.dropsHandler.monsterDeath(en);

                                                    Main.dropsHandler.monsterUniqueDeath(en);

                                                    SlayerHandler.updateSlayerKills(player,en);

                                                    SlayerHandler.onSlayerDeath(player,en);

                                                    if (en instanceof PlayerEntity) {
                                                        en.getPersistentData().func_74780_a("diablolootdefaultHealth", en.getPersistentData().func_74769_h("diablolootdefaultHealth") - totaldamage);
                                                    }

                                                    // bossDeath runs after the player health adjustment
                                                    // here, the reverse of the order in the melee casts.
                                                    // Neither step reads what the other writes.
                                                    if(en.getPersistentData().func_74767_n("diablolootisBoss")){
                                                        Main.dropsHandler.bossDeath(en);
                                                    }

                                                    if (!(en instanceof EnderDragonEntity) && !(en instanceof WitherEntity) && !(en instanceof PlayerEntity)) {
                                                        en.func_70106_y();
                                                    }
                                                } else {
                                                    // The partial-hit path matches castCleave's: a
                                                    // 0-damage func_70097_a, slayerHurt, a 0.42 upward
                                                    // vector that is also sent to player victims, then
                                                    // the stored health loss.
                                                    en.func_70097_a(new DamageSource("diabloloot").func_76348_h(), 0);
                                                    SlayerHandler.slayerHurt(player,en);

                                                    en.func_70024_g(0, 0.42d, 0);
                                                    if (en instanceof PlayerEntity){
                                                        UUID entityUUID = en.func_110124_au();
                                                        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) en), new AddVelocityClient(0, 0.42d, 0));
                                                        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new AddDamageClient(entityUUID));
                                                    }
                                                    en.getPersistentData().func_74780_a("diablolootdefaultHealth", en.getPersistentData().func_74769_h("diablolootdefaultHealth") - (totaldamage * (arrow.getPersistentData().func_74762_e("explosiveDamage") / 100f)));
                                                }
                                            }
                                        }
                                    }
                                    // The flag is cleared after every victim has been handled,
                                    // even when the box held no one, so the arrow stays in the
                                    // world without blasting again.
                                    arrow.getPersistentData().func_74757_a("isExplosive",false);
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Arrow-hit version of the explosive blast, centred on the entity the arrow struck rather than
     * on the arrow. Clearing isExplosive at the end keeps detonateExplosiveArrows from setting off the same arrow
     * again once it lands. Called only for arrows that carry the flag; others pass through
     * unchanged.
     */
    public static void explodeOnHit(ArrowEntity arrow, float damage, Entity entity, PlayerEntity player) {
        // Runs the same per-victim steps as detonateExplosiveArrows, but centred on the struck
        // entity. The query uses player.field_70170_p, and there is no field_72995_K test in this
        // method.
        if (arrow.getPersistentData().func_74767_n("isExplosive")) {
            AxisAlignedBB aabb = new AxisAlignedBB(entity.func_226277_ct_() - 6D, entity.func_226278_cu_() - 6D, entity.func_226281_cx_() - 6D, entity.func_226277_ct_() + 6D, entity.func_226278_cu_() + 6D, entity.func_226281_cx_() + 6D);
            List<Entity> victims = player.field_70170_p.func_217357_a(Entity.class, aabb);

            List<PlayerEntity> list = MethodHandler.getEntitiesInRadius(PlayerEntity.class, player, 60);
            // Only the players within 60 of the shooter get the blast particles; the shooter gets
            // no separate packet here.
            list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(entity.func_226277_ct_(), entity.func_226278_cu_() - 1D, entity.func_226281_cx_(), 6f, 6f, 11)));
            for (Entity en : victims) {
                if (en instanceof LivingEntity) {
                    if (en != player) {
                        float totaldamage = 0;
                        double physicalDamage = player.getPersistentData().func_74769_h("diablolootphysicalDamage");
                        physicalDamage = physicalDamage * (1 - ((Math.min(20, Math.max((en.getPersistentData().func_74769_h("diablolootphysicalArmor") / 5), en.getPersistentData().func_74769_h("diablolootphysicalArmor") - (physicalDamage / 2)))) / 25));
                        totaldamage += physicalDamage;
                        double fireDamage = player.getPersistentData().func_74769_h("diablolootfireDamage");
                        fireDamage = fireDamage * (1 - ((Math.min(20, Math.max((en.getPersistentData().func_74769_h("diablolootfireArmor") / 5), en.getPersistentData().func_74769_h("diablolootfireArmor") - (fireDamage / 2)))) / 25));
                        totaldamage += fireDamage;
                        double iceDamage = player.getPersistentData().func_74769_h("diablolooticeDamage");
                        iceDamage = iceDamage * (1 - ((Math.min(20, Math.max((en.getPersistentData().func_74769_h("diablolooticeArmor") / 5), en.getPersistentData().func_74769_h("diablolooticeArmor") - (iceDamage / 2)))) / 25));
                        totaldamage += iceDamage;
                        double chaosDamage = player.getPersistentData().func_74769_h("diablolootchaosDamage");
                        chaosDamage = chaosDamage * (1 - ((Math.min(20, Math.max((en.getPersistentData().func_74769_h("diablolootchaosArmor") / 5), en.getPersistentData().func_74769_h("diablolootchaosArmor") - (chaosDamage / 2)))) / 25));
                        totaldamage += chaosDamage;
                        if (new Random().nextInt(100) + 1 < player.getPersistentData().func_74762_e("diablolootcritChance")) {
                            totaldamage = (float) (totaldamage * player.getPersistentData().func_74769_h("diablolootcritDamage"));
                            for (int i = 0; i < 25; i++) {
                                // The crit and doubling particles are placed at the struck entity,
                                // not at the victim being processed, so every victim's rolls show
                                // at the centre of the blast.
                                list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(), entity.func_213302_cg(), entity.func_213311_cf(), 0)));
                            }
                        }
                        int doubling = (player.func_184582_a(EquipmentSlotType.FEET).func_196082_o().func_74762_e("doubling") + player.func_184582_a(EquipmentSlotType.LEGS).func_196082_o().func_74762_e("doubling") + player.func_184582_a(EquipmentSlotType.CHEST).func_196082_o().func_74762_e("doubling") + player.func_184582_a(EquipmentSlotType.HEAD).func_196082_o().func_74762_e("doubling") + player.func_184614_ca().func_196082_o().func_74762_e("doubling"));
                        if (new Random().nextInt(100) + 1 < doubling) {
                            totaldamage = totaldamage * 2;
                            for (int i = 0; i < 25; i++) {
                                list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(), entity.func_213302_cg(), entity.func_213311_cf(), 1)));
                            }
                        }
                        player.getPersistentData().func_74780_a("diablolootdefaultHealth", player.getPersistentData().func_74769_h("diablolootdefaultHealth") + (totaldamage * ((double) player.getPersistentData().func_74762_e("diablolootlifesteal") / 100)));
                        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateLife(player.getPersistentData().func_74762_e("diablolootdefaultHealth")));
                        player.getPersistentData().func_74780_a("diablolootdefaultHealth", player.getPersistentData().func_74769_h("diablolootdefaultHealth") + player.getPersistentData().func_74762_e("diablolootlifeOnHit"));
                        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateLife(player.getPersistentData().func_74762_e("diablolootdefaultHealth")));
                        String uuid = PlayerEntity.func_146094_a(player.func_146103_bH()).toString();
                        en.getPersistentData().func_74778_a("diablolootlastSource", uuid);
                        en.getPersistentData().func_74776_a("diablolootlastDamage", (totaldamage * (arrow.getPersistentData().func_74762_e("explosiveDamage") / 100f)));
                        en.getPersistentData().func_74768_a("diablolootrecentDamageTimer", 10);
                        en.getPersistentData().func_74780_a("diablolootrandomX", new Random().nextGaussian());
                        en.getPersistentData().func_74780_a("diablolootrandomY", new Random().nextGaussian());
                        en.getPersistentData().func_74780_a("diablolootrandomZ", new Random().nextGaussian());
                        if (((totaldamage * (arrow.getPersistentData().func_74762_e("explosiveDamage") / 100f))) >= en.getPersistentData().func_74769_h("diablolootdefaultHealth")) {
                            en.func_70097_a(new DamageSource("diabloloot").func_76348_h(), 1000.0f);
                            en.getPersistentData().func_74780_a("diablolootdefaultHealth", 0);

                            MethodHandler.dropLoot(en);
                            MethodHandler.dropExperience(en, Main.rand.nextInt(4) + 1);

                            list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(en.func_226277_ct_(), en.func_226278_cu_() - 0.8, en.func_226281_cx_(), en.func_213302_cg(), en.func_213311_cf(), 6)));

                            int exp = (int) (player.getPersistentData().func_74762_e("diablolootexp") + en.getPersistentData().func_74769_h("diablolootexpdrop"));
                            if (player.getPersistentData().func_74762_e("diablolootlevel") < 100) {
                                player.getPersistentData().func_74768_a("diablolootexp", exp);
                                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateExp(player.getPersistentData().func_74762_e("diablolootexp"), player.getPersistentData().func_74762_e("diablolootlevel")));
                            }

                            Main.dropsHandler.monsterDeath(en);

                            Main.dropsHandler.monsterUniqueDeath(en);

                            SlayerHandler.updateSlayerKills(player,en);

                            SlayerHandler.onSlayerDeath(player,en);

                            if(en.getPersistentData().func_74767_n("diablolootisBoss")){
                                Main.dropsHandler.bossDeath(en);
                            }

                            if (en instanceof PlayerEntity) {
                                en.getPersistentData().func_74780_a("diablolootdefaultHealth", en.getPersistentData().func_74769_h("diablolootdefaultHealth") - totaldamage);
                            }

                            if (!(en instanceof EnderDragonEntity) && !(en instanceof WitherEntity) && !(en instanceof PlayerEntity)) {
                                en.func_70106_y();
                            }
                        } else {
                            en.func_70097_a(new DamageSource("diabloloot").func_76348_h(), 0);
                            SlayerHandler.slayerHurt(player,en);

                            en.func_70024_g(0, 0.42d, 0);
                            if (en instanceof PlayerEntity){
                                UUID entityUUID = en.func_110124_au();
                                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) en), new AddVelocityClient(0, 0.42d, 0));
                                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new AddDamageClient(entityUUID));
                            }
                            en.getPersistentData().func_74780_a("diablolootdefaultHealth", en.getPersistentData().func_74769_h("diablolootdefaultHealth") - (totaldamage * (arrow.getPersistentData().func_74762_e("explosiveDamage") / 100f)));
                        }
                    }
                }
            }
            arrow.getPersistentData().func_74757_a("isExplosive", false);
        }
    }

    //EXECUTION CAST

    public void castExecution(PlayerEntity player, Entity target){
        // Held-item finisher with the usual gate chain. It kills the target outright when its
        // stored health is below (2.5 + 2.5 × gemLevel) percent of its maximum. Otherwise it
        // replies with a message and charges nothing. It has no diablolootdamageRes gate and
        // computes no element damage.
        if (player.func_184614_ca().func_77942_o()){
            if (player.func_184614_ca().func_77978_p().func_74767_n("hasGem") && !player.func_225608_bj_() ) {
                if (player.func_184614_ca().func_77978_p().func_74779_i("gemName").contains("execution")) {
                    if (player.func_184614_ca().func_77978_p().func_74762_e("level") <= player.getPersistentData().func_74762_e("diablolootlevel")) {
                        if (player.getPersistentData().func_74762_e("diablolootdefaultMana") >= player.func_184614_ca().func_77978_p().func_74762_e("gemHunger")) {
                            int level = player.func_184614_ca().func_77978_p().func_74762_e("gemLevel");
                            if (!player.field_70170_p.field_72995_K) {
                                // The threshold is diablolootmaxHealth / 100 × (2.5 + 2.5 ×
                                // gemLevel). For example, gemLevel 1 gives 5 percent, so a maximum
                                // of 1000 needs stored health below 50, and gemLevel 3 raises the
                                // bar to 10 percent. The comparison is strict, so health exactly
                                // at the threshold fails.
                                if (target.getPersistentData().func_74762_e("diablolootdefaultHealth") < ((target.getPersistentData().func_74769_h("diablolootmaxHealth") / 100) * (2.5 + (2.5 * level)))) {
                                    target.func_70097_a(new DamageSource("diabloloot").func_76348_h(), 1000.0f);
                                    target.getPersistentData().func_74780_a("diablolootdefaultHealth", 0);

                                    MethodHandler.dropLoot(target);
                                    MethodHandler.dropExperience(target, Main.rand.nextInt(4) + 1);

                                    List<PlayerEntity> list = MethodHandler.getEntitiesInRadius(PlayerEntity.class, player, 60);
                                    list.forEach(pl -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) pl), new SendParticles(target.func_226277_ct_(), target.func_226278_cu_() - 0.8, target.func_226281_cx_(), target.func_213302_cg(), target.func_213311_cf(), 6)));

                                    // No damage value exists in this path, so no lastDamage,
                                    // lastSource or lifesteal is written, but exp and drops are
                                    // handled as in the other kills.
                                    int exp = (int) (player.getPersistentData().func_74762_e("diablolootexp") + target.getPersistentData().func_74769_h("diablolootexpdrop"));
                                    if (player.getPersistentData().func_74762_e("diablolootlevel") < 100) {
                                        player.getPersistentData().func_74768_a("diablolootexp", exp);
                                        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateExp(player.getPersistentData().func_74762_e("diablolootexp"), player.getPersistentData().func_74762_e("diablolootlevel")));
                                    }

                                    Main.dropsHandler.monsterDeath(target);

                                    Main.dropsHandler.monsterUniqueDeath(target);

                                    SlayerHandler.updateSlayerKills(player,target);

                                    SlayerHandler.onSlayerDeath(player,target);

                                    if (target.getPersistentData().func_74767_n("diablolootisBoss")){
                                        Main.dropsHandler.bossDeath(target);
                                    }
                                    if (target instanceof PlayerEntity) {
                                        // For a player target the stored health, already 0, is
                                        // pushed down by 9999999.
                                        target.getPersistentData().func_74780_a("diablolootdefaultHealth", target.getPersistentData().func_74769_h("diablolootdefaultHealth") - 9999999);
                                    }
                                    if (!(target instanceof EnderDragonEntity) && !(target instanceof WitherEntity) && !(target instanceof PlayerEntity)) {
                                        target.func_70106_y();
                                    }
                                    player.getPersistentData().func_74768_a("diablolootdefaultMana", player.getPersistentData().func_74762_e("diablolootdefaultMana") - player.func_184614_ca().func_77978_p().func_74762_e("gemHunger"));
                                } else {
                                    // A failed threshold still passes every gate above, but
                                    // charges no mana and sets no cooldown.
                                    player.func_145747_a(new StringTextComponent("§cYou cannot use this now!"), UUID.randomUUID());
                                }
                            }
                        } else {
                            player.func_145747_a(new StringTextComponent("§cYou do not have enough mana to cast this!"), UUID.randomUUID());
                        }
                    } else {
                        player.func_145747_a(new StringTextComponent("§cYou have to be at least level §4" + player.func_184614_ca().func_77978_p().func_74762_e("level") + " §cto use this!"), UUID.randomUUID());
                    }
                }
            }
        }
    }

    /**
     * Tries every held-item and armor cast in turn; each one filters itself by gem name. The armor
     * casts (castHeal, castRegen, castQuickStep, castTaunt) need func_225608_bj_ true, and the held casts (castWindDash,
     * castCleave) need it false, so one click fires one group or the other, never both. Gem names are
     * matched with contains, so a gemName holding several skill names fires each of them.
     */
    @SubscribeEvent
    public void onRightClickItem(PlayerInteractEvent.RightClickItem e ) {
        if (checkHand(e.getHand())) {
            castHeal(e.getPlayer());
            castWindDash(e.getPlayer());
            castCleave(e.getPlayer());
            castRegen(e.getPlayer());
            castQuickStep(e.getPlayer());
            castTaunt(e.getPlayer());
        }
    }

    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock e ) {
    }

    @SubscribeEvent
    public void onRightClickEmpty(PlayerInteractEvent.RightClickEmpty e ) {
    }

    @SubscribeEvent
    public void onRightClickEntity(PlayerInteractEvent.EntityInteract e ) {
        // The order matters when a gemName holds several skill names. Charged, heavy and vigilant
        // strike each set diablolootdamageRes, so once one of them has acted, the later gated ones
        // in the same click do nothing unless the value written was 0. Stun, bleeding hit and
        // execution are not gated and still run.
        if (checkHand(e.getHand())) {
            castChargedStrike(e.getPlayer(),e.getTarget());
            castStun(e.getPlayer(),e.getTarget());
            castHeavyStrike(e.getPlayer(),e.getTarget());
            castVigilantStrike(e.getPlayer(),e.getTarget());
            castBleedingHit(e.getPlayer(),e.getTarget());
            castExecution(e.getPlayer(), e.getTarget());
        }
    }

    /**
     * Cancelling the release stops the normal shot. Both checks read the held stack's tag, so a
     * stack without one passes; the level check applies to every release of a tagged stack, the
     * mana check only while func_225608_bj_ is true. castMultishot is still called after a cancel,
     * but it repeats both checks itself, so in those cases it adds no arrows.
     */
    @SubscribeEvent
    public void onBowRelease(ArrowLooseEvent e){
        // For example, a stack whose level is 20, held by a player with diablolootlevel 15,
        // cancels every release, crouched or not.
        if(e.getPlayer().func_184614_ca().func_77942_o() && e.getPlayer().func_184614_ca().func_77978_p().func_74762_e("level") > e.getPlayer().getPersistentData().func_74762_e("diablolootlevel")){
            e.setCanceled(true);
            e.getPlayer().func_145747_a(new StringTextComponent("§cYou have to be at least level §4" + (e.getPlayer().func_184614_ca().func_77978_p().func_74762_e("level")) + " §cto use this!"), UUID.randomUUID());
        }
        // The cost compared here is the held stack's gemHunger, even when the gemName holds no bow
        // skill.
        if(e.getPlayer().func_184614_ca().func_77942_o() && e.getPlayer().getPersistentData().func_74762_e("diablolootdefaultMana") < e.getPlayer().func_184614_ca().func_77978_p().func_74762_e("gemHunger") && e.getPlayer().func_225608_bj_()){
            e.setCanceled(true);
            e.getPlayer().func_145747_a(new StringTextComponent("§cYou do not have enough mana to cast this!"), UUID.randomUUID());
        }
        // Multishot runs even when a check above has cancelled the release; its own gates keep it
        // from adding arrows in those cases.
        castMultishot(e.getPlayer(), e.getCharge());
    }

    /**
     * Only MAIN_HAND passes, so an interact event for the off hand triggers no cast from either
     * click handler.
     */
    private boolean checkHand(Hand hand){ //safety check
        return hand == Hand.MAIN_HAND;
    }
}
