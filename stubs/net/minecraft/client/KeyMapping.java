// Stand-in for Minecraft's KeyMapping: only what this mod calls.
package net.minecraft.client;

/** A named key binding in a category; held down or not. */
public class KeyMapping {
    private final String name;
    private final int defaultKey;
    private final String category;
    private boolean down;

    public KeyMapping(String name, int defaultKey, String category) {
        this.name = name;
        this.defaultKey = defaultKey;
        this.category = category;
    }

    public boolean m_90857_() {
        return down;
    }

    /** The keyboard presses or releases the key. */
    public void setDown(boolean down) {
        this.down = down;
    }
}
