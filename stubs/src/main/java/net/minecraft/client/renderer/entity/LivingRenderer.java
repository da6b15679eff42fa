// Stand-in for Minecraft/Forge: the renderer of a living entity with its model.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.entity.LivingEntity;

public abstract class LivingRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    public LivingRenderer(EntityRendererManager renderManager, M entityModel, float shadowSize) {
        super(renderManager);
    }

    // preRenderCallback
    protected void func_225620_a_(T entity, MatrixStack matrixStack, float partialTickTime) {
    }
}
