/*
 * Right-clicking a case in the main hand adds one of seven weapons to the player's inventory,
 * picked by a number from Main.returnIntegerBetween(7, 1). The case is not spent during the click.
 * An isUsed flag on its tag, set elsewhere, is consumed on a later inventory tick in func_77663_a,
 * which removes one case and clears the flag. The tooltip tells the basic, rare and epic case
 * items apart by comparing the stack's item with each.
 */
package com.welrania.diabloloot.items;

import com.welrania.diabloloot.Main;
import com.welrania.diabloloot.lists.ItemList;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

public class Case extends Item {


    public Case(Properties properties) {
        super(properties);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, PlayerEntity playerIn, Hand handIn) {

        // The new weapon sets isUsed only on a case in the main hand, so a case in the off hand
        // would never be used up and is not opened.
        if(handIn != Hand.MAIN_HAND) {
            return new ActionResult(ActionResultType.PASS, playerIn.func_184586_b(handIn));
        }

        // Each value from 1 to 7 maps to one weapon below; the branches exclude each other, and a
        // value outside 1..7 adds nothing.
        int chance = Main.returnIntegerBetween(7, 1);

        if(chance == 1) {
            ItemStack generateditem = new ItemStack(ItemList.sword);
            playerIn.field_71071_by.func_70441_a(generateditem);
        }
        if(chance == 2) {
            ItemStack generateditem = new ItemStack(ItemList.axe);
            playerIn.field_71071_by.func_70441_a(generateditem);
        }
        if(chance == 3) {
            ItemStack generateditem = new ItemStack(ItemList.battleaxe);
            playerIn.field_71071_by.func_70441_a(generateditem);
        }
        if(chance == 4) {
            ItemStack generateditem = new ItemStack(ItemList.dagger);
            playerIn.field_71071_by.func_70441_a(generateditem);
        }
        if(chance == 5) {
            ItemStack generateditem = new ItemStack(ItemList.mace);
            playerIn.field_71071_by.func_70441_a(generateditem);
        }
        if(chance == 6) {
            ItemStack generateditem = new ItemStack(ItemList.assasinblade);
            playerIn.field_71071_by.func_70441_a(generateditem);
        }
        if(chance == 7) {
            ItemStack generateditem = new ItemStack(ItemList.saber);
            playerIn.field_71071_by.func_70441_a(generateditem);
        }

        // Nothing here consumes the case. The new weapon marks the main-hand case "isUsed" once
        // it takes its tier from it, and func_77663_a then removes one case.
        return new ActionResult(ActionResultType.PASS, playerIn.func_184586_b(handIn));
    }

    /**
     * Runs for the case while it sits in an inventory, and is where the click is paid for, one
     * case per isUsed flag.
     */
    @Override
    public void func_77663_a(ItemStack itemstack, World world, Entity player, int itemSlot, boolean isSelected) {
        CompoundNBT nbt;
        if(itemstack.func_77942_o()) {
            nbt = itemstack.func_77978_p();
            if(nbt.func_74767_n("isUsed")) {
                // Shrinking by one takes a single case off a stacked pile. Clearing the flag
                // before storing the tag back keeps the next tick from taking another, so each use
                // costs one case.
                itemstack.func_190918_g(1);
                nbt.func_74757_a("isUsed", false);
                itemstack.func_77982_d(nbt);

            }
        } else {
            nbt = new CompoundNBT();
            if(nbt.func_74767_n("isUsed")) {
                itemstack.func_190918_g(1);
                nbt.func_74757_a("isUsed", false);
                itemstack.func_77982_d(nbt);
            }
        }
    }

    @Override
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
        // Each branch compares the stack's item with one registered case item, so an item matching
        // none of the three gets no lore lines.
        if(stack.func_77973_b().equals(ItemList.basic_case)) {
            StringTextComponent lore1 = new StringTextComponent(I18n.func_135052_a("tooltip.basic_case-1"));
            StringTextComponent lore2 = new StringTextComponent(I18n.func_135052_a("tooltip.basic_case-2"));
            tooltip.add(lore1);
            tooltip.add(lore2);
        }
        if(stack.func_77973_b().equals(ItemList.rare_case)) {
            StringTextComponent lore1 = new StringTextComponent(I18n.func_135052_a("tooltip.rare_case-1"));
            StringTextComponent lore2 = new StringTextComponent(I18n.func_135052_a("tooltip.rare_case-2"));
            tooltip.add(lore1);
            tooltip.add(lore2);
        }
        if(stack.func_77973_b().equals(ItemList.epic_case)) {
            StringTextComponent lore1 = new StringTextComponent(I18n.func_135052_a("tooltip.epic_case-1"));
            StringTextComponent lore2 = new StringTextComponent(I18n.func_135052_a("tooltip.epic_case-2"));
            tooltip.add(lore1);
            tooltip.add(lore2);
        }
    }
}
