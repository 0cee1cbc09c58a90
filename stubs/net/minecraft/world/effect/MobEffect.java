// Stand-in for Minecraft's MobEffect: only what this mod calls.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/** A kind of effect: the attribute modifiers it applies per level, and its tick action if any. */
public class MobEffect {
    private final Map<Attribute, AttributeModifier> modifiers = new LinkedHashMap<>();

    public MobEffect addAttributeModifier(Attribute attribute, String uuid, double amountPerLevel,
                                          AttributeModifier.Operation operation) {
        modifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), "effect", amountPerLevel, operation));
        return this;
    }

    /** Puts this effect's modifiers, scaled by level, on the attributes the entity has. */
    public void addAttributeModifiers(LivingEntity entity, int amplifier) {
        modifiers.forEach((attribute, m) -> {
            AttributeInstance instance = entity.m_21051_(attribute);
            if (instance != null) {
                instance.m_22120_(m.getId());
                instance.m_22118_(new AttributeModifier(m.getId(), m.getName(), m.getAmount() * (amplifier + 1), m.getOperation()));
            }
        });
    }

    public void removeAttributeModifiers(LivingEntity entity) {
        modifiers.forEach((attribute, m) -> {
            AttributeInstance instance = entity.m_21051_(attribute);
            if (instance != null) {
                instance.m_22120_(m.getId());
            }
        });
    }

    /** Whether the tick action runs at this remaining duration; effects without one never run it. */
    public boolean isDurationEffectTick(int duration, int amplifier) { return false; }

    public void applyEffectTick(LivingEntity entity, int amplifier) {
    }
}
