/*
 * Reuses the player model for UnknownEntity. After the usual pose setup, while attackTimer is
 * positive and field_217112_c is zero, it sets field_78795_f of field_178724_i or field_178723_h
 * to -1.8F, choosing between the two by func_184638_cS.
 */
package com.welrania.diabloloot.entity;

import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class UnknownEntityModel extends PlayerModel<UnknownEntity> {

    public UnknownEntityModel() {
        super(1.0F, false);
    }


    @Override
    public void func_212843_a_(UnknownEntity entityIn, float limbSwing, float limbSwingAmount, float partialTick) {
        super.func_212843_a_(entityIn, limbSwing, limbSwingAmount, partialTick);
        if (entityIn.attackTimer > 0 && this.field_217112_c == 0.0F) {
            if (entityIn.func_184638_cS()) {
                this.field_178724_i.field_78795_f = -1.8F;
            } else {
                this.field_178723_h.field_78795_f = -1.8F;
            }
        }

    }
}
