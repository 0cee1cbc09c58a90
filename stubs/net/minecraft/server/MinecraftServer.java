// Stand-in for Minecraft's MinecraftServer: only what this mod calls.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

/**
 * The stand-in server: its levels (the first is the overworld), its players and operators, its
 * command tree, and the game tick.
 */
public class MinecraftServer {
    /** The permission level of an operator (the game's default op level). */
    public static final int OPERATOR_LEVEL = 4;

    private final List<ServerLevel> levels = new ArrayList<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<UUID> operators = new HashSet<>();
    private final Commands commands = new Commands();
    private boolean started;

    public void addLevel(ServerLevel level) {
        levels.add(level);
    }

    /** The overworld: the first level. */
    public ServerLevel overworld() {
        if (levels.isEmpty()) throw new IllegalStateException("The server has no level");
        return levels.get(0);
    }

    public List<ServerPlayer> getPlayers() {
        return List.copyOf(players);
    }

    /** Builds the command tree: RegisterCommandsEvent on the game bus. Once. */
    public void start() {
        if (started) throw new IllegalStateException("Server already started");
        started = true;
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    /** A player joins in its level (an operator if asked). */
    public void addPlayer(ServerPlayer player, boolean operator) {
        if (operator) operators.add(player.m_20148_());
        players.add(player);
        player.m_9236_().m_7967_(player);
    }

    /** A player leaves: PlayerLoggedOutEvent, then it is taken out of its level. */
    public void removePlayer(ServerPlayer player) {
        if (!players.remove(player)) return;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        player.m_146870_();
    }

    /** A dead player comes back at the position given, at full health: then PlayerRespawnEvent. */
    public void respawn(ServerPlayer player, Vec3 at) {
        player.revive();
        player.m_21153_(player.m_21233_());
        player.m_7678_(at.f_82479_, at.f_82480_, at.f_82481_, 0.0F, 0.0F);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
    }

    public int getPermissionLevel(ServerPlayer player) {
        return operators.contains(player.m_20148_()) ? OPERATOR_LEVEL : 0;
    }

    /** The command source of a player: its level, position and permission. */
    public CommandSourceStack createCommandSource(ServerPlayer player) {
        return new CommandSourceStack(this, player, player.m_284548_(), player.m_20182_(), getPermissionLevel(player));
    }

    /** The console's command source: all permissions, in the overworld at its origin. */
    public CommandSourceStack createConsoleSource() {
        return new CommandSourceStack(this, null, overworld(), Vec3.f_82478_, OPERATOR_LEVEL);
    }

    /** Runs one command line as the source; what it says goes to the source. Returns the command's result (0 on failure). */
    public int runCommand(CommandSourceStack source, String line) {
        if (!started) throw new IllegalStateException("Server not started");
        return commands.performCommand(source, line);
    }

    /** One game tick: each level's tick (with its LevelTickEvent START and END), then each player's, inside PlayerTickEvent START and END. */
    public void tick() {
        for (ServerLevel level : levels) level.tick();
        for (ServerPlayer player : List.copyOf(players)) {
            if (player.m_213877_()) continue;
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            player.m_8119_();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
    }
}
