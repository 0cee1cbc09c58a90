// Stand-in for Minecraft's EntityArgument: only what this mod calls.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

/** A player argument: a player's name, or @s for the player running the command. */
public class EntityArgument implements com.mojang.brigadier.arguments.ArgumentType<String> {
    private EntityArgument() {
    }

    /** One player. */
    public static EntityArgument m_91466_() {
        return new EntityArgument();
    }

    /** The player the argument names, among the players on the source's server. */
    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        CommandSourceStack source = context.getSource();
        if (selector.equals("@s")) {
            if (source.getPlayer() != null) return source.getPlayer();
        } else {
            for (ServerPlayer player : source.getServer().getPlayers()) {
                if (player.m_6302_().equals(selector)) return player;
            }
        }
        throw new CommandSyntaxException("No player was found");
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            String kind = reader.readUnquotedString();
            if (!kind.equals("s")) throw reader.error("Unknown selector type '@" + kind + "'");
            return "@s";
        }
        String playerName = reader.readUnquotedString();
        if (playerName.isEmpty()) throw reader.error("Invalid name or UUID");
        return playerName;
    }
}
