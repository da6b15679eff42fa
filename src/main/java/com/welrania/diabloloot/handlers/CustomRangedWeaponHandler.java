/*
 * Creates randomized bows for loot and stores their level, tier and stats as keys on the stack.
 * returnRandomBow picks a bow whose level range fits, and setItemLevel with setRandomTier or
 * setTier fixes the two inputs. addCustomModifiers then rolls damage, elemental, attribute, life
 * and critical values from those inputs. setCustomName assembles a colored name from whichever
 * modifier keys exist, so it has to run after the modifiers are written. The add methods also set
 * "secondModifier" next to the value they store.
 */
package com.welrania.diabloloot.handlers;

import com.welrania.diabloloot.resource.CompatibleItemRegistry;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.BowItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

public class CustomRangedWeaponHandler {

    /**
     * A registry entry qualifies when its minimum is strictly below the level and its maximum is
     * at or above it, so an entry spanning 5 to 10 matches levels 6 through 10 but not 5. The
     * HashSet drops duplicate items before the non-bows are filtered out.
     */
    private Item getRandomItem(int level) {

        HashSet<Item> newcollection = new HashSet<>();

        String[] resourceStrings = CompatibleItemRegistry.COMPATIBLE_ITEM_ENTRY.getItemList();

        for(String resource : resourceStrings){

            int min = MethodHandler.getMinLevelFromString(resource);
            int max = MethodHandler.getMaxLevelFromString(resource);

            if(min < level && max >= level) {
                newcollection.add(MethodHandler.getItemFromString(resource));
            }

        }

        Iterator<Item> it = newcollection.iterator();
        Item item;

        // keep only bows
        while(it.hasNext()) {
            item = it.next();
            if(!(item instanceof BowItem)) {
                it.remove();
            }
        }

        Random rnd = new Random();

        // If no bow matched, the set is empty and Random.nextInt(0) throws
        // IllegalArgumentException. Otherwise every remaining bow is equally likely, whatever
        // order the set iterates in.
        int i = rnd.nextInt(newcollection.size());

        return (Item) newcollection.toArray()[i];


    }

    public ItemStack returnRandomBow(int level) {

        ItemStack bow = new ItemStack(getRandomItem(level));

        return bow;

    }


    /**
     * Tier 6 lies outside the 1–5 range that setRandomTier produces, and setCustomName assigns it
     * no color code.
     */
    public void setUnique(ItemStack stack) {
        stack.func_196082_o().func_74757_a("isUnique", true);
        setTier(stack, 6);
    }

    public void hideVanillaModifiers(ItemStack stack) {
        stack.func_196082_o().func_74768_a("HideFlags", 63);
        stack.func_196082_o().func_74757_a("Unbreakable", true);
    }

    /**
     * A fresh random UUID string under "IUUID" gives each rolled stack its own identifier.
     */
    public void setRandomUUID(ItemStack stack) {
        String rUUID = UUID.randomUUID().toString();
        stack.func_196082_o().func_74778_a("IUUID", rUUID);
    }

    public void setItemLevel(ItemStack stack, int level) {
        stack.func_196082_o().func_74768_a("level", level);
    }

    public int getLevel(ItemStack stack) {
        return stack.func_196082_o().func_74762_e("level");
    }

    /**
     * This is a cascade like the potion tiers: each step draws a new roll from 1 to 100 that must
     * be strictly below its chance, or control moves on to the next tier. If every step fails, the
     * result is tier 1, not 5.
     */
    public void setRandomTier(ItemStack stack, int commonchance, int uncommonchance, int magicchance, int extraordchance, int legendarychance) {
        if((new Random().nextInt(100) + 1) < commonchance) {
            stack.func_196082_o().func_74768_a("itemTier", 1);
        } else if((new Random().nextInt(100) + 1) < uncommonchance) {
            stack.func_196082_o().func_74768_a("itemTier", 2);
        } else if((new Random().nextInt(100) + 1) < magicchance) {
            stack.func_196082_o().func_74768_a("itemTier", 3);
        } else if((new Random().nextInt(100) + 1) < extraordchance) {
            stack.func_196082_o().func_74768_a("itemTier", 4);
        } else if((new Random().nextInt(100) + 1) < legendarychance) {
            stack.func_196082_o().func_74768_a("itemTier", 5);
        } else {
            stack.func_196082_o().func_74768_a("itemTier", 1);
        }
    }

    public void setStackName(ItemStack stack, String newname) {
        ITextComponent textcomponent = new StringTextComponent(newname);
        stack.func_200302_a(textcomponent);
    }

    public void setTier(ItemStack stack, int tier) {
        stack.func_196082_o().func_74768_a("itemTier", tier);
    }

    public int getTier(ItemStack stack) {
        return stack.func_196082_o().func_74762_e("itemTier");
    }

    public void setToBeModified(ItemStack stack) {
        stack.func_196082_o().func_74757_a("canBeModifiedBow", true);
    }

    public void addStrength(ItemStack stack, double value) {
        stack.func_196082_o().func_74780_a("strength", value);
        stack.func_196082_o().func_74757_a("secondModifier", true);
    }

    public void addDexterity(ItemStack stack, double value) {
        stack.func_196082_o().func_74780_a("dexterity", value);
        stack.func_196082_o().func_74757_a("secondModifier", true);
    }

    public void addIntelligence(ItemStack stack, double value) {
        stack.func_196082_o().func_74780_a("intelligence", value);
        stack.func_196082_o().func_74757_a("secondModifier", true);
    }

    public void addMana(ItemStack stack, double value) {

        stack.func_196082_o().func_74780_a("mana", value);
        stack.func_196082_o().func_74757_a("secondModifier", true);

    }

    public void setPhysicalDamage(ItemStack stack, double damage) {
        stack.func_196082_o().func_74780_a("physicalDamage", damage);
    }

    public void setFireDamage(ItemStack stack, double damage) {
        stack.func_196082_o().func_74780_a("fireDamage", damage);
    }

    public void setIceDamage(ItemStack stack, double damage) {
        stack.func_196082_o().func_74780_a("iceDamage", damage);
    }

    public void setChaosDamage(ItemStack stack, double damage) {
        stack.func_196082_o().func_74780_a("chaosDamage", damage);
    }

    /**
     * Type 0 writes the "Inc+" key and type 1 the "Inc&" key. Any other type writes nothing and
     * does not set "secondModifier". The fire, ice and chaos variants below follow the same rule.
     */
    public void addPhysicalDamage(ItemStack stack, double value, int type) {
        if(type == 0) {
            stack.func_196082_o().func_74780_a("physicalDamageInc+", value);
            stack.func_196082_o().func_74757_a("secondModifier", true);
        }
        if(type == 1) {
            stack.func_196082_o().func_74780_a("physicalDamageInc&", value);
            stack.func_196082_o().func_74757_a("secondModifier", true);
        }
    }

    public void addFireDamage(ItemStack stack, double value, int type) {
        if(type == 0) {
            stack.func_196082_o().func_74780_a("fireDamageInc+", value);
            stack.func_196082_o().func_74757_a("secondModifier", true);
        }
        if(type == 1) {
            stack.func_196082_o().func_74780_a("fireDamageInc&", value);
            stack.func_196082_o().func_74757_a("secondModifier", true);
        }
    }

    public void addIceDamage(ItemStack stack, double value, int type) {
        if(type == 0) {
            stack.func_196082_o().func_74780_a("iceDamageInc+", value);
            stack.func_196082_o().func_74757_a("secondModifier", true);
        }
        if(type == 1) {
            stack.func_196082_o().func_74780_a("iceDamageInc&", value);
            stack.func_196082_o().func_74757_a("secondModifier", true);
        }
    }

    public void addChaosDamage(ItemStack stack, double value, int type) {
        if(type == 0) {
            stack.func_196082_o().func_74780_a("chaosDamageInc+", value);
            stack.func_196082_o().func_74757_a("secondModifier", true);
        }
        if(type == 1) {
            stack.func_196082_o().func_74780_a("chaosDamageInc&", value);
            stack.func_196082_o().func_74757_a("secondModifier", true);
        }
    }

    public void addLifesteal(ItemStack stack, int value) {
        stack.func_196082_o().func_74768_a("lifesteal", value);
        stack.func_196082_o().func_74757_a("secondModifier", true);
    }

    public void addLifeOnHit(ItemStack stack, int value) {
        stack.func_196082_o().func_74768_a("lifeOnHit", value);
        stack.func_196082_o().func_74757_a("secondModifier", true);
    }

    /**
     * The crit chance is uniform over min to max inclusive and then raised by twice the tier, so
     * 20–45 at tier 3 stores 26–51. The crit damage is a roll from 10 to 20 divided by 8 (1.25 to
     * 2.5), plus tier/5, plus the whole tens of the level divided by 8. For example, roll 16, tier
     * 3 and level 25 give 2.0 + 0.6 + 2/8 = 2.85. It reads the level, so setItemLevel must already
     * have run.
     */
    public void addCriticals(ItemStack stack, int min, int max, int tier) {
        stack.func_196082_o().func_74757_a("secondModifier", true);

        int critchance = new Random().nextInt((max - min) + 1) + min;

        double critdamage = ((new Random().nextInt(11) + 10) / 8.0) + (tier / 5.0) + ((int) (getLevel(stack) / 10.0)) / 8.0;

        stack.func_196082_o().func_74768_a("critChance", critchance + tier * 2);
        stack.func_196082_o().func_74780_a("critDamage", critdamage);
    }

    public void setCustomName(ItemStack stack) {

        // Tiers 1 to 5 each get a color code. Any other tier, including 0 and the unique tier 6,
        // gets none.
        String tierColor_ = "";
        if (getTier(stack) == 1)
            tierColor_ = "§7";
        if (getTier(stack) == 2)
            tierColor_ = "§a";
        if (getTier(stack) == 3)
            tierColor_ = "§1";
        if (getTier(stack) == 4)
            tierColor_ = "§d";
        if (getTier(stack) == 5)
            tierColor_ = "§6";

        String suffix_ = "";

        // The later checks overwrite the earlier ones, so chaos beats ice and ice beats fire for
        // the suffix. The attribute prefix below works the same way, with intelligence beating
        // dexterity and dexterity beating strength.
        if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("fireDamage"))
            suffix_ = " of Fire";
        if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("iceDamage"))
            suffix_ = " of Ice";
        if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("chaosDamage"))
            suffix_ = " of Chaos";

        String firstprefix_ = "";

        if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("strength"))
            firstprefix_ = "Strong ";
        if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("dexterity"))
            firstprefix_ = "Swift ";
        if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("intelligence"))
            firstprefix_ = "Wise ";

        String secondprefix_ = "";

        if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("mana"))
            secondprefix_ = "Magical ";

        String prefix_ = "";

        if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("lifesteal"))
            prefix_ = "Lifestealing ";
        if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("lifeOnHit"))
            prefix_ = "Lifeleeching ";
        if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("critChance"))
            prefix_ = "Critical Hitting ";

        // The combined crit prefixes are applied last, so crit plus lifesteal wins over crit plus
        // life on hit. For example, a tier 5 bow with dexterity, fire, lifesteal and crit becomes
        // the color code plus "Swift Lifestealing Critical Hitting Bow of Fire".
        if(stack.func_77942_o() && stack.func_77978_p().func_74764_b("critChance")) {
            if(stack.func_77942_o() && stack.func_77978_p().func_74764_b("lifeOnHit")) {
                prefix_ = "Lifeleeching Critical Hitting ";
            }
        }

        if(stack.func_77942_o() && stack.func_77978_p().func_74764_b("critChance")) {
            if(stack.func_77942_o() && stack.func_77978_p().func_74764_b("lifesteal")) {
                prefix_ = "Lifestealing Critical Hitting ";
            }
        }

        String baseName_ = stack.func_200301_q().getString();
        // The name parts are also kept uncolored and separately on the stack, alongside the color
        // code.
        stack.func_77978_p().func_74778_a("uncoloredName", firstprefix_ + secondprefix_ + prefix_ + baseName_ + suffix_);
        stack.func_77978_p().func_74778_a("tierColor", tierColor_);
        stack.func_77978_p().func_74778_a("baseName", baseName_);

        stack.func_200302_a(new StringTextComponent(tierColor_ + firstprefix_ + secondprefix_ + prefix_ + baseName_ + suffix_));
    }

    /**
     * The tier must be at least 1 before this runs, because every Random.nextInt(getTier(stack))
     * call throws for a tier of 0. Level and tier feed every value below, so both have to be set
     * first.
     */
    public void addCustomModifiers(ItemStack stack) {

        setRandomUUID(stack);

        // The base physical damage is a 0–6 roll, plus 0.75, plus tier/4, plus a 0 to tier−1 roll,
        // plus the tier, plus (1–8)/4, plus level × tier/4, plus the level. For example, tier 2
        // and level 10 with rolls 3, 1 and 4 give 3 + 0.75 + 0.5 + 1 + 2 + 1.25 + 5 + 10 = 23.5.
        setPhysicalDamage(stack, new Random().nextInt(7) + 0.75 + (getTier(stack) / 4.0) + new Random().nextInt(getTier(stack)) + getTier(stack) + ((new Random().nextInt(8) + 1.0) / 4.0) + (getLevel(stack) * (getTier(stack) / 4.0)) + getLevel(stack));

        // Rolls from 1 to 100 below 20 pass 19 times in 100. A pass then picks the flat "+" bonus
        // or the "&" bonus with equal odds. Here tier/4 is integer division, so tiers 1–3 add
        // nothing, and the level term is cut to a fifth.
        if(new Random().nextInt(100) + 1 < 20) {
            if(new Random().nextInt(2) + 1 == 1) {
                addPhysicalDamage(stack, new Random().nextInt(4) + 0.75 + ((getTier(stack) / 4)) + new Random().nextInt(getTier(stack)) + getTier(stack) + ((new Random().nextInt(8) + 1.0) / 4.0) + ((getLevel(stack) * (getTier(stack) / 4.0) + getLevel(stack))) / 5.0, 0);
            } else {
                // The "&" bonus ignores the level and ranges from 9.75 to 24.75, plus tier/4
                // rounded down.
                addPhysicalDamage(stack, new Random().nextInt(16) + 9 + 0.75 + ((getTier(stack) / 4)), 1);
            }
        }

        // Half of all bows get exactly one element, chosen evenly among fire, ice and chaos. Each
        // element uses the same formula as physical damage but with a smaller first roll (0–4, or
        // 0–2 for chaos), and it has its own 19% chance of a bonus.
        if(new Random().nextInt(2) + 1 == 1) {

            int i = new Random().nextInt(3) + 1;

            if(i == 1) {
                setFireDamage(stack, new Random().nextInt(5) + 0.75 + (getTier(stack) / 4.0) + new Random().nextInt(getTier(stack)) + getTier(stack) + ((new Random().nextInt(8) + 1.0) / 4.0) + (getLevel(stack) * (getTier(stack) / 4.0)) + getLevel(stack));

                if(new Random().nextInt(100) + 1 < 20) {
                    if(new Random().nextInt(2) + 1 == 1) {
                        addFireDamage(stack, new Random().nextInt(3) + 0.75 + ((getTier(stack) / 4)) + new Random().nextInt(getTier(stack)) + getTier(stack) + ((new Random().nextInt(8) + 1.0) / 4.0) + ((getLevel(stack) * (getTier(stack) / 4.0) + getLevel(stack))) / 5.0, 0);
                    } else {
                        addFireDamage(stack, new Random().nextInt(14) + 9 + 0.75 + ((getTier(stack) / 4)), 1);
                    }
                }
            } else if(i == 2) {
                setIceDamage(stack, new Random().nextInt(5) + 0.75 + (getTier(stack) / 4.0) + new Random().nextInt(getTier(stack)) + getTier(stack) + ((new Random().nextInt(8) + 1.0) / 4.0) + (getLevel(stack) * (getTier(stack) / 4.0)) + getLevel(stack));

                if(new Random().nextInt(100) + 1 < 20) {
                    if(new Random().nextInt(2) + 1 == 1) {
                        addIceDamage(stack, new Random().nextInt(3) + 0.75 + ((getTier(stack) / 4)) + new Random().nextInt(getTier(stack)) + getTier(stack) + ((new Random().nextInt(8) + 1.0) / 4.0) + ((getLevel(stack) * (getTier(stack) / 4.0) + getLevel(stack))) / 5.0, 0);
                    } else {
                        addIceDamage(stack, new Random().nextInt(14) + 9 + 0.75 + ((getTier(stack) / 4)), 1);
                    }
                }
            } else if (i == 3) {
                setChaosDamage(stack, new Random().nextInt(3) + 0.75 + (getTier(stack) / 4.0) + new Random().nextInt(getTier(stack)) + getTier(stack) + ((new Random().nextInt(8) + 1.0) / 4.0) + (getLevel(stack) * (getTier(stack) / 4.0)) + getLevel(stack));

                if(new Random().nextInt(100) + 1 < 20) {
                    if(new Random().nextInt(2) + 1 == 1) {
                        addChaosDamage(stack, new Random().nextInt(2) + 0.75 + ((getTier(stack) / 4)) + new Random().nextInt(getTier(stack)) + getTier(stack) + ((new Random().nextInt(8) + 1.0) / 4.0) + ((getLevel(stack) * (getTier(stack) / 4.0) + getLevel(stack))) / 5.0, 0);
                    } else {
                        addChaosDamage(stack, new Random().nextInt(12) + 9 + 0.75 + ((getTier(stack) / 4)), 1);
                    }
                }
            }
        }

        // In half of all rolls one attribute is chosen, and it is written only after a further 44%
        // check (1–44 below 45) and a coin flip. Each attribute therefore lands on about 3.7% of
        // bows, with its level term cut to a tenth.
        if(new Random().nextInt(2) + 1 == 1) {

            int i = new Random().nextInt(3) + 1;

            if(i == 1) {

                if(new Random().nextInt(100) + 1 < 45) {

                    if(new Random().nextInt(2) + 1 == 1) {

                        addDexterity(stack, new Random().nextInt(3) + 0.75 + (getTier(stack) / 4) + new Random().nextInt(getTier(stack)) + getTier(stack) + ((new Random().nextInt(8) + 1.0) / 4.0) + ((getLevel(stack) * (getTier(stack) / 4.0) + getLevel(stack))) / 10.0);

                    }

                }

            }

            if(i == 2) {

                if(new Random().nextInt(100) + 1 < 45) {

                    if(new Random().nextInt(2) + 1 == 1) {

                        addStrength(stack, new Random().nextInt(3) + 0.75 + (getTier(stack) / 4) + new Random().nextInt(getTier(stack)) + getTier(stack) + ((new Random().nextInt(8) + 1.0) / 4.0) + ((getLevel(stack) * (getTier(stack) / 4.0) + getLevel(stack))) / 10.0);

                    }

                }

            }

            if(i == 3) {

                if(new Random().nextInt(100) + 1 < 45) {

                    if(new Random().nextInt(2) + 1 == 1) {

                        addIntelligence(stack, new Random().nextInt(3) + 0.75 + (getTier(stack) / 4) + new Random().nextInt(getTier(stack)) + getTier(stack) + ((new Random().nextInt(8) + 1.0) / 4.0) + ((getLevel(stack) * (getTier(stack) / 4.0) + getLevel(stack))) / 10.0);

                    }

                }

            }

        }


        // In 19% of rolls a bow gets either lifesteal or life on hit, never both. Lifesteal is
        // 5–11 plus the tier. Life on hit is 2–4 plus the tier plus a quarter of the level rounded
        // down, so tier 3 at level 10 gives 7–9.
        if(new Random().nextInt(100) + 1 < 20) {

            if(new Random().nextInt(2) + 1 == 1) {
                addLifesteal(stack, new Random().nextInt(7) + 5 + getTier(stack));
            } else {
                addLifeOnHit(stack, new Random().nextInt(3) + 2 + getTier(stack) + (int)(getLevel(stack) / 4.0));
            }

        }

        // Criticals are an independent 19% chance, with a base crit chance from 20 to 45 before
        // the tier bonus.
        if(new Random().nextInt(100) + 1 < 20) {

            addCriticals(stack, 20, 45, getTier(stack));

        }

    }

    /**
     * Spawns an ItemEntity holding the stack at the given entity's coordinates, then gives that
     * item entity the stack's current name.
     */
    public void drop(ItemStack stack, Entity entity, World world) {
        ItemEntity ie = new ItemEntity(world, entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(), stack);
        world.func_217376_c(ie);
        ie.func_200203_b(stack.func_200301_q());
        ie.func_174805_g(true);
    }

}
