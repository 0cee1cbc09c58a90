// Stand-in for Ice and Fire's IafEntityRegistry: only what this mod calls.
package com.github.alexthe666.iceandfire.entity;

public class IafEntityRegistry {
}
