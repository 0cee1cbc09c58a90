// Stand-in for Minecraft's BossEvent: only what this mod calls.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

/** A boss bar: name, colour, style, progress 0..1 and flags. */
public abstract class BossEvent {
    protected Component name;
    protected float progress = 1.0F;
    protected BossBarColor color;
    protected BossBarOverlay overlay;
    protected boolean darkenScreen;

    public BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        this.name = name;
        this.color = color;
        this.overlay = overlay;
    }

    public Component getName() { return name; }

    public float getProgress() { return progress; }

    public void m_142711_(float progress) { this.progress = progress; }

    public BossBarColor getColor() { return color; }

    public BossBarOverlay getOverlay() { return overlay; }

    public boolean shouldDarkenScreen() { return darkenScreen; }

    public BossEvent m_7003_(boolean darkenScreen) {
        this.darkenScreen = darkenScreen;
        return this;
    }

    /**
     * Only three of Minecraft's seven bar colours are here.
     */
    public enum BossBarColor {
        BLUE, RED, PURPLE
    }

    /**
     * Only one of Minecraft's five overlay styles is here.
     */
    public enum BossBarOverlay {
        PROGRESS
    }
}
