// Stand-in for Minecraft's Block: only what this mod calls.
package net.minecraft.world.level.block;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

/** A kind of block: its states (from the properties it adds) and its default state. */
public class Block extends BlockBehaviour implements ItemLike {
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        this.f_49792_ = builder.create(BlockState::new);
        m_49959_(f_49792_.m_61090_());
    }

    /** A shape from pixel coordinates (0 to 16 spans the block). */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.m_83048_(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
    }

    /** Drops the stack as an item entity near the block's centre (server side only). */
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        if (level.f_46443_ || stack.m_41619_()) return;
        RandomSource random = level.f_46441_;
        double x = pos.m_123341_() + 0.5 + (random.m_188500_() - 0.5) * 0.5;
        double y = pos.m_123342_() + 0.5 + (random.m_188500_() - 0.5) * 0.5;
        double z = pos.m_123343_() + 0.5 + (random.m_188500_() - 0.5) * 0.5;
        level.m_7967_(new ItemEntity(level, x, y, z, stack));
    }

    /**
     * What breaking the block drops: one of each item its loot table
     * (data/<ns>/loot_tables/blocks/<path>.json) names. A vanilla block without a table here drops
     * itself (the game's own tables are not in this tree); any other block without one drops nothing.
     */
    public List<ItemStack> lootDrops() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        List<ItemStack> drops = new ArrayList<>();
        if (id == null) return drops;
        InputStream in = Block.class.getResourceAsStream("/data/" + id.getNamespace() + "/loot_tables/blocks/" + id.getPath() + ".json");
        if (in == null) {
            if (id.getNamespace().equals("minecraft")) drops.add(new ItemStack(this));
        } else {
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                for (JsonElement pool : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("pools")) {
                    for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries")) {
                        JsonObject e = entry.getAsJsonObject();
                        if (e.get("type").getAsString().equals("minecraft:item")) {
                            drops.add(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(e.get("name").getAsString()))));
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        drops.removeIf(ItemStack::m_41619_);
        return drops;
    }

    /** Tells the six blocks around pos that the block there (from) changed, as the level does on a change. */
    static void updateNeighbours(Level level, BlockPos pos, Block from) {
        for (Direction dir : Direction.values()) {
            BlockPos near = pos.m_121945_(dir);
            BlockState state = level.m_8055_(near);
            state.m_60734_().m_6861_(state, level, near, from, pos, false);
        }
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void m_49959_(BlockState state) {
        this.defaultState = state;
    }

    public final BlockState m_49966_() { return defaultState; }

    public StateDefinition<Block, BlockState> getStateDefinition() { return f_49792_; }

    /** The state a placement puts down, or null to refuse it. */
    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_();
    }

    /** After a placement by an entity (a player or another placer) set the state. */
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
    }

    /** A player is about to break the block; the stand-in has nothing to warn (no particles, no piglins). */
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
    }

    /** Client-side effects each frame tick (particles, sounds). */
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
    }

    /** Forge: whether the entity may break this block; no vanilla kind here is protected from anyone. */
    public boolean canEntityDestroy(BlockState state, BlockGetter level, BlockPos pos, Entity entity) {
        return true;
    }

    /** The block's item (its block item), or air when it has none. */
    @Override
    public Item m_5456_() {
        return Item.byBlock(this);
    }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return "Block{" + (id == null ? getClass().getSimpleName() : id) + "}";
    }
}
