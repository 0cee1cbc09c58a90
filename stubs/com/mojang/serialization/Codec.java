// Stand-in for DataFixerUpper's Codec: only what this mod calls.
package com.mojang.serialization;

public interface Codec<A> {
}
