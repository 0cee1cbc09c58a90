// Stand-in for Minecraft's ServerBossEvent: only what this mod calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

/** A boss bar kept on the server with the players who see it (the update packets are dropped). */
public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(name, color, overlay);
    }

    /** Shows the bar to the player (what the add packet would do on its screen). */
    public void m_6543_(ServerPlayer player) {
        players.add(player);
        player.bossBars.add(this);
    }

    public void m_6539_(ServerPlayer player) {
        players.remove(player);
        player.bossBars.remove(this);
    }

    public void m_7706_() {
        for (ServerPlayer player : players) {
            player.bossBars.remove(this);
        }
        players.clear();
    }

    public List<ServerPlayer> getPlayers() { return new ArrayList<>(players); }
}
