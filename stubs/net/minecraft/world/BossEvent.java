// Stand-in for Minecraft's BossEvent: only what this mod calls.
package net.minecraft.world;

public abstract class BossEvent {
    public enum BossBarColor {
    }
    public enum BossBarOverlay {
    }
}
