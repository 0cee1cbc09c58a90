// Stand-in for Minecraft's CommandSourceStack: only what this mod calls.
package net.minecraft.commands;

import java.util.function.Supplier;

import org.slf4j.Logger;

import com.mojang.logging.LogUtils;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

/** Who runs a command: a player or the console, with a permission level, a level and a position. */
public class CommandSourceStack {
    private static final Logger LOGGER = LogUtils.getLogger();

    private final MinecraftServer server;
    private final ServerPlayer player;
    private final ServerLevel level;
    private final Vec3 position;
    private final int permissionLevel;

    /** Stand-in: player is null for the console, whose feedback goes to standard output. */
    public CommandSourceStack(MinecraftServer server, ServerPlayer player, ServerLevel level, Vec3 position, int permissionLevel) {
        this.server = server;
        this.player = player;
        this.level = level;
        this.position = position;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public ServerLevel m_81372_() {
        return level;
    }

    public Vec3 m_81371_() {
        return position;
    }

    /** Stand-in: the server the command runs on. */
    public MinecraftServer getServer() {
        return server;
    }

    /** Stand-in: the player running the command, or null for the console. */
    public ServerPlayer getPlayer() {
        return player;
    }

    /** Tells the source that the command failed. */
    public void m_81352_(Component message) {
        deliver(message);
    }

    /** Tells the source that the command worked; when told to, it is also written to the server log. */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        Component text = message.get();
        deliver(text);
        if (allowLogging && player != null) LOGGER.info("[{}: {}]", player.m_6302_(), text.getString());
    }

    private void deliver(Component message) {
        if (player != null) {
            player.messages.add(message);
        } else {
            System.out.println(message.getString());
        }
    }
}
