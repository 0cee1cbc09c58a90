// Stand-in for Minecraft's MobEffects: only what this mod calls.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The vanilla effects the mod names. Those that change an attribute do it with a modifier per
 * level; fire resistance and resistance act in LivingEntity's hurt, regeneration heals here.
 */
public final class MobEffects {
    public static final MobEffect f_19596_ = register("speed", new MobEffect().addAttributeModifier(Attributes.f_22279_,
            "b23788a5-b970-4327-a7cf-3033061801fb", 0.2, AttributeModifier.Operation.MULTIPLY_TOTAL));
    public static final MobEffect f_19597_ = register("slowness", new MobEffect().addAttributeModifier(Attributes.f_22279_,
            "5f3dad1a-1f9d-49e5-8840-88efa3a5ce46", -0.15, AttributeModifier.Operation.MULTIPLY_TOTAL));
    /**
     * Haste changes no attribute in this stub, unlike Minecraft, where it also raises attack
     * speed.
     */
    public static final MobEffect f_19598_ = register("haste", new MobEffect());
    public static final MobEffect f_19600_ = register("strength", new MobEffect().addAttributeModifier(Attributes.f_22281_,
            "017ff731-0406-49a0-b084-0e3090a904c3", 3.0, AttributeModifier.Operation.ADDITION));
    public static final MobEffect f_19603_ = register("jump_boost", new MobEffect());
    public static final MobEffect f_19605_ = register("regeneration", new MobEffect() {
        @Override
        public boolean isDurationEffectTick(int duration, int amplifier) {
            int interval = 50 >> amplifier;
            return interval <= 0 || duration % interval == 0;
        }

        @Override
        public void applyEffectTick(LivingEntity entity, int amplifier) {
            if (entity.m_21223_() < entity.m_21233_()) {
                entity.m_5634_(1.0F);
            }
        }
    });
    public static final MobEffect f_19606_ = register("resistance", new MobEffect());
    public static final MobEffect f_19607_ = register("fire_resistance", new MobEffect());
    public static final MobEffect f_19608_ = register("water_breathing", new MobEffect());
    public static final MobEffect f_19613_ = register("weakness", new MobEffect().addAttributeModifier(Attributes.f_22281_,
            "2b91f0fc-c336-460a-8ec2-c2a52763875b", -4.0, AttributeModifier.Operation.ADDITION));
    public static final MobEffect f_19619_ = register("glowing", new MobEffect());

    private static MobEffect register(String name, MobEffect effect) {
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation(name), effect);
        return effect;
    }
}
