package com.welrania.diabloloot.handlers;

import com.welrania.diabloloot.config.Client;

import net.minecraft.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Gives the tooltip of a tiered item a background in its tier's colour, when the client config
 * asks for it.
 */
public class ItemGlintHandler {

    /**
     * Tiers 1 to 6, each the name colour of its tier darkened to a quarter as text shadows are,
     * nearly opaque: §7 common, §a uncommon, §1 magic, §d extraordinary, §6 legendary, §c unique.
     */
    private static final int[] TIER_BACKGROUNDS = {
            0xF02A2A2A, 0xF0153F15, 0xF000002A, 0xF03F153F, 0xF03F2A00, 0xF03F1515
    };

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public void onTooltipColor(RenderTooltipEvent.Color event) {
        ItemStack stack = event.getStack();
        if (Client.itemBackgroundColor.get() && stack.func_77942_o()) {
            int tier = stack.func_77978_p().func_74762_e("itemTier");
            if (tier >= 1 && tier <= 6) {
                event.setBackground(TIER_BACKGROUNDS[tier - 1]);
            }
        }
    }
}
