// Stand-in for Ice and Fire's IafSoundRegistry: the sounds this mod names, registered under
// iceandfire ids when the class is first used.
package com.github.alexthe666.iceandfire.misc;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class IafSoundRegistry {
    public static final SoundEvent FIREDRAGON_BREATH = register("firedragon_breath");
    public static final SoundEvent ICEDRAGON_BREATH = register("icedragon_breath");
    public static final SoundEvent LIGHTNINGDRAGON_BREATH = register("lightningdragon_breath");

    private static SoundEvent register(String name) {
        ResourceLocation id = new ResourceLocation("iceandfire", name);
        SoundEvent sound = SoundEvent.m_262824_(id);
        ForgeRegistries.SOUND_EVENTS.register(id, sound);
        return sound;
    }
}
