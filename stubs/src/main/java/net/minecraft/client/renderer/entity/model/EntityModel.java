// Stand-in for Minecraft/Forge: an entity model; posing keeps values, drawing is a no-op.
package net.minecraft.client.renderer.entity.model;

import net.minecraft.entity.Entity;

public abstract class EntityModel<T extends Entity> {
    // swingProgress
    public float field_217112_c;

    // setLivingAnimations
    public void func_212843_a_(T entity, float limbSwing, float limbSwingAmount, float partialTick) {
    }
}
