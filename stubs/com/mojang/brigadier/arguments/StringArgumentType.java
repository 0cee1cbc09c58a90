// Stand-in for Brigadier's StringArgumentType: only what this mod calls.
package com.mojang.brigadier.arguments;

public class StringArgumentType implements ArgumentType<String> {
}
