// Stand-in for Minecraft's ChestBlockEntity: only what this mod calls.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/** A chest's 27 slots, saved with the block entity. */
public class ChestBlockEntity extends BlockEntity {
    public static final BlockEntityType<ChestBlockEntity> TYPE = register();

    private final ItemStack[] items = new ItemStack[27];

    public ChestBlockEntity(BlockPos pos, BlockState state) {
        super(TYPE, pos, state);
        Arrays.fill(items, ItemStack.f_41583_);
    }

    private static BlockEntityType<ChestBlockEntity> register() {
        BlockEntityType<ChestBlockEntity> type = BlockEntityType.Builder.m_155273_(ChestBlockEntity::new, Blocks.f_50087_).m_58966_(null);
        ForgeRegistries.BLOCK_ENTITY_TYPES.register(new ResourceLocation("chest"), type);
        return type;
    }

    public int getContainerSize() { return items.length; }

    public ItemStack getItem(int slot) { return items[slot]; }

    /**
     * Unlike Minecraft, this stub does not cut a stack down to the slot's size limit when it is
     * set.
     */
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
        m_6596_();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ListTag list = new ListTag();
        for (int i = 0; i < items.length; i++) {
            if (items[i].m_41619_()) continue;
            CompoundTag slot = items[i].save(new CompoundTag());
            // Minecraft's container helper stores Slot as a byte, while this stub writes and reads
            // it as an int.
            slot.m_128405_("Slot", i);
            list.add(slot);
        }
        tag.m_128365_("Items", list);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        Arrays.fill(items, ItemStack.f_41583_);
        ListTag list = tag.m_128437_("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag slot = list.m_128728_(i);
            int index = slot.m_128451_("Slot");
            if (index >= 0 && index < items.length) items[index] = ItemStack.of(slot);
        }
    }
}
