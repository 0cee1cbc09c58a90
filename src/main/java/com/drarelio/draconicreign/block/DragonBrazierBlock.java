/*
 * A decorative brazier block with a fixed shape and a per-element effect routine: the constructor
 * fixes one BrazierType, and m_214162_ branches on it to emit that element's particles, plus
 * crackle sounds for EMBER.
 */
package com.drarelio.draconicreign.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class DragonBrazierBlock extends DragonImmuneBlock {
    
    /**
     * Selects which effect branch m_214162_ runs; the value is fixed per block instance at
     * construction.
     */
    public enum BrazierType {
        EMBER,
        FROST,
        STORM
    }
    
    /**
     * Shared by every state: a box inset 1.5 on each horizontal side and 15 tall.
     */
    protected static final VoxelShape SHAPE = Block.m_49796_(1.5D, 0.0D, 1.5D, 14.5D, 15.0D, 14.5D);
    private final BrazierType type;
    
    public DragonBrazierBlock(BlockBehaviour.Properties properties, BrazierType type) {
        super(properties);
        this.type = type;
    }
    
    /**
     * Ignores state, position and context, so every placement uses the same SHAPE.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
    
    /**
     * Jitters the effect point around the block centre at 0.75 height. For example, with x = 10
     * and a draw of 0.25, px = 10 + 0.5 + (0.25 − 0.5) × 0.4 = 10.4.
     */
    @Override
    public void m_214162_(BlockState state, Level world, BlockPos pos, RandomSource random) {
        double px = pos.m_123341_() + 0.5 + (random.m_188500_() - 0.5) * 0.4;
        double py = pos.m_123342_() + 0.75;
        double pz = pos.m_123343_() + 0.5 + (random.m_188500_() - 0.5) * 0.4;
        
        if (type == BrazierType.EMBER) {
            // The sound plays only when m_188503_(5) returns 0, so it happens on some calls, not
            // all; volume and pitch are randomised around fixed bases.
            if (random.m_188503_(5) == 0) {
                world.m_7785_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                        SoundEvents.f_11784_, SoundSource.BLOCKS,
                        0.5F + random.m_188501_() * 0.5F,
                        random.m_188501_() * 0.7F + 0.6F, false);
            }
            // Two rising particles are emitted on every EMBER call, the first 0.1 higher; the
            // third one depends on m_188503_(8) returning 0.
            world.m_7106_(ParticleTypes.f_123762_,
                    px, py + 0.1, pz, 0.0, 0.03, 0.0);
            world.m_7106_(ParticleTypes.f_123744_,
                    px, py, pz, 0.0, 0.02, 0.0);
            if (random.m_188503_(8) == 0) {
                world.m_7106_(ParticleTypes.f_123756_, px, py, pz, 0.0, 0.0, 0.0);
            }
        } else if (type == BrazierType.FROST) {
            // Blue flame effect
            world.m_7106_(ParticleTypes.f_123745_,
                    px, py, pz, 0.0, 0.02, 0.0);
            // The extra particle is lifted 0.2 above the effect point and only appears when
            // m_188503_(3) returns 0.
            if (random.m_188503_(3) == 0) {
                world.m_7106_(ParticleTypes.f_175821_, px, py + 0.2, pz, 0.0, 0.01, 0.0);
            }
        } else if (type == BrazierType.STORM) {
            // Electric storm effect
            world.m_7106_(ParticleTypes.f_175830_,
                    px, py, pz, (random.m_188500_() - 0.5) * 0.1, 0.05, (random.m_188500_() - 0.5) * 0.1);
            // The storm particle above gets a random sideways drift of (draw − 0.5) × 0.1 on x and
            // z; this extra one rises straight up.
            if (random.m_188503_(4) == 0) {
                world.m_7106_(ParticleTypes.f_123771_, px, py, pz, 0.0, 0.02, 0.0);
            }
        }
    }
}
