/*
 * Creates the mod's single network channel, versioned by the string 1 on both ends, and registers
 * the shoulder dragon breath message as sent from client to server. Message ids come from a
 * counter incremented per registration, so register must run once and in the same order on both
 * sides.
 */
package com.drarelio.draconicreign.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class DraconicReignNetwork {
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("draconicreign", "main"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );
    private static int packetId = 0;

    public static void register() {
        CHANNEL.messageBuilder(ShoulderDragonBreathPacket.class, packetId++, NetworkDirection.PLAY_TO_SERVER)
            .encoder(ShoulderDragonBreathPacket::encode)
            .decoder(ShoulderDragonBreathPacket::decode)
            .consumerMainThread(ShoulderDragonBreathPacket::handle)
            .add();
    }
}
