// Stand-in for Minecraft's ItemCooldowns: only what this mod calls (kept with the entity group's Player).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/** A player's item cooldowns, counted in the player's own ticks. */
public class ItemCooldowns {
    private final Map<Item, int[]> cooldowns = new HashMap<>();
    private int tickCount;

    /** Starts (or restarts) a cooldown of the given ticks for the item. */
    public void m_41524_(Item item, int ticks) {
        cooldowns.put(item, new int[] {tickCount, tickCount + ticks});
    }

    public boolean isOnCooldown(Item item) { return getCooldownPercent(item) > 0.0F; }

    /** The share of the cooldown still to run, 1 at its start and 0 when over. */
    public float getCooldownPercent(Item item) {
        int[] span = cooldowns.get(item);
        if (span == null || span[1] <= span[0]) {
            return 0.0F;
        }
        return Math.max(0.0F, (float) (span[1] - tickCount) / (span[1] - span[0]));
    }

    public void tick() {
        tickCount++;
        cooldowns.values().removeIf(span -> span[1] <= tickCount);
    }
}
