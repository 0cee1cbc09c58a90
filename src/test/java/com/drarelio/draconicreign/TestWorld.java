package com.drarelio.draconicreign;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/**
 * The host's part for tests, as the example does it: the mod loaded once per JVM through the
 * stand-in loader (as a client, which holds the integrated server), and for each test a fresh
 * server with one level, a grass floor at y 63 and one operator player standing on it.
 */
public final class TestWorld {
    public static final int FLOOR_Y = 63;

    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level;
    public final ServerPlayer player;

    public TestWorld() {
        ModLoader.load(Dist.CLIENT, DraconicReign.class);
        level = new ServerLevel(server);
        server.addLevel(level);
        server.start();
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-24, FLOOR_Y, -24), new BlockPos(24, FLOOR_Y, 24))) {
            level.m_7731_(pos, Blocks.f_50440_.m_49966_(), 2);
        }
        player = new ServerPlayer(level, "Player");
        player.m_6034_(0.5, FLOOR_Y + 1, 0.5);
        server.addPlayer(player, true);
    }

    /** Runs ticks of the whole server. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    /** Runs a command line as the player and returns the text of the messages it got back. */
    public String command(String line) {
        int before = player.messages.size();
        server.runCommand(server.createCommandSource(player), line);
        StringBuilder out = new StringBuilder();
        for (int i = before; i < player.messages.size(); i++) out.append(player.messages.get(i).getString()).append('\n');
        return out.toString();
    }
}
