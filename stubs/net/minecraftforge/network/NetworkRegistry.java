// Stand-in for Forge's NetworkRegistry: only what this mod calls.
package net.minecraftforge.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new HashMap<>();
    private static ServerPlayer clientPlayer;

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> protocolVersion,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        if (CHANNELS.containsKey(name)) throw new IllegalStateException("Channel " + name + " already exists");
        SimpleChannel channel = new SimpleChannel(name, protocolVersion.get(), clientAcceptedVersions, serverAcceptedVersions);
        CHANNELS.put(name, channel);
        return channel;
    }

    /** Stand-in: binds this JVM's client connection to its player on the server (the sender of sendToServer). */
    public static void connectClient(ServerPlayer player) {
        clientPlayer = player;
    }

    /** Stand-in: the server-side player of the client connection, or null before connectClient. */
    public static ServerPlayer clientPlayer() {
        return clientPlayer;
    }
}
