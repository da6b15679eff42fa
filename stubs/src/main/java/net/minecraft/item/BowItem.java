// Stand-in for Minecraft/Forge: BowItem.
package net.minecraft.item;

public class BowItem extends Item {

    public BowItem(Item.Properties properties) {
        super(properties);
    }

    /** getArrowVelocity: the pull strength for ticks of charge, at most 1 */
    public static float func_185059_b(int charge) {
        float f = charge / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }
}
