/*
 * Draws camera-facing text above non-player mobs whose persistent data carries the diablolootdlmob
 * flag and that are within 64 blocks. It first shows whole current and maximum health, then, while
 * the recent damage timer is above 1, the last damage value at a random offset. All values are
 * read from the entity's persistent data. Each draw pushes and later pops the event's matrix
 * stack, so the stack is left as it was found.
 */
package com.welrania.diabloloot.handlers;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.Matrix4f;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Draws a health label and, while a damage timer runs, a damage number above tagged mobs. The
 * values are the client copies that UpdateClientMobHealth and DrawClientMobDamage keep.
 */
public class MobHealthRendererHandler {

    @SubscribeEvent
    public void onRenderLiving(RenderLivingEvent e) {

        if (!(e.getEntity() instanceof PlayerEntity) && e.getEntity().getPersistentData().func_74767_n("diablolootdlmob")) {

            EntityRendererManager rendererManager = e.getRenderer().func_177068_d();
            double distanceSq = rendererManager.func_229099_b_(e.getEntity());

            // 4096 is 64 squared, so mobs more than 64 blocks from the camera get no text at all.
            if (distanceSq > 4096.0F) {
                return;
            }


            CompoundNBT persistentData = e.getEntity().getPersistentData();

            // For example, a mob 1.8 blocks tall puts the label origin 2.3 blocks above its feet.
            float labelHeight = e.getEntity().func_213302_cg() + 0.5F;
            MatrixStack cardStack = e.getMatrixStack();
            cardStack.func_227860_a_();
            cardStack.func_227861_a_(0.0D, labelHeight, 0.0D);
            cardStack.func_227863_a_(rendererManager.func_229098_b_());
            // The negative X and Y scale flips text space so it reads left to right and upright;
            // 0.025 means 40 text units per block.
            cardStack.func_227862_a_(-0.025F, -0.025F, 0.025F);

            Matrix4f matrix4f = cardStack.func_227866_c_().func_227870_a_();
            float opacity = Minecraft.func_71410_x().field_71474_y.func_216840_a(0.25F);
            // The value goes in the top byte of the colour. For example, opacity = 0.25 gives 63 << 24.
            int backgroundColor = (int) (opacity * 255.0F) << 24;




            FontRenderer fontrenderer = rendererManager.func_78716_a();


            // The casts truncate, so 17.6 of 20.0 health shows as 17/20.
            String text = ((int) persistentData.func_74769_h("diablolootdefaultHealth")) + "/" + ((int) persistentData.func_74769_h("diablolootmaxHealth"));
            float textX = -fontrenderer.func_78256_a(text) / 2;

            // In the flipped space y = -10 lifts the label 0.25 blocks above its origin; 16777215
            // is white.
            fontrenderer.func_228079_a_(text, textX, -10, 16777215, false, matrix4f, e.getBuffers(), true, backgroundColor, e.getLight());


            // This pop matches the label's push, so the damage push below starts again from the
            // entity's own transform.
            cardStack.func_227865_b_();

            // The number is drawn only while the timer is above 1, but NewSystemHandler.updateEntities keeps
            // sending while it is above 0.
            if (e.getEntity().getPersistentData().func_74762_e("diablolootrecentDamageTimer") > 1) {

                MatrixStack damageStack = e.getMatrixStack();
                damageStack.func_227860_a_();
                // The offsets are halved, and Math.abs keeps the number at or above label height;
                // for example, a random Y of -0.6 still raises it by 0.3.
                damageStack.func_227861_a_(0.0D + persistentData.func_74769_h("diablolootrandomX")/2, labelHeight + Math.abs((persistentData.func_74769_h("diablolootrandomY")/2)), 0.0D + persistentData.func_74769_h("diablolootrandomZ")/2);
                damageStack.func_227863_a_(rendererManager.func_229098_b_());
                // 0.0375 is 1.5 times the label scale, so the damage number draws larger than the
                // health text.
                damageStack.func_227862_a_(-0.0375F, -0.0375F, 0.0375F);

                Matrix4f damageMatrix = damageStack.func_227866_c_().func_227870_a_();
                float damageOpacity = Minecraft.func_71410_x().field_71474_y.func_216840_a(0.25F);
                int damageBackgroundColor = (int) (damageOpacity * 255.0F) << 24;




                FontRenderer damageFontRenderer = rendererManager.func_78716_a();


                String damageText = ((int) persistentData.func_74769_h("diablolootlastDamage")) + "";
                float damageTextX = -damageFontRenderer.func_78256_a(damageText) / 2;

                damageFontRenderer.func_228079_a_(damageText, damageTextX, 0, 16777215, false, damageMatrix, e.getBuffers(), true, damageBackgroundColor, e.getLight());
                damageStack.func_227865_b_();
            }
        }
    }

}
