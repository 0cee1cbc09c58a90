/*
 * Opens the client's written-book reading screen for the given stack by wrapping it in a book
 * access object and replacing the current screen.
 */
package com.drarelio.draconicreign.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.world.item.ItemStack;

public class ClientBookHelper {

    public static void openBook(ItemStack writtenBook) {
        Minecraft.m_91087_().m_91152_(new BookViewScreen(
                new BookViewScreen.WrittenBookAccess(writtenBook)));
    }
}
