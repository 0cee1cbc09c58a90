// Stand-in for Ice and Fire's HomePosition: only what this mod calls.
package com.github.alexthe666.iceandfire.entity.util;

public class HomePosition {
}
