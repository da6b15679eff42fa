// Stand-in for Minecraft/Forge: SoundType, the sounds of a block (sound is not modelled).
package net.minecraft.block;

public class SoundType {

    public static final SoundType field_185848_a = new SoundType();
    public static final SoundType field_185851_d = new SoundType();
}
