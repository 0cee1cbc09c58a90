/*
 * A rideable seat entity that lets a player sit on a throne block. sitDown is the entry point: on
 * the server it clears any empty seat at the block, spawns a new seat there and mounts the player.
 * Each server tick, the seat discards itself once it has no rider or the block at its position is
 * no longer a ThroneBlock. Losing its passenger also discards it, so a seat never outlives one
 * sitting. While occupied, it holds the rider at its own position and yaw. It stores nothing in
 * NBT and uses a Forge spawn packet so clients receive it.
 */
package com.drarelio.draconicreign.entity;

import com.drarelio.draconicreign.block.ThroneBlock;
import com.drarelio.draconicreign.registry.ModEntityTypes;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class SeatEntity extends Entity {

    public SeatEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
        // Collision is disabled so the seat does not push against the throne block it sits in.
        this.f_19794_ = true;
    }

    public SeatEntity(Level level, BlockPos pos, double yOffset, Direction facing) {
        this(ModEntityTypes.SEAT.get(), level);
        // Centres the seat on the block. For example, pos (10,64,-3) with yOffset 0.35 gives
        // (10.5, 64.35, -2.5).
        this.m_6034_(pos.m_123341_() + 0.5D, pos.m_123342_() + yOffset, pos.m_123343_() + 0.5D);
        float yaw = facing != null ? facing.m_122435_() : 0.0F;
        this.m_146922_(yaw);
        this.m_5616_(yaw);
        // Setting the previous yaw as well stops the client interpolating the turn from 0 on the
        // first frame.
        this.f_19859_ = yaw;
    }

    @Override
    protected void m_8097_() {
    }

    /**
     * Cleanup runs only on the server, and the empty-rider check returns early so the block lookup
     * is skipped once the seat is already removed.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) {
            if (this.m_20197_().isEmpty()) {
                this.m_146870_();
                return;
            }

            BlockPos currentPos = this.m_20183_();
            BlockState state = this.m_9236_().m_8055_(currentPos);
            if (!(state.m_60734_() instanceof ThroneBlock)) {
                this.m_146870_();
            }
        }
    }

    /**
     * Puts the passenger exactly at the seat's position and turns living riders to the seat's yaw
     * each update, so they face the way the throne was placed.
     */
    @Override
    protected void m_19956_(Entity passenger, Entity.MoveFunction moveFunction) {
        if (this.m_20363_(passenger)) {
            moveFunction.m_20372_(passenger, this.m_20185_(), this.m_20186_(), this.m_20189_());
            if (passenger instanceof LivingEntity living) {
                living.m_5618_(this.m_146908_());
                living.m_5616_(this.m_146908_());
            }
        }
    }

    /**
     * Prefers the block one step in the seat's horizontal facing direction, centred and 0.1 up,
     * when that block is air. Otherwise the rider is lifted 0.8 straight up from the seat.
     */
    @Override
    public Vec3 m_7688_(LivingEntity passenger) {
        Direction dir = this.m_6350_();
        BlockPos dismountPos = this.m_20183_().m_121945_(dir);
        if (this.m_9236_().m_8055_(dismountPos).m_60795_()) {
            return new Vec3(dismountPos.m_123341_() + 0.5D, dismountPos.m_123342_() + 0.1D, dismountPos.m_123343_() + 0.5D);
        }
        return new Vec3(this.m_20185_(), this.m_20186_() + 0.8D, this.m_20189_());
    }

    /**
     * Discarding on the server when the rider leaves means each seat serves one sitting.
     */
    @Override
    protected void m_20351_(Entity passenger) {
        super.m_20351_(passenger);
        if (!this.m_9236_().f_46443_) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    /**
     * Fails on the client or if the player is already riding. An occupied seat at pos blocks
     * sitting, and any empty seats there are discarded before the new one is made.
     */
    public static boolean sitDown(Level level, BlockPos pos, Player player, Direction facing) {
        if (!level.f_46443_ && !player.m_20159_()) {
            List<SeatEntity> seats = level.m_45976_(SeatEntity.class, new AABB(pos));
            for (SeatEntity seat : seats) {
                if (!seat.m_20197_().isEmpty()) {
                    return false;
                }
                seat.m_146870_();
            }

            SeatEntity newSeat = new SeatEntity(level, pos, 0.35D, facing);
            level.m_7967_(newSeat);
            // The true argument forces the mount.
            player.m_7998_(newSeat, true);
            return true;
        }
        return false;
    }
}
