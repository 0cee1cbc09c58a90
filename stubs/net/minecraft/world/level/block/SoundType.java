// Stand-in for Minecraft's SoundType: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/** The sounds of a block material, with their volume and pitch (only placing is played here). */
public class SoundType {
    public static final SoundType f_56736_ = of("wood");
    public static final SoundType f_56739_ = of("gravel");
    public static final SoundType f_56740_ = of("grass");
    public static final SoundType f_56742_ = of("stone");
    public static final SoundType f_56743_ = of("metal");
    public static final SoundType f_56745_ = of("wool");
    public static final SoundType f_56746_ = of("snow");
    public static final SoundType f_56749_ = of("anvil");
    public static final SoundType f_56724_ = of("bone_block");
    public static final SoundType f_154654_ = of("amethyst_block");

    private final float volume;
    private final float pitch;
    /**
     * Only the place sound is kept, whereas Minecraft's SoundType also carries break, step, hit
     * and fall sounds.
     */
    private final SoundEvent placeSound;

    public SoundType(float volume, float pitch, SoundEvent placeSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.placeSound = placeSound;
    }

    private static SoundType of(String material) {
        return new SoundType(1.0F, 1.0F, SoundEvent.m_262824_(new ResourceLocation("block." + material + ".place")));
    }

    public float m_56773_() { return volume; }

    public float m_56774_() { return pitch; }

    public SoundEvent m_56777_() { return placeSound; }
}
