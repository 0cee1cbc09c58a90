// Stand-in for Minecraft's DamageType: only what this mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceLocation;

/** A kind of damage: its registry id (what damage type tags hold), message id, and whether armor reduces it. */
public record DamageType(ResourceLocation id, String msgId, boolean bypassesArmor) {
    public DamageType(ResourceLocation id, String msgId) {
        this(id, msgId, false);
    }
}
