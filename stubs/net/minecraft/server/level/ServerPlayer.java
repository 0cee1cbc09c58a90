// Stand-in for Minecraft's ServerPlayer: only what this mod calls.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.OptionalInt;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.trading.MerchantOffers;

/**
 * The server's player. It has no client: what would be sent to one is kept in {@link #messages}
 * (chat, action bar, command feedback) or dropped (packets).
 */
public class ServerPlayer extends Player {
    /** Everything shown to this player as text, in order. */
    public final List<Component> messages = new ArrayList<>();
    /** The boss bars on this player's screen. */
    public final Set<ServerBossEvent> bossBars = new LinkedHashSet<>();
    private GameMode gameMode = GameMode.SURVIVAL;
    private int containerCounter;

    /** The UUID comes from the name, as for offline players, so it is the same every time. */
    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
        setUUID(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    /** Sets the game mode and the abilities that go with it. */
    public void setGameMode(GameMode mode) {
        this.gameMode = mode;
        boolean creative = mode == GameMode.CREATIVE;
        m_150110_().f_35937_ = creative;
        m_150110_().invulnerable = creative || mode == GameMode.SPECTATOR;
        m_150110_().mayfly = creative || mode == GameMode.SPECTATOR;
        m_150110_().mayBuild = mode != GameMode.ADVENTURE && mode != GameMode.SPECTATOR;
        if (!m_150110_().mayfly) {
            m_150110_().flying = false;
        }
    }

    @Override
    public boolean m_7500_() { return gameMode == GameMode.CREATIVE; }

    @Override
    public boolean m_5833_() { return gameMode == GameMode.SPECTATOR; }

    @Override
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }

    /** Closes any open menu, then opens the provider's with the next container id. */
    @Override
    public OptionalInt m_5893_(@Nullable MenuProvider provider) {
        if (provider == null) {
            return OptionalInt.empty();
        }
        if (containerMenu != null) {
            closeContainer();
        }
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, m_150109_(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        containerMenu = menu;
        return OptionalInt.of(containerCounter);
    }

    /** The offers packet to the client; the menu itself holds the merchant. */
    public void m_7662_(int containerId, MerchantOffers offers, int level, int xp, boolean showProgress, boolean canRestock) {
    }

    public enum GameMode {
        SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
    }
}
