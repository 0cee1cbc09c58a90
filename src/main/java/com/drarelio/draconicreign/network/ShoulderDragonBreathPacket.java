/*
 * Carries one boolean from client to server saying whether the sender's shoulder dragon is
 * breathing; encode and decode write and read that single value in matching order.
 */
package com.drarelio.draconicreign.network;

import com.drarelio.draconicreign.event.ShoulderDragonBreathManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ShoulderDragonBreathPacket {
    private final boolean breathing;

    public ShoulderDragonBreathPacket(boolean breathing) {
        this.breathing = breathing;
    }

    public static void encode(ShoulderDragonBreathPacket packet, FriendlyByteBuf buf) {
        buf.writeBoolean(packet.breathing);
    }

    public static ShoulderDragonBreathPacket decode(FriendlyByteBuf buf) {
        return new ShoulderDragonBreathPacket(buf.readBoolean());
    }

    public static void handle(ShoulderDragonBreathPacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The manager call is queued through enqueueWork, and when getSender gives null the packet
        // is ignored.
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player != null) {
                ShoulderDragonBreathManager.handleBreathPacket(player, packet.breathing);
            }
        });
        // Marked handled right away, before the queued work has necessarily run.
        ctx.setPacketHandled(true);
    }

    public boolean isBreathing() {
        return breathing;
    }
}
