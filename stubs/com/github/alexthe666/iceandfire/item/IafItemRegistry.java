// Stand-in for Ice and Fire's IafItemRegistry: only what this mod calls.
package com.github.alexthe666.iceandfire.item;

public class IafItemRegistry {
}
