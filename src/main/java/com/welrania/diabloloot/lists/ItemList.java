/*
 * Holds static references to the mod's items so other classes, such as the skill book packet code,
 * can compare stacks against them. The fields are non-final and hold null until something assigns
 * them.
 */
package com.welrania.diabloloot.lists;

import net.minecraft.item.Item;

public class ItemList {

	public static Item info;

	public static Item book_of_skills;
	public static Item magictable;
	public static Item gemtable;
	public static Item currencystash;
	public static Item summoning_altar;
	public static Item summoning_jewel;
	public static Item slayer_book;
	public static Item custom_slayer_book;

	public static Item transmutation_orb;
	public static Item alteration_orb;
	public static Item emperors_orb;
	public static Item chaos_orb;
	public static Item corruption_orb;
	public static Item exalted_orb;
	public static Item mirror_of_cubeland;
	public static Item enforcing_crystal;

	public static Item barans_touch;
	
	public static Item skill_gem;
	
	public static Item health_potion;
	public static Item mana_potion;
}
