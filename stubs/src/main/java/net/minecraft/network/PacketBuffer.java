// Stand-in for Minecraft/Forge: PacketBuffer, a netty ByteBuf with Minecraft's read/write helpers.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import net.minecraft.util.math.BlockPos;

/**
 * Vanilla's PacketBuffer extends ByteBuf and hands every call to the buffer it wraps. Nothing here
 * needs it as a ByteBuf, so this one wraps the buffer and hands on only the calls that are made.
 */
public class PacketBuffer {

    private final ByteBuf field_150794_a;

    public PacketBuffer(ByteBuf wrapped) {
        this.field_150794_a = wrapped;
    }

    public int readInt() {
        return field_150794_a.readInt();
    }

    public ByteBuf writeInt(int value) {
        return field_150794_a.writeInt(value);
    }

    public double readDouble() {
        return field_150794_a.readDouble();
    }

    public ByteBuf writeDouble(double value) {
        return field_150794_a.writeDouble(value);
    }

    public float readFloat() {
        return field_150794_a.readFloat();
    }

    public ByteBuf writeFloat(float value) {
        return field_150794_a.writeFloat(value);
    }

    public boolean readBoolean() {
        return field_150794_a.readBoolean();
    }

    public ByteBuf writeBoolean(boolean value) {
        return field_150794_a.writeBoolean(value);
    }

    /** readBlockPos */
    public BlockPos func_179259_c() {
        return new BlockPos(readInt(), readInt(), readInt());
    }

    /** writeBlockPos */
    public PacketBuffer func_179255_a(BlockPos pos) {
        writeInt(pos.func_177958_n());
        writeInt(pos.func_177956_o());
        writeInt(pos.func_177952_p());
        return this;
    }

    /** readString: a length, then UTF-8 bytes */
    public String func_218666_n() {
        byte[] bytes = new byte[readInt()];
        field_150794_a.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** writeString */
    public PacketBuffer func_180714_a(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeInt(bytes.length);
        field_150794_a.writeBytes(bytes);
        return this;
    }
}
