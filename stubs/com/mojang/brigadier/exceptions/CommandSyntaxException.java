// Stand-in for Brigadier's CommandSyntaxException: what the stand-in's command parsing needs.
package com.mojang.brigadier.exceptions;

/** A command that cannot be parsed or run; the message is what the player is told. */
public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message) {
        this(message, null, -1);
    }

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message);
        this.input = input;
        this.cursor = cursor;
    }

    /** The message, followed by where in the input it went wrong (if it came from parsing). */
    @Override
    public String getMessage() {
        String message = super.getMessage();
        if (input == null) return message;
        int from = Math.max(0, cursor - 10);
        return message + ": " + (from > 0 ? "..." : "") + input.substring(from, Math.min(cursor, input.length())) + "<--[HERE]";
    }

    public int getCursor() {
        return cursor;
    }

}
