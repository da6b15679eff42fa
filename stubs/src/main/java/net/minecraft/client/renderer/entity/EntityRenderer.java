// Stand-in for Minecraft/Forge: the renderer of an entity type; drawing is a no-op.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class EntityRenderer<T extends Entity> {
    // renderManager
    protected final EntityRendererManager field_76990_c;

    protected EntityRenderer(EntityRendererManager renderManager) {
        this.field_76990_c = renderManager;
    }

    // getEntityTexture
    public abstract ResourceLocation func_110775_a(T entity);

    // getRenderManager
    public EntityRendererManager func_177068_d() {
        return field_76990_c;
    }
}
