package com.welrania.diabloloot.tabs;

import com.welrania.diabloloot.lists.ItemList;

import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;

/**
 * Creative tab of the books, gems, jewels and blocks. Built before the items are registered, so
 * the icon is read from ItemList only when it is asked for.
 */
public class DiabloLootTab extends ItemGroup {

    public DiabloLootTab() {
        super("diablolootloot");
    }

    @Override
    public ItemStack func_78016_d() {
        return new ItemStack(ItemList.skill_gem);
    }
}
