package com.welrania.diabloloot.items;

import com.welrania.diabloloot.Main;

import net.minecraft.entity.Entity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * A skill gem. Its skill, level and mana cost are tag data from GemCreationHandler; the gem table
 * takes only gems carrying "gemActive".
 */
public class SkillGem extends Item {

    public SkillGem(Properties properties) {
        super(properties);
    }

    /**
     * A gem without data, such as one taken from the creative tab, becomes a random active gem on
     * the server.
     */
    @Override
    public void func_77663_a(ItemStack stack, World world, Entity entity, int itemSlot, boolean isSelected) {
        if (!world.field_72995_K && !(stack.func_77942_o() && stack.func_77978_p().func_74767_n("gemActive"))) {
            stack.func_77982_d(Main.gemHandler.createRandomGem().func_77978_p());
            Main.gemHandler.setCustomName(stack);
        }
    }
}
