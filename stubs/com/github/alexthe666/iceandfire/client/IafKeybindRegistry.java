// Stand-in for Ice and Fire's IafKeybindRegistry: only what this mod calls.
package com.github.alexthe666.iceandfire.client;

import net.minecraft.client.KeyMapping;

/** Ice and Fire's key bindings. */
public class IafKeybindRegistry {
    /** The key that makes a ridden dragon breathe (R by default). */
    public static KeyMapping dragon_fireAttack = new KeyMapping("key.dragon_fireAttack", 82, "key.categories.gameplay");
}
