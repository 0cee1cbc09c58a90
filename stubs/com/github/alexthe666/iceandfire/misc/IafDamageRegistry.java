// Stand-in for Ice and Fire's IafDamageRegistry: only what this mod calls.
package com.github.alexthe666.iceandfire.misc;

public class IafDamageRegistry {
}
