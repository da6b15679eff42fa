// Stand-in for Minecraft/Forge: Attribute, a named entity stat with a default value.
package net.minecraft.entity.ai.attributes;

public class Attribute {

    private final String name;
    private final double defaultValue;

    protected Attribute(String name, double defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public double func_111110_b() {
        return this.defaultValue;
    }
}
