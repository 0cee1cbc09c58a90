// Stand-in for Ice and Fire's IafSoundRegistry: only what this mod calls.
package com.github.alexthe666.iceandfire.misc;

public class IafSoundRegistry {
}
