// Stand-in for Minecraft/Forge: FoodStats, a player's hunger (only the food level is modelled).
package net.minecraft.util;

public class FoodStats {

    private int field_75127_a = 20;

    /** setFoodLevel */
    public void func_75114_a(int foodLevel) {
        this.field_75127_a = foodLevel;
    }

    /** getFoodLevel */
    public int func_75116_a() {
        return field_75127_a;
    }
}
