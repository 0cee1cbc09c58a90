// Stand-in for Minecraft's ServerLevel: only what this mod calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** The server's level: structure pieces place straight into it, and the server ticks it. */
public class ServerLevel extends Level implements WorldGenLevel {
    /** Block ticks happen 3 times per 16x16x16 blocks per game tick, as in the game's default. */
    private static final int RANDOM_TICKS_PER_SECTION = 3;

    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();

    private record ScheduledTick(BlockPos pos, Block block, long due) {}

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer m_7654_() { return server; }

    @Override
    public ServerLevel m_6018_() { return this; }

    public DimensionDataStorage m_8895_() { return dataStorage; }

    @Nullable
    public Entity m_8791_(UUID uuid) { return entityByUuid(uuid); }

    /** Sends particles to the players in range: nobody draws them here. */
    public <T extends ParticleOptions> void m_8767_(T particle, double x, double y, double z, int count,
                                                    double dx, double dy, double dz, double speed) {
    }

    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        scheduledTicks.add(new ScheduledTick(pos, block, gameTime + delay));
    }

    /**
     * One game tick, as the server runs it: LevelTickEvent START, time, due block ticks, random
     * block ticks, each entity's tick (players are ticked by the server), block entity tickers,
     * LevelTickEvent END.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        gameTime++;
        // Day time always advances here; the game advances it only while the doDaylightCycle rule
        // is on.
        dayTime++;

        List<ScheduledTick> due = new ArrayList<>();
        for (Iterator<ScheduledTick> it = scheduledTicks.iterator(); it.hasNext(); ) {
            ScheduledTick t = it.next();
            if (t.due() <= gameTime) {
                due.add(t);
                it.remove();
            }
        }
        // Due ticks run in scheduling order here; the game sorts them by due time and priority
        // first.
        for (ScheduledTick t : due) {
            BlockState state = m_8055_(t.pos());
            if (state.m_60734_() == t.block()) t.block().m_213897_(state, this, t.pos(), f_46441_);
        }

        for (BlockPos pos : randomTicking()) {
            // Each candidate block is ticked independently with chance 3/4096, which matches the
            // game's three random picks per section only on average.
            if (f_46441_.m_188503_(16 * 16 * 16) < RANDOM_TICKS_PER_SECTION) {
                BlockState state = m_8055_(pos);
                state.m_60734_().m_213898_(state, this, pos, f_46441_);
            }
        }

        List<Entity> entities = entities();
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.m_213877_() && !(e instanceof Player)) e.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);

        for (BlockEntity be : blockEntities()) {
            if (m_7702_(be.m_58899_()) != be) continue;
            BlockState state = m_8055_(be.m_58899_());
            if (state.m_60734_() instanceof EntityBlock block) {
                tickBlockEntity(block, state, be);
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void tickBlockEntity(EntityBlock block, BlockState state, BlockEntity be) {
        BlockEntityTicker ticker = block.m_142354_(this, state, be.getType());
        if (ticker != null) ticker.tick(this, be.m_58899_(), state, be);
    }
}
