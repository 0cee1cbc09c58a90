// Stand-in for Minecraft's BlockSetType: only what this mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.SoundType;

/** A set of doors, trapdoors, plates and buttons: whether a hand opens them, and their sounds. */
public record BlockSetType(String name, boolean canOpenByHand, SoundType soundType,
                           SoundEvent doorClose, SoundEvent doorOpen,
                           SoundEvent trapdoorClose, SoundEvent trapdoorOpen,
                           SoundEvent pressurePlateClickOff, SoundEvent pressurePlateClickOn,
                           SoundEvent buttonClickOff, SoundEvent buttonClickOn) {
    private static final Map<String, BlockSetType> VALUES = new LinkedHashMap<>();

    // Wooden sets open by hand; the stand-in's oak set plays the wooden door sounds for all kinds.
    public static final BlockSetType f_271198_ = m_272115_(new BlockSetType("oak", true, SoundType.f_56736_,
            SoundEvents.f_12626_, SoundEvents.f_12627_, SoundEvents.f_12626_, SoundEvents.f_12627_,
            SoundEvents.f_12626_, SoundEvents.f_12627_, SoundEvents.f_12626_, SoundEvents.f_12627_));

    /** Adds a set to the known sets, by name, and gives it back. */
    public static BlockSetType m_272115_(BlockSetType type) {
        synchronized (VALUES) {
            BlockSetType old = VALUES.putIfAbsent(type.name(), type);
            if (old != null && old != type) {
                throw new IllegalStateException("Block set type " + type.name() + " is already registered");
            }
        }
        return type;
    }
}
