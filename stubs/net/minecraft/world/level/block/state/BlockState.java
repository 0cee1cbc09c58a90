// Stand-in for Minecraft's BlockState: only what this mod calls.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * One block with one value for each of its properties. States are made once by the block's
 * state definition, so two equal states are the same object.
 */
public class BlockState {
    private static final BlockPos ORIGIN = new BlockPos(0, 0, 0);

    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;
    private final StateDefinition<Block, BlockState> definition;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values, StateDefinition<Block, BlockState> definition) {
        this.owner = owner;
        this.values = values;
        this.definition = definition;
    }

    public Block m_60734_() { return owner; }

    private BlockBehaviour.Properties props() { return ((BlockBehaviour) owner).properties; }

    public boolean m_60713_(Block block) { return owner == block; }

    /** Whether the block's registry id is in the tag. */
    public boolean m_204336_(TagKey<Block> tag) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(owner);
        return id != null && tag.contains(id);
    }

    public boolean m_60795_() { return props().isAir; }

    public boolean m_61138_(Property<?> property) { return values.containsKey(property); }

    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        }
        return property.getValueClass().cast(value);
    }

    /** The state of the same block with property set to value; the block must have the property. */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        Comparable<?> old = values.get(property);
        if (old == null) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        }
        if (old.equals(value)) return this;
        if (!property.getPossibleValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner
                    + ", it is not an allowed value");
        }
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return definition.byValues(changed);
    }

    public BlockState m_60717_(Rotation rotation) { return owner.m_6843_(this, rotation); }

    public VoxelShape m_60742_(BlockGetter level, BlockPos pos, CollisionContext context) {
        return owner.m_5939_(this, level, pos, context);
    }

    /**
     * Solid in the old sense: the block has a collision shape that fills most of its cell, about
     * three quarters of a block on average, or reaches its full height.
     */
    public boolean m_280296_() {
        VoxelShape shape = m_60742_(null, ORIGIN, CollisionContext.m_82749_());
        if (m_60795_() || shape.m_83299_().isEmpty()) return false;
        AABB box = shape.m_83215_();
        double dx = box.f_82291_ - box.f_82288_, dy = box.f_82292_ - box.f_82289_, dz = box.f_82293_ - box.f_82290_;
        return (dx + dy + dz) / 3.0 >= 0.73 || dy >= 1.0;
    }

    /** A full opaque cube: it hides what is behind it and its collision box fills the cell. */
    public boolean m_60804_(BlockGetter level, BlockPos pos) {
        return props().canOcclude && isCollisionShapeFullBlock(level, pos);
    }

    public boolean isCollisionShapeFullBlock(BlockGetter level, BlockPos pos) {
        for (AABB b : m_60742_(level, pos, CollisionContext.m_82749_()).m_83299_()) {
            if (b.f_82288_ <= 0 && b.f_82289_ <= 0 && b.f_82290_ <= 0 && b.f_82291_ >= 1 && b.f_82292_ >= 1 && b.f_82293_ >= 1) {
                return true;
            }
        }
        return false;
    }

    /** Whether one box of the collision shape covers the whole face on side dir. */
    public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction dir) {
        for (AABB b : m_60742_(level, pos, CollisionContext.m_82749_()).m_83299_()) {
            double[] min = {b.f_82288_, b.f_82289_, b.f_82290_}, max = {b.f_82291_, b.f_82292_, b.f_82293_};
            int axis = dir.m_122434_().ordinal();
            boolean touches = dir.getStepX() + dir.getStepY() + dir.getStepZ() > 0 ? max[axis] >= 1 : min[axis] <= 0;
            boolean covers = true;
            for (int a = 0; a < 3; a++) {
                if (a != axis && (min[a] > 0 || max[a] < 1)) covers = false;
            }
            if (touches && covers) return true;
        }
        return false;
    }

    /** Mobs may spawn on it: its top face is whole and it gives off less light than 14. */
    public boolean m_60643_(BlockGetter level, BlockPos pos, EntityType<?> type) {
        return isFaceSturdy(level, pos, Direction.UP) && props().lightEmission.applyAsInt(this) < 14;
    }

    public boolean m_60629_(BlockPlaceContext context) { return owner.canBeReplaced(this, context); }

    public boolean m_60710_(LevelReader level, BlockPos pos) { return owner.canSurvive(this, level, pos); }

    public SoundType getSoundType(LevelReader level, BlockPos pos, @Nullable Entity entity) {
        return owner.getSoundType(this);
    }

    /**
     * The power a neighbour gets from this state when it finds it on its side dir. A full opaque
     * block passes on the power sent straight into it (by a button on it or a plate on top).
     */
    public int getSignal(BlockGetter level, BlockPos pos, Direction dir) {
        int signal = owner.getSignal(this, level, pos, dir);
        if (signal == 0 && m_60804_(level, pos)) {
            for (Direction side : Direction.values()) {
                BlockPos near = pos.m_121945_(side);
                BlockState source = level.m_8055_(near);
                signal = Math.max(signal, source.m_60734_().getDirectSignal(source, level, near, side));
            }
        }
        return signal;
    }

    @Override
    public String toString() {
        String props = values.entrySet().stream().map(e -> e.getKey().getName() + "=" + name(e.getKey(), e.getValue()))
                .collect(Collectors.joining(",", "[", "]"));
        return owner + (values.isEmpty() ? "" : props);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String name(Property<T> property, Comparable<?> value) {
        return property.getName((T) value);
    }
}
