// Stand-in for Minecraft/Forge: Effects, the vanilla potion effects the mod applies.
package net.minecraft.potion;

public class Effects {

    public static final Effect field_76424_c = new Effect();
    public static final Effect field_76421_d = new Effect();
    public static final Effect field_76437_t = new Effect();
    public static final Effect field_76440_q = new Effect();
}
