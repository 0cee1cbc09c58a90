// Stand-in for Minecraft's BlockEntityType: only what this mod calls.
package net.minecraft.world.level.block.entity;

public class BlockEntityType<T extends BlockEntity> {
    public static final class Builder<T extends BlockEntity> {
    }
    public interface BlockEntitySupplier<T extends BlockEntity> {
    }
}
