// Stand-in for Brigadier's CommandDispatcher: only what this mod calls.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** A command tree: parses a line against the registered nodes (literals first) and runs the command it ends on. */
public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.removeIf(existing -> existing.getName().equals(command.getName()));
        roots.add(command);
    }

    /** Stand-in: parses and runs one command line (without a leading slash) as the source. */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        List<CommandSyntaxException> failures = new ArrayList<>();
        Command<S> command = find(roots, reader, source, arguments, failures);
        if (command == null) {
            // Report the failure that got furthest into the line (the first one found there).
            CommandSyntaxException furthest = failures.get(0);
            for (CommandSyntaxException e : failures) if (e.getCursor() > furthest.getCursor()) furthest = e;
            throw furthest;
        }
        return command.run(new CommandContext<>(source, arguments));
    }

    private Command<S> find(List<ArgumentBuilder<S, ?>> nodes, StringReader reader, S source, Map<String, Object> arguments,
            List<CommandSyntaxException> failures) {
        List<ArgumentBuilder<S, ?>> ordered = new ArrayList<>();
        nodes.stream().filter(n -> n instanceof LiteralArgumentBuilder).forEach(ordered::add);
        nodes.stream().filter(n -> !(n instanceof LiteralArgumentBuilder)).forEach(ordered::add);
        int start = reader.getCursor();
        for (ArgumentBuilder<S, ?> node : ordered) {
            if (!node.getRequirement().test(source)) continue;
            Map<String, Object> tried = new HashMap<>(arguments);
            reader.setCursor(start);
            try {
                if (!node.parse(reader, tried)) continue;
                if (reader.canRead() && reader.peek() != ' ') throw reader.error("Expected whitespace to end one argument, but found trailing data");
            } catch (CommandSyntaxException e) {
                failures.add(e);
                continue;
            }
            Command<S> command;
            if (!reader.canRead()) {
                command = node.getCommand();
                if (command == null) failures.add(reader.error("Unknown or incomplete command"));
            } else {
                reader.skip();
                command = find(node.getChildren(), reader, source, tried, failures);
            }
            if (command != null) {
                arguments.putAll(tried);
                return command;
            }
            // A matching literal shadows the arguments beside it.
            if (node instanceof LiteralArgumentBuilder) break;
        }
        reader.setCursor(start);
        failures.add(reader.error(start == 0 ? "Unknown or incomplete command" : "Incorrect argument for command"));
        return null;
    }
}
