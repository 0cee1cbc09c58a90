// Stand-in for Minecraft's UseOnContext: only what this mod calls.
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

/** A right click with an item on a block face. */
public class UseOnContext {
    private final Level level;
    @Nullable
    private final Player player;
    private final InteractionHand hand;
    private final ItemStack itemStack;
    private final BlockHitResult hitResult;

    public UseOnContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.itemStack = itemStack;
        this.hitResult = hitResult;
    }

    public Level m_43725_() { return level; }

    @Nullable
    public Player m_43723_() { return player; }

    public InteractionHand getHand() { return hand; }

    public ItemStack m_43722_() { return itemStack; }

    /**
     * This stub makes getHitResult public, while Minecraft keeps it protected, so only subclasses
     * may call it there.
     */
    public BlockHitResult getHitResult() { return hitResult; }

    /** The clicked block. */
    public BlockPos m_8083_() { return hitResult.m_82425_(); }

    public Direction getClickedFace() { return hitResult.m_82434_(); }

    public Vec3 getClickLocation() { return hitResult.m_82450_(); }

    /** The player's horizontal facing (north without a player). */
    public Direction m_8125_() {
        return player == null ? Direction.NORTH : player.m_6350_();
    }
}
