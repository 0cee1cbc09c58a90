// Stand-in for Forge's NetworkHooks: only what this mod calls.
package net.minecraftforge.network;

import java.util.UUID;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class NetworkHooks {
    /** The packet that would make a client spawn the entity: its type, ids and position (nothing sends it in one JVM). */
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        return new SpawnEntity(entity.m_6095_(), entity.m_19879_(), entity.m_20148_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
    }

    public record SpawnEntity(EntityType<?> type, int id, UUID uuid, double x, double y, double z)
            implements Packet<ClientGamePacketListener> {
    }
}
