// Stand-in for Minecraft/Forge: EffectInstance, an effect with duration and amplifier.
package net.minecraft.potion;

public class EffectInstance {

    private final Effect field_76462_a;
    private final int field_76460_b;
    private final int field_76461_c;

    public EffectInstance(Effect effect, int duration, int amplifier) {
        this.field_76462_a = effect;
        this.field_76460_b = duration;
        this.field_76461_c = amplifier;
    }

    /** getPotion */
    public Effect func_188419_a() {
        return field_76462_a;
    }
}
