// Stand-in for Minecraft's ClientboundBlockEntityDataPacket: only what this mod calls.
package net.minecraft.network.protocol.game;

public class ClientboundBlockEntityDataPacket implements net.minecraft.network.protocol.Packet<ClientGamePacketListener> {
}
