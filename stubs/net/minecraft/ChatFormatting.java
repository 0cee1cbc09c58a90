// Stand-in for Minecraft's ChatFormatting: only what this mod calls.
package net.minecraft;

public enum ChatFormatting {
    DARK_RED(true), DARK_PURPLE(true), GOLD(true), GRAY(true), DARK_GRAY(true), BLUE(true),
    AQUA(true), RED(true), LIGHT_PURPLE(true), ITALIC(false);

    private final boolean color;

    ChatFormatting(boolean color) {
        this.color = color;
    }

    public boolean isColor() { return color; }
}
