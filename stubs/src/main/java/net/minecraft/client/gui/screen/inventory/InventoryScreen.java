// Stand-in for Minecraft/Forge: the player inventory screen; only its static entity drawing, a no-op.
package net.minecraft.client.gui.screen.inventory;

import net.minecraft.entity.LivingEntity;

public class InventoryScreen {
    // drawEntityOnScreen
    public static void func_228187_a_(int posX, int posY, int scale, float mouseX, float mouseY, LivingEntity livingEntity) {
    }
}
