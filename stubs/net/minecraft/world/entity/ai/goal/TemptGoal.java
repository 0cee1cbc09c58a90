// Stand-in for Minecraft's TemptGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;

/** Follows the nearest player within 10 blocks who holds one of its items in either hand. */
public class TemptGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private final Ingredient items;
    protected Player player;

    /**
     * canScare is ignored here, while in Minecraft a true value makes the mob stop following when
     * the tempting player, while near, moves or turns sharply.
     */
    public TemptGoal(PathfinderMob mob, double speedModifier, Ingredient items, boolean canScare) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.items = items;
        m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        player = null;
        double best = 100.0D;
        for (Player p : mob.m_9236_().m_6443_(Player.class, mob.m_20191_().m_82400_(10.0D),
                p -> p.m_6084_() && !p.m_5833_()
                        && (items.test(p.m_21205_()) || items.test(p.m_21206_())))) {
            double d = mob.m_20280_(p);
            if (d <= best) {
                best = d;
                player = p;
            }
        }
        return player != null;
    }

    @Override
    public void m_8041_() {
        player = null;
        mob.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        mob.m_21563_().m_24960_(player, 30.0F, mob.m_8132_());
        if (mob.m_20280_(player) < 6.25D) {
            mob.m_21573_().m_26573_();
        } else {
            mob.m_21573_().m_5624_(player, speedModifier);
        }
    }
}
