/*
 * Draws UnknownEntity on the client with an UnknownEntityModel and a fixed texture at
 * diabloloot:textures/entity/unknown_entity.png, and passes 2.1F for all three axes to the matrix
 * stack before drawing. RenderFactory lets Forge build a renderer from the manager it hands over.
 */
package com.welrania.diabloloot.entity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.client.registry.IRenderFactory;

@OnlyIn(Dist.CLIENT)
public class UnknownEntityRenderer extends LivingRenderer<UnknownEntity, UnknownEntityModel> {

    public UnknownEntityRenderer(EntityRendererManager manager) {
        super(manager, new UnknownEntityModel(), 0.0f);
    }

    @Override
    protected void func_225620_a_(UnknownEntity entitylivingbaseIn, MatrixStack matrixStackIn,
                                  float partialTickTime) {
        // The override does not call super, so this 2.1F call is the only step run here.
        matrixStackIn.func_227862_a_(2.1F, 2.1F, 2.1F);
    }

    @Override
    public ResourceLocation func_110775_a(UnknownEntity entity) {
        return new ResourceLocation("diabloloot", "textures/entity/unknown_entity.png");
    }


    public static class RenderFactory implements IRenderFactory<UnknownEntity> {

        @Override
        public EntityRenderer<? super UnknownEntity> createRenderFor(EntityRendererManager manager) {
            return new UnknownEntityRenderer(manager);
        }

    }
}
