// Stand-in for DataFixerUpper's RecordCodecBuilder: only what this mod calls.
package com.mojang.serialization.codecs;

public final class RecordCodecBuilder<O, F> {
}
