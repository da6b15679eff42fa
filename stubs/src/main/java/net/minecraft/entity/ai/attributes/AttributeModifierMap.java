// Stand-in for Minecraft/Forge: AttributeModifierMap, the attributes and base values an entity type starts with.
package net.minecraft.entity.ai.attributes;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeModifierMap {

    private final Map<Attribute, Double> baseValues;

    public AttributeModifierMap(Map<Attribute, Double> baseValues) {
        this.baseValues = baseValues;
    }

    /**
     * Fresh attribute instances for one entity, at this map's base values.
     */
    public Map<Attribute, ModifiableAttributeInstance> createInstances() {
        Map<Attribute, ModifiableAttributeInstance> instances = new HashMap<>();
        for (Map.Entry<Attribute, Double> entry : this.baseValues.entrySet()) {
            instances.put(entry.getKey(), new ModifiableAttributeInstance(entry.getKey(), entry.getValue()));
        }
        return instances;
    }

    public static AttributeModifierMap.MutableAttribute func_233803_a_() {
        return new AttributeModifierMap.MutableAttribute();
    }

    public static class MutableAttribute {

        private final Map<Attribute, Double> baseValues = new LinkedHashMap<>();

        public AttributeModifierMap.MutableAttribute func_233814_a_(Attribute attribute) {
            return this.func_233815_a_(attribute, attribute.func_111110_b());
        }

        public AttributeModifierMap.MutableAttribute func_233815_a_(Attribute attribute, double value) {
            this.baseValues.put(attribute, value);
            return this;
        }

        /**
         * Vanilla's builder throws UnsupportedOperationException on any edit after building; this
         * stub copies the map and lets the builder keep changing.
         */
        public AttributeModifierMap func_233813_a_() {
            return new AttributeModifierMap(new LinkedHashMap<>(this.baseValues));
        }
    }
}
