// Stand-in for Minecraft/Forge: a two-legged model with its arms.
package net.minecraft.client.renderer.entity.model;

import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;

public class BipedModel<T extends LivingEntity> extends EntityModel<T> {
    // bipedRightArm, bipedLeftArm
    public ModelRenderer field_178723_h = new ModelRenderer();
    public ModelRenderer field_178724_i = new ModelRenderer();

    public BipedModel(float modelSize) {
    }
}
