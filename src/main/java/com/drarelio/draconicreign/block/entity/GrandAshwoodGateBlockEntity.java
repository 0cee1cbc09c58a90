/*
 * Holds a gate's animated open amount and moves it a tenth per tick toward the block's OPEN state,
 * keeping the previous value so rendering can blend between ticks. The value is saved, restored
 * with no blend jump, and included in the tag built by m_5995_.
 */
package com.drarelio.draconicreign.block.entity;

import com.drarelio.draconicreign.block.GrandAshwoodGateBlock;
import com.drarelio.draconicreign.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class GrandAshwoodGateBlockEntity extends BlockEntity {

    private float openProgress = 0.0F;
    private float prevOpenProgress = 0.0F;

    public GrandAshwoodGateBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.GRAND_ASHWOOD_GATE.get(), pos, state);
        // A gate created already open starts fully open instead of swinging from closed; the
        // has-property check covers states without OPEN.
        if (state.m_61138_(GrandAshwoodGateBlock.OPEN) && state.m_61143_(GrandAshwoodGateBlock.OPEN)) {
            this.openProgress = 1.0F;
            this.prevOpenProgress = 1.0F;
        }
    }

    public void tick() {
        // Copied first so getOpenProgress blends from last tick's value to this one.
        this.prevOpenProgress = this.openProgress;

        BlockState state = this.m_58900_();
        if (state.m_61138_(GrandAshwoodGateBlock.OPEN)) {
            boolean isOpen = state.m_61143_(GrandAshwoodGateBlock.OPEN);
            if (isOpen && this.openProgress < 1.0F) {
                // Steps of 0.1 reach the end in 10 ticks, and the clamp absorbs float rounding so
                // the value lands on exactly 1 or 0.
                this.openProgress = Math.min(1.0F, this.openProgress + 0.1F);
            } else if (!isOpen && this.openProgress > 0.0F) {
                this.openProgress = Math.max(0.0F, this.openProgress - 0.1F);
            }
        }
    }

    public float getOpenProgress(float partialTick) {
        // Linear blend; for example prev 0.3, current 0.4 and partialTick 0.5 give 0.35.
        return this.prevOpenProgress + (this.openProgress - this.prevOpenProgress) * partialTick;
    }

    @Override
    public AABB getRenderBoundingBox() {
        // Grows the one-block box by 2.5 sideways and 4.5 vertically so the 3-wide, 4-tall door
        // stays inside it at any facing or swing.
        return new AABB(this.f_58858_).m_82377_(2.5D, 4.5D, 2.5D);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128350_("OpenProgress", this.openProgress);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.openProgress = tag.m_128457_("OpenProgress");
        // Setting prev to the loaded value stops the renderer blending from a stale value.
        this.prevOpenProgress = this.openProgress;
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        this.m_183515_(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
