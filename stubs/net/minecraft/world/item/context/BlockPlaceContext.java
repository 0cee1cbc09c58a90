// Stand-in for Minecraft's BlockPlaceContext: only what this mod calls.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A click that places a block: into the clicked block when that one may be replaced, else next
 * to it on the clicked face.
 */
public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    // True while the clicked block is asked whether it may be replaced (slabs and snow rely on it).
    private boolean replaceClicked = true;

    public BlockPlaceContext(UseOnContext context) {
        this(context.m_43725_(), context.m_43723_(), context.getHand(), context.m_43722_(), context.getHitResult());
    }

    public BlockPlaceContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        super(level, player, hand, stack, hit);
        this.relativePos = hit.m_82425_().m_121945_(hit.m_82434_());
        this.replaceClicked = level.m_8055_(hit.m_82425_()).m_60629_(this);
    }

    /** The same click moved to pos, on the face dir. */
    public static BlockPlaceContext m_43644_(BlockPlaceContext context, BlockPos pos, Direction dir) {
        Vec3 centre = Vec3.m_82512_(pos);
        Vec3 at = new Vec3(centre.f_82479_ + dir.getStepX() * 0.5, centre.f_82480_ + dir.getStepY() * 0.5, centre.f_82481_ + dir.getStepZ() * 0.5);
        return new BlockPlaceContext(context.m_43725_(), context.m_43723_(), context.getHand(), context.m_43722_(), new BlockHitResult(at, dir, pos, false));
    }

    /** Where the block goes. */
    @Override
    public BlockPos m_8083_() {
        return replaceClicked ? super.m_8083_() : relativePos;
    }

    public boolean replacingClickedOnBlock() { return replaceClicked; }

    /** Whether the block at the placing position may be replaced. */
    public boolean canPlace() {
        return replaceClicked || m_43725_().m_8055_(m_8083_()).m_60629_(this);
    }
}
