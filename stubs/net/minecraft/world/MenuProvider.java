// Stand-in for Minecraft's MenuProvider: only what this mod calls.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuConstructor;

/** Something that opens a named menu on a player. */
public interface MenuProvider extends MenuConstructor {
    Component m_5446_();
}
