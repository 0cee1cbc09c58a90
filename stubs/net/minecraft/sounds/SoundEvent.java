// Stand-in for Minecraft's SoundEvent: only what this mod calls.
package net.minecraft.sounds;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

/** A sound to play (playing is a no-op); the vanilla ones in SoundEvents carry no id, nothing looks them up. */
public class SoundEvent {
    @Nullable
    private final ResourceLocation location;

    SoundEvent(@Nullable ResourceLocation location) {
        this.location = location;
    }

    public static SoundEvent m_262824_(ResourceLocation location) { return new SoundEvent(location); }

    @Override
    public String toString() { return "SoundEvent[" + location + "]"; }
}
