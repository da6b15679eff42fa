// Stand-in for Minecraft/Forge: the entity render manager; the camera sits at the client player.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.Quaternion;
import net.minecraft.entity.Entity;

public class EntityRendererManager {
    private final Quaternion cameraOrientation = new Quaternion();

    // getDistanceToCamera: squared distance from the camera
    public double func_229099_b_(Entity entity) {
        ClientPlayerEntity camera = Minecraft.func_71410_x().field_71439_g;
        double dx = entity.func_226277_ct_() - camera.func_226277_ct_();
        double dy = entity.func_226278_cu_() - camera.func_226278_cu_();
        double dz = entity.func_226281_cx_() - camera.func_226281_cx_();
        return dx * dx + dy * dy + dz * dz;
    }

    // getCameraOrientation
    public Quaternion func_229098_b_() {
        return cameraOrientation;
    }

    // getFontRenderer
    public FontRenderer func_78716_a() {
        return Minecraft.func_71410_x().field_71466_p;
    }
}
