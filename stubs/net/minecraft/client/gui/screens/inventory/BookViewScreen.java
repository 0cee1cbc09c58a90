// Stand-in for Minecraft's BookViewScreen: only what this mod calls.
package net.minecraft.client.gui.screens.inventory;

public class BookViewScreen extends net.minecraft.client.gui.screens.Screen {
    public interface BookAccess {
    }
    public static class WrittenBookAccess implements BookAccess {
    }
}
