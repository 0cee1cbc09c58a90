// Stand-in for Minecraft's FoodProperties: only what this mod calls.
package net.minecraft.world.food;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffectInstance;

/** What eating an item gives: hunger, saturation modifier and effects with their chance. */
public class FoodProperties {
    public record EffectChance(Supplier<MobEffectInstance> effect, float chance) {}

    private final int nutrition;
    private final float saturationModifier;
    private final boolean meat;
    private final boolean alwaysEat;
    private final List<EffectChance> effects;

    private FoodProperties(Builder b) {
        this.nutrition = b.nutrition;
        this.saturationModifier = b.saturationModifier;
        this.meat = b.meat;
        this.alwaysEat = b.alwaysEat;
        this.effects = List.copyOf(b.effects);
    }

    public int getNutrition() { return nutrition; }

    public float getSaturationModifier() { return saturationModifier; }

    public boolean isMeat() { return meat; }

    public boolean canAlwaysEat() { return alwaysEat; }

    /**
     * This stub returns records that keep each effect's supplier, unlike Minecraft, whose
     * getEffects gives pairs of an effect instance and its chance.
     */
    public List<EffectChance> getEffects() { return effects; }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean meat;
        private boolean alwaysEat;
        private final List<EffectChance> effects = new ArrayList<>();

        public Builder m_38760_(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        public Builder m_38758_(float saturationModifier) {
            this.saturationModifier = saturationModifier;
            return this;
        }

        public Builder m_38757_() {
            this.meat = true;
            return this;
        }

        public Builder m_38765_() {
            this.alwaysEat = true;
            return this;
        }

        /** Forge's form: the effect is made fresh for each meal. */
        public Builder effect(Supplier<MobEffectInstance> effect, float chance) {
            effects.add(new EffectChance(effect, chance));
            return this;
        }

        public FoodProperties m_38767_() {
            return new FoodProperties(this);
        }
    }
}
