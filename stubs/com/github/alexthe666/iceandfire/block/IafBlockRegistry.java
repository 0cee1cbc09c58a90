// Stand-in for Ice and Fire's IafBlockRegistry: only what this mod calls.
package com.github.alexthe666.iceandfire.block;

public class IafBlockRegistry {
}
