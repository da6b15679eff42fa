// Stand-in for Minecraft/Forge: BlockPos, an integer block position.
package net.minecraft.util.math;

public class BlockPos {

    public static final BlockPos field_177992_a = new BlockPos(0, 0, 0);

    private final int field_177962_a;
    private final int field_177960_b;
    private final int field_177961_c;

    public BlockPos(int x, int y, int z) {
        this.field_177962_a = x;
        this.field_177960_b = y;
        this.field_177961_c = z;
    }

    /** The block that holds the point: each coordinate is floored. */
    public BlockPos(double x, double y, double z) {
        this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** getX */
    public int func_177958_n() {
        return field_177962_a;
    }

    /** getY */
    public int func_177956_o() {
        return field_177960_b;
    }

    /** getZ */
    public int func_177952_p() {
        return field_177961_c;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BlockPos)) {
            return false;
        }
        BlockPos other = (BlockPos) o;
        return field_177962_a == other.field_177962_a && field_177960_b == other.field_177960_b && field_177961_c == other.field_177961_c;
    }

    @Override
    public int hashCode() {
        return (field_177960_b + field_177961_c * 31) * 31 + field_177962_a;
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + field_177962_a + ", y=" + field_177960_b + ", z=" + field_177961_c + "}";
    }
}
