/*
 * Builds randomized loot weapons. It picks an axe or sword whose configured level range covers a
 * requested level, stores tier, level, damage and stat rolls as keys on the stack's tag, then
 * derives a colored display name from which of those keys exist. A caller must set the level and a
 * tier of at least 1 before addCustomModifiers, because its rolls read both back from the tag.
 * setCustomName must run afterwards, since the name depends on the keys those rolls wrote. drop
 * then spawns the finished stack at an entity's position.
 */
package com.welrania.diabloloot.handlers;

import com.welrania.diabloloot.resource.CompatibleItemRegistry;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.AxeItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.SwordItem;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

public class CustomWeaponHandler	{
	
	/**
	 * Collects every registry entry whose range admits the level: the lower bound is exclusive and
	 * the upper inclusive, so an entry with min 5 and max 10 matches levels 6 through 10 but not
	 * 5. The HashSet stops an item listed twice from being drawn twice as often.
	 */
	private Item getRandomItem(int level)	{
		HashSet<Item> newcollection = new HashSet<Item>();
    	String[] resourceStrings = CompatibleItemRegistry.COMPATIBLE_ITEM_ENTRY.getItemList();
    	for (String resource : resourceStrings) {
    		int min = MethodHandler.getMinLevelFromString(resource);
    		int max = MethodHandler.getMaxLevelFromString(resource);
    		if (min < level && max >= level) {
    			newcollection.add(MethodHandler.getItemFromString(resource));
    		}
    	}
    	
		// Only axes and swords survive. If nothing remains, nextInt(0) below throws
		// IllegalArgumentException, so the registry must hold at least one matching axe or sword
		// for each level that is requested.
		Iterator<Item> it = newcollection.iterator();
		while(it.hasNext()) {
			Item item = it.next();
			if (item instanceof AxeItem || item instanceof SwordItem) {}
			else
				it.remove();
		}
		
		Random rnd = new Random();
		int index = rnd.nextInt(newcollection.size());
		return (Item) (newcollection.toArray())[index];
	}

	
	public ItemStack returnRandomWeapon(int level)	{
		ItemStack weapon = new ItemStack(getRandomItem(level));
		return weapon;
	}
	
	/**
	 * Tier 6 lies outside the five tiers setCustomName colors, so a unique stack named afterwards
	 * gets an empty color prefix.
	 */
	public void setUnique(ItemStack stack)	{
		stack.func_196082_o().func_74757_a("isUnique", true);
		setTier(stack, 6);
	}
	public void hideVanillaModifiers(ItemStack stack)	{
		stack.func_196082_o().func_74768_a("HideFlags", 63);
		stack.func_196082_o().func_74757_a("Unbreakable", true);
	}
	public void setRandomUUID(ItemStack stack)	{
		String rUUID = UUID.randomUUID().toString();
		stack.func_196082_o().func_74778_a("IUUID", rUUID);
	}
	public void setItemLevel(ItemStack stack, int level)	{
		stack.func_196082_o().func_74768_a("level", level);
	}
	public int getLevel(ItemStack stack)	{
		return stack.func_196082_o().func_74762_e("level");
	}
	/**
	 * Each branch draws a fresh number from 1 to 100 and succeeds only below its chance, so a
	 * chance of 30 passes on 1 to 29, which is 29 percent. Later tiers are reached only after
	 * every earlier draw fails. With common 50 and uncommon 30, tier 2 has probability 0.51 ×
	 * 0.29, about 14.8 percent. If every draw fails, the stack falls back to tier 1.
	 */
	public void setRandomTier(ItemStack stack, int commonchance, int uncommonchance, int magicchance, int extraordchance, int legendarychance)	{
		if (new Random().nextInt(99+1) + 1 < commonchance)	{
			stack.func_196082_o().func_74768_a("itemTier", 1);
		}
		else if (new Random().nextInt(99+1) + 1 < uncommonchance)	{
			stack.func_196082_o().func_74768_a("itemTier", 2);
		}
		else if (new Random().nextInt(99+1) + 1 < magicchance)	{
			stack.func_196082_o().func_74768_a("itemTier", 3);
		}
		else if (new Random().nextInt(99+1) + 1 < extraordchance)	{
			stack.func_196082_o().func_74768_a("itemTier", 4);
		}
		else if (new Random().nextInt(99+1) + 1 < legendarychance)	{
			stack.func_196082_o().func_74768_a("itemTier", 5);
		}
		else	{
			stack.func_196082_o().func_74768_a("itemTier", 1);
		}
	}
	public void setStackName(ItemStack stack, String newname)	{
		ITextComponent textcomponent = new StringTextComponent(newname);
		stack.func_200302_a(textcomponent);
	}
	public void setTier(ItemStack stack, int tier)	{
		stack.func_196082_o().func_74768_a("itemTier", tier);
	}
	public int getTier(ItemStack stack)	{
		return stack.func_196082_o().func_74762_e("itemTier");
	}
	public void setToBeModified(ItemStack stack)	{
		stack.func_196082_o().func_74757_a("canBeModifiedWeapon", true);
	}
	/**
	 * Every add method also sets secondModifier, while the plain set damage methods do not, so the
	 * flag marks stacks that carry an extra roll beyond the base damage.
	 */
	public void addStrength(ItemStack stack, double value)	{
		stack.func_196082_o().func_74780_a("strength", value);
		stack.func_196082_o().func_74757_a("secondModifier", true);
	}
	public void addDexterity(ItemStack stack, double value)	{
		stack.func_196082_o().func_74780_a("dexterity", value);
		stack.func_196082_o().func_74757_a("secondModifier", true);
	}
	public void addIntelligence(ItemStack stack, double value)	{
		stack.func_196082_o().func_74780_a("intelligence", value);
		stack.func_196082_o().func_74757_a("secondModifier", true);
	}
	public void addMana(ItemStack stack, double value)	{
		stack.func_196082_o().func_74780_a("mana", value);
		stack.func_196082_o().func_74757_a("secondModifier", true);
	}
	public void setPhysicalDamage(ItemStack stack, double damage)	{
		stack.func_196082_o().func_74780_a("physicalDamage", damage);
	}
	public void setFireDamage(ItemStack stack, double damage)	{
		stack.func_196082_o().func_74780_a("fireDamage", damage);
	}
	public void setIceDamage(ItemStack stack, double damage)	{
		stack.func_196082_o().func_74780_a("iceDamage", damage);
	}
	public void setChaosDamage(ItemStack stack, double damage)	{
		stack.func_196082_o().func_74780_a("chaosDamage", damage);
	}
	/**
	 * Type 0 writes the flat key ending in "+" and type 1 the percent key ending in "&". Any other
	 * type writes nothing, not even secondModifier.
	 */
	public void addPhysicalDamage(ItemStack stack, double value, int type)	{
		if (type == 0)	{ // flat
			stack.func_196082_o().func_74780_a("physicalDamageInc+", value);
			stack.func_196082_o().func_74757_a("secondModifier", true);
		}
		if (type == 1)	{ // percent
			stack.func_196082_o().func_74780_a("physicalDamageInc&", value);
			stack.func_196082_o().func_74757_a("secondModifier", true);
		}
	}
	public void addFireDamage(ItemStack stack, double value, int type)	{
		if (type == 0)	{ // flat
			stack.func_196082_o().func_74780_a("fireDamageInc+", value);
			stack.func_196082_o().func_74757_a("secondModifier", true);
		}
		if (type == 1)	{ // percent
			stack.func_196082_o().func_74780_a("fireDamageInc&", value);
			stack.func_196082_o().func_74757_a("secondModifier", true);
		}
	}
	public void addIceDamage(ItemStack stack, double value, int type)	{
		if (type == 0)	{ // flat
			stack.func_196082_o().func_74780_a("iceDamageInc+", value);
			stack.func_196082_o().func_74757_a("secondModifier", true);
		}
		if (type == 1)	{ // percent
			stack.func_196082_o().func_74780_a("iceDamageInc&", value);
			stack.func_196082_o().func_74757_a("secondModifier", true);
		}
	}
	public void addChaosDamage(ItemStack stack, double value, int type)	{
		if (type == 0)	{ // flat
			stack.func_196082_o().func_74780_a("chaosDamageInc+", value);
			stack.func_196082_o().func_74757_a("secondModifier", true);
		}
		if (type == 1)	{ // percent
			stack.func_196082_o().func_74780_a("chaosDamageInc&", value);
			stack.func_196082_o().func_74757_a("secondModifier", true);
		}
	}
	public void addLifesteal(ItemStack stack, int value)	{
		stack.func_196082_o().func_74768_a("lifesteal", value);
		stack.func_196082_o().func_74757_a("secondModifier", true);
	}
	public void addLifeOnHit(ItemStack stack, int value)	{
		stack.func_196082_o().func_74768_a("lifeOnHit", value);
		stack.func_196082_o().func_74757_a("secondModifier", true);
	}
	/**
	 * Reads the stored level, so setItemLevel must run first. max must be at least min, or nextInt
	 * receives a non-positive bound.
	 */
	public void addCriticals(ItemStack stack, int min, int max, int tier)	{
		stack.func_196082_o().func_74757_a("secondModifier", true);
		int critchance = new Random().nextInt(max - min + 1) + min;
		// The roll of 10 to 20, divided by 8, gives 1.25 to 2.5. Tier and whole tens of level are
		// added on top: a roll of 16 at tier 3 and level 25 gives 2.0 + 0.6 + 2/8 = 2.85.
		double critdamage = (new Random().nextInt(20 - 10 + 1) + 10) / 8.0 + tier / 5.0 + (int)((getLevel(stack))/10.0) / 8.0;
		// The tier bonus is added after the roll, so min 20, max 45 and tier 3 give a stored
		// chance between 26 and 51.
		stack.func_196082_o().func_74768_a("critChance", critchance + (tier * 2));
		stack.func_196082_o().func_74780_a("critDamage", critdamage);
	}
	/**
	 * Within each group, later checks overwrite earlier ones, so the last matching key wins.
	 * addCustomModifiers writes at most one element and one attribute, so the overwrite only
	 * matters for stacks built another way.
	 */
	public void setCustomName(ItemStack stack)	{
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
		// Crit combined with lifesteal or life on hit replaces the single "Critical Hitting"
		// prefix chosen just above, producing for example "Lifestealing Critical Hitting".
		if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("critChance") && stack.func_77942_o() && stack.func_77978_p().func_74764_b("lifeOnHit"))
			prefix_ = "Lifeleeching Critical Hitting ";
		if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("critChance") && stack.func_77942_o() && stack.func_77978_p().func_74764_b("lifesteal"))
			prefix_ = "Lifestealing Critical Hitting ";
		String baseName_ = stack.func_200301_q().getString();
		
		// The plain name, color code and base name are stored separately so they can be read back
		// without parsing the formatted name.
		stack.func_77978_p().func_74778_a("uncoloredName", firstprefix_ + secondprefix_ + prefix_ + baseName_ + suffix_);
		stack.func_77978_p().func_74778_a("tierColor", tierColor_);
		stack.func_77978_p().func_74778_a("baseName", baseName_);
		// The color code is repeated before the suffix, giving for example "§aSwift Iron Sword§a
		// of Fire" for a tier 2 stack.
		stack.func_200302_a(new StringTextComponent(tierColor_ + firstprefix_ + secondprefix_ + prefix_ + baseName_ + tierColor_ + suffix_));
		
		//§7 grey - common, §a green - uncommon, §1 blue - magic, §d pink - extraordinary, §6 gold - legendary
	}
	/**
	 * nextInt(getTier(stack)) throws when the tier is 0, so a positive tier must be stored before
	 * this runs.
	 */
	public void addCustomModifiers(ItemStack stack)	{		// add modded modifiers based on tier and level
		setRandomUUID(stack);
		// Example at tier 2 and level 10 with rolls 3, 1 and 3: 3 + 0.75 + 0.5 + 1 + 2 = 7.25,
		// then + 4/4 = 8.25, + 10 × 0.5 = 13.25, + 10 = 23.25.
		setPhysicalDamage(stack, ((new Random().nextInt(6 + 1) + 0.75 + getTier(stack)/4.0 + new Random().nextInt(getTier(stack))) + getTier(stack)) + ((new Random().nextInt(8)+1.0) /4.0) + getLevel(stack) * (getTier(stack)/4.0) + getLevel(stack));
		// A draw of 1 to 100 below 20 passes 19 percent of the time, and nextInt(2) + 1 == 1 is a
		// 50 percent coin. The flat bonus uses getTier(stack)/4 as integer division, so tiers 1 to
		// 3 add nothing there. The percent bonus rolls 9 to 24 plus 0.75.
		if (new Random().nextInt(100) + 1 < 20)	{ // special modifiers
			if (new Random().nextInt(1+1) + 1 == 1)
				addPhysicalDamage(stack, (new Random().nextInt(3 + 1) + 0.75 + getTier(stack)/4 + new Random().nextInt(getTier(stack))) + getTier(stack) + (new Random().nextInt(8)+1.0) /4.0 + ((getLevel(stack) * (getTier(stack)/4.0) + getLevel(stack)) / 5.0), 0);
			else
				addPhysicalDamage(stack, ((new Random().nextInt(16) + 9) + 0.75) + getTier(stack)/4, 1);
		}
		
		// With half chance, exactly one element is rolled, each with probability one third. Each
		// element then has the same 19 percent bonus roll as physical damage.
		if (new Random().nextInt(1+1) + 1 == 1)	{ // elemental weapon
			int choice = new Random().nextInt(2+1)+1;
			if (choice == 1)	{	// fire damage
				setFireDamage(stack, ((new Random().nextInt(4 + 1) + 0.75 + getTier(stack)/4.0 + new Random().nextInt(getTier(stack))) + getTier(stack)) + ((new Random().nextInt(8)+1.0) /4.0) + getLevel(stack) * (getTier(stack)/4.0) + getLevel(stack));
				if (new Random().nextInt(100) + 1 < 20)	{ // special modifiers
					if (new Random().nextInt(1+1) + 1 == 1)
						addFireDamage(stack, (new Random().nextInt(2 + 1) + 0.75 + getTier(stack)/4 + new Random().nextInt(getTier(stack))) + getTier(stack) + (new Random().nextInt(8)+1.0) /4.0 + ((getLevel(stack) * (getTier(stack)/4.0) + getLevel(stack)) / 5.0), 0);
					else
						addFireDamage(stack, ((new Random().nextInt(14) + 9) + 0.75) + getTier(stack)/4, 1);
				}
			}
			else if (choice == 2)	{ // ice damage
				setIceDamage(stack, ((new Random().nextInt(4 + 1) + 0.75 + getTier(stack)/4.0 + new Random().nextInt(getTier(stack))) + getTier(stack)) + ((new Random().nextInt(8)+1.0) /4.0) + getLevel(stack) * (getTier(stack)/4.0) + getLevel(stack));
				if (new Random().nextInt(100) + 1 < 20)	{ // special modifiers
					if (new Random().nextInt(1+1) + 1 == 1)
						addIceDamage(stack, (new Random().nextInt(2 + 1) + 0.75 + getTier(stack)/4 + new Random().nextInt(getTier(stack))) + getTier(stack) + (new Random().nextInt(8)+1.0) /4.0 + ((getLevel(stack) * (getTier(stack)/4.0) + getLevel(stack)) / 5.0), 0);
					else
						addIceDamage(stack, ((new Random().nextInt(14) + 9) + 0.75) + getTier(stack)/4, 1);
				}
			}
			else if (choice == 3)	{ // chaos damage
				// Chaos uses the smallest base roll of the three elements, 0 to 2, and a percent
				// bonus of 9 to 20 plus 0.75.
				setChaosDamage(stack, ((new Random().nextInt(2 + 1) + 0.75 + getTier(stack)/4.0 + new Random().nextInt(getTier(stack))) + getTier(stack)) + ((new Random().nextInt(8)+1.0) /4.0) + getLevel(stack) * (getTier(stack)/4.0) + getLevel(stack));
				if (new Random().nextInt(100) + 1 < 20)	{ // special modifiers
					if (new Random().nextInt(1+1) + 1 == 1)
						addChaosDamage(stack, (new Random().nextInt(1 + 1) + 0.75 + getTier(stack)/4 + new Random().nextInt(getTier(stack))) + getTier(stack) + (new Random().nextInt(8)+1.0) /4.0 + ((getLevel(stack) * (getTier(stack)/4.0) + getLevel(stack)) / 5.0), 0);
					else
						addChaosDamage(stack, ((new Random().nextInt(12) + 9) + 0.75) + getTier(stack)/4, 1);
				}
			}
		}
		// A stat is granted only after four passes: half, one third for the choice, 44 percent,
		// then half again. That makes each stat about 3.7 percent likely per weapon. Its level
		// term is divided by 10 rather than 5.
		if (new Random().nextInt(1+1) + 1 == 1)	{ // flat basestats (additional)
			int choice = new Random().nextInt(2+1)+1;
			if (choice == 1 && new Random().nextInt(100) + 1 < 45)	{	// dexterity
				if (new Random().nextInt(1+1) + 1 == 1)
					addDexterity(stack, (new Random().nextInt(2 + 1) + 0.75 + getTier(stack)/4 + new Random().nextInt(getTier(stack))) + getTier(stack) + (new Random().nextInt(8)+1.0) /4.0 + ((getLevel(stack) * (getTier(stack)/4.0) + getLevel(stack)) / 10.0));
			}
			if (choice == 2 && new Random().nextInt(100) + 1 < 45)	{	// strength
				if (new Random().nextInt(1+1) + 1 == 1)
					addStrength(stack, (new Random().nextInt(2 + 1) + 0.75 + getTier(stack)/4 + new Random().nextInt(getTier(stack))) + getTier(stack) + (new Random().nextInt(8)+1.0) /4.0 + ((getLevel(stack) * (getTier(stack)/4.0) + getLevel(stack)) / 10.0));
			}
			if (choice == 3 && new Random().nextInt(100) + 1 < 45)	{	// intelligence
				if (new Random().nextInt(1+1) + 1 == 1)
					addIntelligence(stack, (new Random().nextInt(2 + 1) + 0.75 + getTier(stack)/4 + new Random().nextInt(getTier(stack))) + getTier(stack) + (new Random().nextInt(8)+1.0) /4.0 + ((getLevel(stack) * (getTier(stack)/4.0) + getLevel(stack)) / 10.0));
			}
		}
		// Lifesteal rolls 5 to 11 plus tier. Life on hit rolls 2 to 4 plus tier plus whole
		// quarters of level: level 10 at tier 2 with a roll of 3 gives 7.
		if (new Random().nextInt(100) + 1 < 20)	{		// life leech
			if (new Random().nextInt(1+1) + 1 == 1)
				addLifesteal(stack, new Random().nextInt(6 + 1) + 5 + getTier(stack));
			else
				addLifeOnHit(stack, new Random().nextInt(2 + 1) + 2 + getTier(stack) + ((int)(getLevel(stack) / 4.0)));
			}
		if (new Random().nextInt(100) + 1 < 20)	{		// crits
			addCriticals(stack, 20, 45, getTier(stack));
		}
	}	
	
	
	/**
	 * Creates an item entity holding the stack at the entity's coordinates, adds it to the world,
	 * and hands it the stack's name, so the dropped item shows the tier-colored name set earlier.
	 */
	public void drop(ItemStack stack, Entity entity, World world)	{
		ItemEntity ie = new ItemEntity(world, entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(), stack);
		world.func_217376_c(ie);
		ie.func_200203_b(stack.func_200301_q());
		ie.func_174805_g(true);
	}
}
