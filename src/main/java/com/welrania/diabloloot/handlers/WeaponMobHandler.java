/*
 * Generates randomized weapons through Forge event handlers. It rolls a chance to drop one when a
 * non-player mob dies, hands out a one-time starter weapon and book at first login, and rebuilds
 * swords and axes found in a player's main inventory on server ticks. On the client it draws stat
 * numbers on the HUD and hides the vanilla armor element. Every weapon goes through the same
 * ordered chain of inherited calls: tier, item level, modification mark, custom modifiers, hidden
 * vanilla modifiers and name, and then a drop or an in-place update. Item levels come from an
 * entity's persistent "diablolootlevel" value through returnRandomLevel, and the HUD reads the
 * player's other diabloloot keys.
 */
package com.welrania.diabloloot.handlers;

import com.welrania.diabloloot.lists.ItemList;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.FlyingEntity;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.monster.SlimeEntity;
import net.minecraft.entity.passive.AnimalEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.AxeItem;
import net.minecraft.item.ItemStack;
import net.minecraft.item.SwordItem;
import net.minecraft.nbt.CompoundNBT;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Holds no fields of its own; all state it reads or writes lives in entity persistent data and
 * item stack tags, so handlers can run in any order without sharing memory.
 */
public class WeaponMobHandler extends CustomWeaponHandler {

    public WeaponMobHandler() {
    }

    @SubscribeEvent
    public void onMonsterDeath(LivingDeathEvent event){
        // Players never drop loot here. Monsters, slimes, flying mobs and animals go on to the rolls below.
        if (!(event.getEntity() instanceof PlayerEntity)) {
            // The outer check decides whether any roll happens; the two inner checks below are
            // separate ifs, not an else chain, so each matching group gets its own roll.
            if (event.getEntity() instanceof MonsterEntity || event.getEntity() instanceof SlimeEntity || event.getEntity() instanceof FlyingEntity || event.getEntity() instanceof AnimalEntity) {

                if (event.getEntity() instanceof MonsterEntity || event.getEntity() instanceof SlimeEntity || event.getEntity() instanceof FlyingEntity) {
                    // nextInt(100)+1 yields 1 to 100, and only 1 to 4 pass, giving a 4 in 100
                    // chance per death.
                    if (new Random().nextInt(100) + 1 < 5) {
                        ItemStack stack = returnRandomWeapon();
                        // Uses the same five tier numbers as the login starter weapon, while
                        // inventory conversion uses 85, 75, 30, 20, 10.
                        super.setRandomTier(stack, 70, 50, 40, 35, 30);
                        // The level is rolled around the dead entity's own "diablolootlevel", so a
                        // level 10 mob yields 9, 10 or 11.
                        super.setItemLevel(stack, returnRandomLevel(event.getEntity()));
                        super.setToBeModified(stack);
                        super.addCustomModifiers(stack);
                        super.hideVanillaModifiers(stack);
                        super.setCustomName(stack);
                        // The finished stack is handed to drop with the dead entity as the source,
                        // after every tag-changing call so the dropped item carries them all.
                        super.drop(stack, event.getEntity(), event.getEntity().func_130014_f_());
                    }
                }
                if (event.getEntity() instanceof AnimalEntity) {
                    // Only a roll of exactly 1 passes, a 1 in 100 chance, so animals drop weapons
                    // a quarter as often as hostile mobs.
                    if (new Random().nextInt(100) + 1 < 2) {
                        ItemStack stack = returnRandomWeapon();
                        super.setRandomTier(stack, 70, 50, 40, 35, 30);
                        super.setItemLevel(stack, returnRandomLevel(event.getEntity()));
                        super.setToBeModified(stack);
                        super.addCustomModifiers(stack);
                        super.hideVanillaModifiers(stack);
                        super.setCustomName(stack);
                        super.drop(stack, event.getEntity(), event.getEntity().func_130014_f_());
                    }
                }
            }
        }
    }


    /**
     * Gives each player one starter weapon and one book, guarded by a boolean in the player's
     * persistent data.
     */
    @SubscribeEvent
    public void onLogin(PlayerEvent.PlayerLoggedInEvent event) {


        PlayerEntity player = event.getPlayer();

        // A player who has never had the key written reads false here, which marks the first
        // login.
        if (!player.getPersistentData().func_74767_n("diablolootstarterWeapon")) {


            // The flag is written before the items are created, so any later login skips this
            // block even if the hand-out below fails partway.
            player.getPersistentData().func_74757_a("diablolootstarterWeapon", true);

                ItemStack stack = returnRandomWeapon();
                super.setRandomTier(stack, 70, 50, 40, 35, 30);
                // The starter weapon gets a fixed level of 1 instead of a roll from
                // returnRandomLevel.
                super.setItemLevel(stack, 1);
                super.setToBeModified(stack);
                super.addCustomModifiers(stack);
                super.hideVanillaModifiers(stack);
                super.setCustomName(stack);
                // The weapon goes through drop with the logging-in player as the entity, while the
                // book below goes straight to the player through func_191521_c.
                super.drop(stack, event.getEntity(), event.getEntity().func_130014_f_());




            ItemStack book = new ItemStack(ItemList.book_of_skills);
            player.func_191521_c(book);



        }


    }

    /**
     * Called every player tick, so its cost grows with inventory size times tick rate; the guard
     * below keeps the rebuilding to one side, where field_72995_K is false.
     */
    @SubscribeEvent
    public void onExistWeapon(TickEvent.PlayerTickEvent event) {

        PlayerEntity player = event.player;

        if (!player.field_70170_p.field_72995_K) {

            // Only stacks in this one inventory list are visited; stacks held elsewhere by the
            // player are not rebuilt here.
            for (ItemStack stack : player.field_71071_by.field_70462_a) {

                // Gives a sword or axe a new empty compound when it has none, so that the reads and
                // writes below have a compound to use. Other stacks are left untagged, so they still stack.
                if (!stack.func_77942_o() && (stack.func_77973_b() instanceof SwordItem || stack.func_77973_b() instanceof AxeItem)) {
                    stack.func_77982_d(new CompoundNBT());
                }
                if (stack.func_77973_b() instanceof SwordItem) {

                    // This method never writes "canBeModifiedWeapon" itself, so a sword is rebuilt
                    // again on every tick until that key reads true, whether an inherited call
                    // sets it or some other code does.
                    if (!stack.func_77978_p().func_74767_n("canBeModifiedWeapon")) {

                        // Tier numbers differ from the loot and starter paths, and the level is
                        // rolled around the player's own "diablolootlevel".
                        super.setRandomTier(stack, 85, 75, 30, 20, 10);
                        super.setItemLevel(stack, returnRandomLevel(player));
                        super.setToBeModified(stack);
                        super.addCustomModifiers(stack);
                        super.hideVanillaModifiers(stack);
                        super.setCustomName(stack);
                        // The "handcrafted" flag is set only on this tick path, so it tells these
                        // rebuilt weapons apart from dropped and starter ones, which never get it
                        // here.
                        stack.func_77978_p().func_74757_a("handcrafted", true);
                    }
                }

                // Mirrors the sword branch; a stack matching both checks would run the chain twice
                // in one tick.
                if (stack.func_77973_b() instanceof AxeItem) {

                    if (!stack.func_77978_p().func_74767_n("canBeModifiedWeapon")) {

                        super.setRandomTier(stack, 85, 75, 30, 20, 10);
                        super.setItemLevel(stack, returnRandomLevel(player));
                        super.setToBeModified(stack);
                        super.addCustomModifiers(stack);
                        super.hideVanillaModifiers(stack);
                        super.setCustomName(stack);
                        stack.func_77978_p().func_74757_a("handcrafted", true);
                    }
                }

            }

        }

    }


    /**
     * Picks a level within one of the entity's stored "diablolootlevel" value L, clamped at the
     * ends so that L 1 never yields 0 and L 100 never yields 101.
     */
    private int returnRandomLevel (Entity entity) {
        int minLvl = entity.getPersistentData().func_74762_e("diablolootlevel") - 1;
        int maxLvl = entity.getPersistentData().func_74762_e("diablolootlevel") + 1;

        // At L 1, min is 0 and max is 2, so nextInt(2)+0+1 gives 1 or 2, never 0.
        if (entity.getPersistentData().func_74762_e("diablolootlevel") == 1) {
            return new Random().nextInt(maxLvl - minLvl) + minLvl + 1;
        } else if (entity.getPersistentData().func_74762_e("diablolootlevel") == 100) {
            // At L 100, min is 99 and max is 101, so nextInt(2)+99 gives 99 or 100, never 101.
            return new Random().nextInt(maxLvl - minLvl) + minLvl;
        }

        // General case: nextInt(3)+L-1 spans L-1 to L+1, e.g. L 5 gives 4, 5 or 6. An entity with
        // no stored level reads 0 and so yields -1, 0 or 1, and a level above 100 is not clamped.
        return new Random().nextInt(maxLvl - minLvl + 1) + minLvl;
    }

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public void render(RenderGameOverlayEvent event) { // renders the player's stats as HUD text
        // All drawing is gated to the TEXT element, so other overlay element types pass through
        // untouched.
        if (event.getType() == RenderGameOverlayEvent.ElementType.TEXT) {
            Minecraft mc = Minecraft.func_71410_x();
            mc.field_71466_p.func_211126_b("DiabloLoot Beta", 2.0F, 2.0F, 0xFFFFFF); // draws "DiabloLoot Beta" in the top left corner

            // Both health values are stored as doubles and cast to int, truncating fractions, so
            // 19.7 / 20.0 shows as "19 / 20".
            String health = ((int) mc.field_71439_g.getPersistentData().func_74769_h("diablolootdefaultHealth")) + " / " + ((int) mc.field_71439_g.getPersistentData().func_74769_h("diablolootmaxHealth"));

            // Let h be func_198087_p()/2 with integer division. h picks a fixed vertical offset by
            // band: 120 to 143 adds 65, up to 158 adds 75, up to 175 adds 90, up to 190 adds 95,
            // up to 232 adds 140, up to 302 adds 200, up to 400 adds 280, and above 400 adds 370.
            // For example, 300 gives h 150 and a y of 225. When h is under 120 no band matches and
            // the health text is not drawn.
            if (mc.field_195558_d.func_198087_p() / 2 >= 120 && mc.field_195558_d.func_198087_p() / 2 <= 143) {
                mc.field_71466_p.func_175063_a(health, mc.field_195558_d.func_198107_o() / 2 - 80, mc.field_195558_d.func_198087_p() / 2 + 65, 0xFF3737);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 143 && mc.field_195558_d.func_198087_p() / 2 <= 158) {
                mc.field_71466_p.func_175063_a(health, mc.field_195558_d.func_198107_o() / 2 - 80, mc.field_195558_d.func_198087_p() / 2 + 75, 0xFF3737);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 158 && mc.field_195558_d.func_198087_p() / 2 <= 175) {
                mc.field_71466_p.func_175063_a(health, mc.field_195558_d.func_198107_o() / 2 - 80, mc.field_195558_d.func_198087_p() / 2 + 90, 0xFF3737);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 175 && mc.field_195558_d.func_198087_p() / 2 <= 190) {
                mc.field_71466_p.func_175063_a(health, mc.field_195558_d.func_198107_o() / 2 - 80, mc.field_195558_d.func_198087_p() / 2 + 95, 0xFF3737);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 190 && mc.field_195558_d.func_198087_p() / 2 <= 232) {
                mc.field_71466_p.func_175063_a(health, mc.field_195558_d.func_198107_o() / 2 - 80, mc.field_195558_d.func_198087_p() / 2 + 140, 0xFF3737);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 232 && mc.field_195558_d.func_198087_p() / 2 <= 302) {
                mc.field_71466_p.func_175063_a(health, mc.field_195558_d.func_198107_o() / 2 - 80, mc.field_195558_d.func_198087_p() / 2 + 200, 0xFF3737);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 302 && mc.field_195558_d.func_198087_p() / 2 <= 400) {
                mc.field_71466_p.func_175063_a(health, mc.field_195558_d.func_198107_o() / 2 - 80, mc.field_195558_d.func_198087_p() / 2 + 280, 0xFF3737);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 400) {
                mc.field_71466_p.func_175063_a(health, mc.field_195558_d.func_198107_o() / 2 - 80, mc.field_195558_d.func_198087_p() / 2 + 370, 0xFF3737);
            }

            // Each of the four armor values is truncated to int and uses the same h bands and
            // offsets as health, so the five numbers share one row. They differ only by horizontal
            // shift from func_198107_o()/2: -80 for health, then -10, +15, +40 and +65.
            String armor = ((int) mc.field_71439_g.getPersistentData().func_74769_h("diablolootphysicalArmor")) + "";


            if (mc.field_195558_d.func_198087_p() / 2 >= 120 && mc.field_195558_d.func_198087_p() / 2 <= 143) {
                // Physical armor sits 10 left of the horizontal midpoint value, 70 right of the
                // health text.
                mc.field_71466_p.func_175063_a(armor, mc.field_195558_d.func_198107_o() / 2 - 10, mc.field_195558_d.func_198087_p() / 2 + 65, 0xC3C4C4);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 143 && mc.field_195558_d.func_198087_p() / 2 <= 158) {
                mc.field_71466_p.func_175063_a(armor, mc.field_195558_d.func_198107_o() / 2 - 10, mc.field_195558_d.func_198087_p() / 2 + 75, 0xC3C4C4);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 158 && mc.field_195558_d.func_198087_p() / 2 <= 175) {
                mc.field_71466_p.func_175063_a(armor, mc.field_195558_d.func_198107_o() / 2 - 10, mc.field_195558_d.func_198087_p() / 2 + 90, 0xC3C4C4);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 175 && mc.field_195558_d.func_198087_p() / 2 <= 190) {
                mc.field_71466_p.func_175063_a(armor, mc.field_195558_d.func_198107_o() / 2 - 10, mc.field_195558_d.func_198087_p() / 2 + 95, 0xC3C4C4);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 190 && mc.field_195558_d.func_198087_p() / 2 <= 232) {
                mc.field_71466_p.func_175063_a(armor, mc.field_195558_d.func_198107_o() / 2 - 10, mc.field_195558_d.func_198087_p() / 2 + 140, 0xC3C4C4);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 232 && mc.field_195558_d.func_198087_p() / 2 <= 302) {
                mc.field_71466_p.func_175063_a(armor, mc.field_195558_d.func_198107_o() / 2 - 10, mc.field_195558_d.func_198087_p() / 2 + 200, 0xC3C4C4);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 302 && mc.field_195558_d.func_198087_p() / 2 <= 400) {
                mc.field_71466_p.func_175063_a(armor, mc.field_195558_d.func_198107_o() / 2 - 10, mc.field_195558_d.func_198087_p() / 2 + 280,  0xC3C4C4);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 400) {
                mc.field_71466_p.func_175063_a(armor, mc.field_195558_d.func_198107_o() / 2 - 10, mc.field_195558_d.func_198087_p() / 2 + 370,  0xC3C4C4);
            }

            // Same band table as above with a +15 horizontal shift, drawn in 0x01FFF0.
            String iarmor = ((int) mc.field_71439_g.getPersistentData().func_74769_h("diablolooticeArmor")) + "";


            if (mc.field_195558_d.func_198087_p() / 2 >= 120 && mc.field_195558_d.func_198087_p() / 2 <= 143) {
                mc.field_71466_p.func_175063_a(iarmor, mc.field_195558_d.func_198107_o() / 2 + 15, mc.field_195558_d.func_198087_p() / 2 + 65, 0x01FFF0);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 143 && mc.field_195558_d.func_198087_p() / 2 <= 158) {
                mc.field_71466_p.func_175063_a(iarmor, mc.field_195558_d.func_198107_o() / 2 + 15, mc.field_195558_d.func_198087_p() / 2 + 75, 0x01FFF0);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 158 && mc.field_195558_d.func_198087_p() / 2 <= 175) {
                mc.field_71466_p.func_175063_a(iarmor, mc.field_195558_d.func_198107_o() / 2 + 15, mc.field_195558_d.func_198087_p() / 2 + 90, 0x01FFF0);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 175 && mc.field_195558_d.func_198087_p() / 2 <= 190) {
                mc.field_71466_p.func_175063_a(iarmor, mc.field_195558_d.func_198107_o() / 2 + 15, mc.field_195558_d.func_198087_p() / 2 + 95, 0x01FFF0);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 190 && mc.field_195558_d.func_198087_p() / 2 <= 232) {
                mc.field_71466_p.func_175063_a(iarmor, mc.field_195558_d.func_198107_o() / 2 + 15, mc.field_195558_d.func_198087_p() / 2 + 140, 0x01FFF0);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 232 && mc.field_195558_d.func_198087_p() / 2 <= 302) {
                mc.field_71466_p.func_175063_a(iarmor, mc.field_195558_d.func_198107_o() / 2 + 15, mc.field_195558_d.func_198087_p() / 2 + 200, 0x01FFF0);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 302 && mc.field_195558_d.func_198087_p() / 2 <= 400) {
                mc.field_71466_p.func_175063_a(iarmor, mc.field_195558_d.func_198107_o() / 2 + 15, mc.field_195558_d.func_198087_p() / 2 + 280,  0x01FFF0);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 400) {
                mc.field_71466_p.func_175063_a(iarmor, mc.field_195558_d.func_198107_o() / 2 + 15, mc.field_195558_d.func_198087_p() / 2 + 370,  0x01FFF0);
            }


            // Same band table with a +40 horizontal shift, drawn in 0xFF7801.
            String farmor = ((int) mc.field_71439_g.getPersistentData().func_74769_h("diablolootfireArmor")) + "";


            if (mc.field_195558_d.func_198087_p() / 2 >= 120 && mc.field_195558_d.func_198087_p() / 2 <= 143) {
                mc.field_71466_p.func_175063_a(farmor, mc.field_195558_d.func_198107_o() / 2 + 40, mc.field_195558_d.func_198087_p() / 2 + 65, 0xFF7801);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 143 && mc.field_195558_d.func_198087_p() / 2 <= 158) {
                mc.field_71466_p.func_175063_a(farmor, mc.field_195558_d.func_198107_o() / 2 + 40, mc.field_195558_d.func_198087_p() / 2 + 75, 0xFF7801);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 158 && mc.field_195558_d.func_198087_p() / 2 <= 175) {
                mc.field_71466_p.func_175063_a(farmor, mc.field_195558_d.func_198107_o() / 2 + 40, mc.field_195558_d.func_198087_p() / 2 + 90, 0xFF7801);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 175 && mc.field_195558_d.func_198087_p() / 2 <= 190) {
                mc.field_71466_p.func_175063_a(farmor, mc.field_195558_d.func_198107_o() / 2 + 40, mc.field_195558_d.func_198087_p() / 2 + 95, 0xFF7801);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 190 && mc.field_195558_d.func_198087_p() / 2 <= 232) {
                mc.field_71466_p.func_175063_a(farmor, mc.field_195558_d.func_198107_o() / 2 + 40, mc.field_195558_d.func_198087_p() / 2 + 140, 0xFF7801);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 232 && mc.field_195558_d.func_198087_p() / 2 <= 302) {
                mc.field_71466_p.func_175063_a(farmor, mc.field_195558_d.func_198107_o() / 2 + 40, mc.field_195558_d.func_198087_p() / 2 + 200,  0xFF7801);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 302 && mc.field_195558_d.func_198087_p() / 2 <= 400) {
                mc.field_71466_p.func_175063_a(farmor, mc.field_195558_d.func_198107_o() / 2 + 40, mc.field_195558_d.func_198087_p() / 2 + 280,  0xFF7801);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 400) {
                mc.field_71466_p.func_175063_a(farmor, mc.field_195558_d.func_198107_o() / 2 + 40, mc.field_195558_d.func_198087_p() / 2 + 370,  0xFF7801);
            }

            // Same band table with a +65 horizontal shift, drawn in 0x00E14E, making it the
            // rightmost number in the row.
            String carmor = ((int) mc.field_71439_g.getPersistentData().func_74769_h("diablolootchaosArmor")) + "";


            if (mc.field_195558_d.func_198087_p() / 2 >= 120 && mc.field_195558_d.func_198087_p() / 2 <= 143) {
                mc.field_71466_p.func_175063_a(carmor, mc.field_195558_d.func_198107_o() / 2 +65 , mc.field_195558_d.func_198087_p() / 2 + 65, 0x00E14E);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 143 && mc.field_195558_d.func_198087_p() / 2 <= 158) {
                mc.field_71466_p.func_175063_a(carmor, mc.field_195558_d.func_198107_o() / 2 +65, mc.field_195558_d.func_198087_p() / 2 + 75, 0x00E14E);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 158 && mc.field_195558_d.func_198087_p() / 2 <= 175) {
                mc.field_71466_p.func_175063_a(carmor, mc.field_195558_d.func_198107_o() / 2 +65, mc.field_195558_d.func_198087_p() / 2 + 90, 0x00E14E);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 175 && mc.field_195558_d.func_198087_p() / 2 <= 190) {
                mc.field_71466_p.func_175063_a(carmor, mc.field_195558_d.func_198107_o() / 2 +65, mc.field_195558_d.func_198087_p() / 2 + 95, 0x00E14E);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 190 && mc.field_195558_d.func_198087_p() / 2 <= 232) {
                mc.field_71466_p.func_175063_a(carmor, mc.field_195558_d.func_198107_o() / 2 +65, mc.field_195558_d.func_198087_p() / 2 + 140, 0x00E14E);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 232 && mc.field_195558_d.func_198087_p() / 2 <= 302) {
                mc.field_71466_p.func_175063_a(carmor, mc.field_195558_d.func_198107_o() / 2 +65, mc.field_195558_d.func_198087_p() / 2 + 200, 0x00E14E);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 302 && mc.field_195558_d.func_198087_p() / 2 <= 400) {
                mc.field_71466_p.func_175063_a(carmor, mc.field_195558_d.func_198107_o() / 2 +65, mc.field_195558_d.func_198087_p() / 2 + 280,0x00E14E);
            } else if (mc.field_195558_d.func_198087_p() / 2 > 400) {
                mc.field_71466_p.func_175063_a(carmor, mc.field_195558_d.func_198107_o() / 2 +65, mc.field_195558_d.func_198087_p() / 2 + 370,  0x00E14E);
            }

            // Experience values are read as ints, so they need no cast, and show as "current /
            // needed".
            String exp = (mc.field_71439_g.getPersistentData().func_74762_e("diablolootexp") + " / " + mc.field_71439_g.getPersistentData().func_74762_e("diablolootexpneeded"));
            // Unlike the stat row, experience uses a fixed y of 17 that does not depend on h, so
            // it is drawn at every window size.
            mc.field_71466_p.func_175063_a(exp, mc.field_195558_d.func_198107_o() / 2 - 22, 17.0f, 0xF7FF00);

            // The level text is likewise drawn at a fixed y of 2 next to the horizontal midpoint,
            // above the experience line.
            String level = (mc.field_71439_g.getPersistentData().func_74762_e("diablolootlevel") + "");
            mc.field_71466_p.func_175063_a(level, mc.field_195558_d.func_198107_o() / 2 , 2f, 0xFF9B00);




        }
    }

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public void renderHealthBar (RenderGameOverlayEvent.Pre event) {

        // Cancelling the Pre event for the ARMOR element only suppresses the vanilla armor
        // element, leaving other elements and the Post phase alone; despite the method name,
        // health is not cancelled here.
        if (event.getType() == RenderGameOverlayEvent.ElementType.ARMOR) {
            event.setCanceled(true);

        }

    }

}
