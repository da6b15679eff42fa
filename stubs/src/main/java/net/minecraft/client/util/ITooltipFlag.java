// Stand-in for Minecraft/Forge: whether tooltips are shown in advanced (F3+H) form; only the normal form exists here.
package net.minecraft.client.util;

public interface ITooltipFlag {
    enum TooltipFlags implements ITooltipFlag {
        // NORMAL
        field_194130_a
    }
}
