// Stand-in for Minecraft's LocalPlayer: only what this mod calls.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

/** The client's own player, in the client's level; its game mode shows in the abilities the server gave it. */
public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, String name) {
        super(level, name);
    }

    @Override
    public boolean m_7500_() { return m_150110_().f_35937_; }

    /** Only a spectator may fly but not build. */
    @Override
    public boolean m_5833_() { return m_150110_().mayfly && !m_150110_().mayBuild; }
}
