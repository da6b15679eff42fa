// Stand-in for Minecraft/Forge: posted while an item's tooltip is drawn.
package net.minecraftforge.client.event;

import javax.annotation.Nonnull;

import net.minecraft.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderTooltipEvent extends Event {

    private final ItemStack stack;

    public RenderTooltipEvent(@Nonnull ItemStack stack) {
        this.stack = stack;
    }

    @Nonnull
    public ItemStack getStack() {
        return stack;
    }

    /**
     * Lets handlers change the tooltip's colours (ARGB) before it is drawn.
     */
    public static class Color extends RenderTooltipEvent {
        private int background;

        public Color(@Nonnull ItemStack stack, int background) {
            super(stack);
            this.background = background;
        }

        public int getBackground() {
            return background;
        }

        public void setBackground(int background) {
            this.background = background;
        }
    }
}
