/*
 * Generates random armor and currency drops and keeps armor in the player's inventory tagged. When
 * a non-player dies, monsters, slimes and flying entities roll once for an armor piece and once
 * for each currency item, and animals repeat the same rolls at lower odds. Each roll uses a fresh
 * Random and is independent, so one death can drop several items. Every armor piece runs through
 * the inherited tier, level, UUID, modifier, hiding and naming steps before it is dropped. Player
 * ticks apply the same steps to untouched inventory armor, and item levels are drawn near the
 * entity's stored diablolootlevel.
 */
package com.welrania.diabloloot.handlers;

import com.welrania.diabloloot.items.Currency;
import com.welrania.diabloloot.lists.ItemList;

import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.FlyingEntity;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.monster.SlimeEntity;
import net.minecraft.entity.passive.AnimalEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ArmorMobHandler extends CustomArmorHandler {

    //Makes mobs and animals drop gear and currency
    @SubscribeEvent
    public void onMonsterDeath(LivingDeathEvent event) {
        // Player deaths are skipped entirely, so no loot or currency ever comes from them.
        if (!(event.getEntity() instanceof PlayerEntity)) {

            if (event.getEntity() instanceof MonsterEntity || event.getEntity() instanceof SlimeEntity || event.getEntity() instanceof FlyingEntity) {
                //Mobs
                if (new Random().nextInt(100) + 1 < 5) {
                    // Reached 4 times in 100: nextInt(100) + 1 spans 1 to 100, and only 1, 2, 3
                    // and 4 pass the < 5 test.
                    ItemStack armor = returnRandomArmor();
                    // Dropped loot from both mobs and animals passes these five values to the
                    // inherited tier roll, while armor found in a player's inventory uses 85, 75,
                    // 30, 20, 10.
                    super.setRandomTier(armor, 70, 50, 40,
                            35, 30);
                    // The level is drawn near the dying entity's stored level, not the player's.
                    super.setItemLevel(armor, returnRandomLevel(event.getEntity()));
                    super.setRandomUUID(armor);
                    super.setToBeModified(armor);
                    super.addCustomModifiers(armor);
                    super.hideVanillaModifiers(armor);
                    super.setCustomName(armor);
                    // The finished stack drops at the dead entity, after every tagging step above
                    // has run.
                    super.drop(armor, event.getEntity(), event.getEntity().func_130014_f_());
                }

                // Each currency test passes on exactly one value in its range: nextInt(25) + 1
                // gives 1 to 25 and only 5 matches, a 1 in 25 chance. The tests below follow the
                // same pattern with their own ranges.
                if (new Random().nextInt(25) + 1 == 5) {
                    ItemStack transmutationOrbStack = new ItemStack(ItemList.transmutation_orb);
                    super.drop(transmutationOrbStack, event.getEntity(), event.getEntity().func_130014_f_());
                }

                if (new Random().nextInt(25) + 1 == 5) {
                    ItemStack alterationOrbStack = new ItemStack(ItemList.alteration_orb);
                    super.drop(alterationOrbStack, event.getEntity(), event.getEntity().func_130014_f_());
                }

                // 1 in 75 for each of these two orbs.
                if (new Random().nextInt(75) + 1 == 5) {
                    ItemStack emperorsOrbStack = new ItemStack(ItemList.emperors_orb);
                    super.drop(emperorsOrbStack, event.getEntity(), event.getEntity().func_130014_f_());
                }

                if (new Random().nextInt(75) + 1 == 5) {
                    ItemStack chaosOrbStack = new ItemStack(ItemList.chaos_orb);
                    super.drop(chaosOrbStack, event.getEntity(), event.getEntity().func_130014_f_());
                }

                // 1 in 250 for each of these two.
                if (new Random().nextInt(250) + 1 == 5) {
                    ItemStack enforcingCrystalStack = new ItemStack(ItemList.enforcing_crystal);
                    super.drop(enforcingCrystalStack, event.getEntity(), event.getEntity().func_130014_f_());
                }

                if (new Random().nextInt(250) + 1 == 5) {
                    ItemStack corruptionOrbStack = new ItemStack(ItemList.corruption_orb);
                    super.drop(corruptionOrbStack, event.getEntity(), event.getEntity().func_130014_f_());
                }

                // 1 in 1000 here and 1 in 1250 for the mirror below, the rarest mob drops.
                if (new Random().nextInt(1000) + 1 == 5) {
                    ItemStack exaltedOrbStack = new ItemStack(ItemList.exalted_orb);
                    super.drop(exaltedOrbStack, event.getEntity(), event.getEntity().func_130014_f_());
                }

                if (new Random().nextInt(1250) + 1 == 5) {
                    ItemStack mirrorOfCubelandStack = new ItemStack(ItemList.mirror_of_cubeland);
                    super.drop(mirrorOfCubelandStack, event.getEntity(), event.getEntity().func_130014_f_());
                }
            }
            if (event.getEntity() instanceof AnimalEntity) {
                //Animals

                if (new Random().nextInt(100) + 1 < 2) {
                    // Only a roll of 1 passes the < 2 test, so animal armor drops 1 time in 100, a
                    // quarter of the mob rate.
                    ItemStack armor = returnRandomArmor();
                    super.setRandomTier(armor, 70, 50, 40,
                            35, 30);
                    super.setItemLevel(armor, returnRandomLevel(event.getEntity()));
                    super.setRandomUUID(armor);
                    super.setToBeModified(armor);
                    super.addCustomModifiers(armor);
                    super.hideVanillaModifiers(armor);
                    super.setCustomName(armor);
                    super.drop(armor, event.getEntity(), event.getEntity().func_130014_f_());
                }

                // 1 in 50 for each of these two orbs, half the mob rate.
                if (new Random().nextInt(50) + 1 == 5) {
                    ItemStack transmutationOrbStack = new ItemStack(ItemList.transmutation_orb);
                    super.drop(transmutationOrbStack, event.getEntity(), event.getEntity().func_130014_f_());
                }

                if (new Random().nextInt(50) + 1 == 5) {
                    ItemStack alterationOrbStack = new ItemStack(ItemList.alteration_orb);
                    super.drop(alterationOrbStack, event.getEntity(), event.getEntity().func_130014_f_());
                }

                // 1 in 150 for each of these two.
                if (new Random().nextInt(150) + 1 == 5) {
                    ItemStack emperorsOrbStack = new ItemStack(ItemList.emperors_orb);
                    super.drop(emperorsOrbStack, event.getEntity(), event.getEntity().func_130014_f_());
                }
                if (new Random().nextInt(150) + 1 == 5) {
                    ItemStack chaosOrbStack = new ItemStack(ItemList.chaos_orb);
                    super.drop(chaosOrbStack, event.getEntity(), event.getEntity().func_130014_f_());
                }

                // 1 in 500 for each of these two.
                if (new Random().nextInt(500) + 1 == 5) {
                    ItemStack enforcingCrystalStack = new ItemStack(ItemList.enforcing_crystal);
                    super.drop(enforcingCrystalStack, event.getEntity(), event.getEntity().func_130014_f_());
                }

                if (new Random().nextInt(500) + 1 == 5) {
                    ItemStack corruptionOrbStack = new ItemStack(ItemList.corruption_orb);
                    super.drop(corruptionOrbStack, event.getEntity(), event.getEntity().func_130014_f_());
                }

                // 1 in 1750 here and 1 in 2000 for the mirror below.
                if (new Random().nextInt(1750) + 1 == 5) {
                    ItemStack exaltedOrbStack = new ItemStack(ItemList.exalted_orb);
                    super.drop(exaltedOrbStack, event.getEntity(), event.getEntity().func_130014_f_());
                }

                if (new Random().nextInt(2000) + 1 == 5) {
                    ItemStack mirrorOfCubelandStack = new ItemStack(ItemList.mirror_of_cubeland);
                    super.drop(mirrorOfCubelandStack, event.getEntity(), event.getEntity().func_130014_f_());
                }
            }
        }
    }

    @SubscribeEvent
    //When a player has a new armor piece inside inventory without proper NBT data
    public void onExistArmor(TickEvent.PlayerTickEvent event) {
        PlayerEntity player = event.player;

        // The inventory is rewritten only while the player's field_70170_p.field_72995_K flag is
        // false; otherwise the tick does nothing.
        if (!player.field_70170_p.field_72995_K) {
            //Checking every main inventory slot for armor that has not been modified yet
            for (ItemStack is : player.field_71071_by.field_70462_a) {
                // Armor without a tag gets an empty compound, so the func_77978_p lookup below has
                // one to read. Other stacks are left untagged, so they still stack.
                if (!is.func_77942_o() && is.func_77973_b() instanceof ArmorItem) {
                    is.func_77982_d(new CompoundNBT());
                }
                // The instanceof test comes first, so the tag lookup only reaches armor, which the
                // step above has just given a compound; untagged non-armor never reaches
                // func_77978_p.
                if (is.func_77973_b() instanceof ArmorItem && !is.func_77978_p().func_74767_n("canBeModifiedArmor")) {
                    super.setRandomTier(is, 85, 75, 30,
                            20, 10);
                    // The level comes from the player's own stored level rather than a mob's.
                    super.setItemLevel(is, returnRandomLevel(player));
                    super.setRandomUUID(is);
                    super.setToBeModified(is);
                    super.addCustomModifiers(is);
                    super.hideVanillaModifiers(is);
                    super.setCustomName(is);
                    // Written after the inherited steps, this flag marks armor processed in a
                    // player's inventory; stacks dropped by mobs and animals never receive it.
                    is.func_77978_p().func_74757_a("handcrafted", true);
                }
            }
        }
    }

    @SubscribeEvent
    //Shows the name of named items and currency above the dropped item entity
    public void itemEvent(ItemTossEvent event) {
        // A stack qualifies if func_82837_s is true for it or its item is a Currency, so currency
        // gets a label even without a custom name.
        if (event.getEntityItem().func_92059_d().func_82837_s() || event.getEntityItem().func_92059_d().func_77973_b() instanceof Currency) {
            event.getEntityItem().func_200203_b(event.getEntityItem().func_92059_d().func_200301_q());
            event.getEntityItem().func_174805_g(true);
        }
    }

    /**
     * Picks a level within one of the entity's stored diablolootlevel, kept inside 1 to 100 at the
     * ends: level 1 gives 1 or 2, level 100 gives 99 or 100, and any other level L gives L-1, L or
     * L+1.
     */
    private int returnRandomLevel(Entity entity) {
        int minLvl = entity.getPersistentData().func_74762_e("diablolootlevel") - 1;
        int maxLvl = entity.getPersistentData().func_74762_e("diablolootlevel") + 1;

        if (entity.getPersistentData().func_74762_e("diablolootlevel") == 1) {
            // With level 1, minLvl is 0 and nextInt(2) gives 0 or 1; adding 0 and then 1 yields 1
            // or 2, never 0.
            return new Random().nextInt(maxLvl - minLvl) + minLvl + 1;
        } else if (entity.getPersistentData().func_74762_e("diablolootlevel") == 100) {
            // With level 100, nextInt(2) + 99 yields 99 or 100, never 101.
            return new Random().nextInt(maxLvl - minLvl) + minLvl;
        } else {
            // The span here is 3: with level 7, nextInt(3) + 6 yields 6, 7 or 8. Any level other
            // than 1 or 100 takes this branch, so level 0 yields -1, 0 or 1.
            return new Random().nextInt(maxLvl - minLvl + 1) + minLvl;
        }
    }
}
