// The start: loads Draconic Reign on the stand-in host and runs each line of standard input as a command of an operator player.
package example;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import com.drarelio.draconicreign.DraconicReign;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

public class DraconicReignExample {
    public static void main(String[] args) throws IOException {
        // The mod is loaded as for a dedicated server before any server or level object is
        // created.
        ModLoader.load(Dist.DEDICATED_SERVER, DraconicReign.class);

        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel(server);
        server.addLevel(level);
        server.start();

        ServerPlayer player = new ServerPlayer(level, "Player");
        player.m_7678_(0.5, level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 0, 0), 0.5, 0.0F, 0.0F);
        // True adds this player as an operator; ModStartTest shows that a player added with false
        // is refused the mod's commands.
        server.addPlayer(player, true);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Index of the first of the player's messages not yet printed, so each pass prints only
        // what arrived after the previous line.
        int shown = 0;
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            server.runCommand(server.createCommandSource(player), line.strip());
            // One server tick after each command lets its effects advance before the replies are
            // printed.
            server.tick();
            for (; shown < player.messages.size(); shown++) System.out.println(player.messages.get(shown).getString());
        }
    }
}
