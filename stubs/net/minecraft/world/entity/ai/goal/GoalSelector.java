// Stand-in for Minecraft's GoalSelector: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    private final List<Entry> entries = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        entries.add(new Entry(priority, goal));
        // Stable sort: equal priorities keep the order they were added in.
        entries.sort(Comparator.comparingInt(e -> e.priority));
    }

    /** Called by Mob's tick: stop goals that can't go on, start usable ones, tick the running ones. */
    public void m_25373_() {
        List<Entry> snapshot = new ArrayList<>(entries);
        for (Entry e : snapshot) {
            if (e.running && !e.goal.m_8045_()) {
                stop(e);
            }
        }
        for (Entry e : snapshot) {
            if (e.running || !flagsFree(snapshot, e) || !e.goal.m_8036_()) {
                continue;
            }
            // Lower-priority goals holding any of this goal's flags give way.
            for (Entry other : snapshot) {
                if (other.running && !Collections.disjoint(other.goal.getFlags(), e.goal.getFlags())) {
                    stop(other);
                }
            }
            e.running = true;
            e.goal.m_8056_();
        }
        for (Entry e : snapshot) {
            if (e.running) {
                e.goal.m_8037_();
            }
        }
    }

    private static boolean flagsFree(List<Entry> entries, Entry candidate) {
        for (Entry other : entries) {
            if (other.running && other.priority <= candidate.priority
                    && !Collections.disjoint(other.goal.getFlags(), candidate.goal.getFlags())) {
                return false;
            }
        }
        return true;
    }

    private static void stop(Entry e) {
        e.running = false;
        e.goal.m_8041_();
    }
}
