// Stand-in for Brigadier's CommandDispatcher: only what this mod calls.
package com.mojang.brigadier;

public class CommandDispatcher<S> {
}
