// Stand-in for Minecraft's BlockEntity: only what this mod calls.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

/** Extra data kept at one block position, of a type that only some blocks accept. */
public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected final BlockPos f_58858_;
    @Nullable
    private Level level;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        if (!type.isValid(state)) {
            throw new IllegalStateException("Block entity type " + ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(type)
                    + " does not accept " + state);
        }
        this.type = type;
        this.f_58858_ = pos;
        this.blockState = state;
    }

    public BlockEntityType<?> getType() { return type; }

    public BlockPos m_58899_() { return f_58858_; }

    public BlockState m_58900_() { return blockState; }

    /** The level sets the block's new state here when it changes without replacing the block. */
    public void setBlockState(BlockState state) { this.blockState = state; }

    @Nullable
    public Level getLevel() { return level; }

    public void setLevel(Level level) { this.level = level; }

    /** Writes the subclass's own data. */
    protected void m_183515_(CompoundTag tag) {
    }

    /** Reads what m_183515_ wrote. */
    public void m_142466_(CompoundTag tag) {
    }

    /** Marks the data changed; the stand-in saves on demand, so there is no dirty chunk to mark. */
    public void m_6596_() {
    }

    /** The data sent to clients with the chunk: nothing unless a subclass adds it. */
    public CompoundTag m_5995_() {
        return new CompoundTag();
    }

    @Nullable
    public Packet<ClientGamePacketListener> m_58483_() {
        return null;
    }

    /** Forge: the box a renderer must see to draw this block entity, by default its block. */
    public AABB getRenderBoundingBox() {
        return new AABB(f_58858_);
    }

    /** The saved form: the type id, the position and the subclass's data. */
    public CompoundTag saveWithFullMetadata() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        ResourceLocation id = ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(type);
        if (id != null) tag.m_128359_("id", id.toString());
        tag.m_128405_("x", f_58858_.m_123341_());
        tag.m_128405_("y", f_58858_.m_123342_());
        tag.m_128405_("z", f_58858_.m_123343_());
        return tag;
    }

    /** A block entity of the saved type for the state at pos, with the saved data read back; null for an unknown type. */
    @Nullable
    public static BlockEntity loadStatic(BlockPos pos, BlockState state, CompoundTag tag) {
        BlockEntityType<?> type = ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(new ResourceLocation(tag.m_128461_("id")));
        if (type == null || !type.isValid(state)) return null;
        BlockEntity be = type.create(pos, state);
        be.m_142466_(tag);
        return be;
    }
}
