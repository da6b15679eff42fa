// Stand-in for Minecraft/Forge: one part of a model, with its rotation.
package net.minecraft.client.renderer.model;

public class ModelRenderer {
    // rotateAngleX
    public float field_78795_f;
}
