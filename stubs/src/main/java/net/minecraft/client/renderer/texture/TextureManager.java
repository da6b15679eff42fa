// Stand-in for Minecraft/Forge: the texture manager. Binding draws nothing but logs a texture missing from assets.
package net.minecraft.client.renderer.texture;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    /** Every bound texture that has no file under assets/ on the class path, in binding order. */
    public final List<ResourceLocation> missing = new ArrayList<>();

    // bindTexture
    public void func_110577_a(ResourceLocation location) {
        if (getClass().getResource("/assets/" + location.func_110624_b() + "/" + location.func_110623_a()) == null) {
            System.err.println("missing texture: " + location);
            missing.add(location);
        }
    }
}
