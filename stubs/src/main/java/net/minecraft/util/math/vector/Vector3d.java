// Stand-in for Minecraft/Forge: Vector3d, a double-precision vector.
package net.minecraft.util.math.vector;

public class Vector3d {

    public final double field_72450_a;
    public final double field_72448_b;
    public final double field_72449_c;

    public Vector3d(double x, double y, double z) {
        this.field_72450_a = x;
        this.field_72448_b = y;
        this.field_72449_c = z;
    }
}
