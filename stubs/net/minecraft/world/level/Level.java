// Stand-in for Minecraft's Level: only what this mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * The world's state: blocks by position (air where unset), block entities by position, entities
 * in a list, time, weather and difficulty.
 */
public abstract class Level implements LevelAccessor {
    private static final int MIN_Y = -64, HEIGHT = 384;

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();

    /** Blocks by 16x16x16 section; a missing section or a null entry is air. */
    private final Map<Long, BlockState[]> sections = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Set<BlockPos> randomTicking = new LinkedHashSet<>();
    private final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    protected long gameTime;
    protected long dayTime;
    private boolean raining;
    private boolean thundering;
    private Difficulty difficulty = Difficulty.NORMAL;

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    @Override public int getMinBuildHeight() { return MIN_Y; }

    @Override public int getHeight() { return HEIGHT; }

    @Override public boolean m_5776_() { return f_46443_; }

    // --- blocks ---

    /** A distinct key per section, its bits spread (an odd multiplier is one-to-one) so hashing works well. */
    private static long sectionKey(int sx, int sy, int sz) {
        return (((long) sx << 40) ^ ((long) (sz & 0xFFFFFF) << 16) ^ (sy & 0xFFFF)) * 0x9E3779B97F4A7C15L;
    }

    private static int indexIn(int x, int y, int z) { return (y & 15) << 8 | (z & 15) << 4 | (x & 15); }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        int x = pos.m_123341_(), y = pos.m_123342_(), z = pos.m_123343_();
        BlockState[] section = sections.get(sectionKey(x >> 4, y >> 4, z >> 4));
        BlockState state = section == null ? null : section[indexIn(x, y, z)];
        return state == null ? Blocks.f_50016_.m_49966_() : state;
    }

    /**
     * Stores the state and runs what the game runs on a block change: the old block's block
     * entity goes when the block changes, an entity block gets its block entity, and with flag 1
     * the six neighbours hear of the change. Setting the state already there does nothing.
     */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (isOutsideBuildHeight(pos.m_123342_())) return false;
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        int x = pos.m_123341_(), y = pos.m_123342_(), z = pos.m_123343_();
        sections.computeIfAbsent(sectionKey(x >> 4, y >> 4, z >> 4), k -> new BlockState[16 * 16 * 16])
                [indexIn(x, y, z)] = state.m_60795_() ? null : state;
        Block oldBlock = old.m_60734_(), newBlock = state.m_60734_();
        if (newBlock.m_6724_(state)) randomTicking.add(pos);
        else randomTicking.remove(pos);
        BlockEntity be = blockEntities.get(pos);
        if (be != null && oldBlock != newBlock) {
            blockEntities.remove(pos);
            be = null;
        }
        if (be != null) {
            be.setBlockState(state);
        } else if (newBlock instanceof EntityBlock entityBlock) {
            be = entityBlock.m_142194_(pos, state);
            if (be != null) setBlockEntity(be);
        }
        if ((flags & 1) != 0) {
            for (Direction dir : Direction.values()) {
                BlockPos near = pos.m_121945_(dir);
                BlockState nearState = m_8055_(near);
                nearState.m_60734_().m_6861_(nearState, this, near, oldBlock, pos, false);
            }
        }
        return true;
    }

    /** Whether a neighbour sends a redstone signal into pos. */
    public boolean m_276867_(BlockPos pos) {
        for (Direction dir : Direction.values()) {
            BlockPos near = pos.m_121945_(dir);
            if (m_8055_(near).getSignal(this, near, dir.m_122424_()) > 0) return true;
        }
        return false;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    /** Sets air; with drop, what the block's loot gives falls where it stood. */
    @Override
    public boolean m_46953_(BlockPos pos, boolean drop, @Nullable Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (drop) {
            for (ItemStack stack : state.m_60734_().lootDrops()) Block.m_49840_(this, pos, stack);
        }
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    @Nullable
    @Override
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /** Puts a block entity at its position (a loaded one, or one the block made). */
    public void setBlockEntity(BlockEntity be) {
        be.setLevel(this);
        blockEntities.put(be.m_58899_(), be);
    }

    /** The blocks that take random ticks, for the level's tick. */
    protected List<BlockPos> randomTicking() { return new ArrayList<>(randomTicking); }

    /** Every block entity, for the level's tick. */
    protected List<BlockEntity> blockEntities() { return new ArrayList<>(blockEntities.values()); }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int sy = (MIN_Y + HEIGHT - 1) >> 4; sy >= MIN_Y >> 4; sy--) {
            BlockState[] section = sections.get(sectionKey(x >> 4, sy, z >> 4));
            if (section == null) continue;
            for (int ly = 15; ly >= 0; ly--) {
                BlockState state = section[indexIn(x, ly, z)];
                if (state != null && type.counts(state)) return sy * 16 + ly + 1;
            }
        }
        return MIN_Y;
    }

    // --- entities ---

    @Override
    public boolean m_7967_(Entity entity) {
        if (entity.m_213877_() || entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }

    /** Every entity in the level, removed ones too until the next tick drops them. */
    protected List<Entity> entities() { return entities; }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    /** Entities of the class in the box, spectators left out. */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, e -> !(e instanceof Player p && p.m_5833_()));
    }

    @Nullable
    public Entity m_6815_(int id) {
        for (Entity e : entities) if (e.m_19879_() == id && !e.m_213877_()) return e;
        return null;
    }

    @Nullable
    protected Entity entityByUuid(UUID uuid) {
        for (Entity e : entities) if (e.m_20148_().equals(uuid) && !e.m_213877_()) return e;
        return null;
    }

    public List<Player> players() {
        List<Player> players = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p && !p.m_213877_()) players.add(p);
        return players;
    }

    @Nullable
    public Player m_46003_(UUID uuid) {
        for (Player p : players()) if (p.m_20148_().equals(uuid)) return p;
        return null;
    }

    /** The nearest living non-spectator player within the distance (any distance if negative). */
    @Nullable
    public Player m_45930_(Entity from, double distance) {
        Player nearest = null;
        double best = distance < 0 ? Double.MAX_VALUE : distance * distance;
        for (Player p : players()) {
            if (p.m_5833_() || !p.m_6084_()) continue;
            double d = p.m_20275_(from.m_20185_(), from.m_20186_(), from.m_20189_());
            if (d < best) {
                best = d;
                nearest = p;
            }
        }
        return nearest;
    }

    /**
     * An explosion that hurts and pushes the entities within twice its radius, the nearer the
     * harder; the source entity is spared. NONE breaks no blocks.
     */
    public void m_254849_(@Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        double reach = radius * 2.0;
        Vec3 center = new Vec3(x, y, z);
        AABB box = new AABB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach);
        for (Entity e : m_6443_(Entity.class, box, e -> e != source)) {
            double dist = Math.sqrt(e.m_20275_(x, y, z)) / reach;
            if (dist > 1.0) continue;
            double impact = 1.0 - dist;
            if (e instanceof LivingEntity) {
                e.m_6469_(damageSources.explosion(source, source), (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
            }
            Vec3 away = e.m_20182_().m_82546_(center).m_82541_().m_82490_(impact);
            e.m_5997_(away.f_82479_, away.f_82480_, away.f_82481_);
        }
    }

    public static enum ExplosionInteraction {
        NONE
    }

    public DamageSources m_269111_() { return damageSources; }

    // --- time, weather, difficulty, randomness ---

    public long m_46467_() { return gameTime; }

    public long m_46468_() { return dayTime; }

    public boolean m_46471_() { return raining; }

    public boolean m_46470_() { return thundering; }

    /** Stand-in weather switch (the game's weather cycle is not run). */
    public void setWeather(boolean raining, boolean thundering) {
        this.raining = raining || thundering;
        this.thundering = thundering;
    }

    @Override
    public RandomSource m_213780_() { return f_46441_; }

    @Override
    public Difficulty m_46791_() { return difficulty; }

    @Override
    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(difficulty); }

    // --- effects nobody here sees or hears: they take their arguments and do nothing ---

    @Override
    public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    /** Game events reach vibration listeners; the stand-in has none. */
    @Override
    public void m_142346_(@Nullable Entity entity, GameEvent event, BlockPos pos) {
    }
}
