// Stand-in for Forge's MinecraftForge: only what this mod calls.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** The game bus: game events (ticks, living and player events, commands). */
    public static final IEventBus EVENT_BUS = IEventBus.create();
}
