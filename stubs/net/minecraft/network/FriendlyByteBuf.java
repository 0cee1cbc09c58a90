// Stand-in for Minecraft's FriendlyByteBuf: only what this mod calls.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/** Reads and writes a netty buffer. */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        source.writeBoolean(value);
        return this;
    }

    public boolean readBoolean() { return source.readBoolean(); }
}
