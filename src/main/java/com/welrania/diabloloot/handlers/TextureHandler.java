/*
 * Gives the itemTexture int from a stack's tag, or 0 when there is no tag or no such key; Scrolls
 * feeds it to its model property.
 */
package com.welrania.diabloloot.handlers;

import net.minecraft.item.ItemStack;

public class TextureHandler {

    public static int getTexture(ItemStack stack) {
        int value = 0;
        if(stack.func_77942_o()) {
            if(stack.func_77978_p().func_74764_b("itemTexture")) {
                value = stack.func_77978_p().func_74762_e("itemTexture");
            }
        }
        return value;
    }
}
