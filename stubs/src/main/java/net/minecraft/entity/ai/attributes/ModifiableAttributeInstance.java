// Stand-in for Minecraft/Forge: ModifiableAttributeInstance, one entity's value of an attribute.
package net.minecraft.entity.ai.attributes;

public class ModifiableAttributeInstance {

    private final Attribute attribute;
    private double baseValue;

    public ModifiableAttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public Attribute func_111123_a() {
        return this.attribute;
    }

    public double func_111125_b() {
        return this.baseValue;
    }

    public void func_111128_a(double baseValue) {
        this.baseValue = baseValue;
    }

    /**
     * Gives the base value; vanilla applies the attribute's modifiers on top.
     */
    public double func_111126_e() {
        return this.baseValue;
    }
}
