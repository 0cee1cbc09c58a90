// Stand-in for Minecraft's AttributeSupplier: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

/** The attributes a kind of living entity has, with their base values. */
public class AttributeSupplier {
    private final Map<Attribute, Double> baseValues;

    private AttributeSupplier(Map<Attribute, Double> baseValues) {
        this.baseValues = Map.copyOf(baseValues);
    }

    public boolean has(Attribute attribute) { return baseValues.containsKey(attribute); }

    /** Fresh instances for a new entity. */
    public Map<Attribute, AttributeInstance> createInstances() {
        Map<Attribute, AttributeInstance> map = new LinkedHashMap<>();
        baseValues.forEach((attribute, value) -> map.put(attribute, new AttributeInstance(attribute, value)));
        return map;
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        public Builder m_22268_(Attribute attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public Builder m_22266_(Attribute attribute) {
            return m_22268_(attribute, attribute.getDefaultValue());
        }

        public AttributeSupplier m_22265_() { return new AttributeSupplier(values); }
    }
}
