/*
 * Leaves that dragons cannot break and that skip LeavesBlock's per-tick behaviour: both tick
 * overrides are empty and m_6724_ always returns false.
 */
package com.drarelio.draconicreign.block;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class DragonImmuneLeavesBlock extends LeavesBlock {
    
    public DragonImmuneLeavesBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Overrides the parent's default state, setting f_54418_ to 7, f_54419_ to true and
        // f_221367_ to false, so newly placed blocks start from these values.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(f_54418_, 7)
                .m_61124_(f_54419_, true)
                .m_61124_(f_221367_, false));
    }
    
    /**
     * Returns false for every state, so the parent's state-based test never passes.
     */
    @Override
    public boolean m_6724_(BlockState state) {
        return false;
    }
    
    /**
     * Empty override: the parent's behaviour for this call never runs.
     */
    @Override
    public void m_213898_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {}
    
    /**
     * Also empty, so neither tick path from LeavesBlock changes these blocks.
     */
    @Override
    public void m_213897_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {}
    
    /**
     * Any EntityDragonBase is refused; other entities use the parent's rule.
     */
    @Override
    public boolean canEntityDestroy(BlockState state, BlockGetter world, BlockPos pos, Entity entity) {
        if (entity instanceof EntityDragonBase) {
            return false;
        }
        return super.canEntityDestroy(state, world, pos, entity);
    }
}
