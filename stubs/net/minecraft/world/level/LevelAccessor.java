// Stand-in for Minecraft's LevelAccessor: only what this mod calls.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

public interface LevelAccessor extends LevelReader {
    /** Flags: 1 updates the neighbours, 2 tells clients (nothing here), 16 skips neighbour shape updates. */
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    /** Stand-in: the block at pos gets its tick (m_213897_) after delay game ticks, if still there. */
    void scheduleTick(BlockPos pos, Block block, int delay);

    boolean m_46953_(BlockPos pos, boolean drop, @Nullable Entity breaker);

    boolean m_7967_(Entity entity);

    RandomSource m_213780_();

    Difficulty m_46791_();

    DifficultyInstance m_6436_(BlockPos pos);

    void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);

    void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz);

    void m_142346_(@Nullable Entity entity, GameEvent event, BlockPos pos);
}
