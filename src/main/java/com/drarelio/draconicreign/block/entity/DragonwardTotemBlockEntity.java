/*
 * Block entity for a totem that, on the server, puts an 80-tick effect on hostile mobs near it and
 * stores whether a player placed it. serverTick runs the effect pulse, and the placed flag is only
 * stored, exposed and saved here.
 */
package com.drarelio.draconicreign.block.entity;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.drarelio.draconicreign.registry.ModBlockEntities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class DragonwardTotemBlockEntity extends BlockEntity {

    private boolean playerPlaced = false;
    /**
     * This counter is not saved, so the 20-tick cycle restarts from zero after a reload.
     */
    private int tickCount = 0;

    public DragonwardTotemBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.DRAGONWARD_TOTEM.get(), pos, state);
    }

    public boolean isPlayerPlaced() {
        return playerPlaced;
    }

    public void setPlayerPlaced(boolean playerPlaced) {
        this.playerPlaced = playerPlaced;
        this.m_6596_();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128379_("PlayerPlaced", this.playerPlaced);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.playerPlaced = tag.m_128471_("PlayerPlaced");
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, DragonwardTotemBlockEntity entity) {
        entity.tickCount++;
        // Runs once every 20 ticks while the effect lasts 80, so a mob that stays in range has it
        // renewed before it ends, and it wears off up to 80 ticks after the mob leaves.
        if (entity.tickCount % 20 == 0) {
            double radius = 7.0;
            // The box is grown by 7 on every side; the filter then keeps only mobs within 7 blocks
            // of the block centre, comparing squared distance against 49.
            AABB aabb = new AABB(pos).m_82400_(radius);
            
            // Enemy mobs qualify unless they are EntityDragonBase, which are skipped even when
            // hostile.
            List<Mob> mobs = level.m_6443_(Mob.class, aabb, mob -> 
                mob instanceof Enemy && 
                !(mob instanceof EntityDragonBase) &&
                mob.m_6072_() && 
                mob.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= radius * radius
            );
            
            for (Mob mob : mobs) {
                // Apply weakness for 80 ticks (4 seconds)
                mob.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 80, 0, true, true));
            }
        }
    }
}
