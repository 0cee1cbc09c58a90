// Stand-in for Minecraft's Minecraft: only what this mod calls.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;

/** The client: one instance, holding the open screen. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The open screen, or null. */
    @Nullable
    public Screen f_91080_;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public void m_91152_(@Nullable Screen screen) {
        this.f_91080_ = screen;
    }
}
