/*
 * Gives each scroll a random element type from 1 to 6 and a tier from 1 to 5 on an inventory tick
 * that finds them missing from its tag. Display names for both come from ScrollTiers and are kept
 * in the tag. On every tick the stack is renamed from ScrollTiers.scrollbase plus the stored type
 * and tier names. The type number doubles as itemTexture, which the "model" property reads through
 * TextureHandler. The tooltip shows a rarity line by tier.
 */
package com.welrania.diabloloot.items;

import com.welrania.diabloloot.handlers.TextureHandler;
import com.welrania.diabloloot.tiers.ScrollTiers;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

public class Scrolls extends Item {
    public Scrolls(Properties properties) {
        super(properties);

        // Registers the "model" item property. Its value is the stack's itemTexture: 0 for a
        // scroll not yet rolled, and 1 to 6 once scrollType is set, so models can differ per
        // element.
        this.func_185043_a(new ResourceLocation("model"), new IItemPropertyGetter() {
            public float call(ItemStack stack, World world, LivingEntity player) {
                float model = 1F;
            model = TextureHandler.getTexture(stack);
            return model;
            }
        });
    }

    /**
     * Lookup tables from rolled number to display name. They are refilled on every tick in
     * func_77663_a, where repeated puts on the same keys leave the contents unchanged.
     */
    HashMap<Integer, String> scrollType = new HashMap<Integer, String>();
    HashMap<Integer, String> scrollTier = new HashMap<Integer, String>();

    /**
     * Runs on each inventory tick; the rolls only fill keys that are missing, so a scroll keeps
     * its type and tier once they are on its tag.
     */
    @Override
    public void func_77663_a(ItemStack generateditem, World world, Entity player, int itemSlot, boolean isSelected) {

        CompoundNBT nbt;

        if(generateditem.func_77942_o()) {
            nbt = generateditem.func_77978_p();
        } else {
            nbt = new CompoundNBT();
        }

        scrollType.put(1, ScrollTiers.of_fire);
        scrollType.put(2, ScrollTiers.of_ice);
        scrollType.put(3, ScrollTiers.of_lightning);
        scrollType.put(4, ScrollTiers.of_poison);
        scrollType.put(5, ScrollTiers.of_vampirism);
        scrollType.put(6, ScrollTiers.of_wither);

        scrollTier.put(1, ScrollTiers.tier_one);
        scrollTier.put(2, ScrollTiers.tier_two);
        scrollTier.put(3, ScrollTiers.tier_three);
        scrollTier.put(4, ScrollTiers.tier_four);
        scrollTier.put(5, ScrollTiers.tier_five);

        if(!nbt.func_74764_b("scrollType")) {
            // A roll of 1 to 6 gives each type one chance in six; the same number is stored as
            // itemTexture, tying the model to the element.
            int scrollchance = new Random().nextInt(6) + 1;

            nbt.func_74768_a("scrollType", scrollchance);
            nbt.func_74778_a("scrollTypeName", scrollType.get(scrollchance));
            nbt.func_74768_a("itemTexture", scrollchance);
        }

        if(!nbt.func_74764_b("scrollTier")) {
            // The roll of 1 to 200 falls in disjoint ranges: 1-74 tier one (37%), 75-114 tier two
            // (20%), 115-149 tier three (17.5%), 150-179 tier four (15%) and 180-200 tier five
            // (10.5%). A roll of 150 gives tier four.
            int tierchance = new Random().nextInt(200) + 1;

            if(tierchance < 75) {
                nbt.func_74768_a("scrollTier", 1);
                nbt.func_74778_a("scrollTierName", scrollTier.get(nbt.func_74762_e("scrollTier")));
            }
            if(tierchance < 115 && tierchance >= 75) {
                nbt.func_74768_a("scrollTier", 2);
                nbt.func_74778_a("scrollTierName", scrollTier.get(nbt.func_74762_e("scrollTier")));
            }
            if(tierchance < 150 && tierchance >= 115) {
                nbt.func_74768_a("scrollTier", 3);
                nbt.func_74778_a("scrollTierName", scrollTier.get(nbt.func_74762_e("scrollTier")));
            }
            if(tierchance < 180 && tierchance >= 150) {
                nbt.func_74768_a("scrollTier", 4);
                nbt.func_74778_a("scrollTierName", scrollTier.get(nbt.func_74762_e("scrollTier")));
            }
            if(tierchance <= 200 && tierchance >= 180) {
                nbt.func_74768_a("scrollTier", 5);
                nbt.func_74778_a("scrollTierName", scrollTier.get(nbt.func_74762_e("scrollTier")));
            }
        }

        // The name is rebuilt each tick from the stored strings, which are written only when
        // rolled. An already rolled scroll therefore keeps its old names even if the ScrollTiers
        // strings change.
        StringTextComponent scrollname = new StringTextComponent(ScrollTiers.scrollbase + nbt.func_74779_i("scrollTypeName") + nbt.func_74779_i("scrollTierName"));
        generateditem.func_200302_a(scrollname);
        generateditem.func_77982_d(nbt);


    }

    @Override
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
        if(stack.func_77942_o()) {
            // Tiers one to three share the magic label, four is extraordinary and five legendary.
            // Each branch adds the "tooltip.empty" line before the rarity line.
            if(stack.func_77978_p().func_74762_e("scrollTier") <= 3) {
                StringTextComponent lore1 = new StringTextComponent(I18n.func_135052_a("tooltip.empty"));
                StringTextComponent lore2 = new StringTextComponent(I18n.func_135052_a("tooltip.tier_base") + I18n.func_135052_a("tooltip.tier_magic"));
                tooltip.add(lore1);
                tooltip.add(lore2);
            }
            else if(stack.func_77978_p().func_74762_e("scrollTier") == 4) {
                StringTextComponent lore1 = new StringTextComponent(I18n.func_135052_a("tooltip.empty"));
                StringTextComponent lore2 = new StringTextComponent(I18n.func_135052_a("tooltip.tier_base") + I18n.func_135052_a("tooltip.tier_extraordinary"));
                tooltip.add(lore1);
                tooltip.add(lore2);
            }
            else if(stack.func_77978_p().func_74762_e("scrollTier") == 5) {
                StringTextComponent lore1 = new StringTextComponent(I18n.func_135052_a("tooltip.empty"));
                StringTextComponent lore2 = new StringTextComponent(I18n.func_135052_a("tooltip.tier_base") + I18n.func_135052_a("tooltip.tier_legendary"));
                tooltip.add(lore1);
                tooltip.add(lore2);
            }
        }
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // A slot change always animates; otherwise only a change of item does, so the per-tick tag
        // and name rewrites on the same item don't replay the re-equip animation.
        if(slotChanged) {
            return true;
        }

            return !oldStack.func_77973_b().equals(newStack.func_77973_b());
        }
}
