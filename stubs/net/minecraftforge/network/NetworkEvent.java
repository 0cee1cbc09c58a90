// Stand-in for Forge's NetworkEvent: only what this mod calls.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent extends net.minecraftforge.eventbus.api.Event {
    /** What a message handler gets: who sent it, and a way to run work on the main thread. */
    public static class Context {
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        /** The sending player on the server; null for messages to a client. */
        public ServerPlayer getSender() {
            return sender;
        }

        /** Runs the work on the main thread; the one-JVM host is already on it, so it runs now. */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        public void setPacketHandled(boolean handled) {
            this.packetHandled = handled;
        }
    }
}
