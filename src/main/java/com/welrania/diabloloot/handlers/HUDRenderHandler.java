package com.welrania.diabloloot.handlers;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;
import com.welrania.diabloloot.config.Client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Draws the player's health and mana beside the hotbar, as orbs when the client config asks for
 * the Diablo-like style and as bars otherwise. The values are the client player's copies that
 * UpdateLife, DrawLife, UpdateMana and UpdateMaxMana keep, and, while SyncBossBar has it on, the
 * nearest slayer's boss bar.
 */
public class HUDRenderHandler {

    /**
     * Orbs: empty orb at u 0, health fill at u 48, mana fill at u 96, each 48 x 48.
     */
    private static final ResourceLocation ORBS = new ResourceLocation("diabloloot", "textures/gui/hud_orbs.png");
    /**
     * Bars: empty bar at v 0, health fill at v 9, mana fill at v 18, each 81 x 9.
     */
    private static final ResourceLocation BARS = new ResourceLocation("diabloloot", "textures/gui/hud_bars.png");
    private static final int ORB = 48;
    private static final int BAR_WIDTH = 81;
    private static final int BAR_HEIGHT = 9;

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public void render(RenderGameOverlayEvent.Post event) {
        // Drawn once, after the whole vanilla overlay.
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) {
            return;
        }
        Minecraft mc = Minecraft.func_71410_x();
        MatrixStack matrixStack = event.getMatrixStack();
        CompoundNBT data = mc.field_71439_g.getPersistentData();
        double health = data.func_74769_h("diablolootdefaultHealth");
        double maxHealth = data.func_74769_h("diablolootmaxHealth");
        double mana = data.func_74769_h("diablolootdefaultMana");
        double maxMana = data.func_74769_h("diablolootmaxMana");

        int width = mc.field_195558_d.func_198107_o();
        int height = mc.field_195558_d.func_198087_p();
        int healthX = Client.additionalXForHealth.get();
        int healthY = Client.additionalYForHealth.get();
        int manaX = Client.additionalXForMana.get();
        int manaY = Client.additionalYForMana.get();

        RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        if (Client.diabloLike.get()) {
            // The orbs sit left and right of the hotbar (182 wide) and fill from the bottom.
            healthX += width / 2 - 91 - ORB - 4;
            healthY += height - ORB - 2;
            manaX += width / 2 + 91 + 4;
            manaY += height - ORB - 2;
            mc.func_110434_K().func_110577_a(ORBS);
            int h = filled(health, maxHealth, ORB);
            blit(matrixStack, healthX, healthY, 0, 0, ORB, ORB);
            blit(matrixStack, healthX, healthY + ORB - h, ORB, ORB - h, ORB, h);
            int m = filled(mana, maxMana, ORB);
            blit(matrixStack, manaX, manaY, 0, 0, ORB, ORB);
            blit(matrixStack, manaX, manaY + ORB - m, ORB * 2, ORB - m, ORB, m);
            drawNumber(mc, matrixStack, health, maxHealth, healthX + ORB / 2, healthY + ORB / 2 - 4);
            drawNumber(mc, matrixStack, mana, maxMana, manaX + ORB / 2, manaY + ORB / 2 - 4);
        } else {
            // The bars take the places of the hearts and the food row, and fill from the left.
            healthX += width / 2 - 91;
            healthY += height - 39;
            manaX += width / 2 + 10;
            manaY += height - 39;
            mc.func_110434_K().func_110577_a(BARS);
            blit(matrixStack, healthX, healthY, 0, 0, BAR_WIDTH, BAR_HEIGHT);
            blit(matrixStack, healthX, healthY, 0, BAR_HEIGHT, filled(health, maxHealth, BAR_WIDTH), BAR_HEIGHT);
            blit(matrixStack, manaX, manaY, 0, 0, BAR_WIDTH, BAR_HEIGHT);
            blit(matrixStack, manaX, manaY, 0, BAR_HEIGHT * 2, filled(mana, maxMana, BAR_WIDTH), BAR_HEIGHT);
            drawNumber(mc, matrixStack, health, maxHealth, healthX + BAR_WIDTH / 2, healthY + 1);
            drawNumber(mc, matrixStack, mana, maxMana, manaX + BAR_WIDTH / 2, manaY + 1);
        }
        if (MethodHandler.isBossbarOn(mc.field_71439_g)) {
            // The nearest slayer's name over its life bar, at the top centre.
            String name = MethodHandler.getInheritedName(mc.field_71439_g);
            double bossHealth = MethodHandler.getInheritedDefaultHealth(mc.field_71439_g);
            double bossMaxHealth = MethodHandler.getInheritedMaxHealth(mc.field_71439_g);
            int bossX = width / 2 - BAR_WIDTH / 2;
            mc.func_110434_K().func_110577_a(BARS);
            blit(matrixStack, bossX, 14, 0, 0, BAR_WIDTH, BAR_HEIGHT);
            blit(matrixStack, bossX, 14, 0, BAR_HEIGHT, filled(bossHealth, bossMaxHealth, BAR_WIDTH), BAR_HEIGHT);
            mc.field_71466_p.func_238421_b_(matrixStack, name, width / 2 - mc.field_71466_p.func_78256_a(name) / 2, 4, 0xFFFFFF);
            drawNumber(mc, matrixStack, bossHealth, bossMaxHealth, width / 2, 15);
        }
    }

    /**
     * The part of size that current out of max fills, from 0 (also when max is 0) to size.
     */
    private static int filled(double current, double max, int size) {
        if (max <= 0) {
            return 0;
        }
        return (int) (size * Math.min(1.0D, Math.max(0.0D, current / max)));
    }

    /**
     * Both textures are 256 x 256.
     */
    @OnlyIn(Dist.CLIENT)
    private static void blit(MatrixStack matrixStack, int x, int y, int u, int v, int width, int height) {
        AbstractGui.func_238463_a_(matrixStack, x, y, u, v, width, height, 256, 256);
    }

    /**
     * "current/max" centred on x, only when the client config asks for numbers.
     */
    @OnlyIn(Dist.CLIENT)
    private static void drawNumber(Minecraft mc, MatrixStack matrixStack, double current, double max, int x, int y) {
        if (Client.showNumbers.get()) {
            String text = (int) current + "/" + (int) max;
            mc.field_71466_p.func_238421_b_(matrixStack, text, x - mc.field_71466_p.func_78256_a(text) / 2, y, 0xFFFFFF);
        }
    }
}
