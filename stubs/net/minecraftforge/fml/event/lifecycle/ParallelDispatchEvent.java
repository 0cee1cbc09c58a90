// Stand-in for Forge's ParallelDispatchEvent: only what this mod calls.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

/** A setup event whose enqueued work the loader runs on the main thread after the event. */
public class ParallelDispatchEvent extends net.minecraftforge.eventbus.api.Event {
    private final List<Runnable> work = new ArrayList<>();

    public void enqueueWork(Runnable runnable) {
        work.add(runnable);
    }

    /** Stand-in: runs the enqueued work in order (the loader calls it once the event is dispatched). */
    public void runEnqueuedWork() {
        List<Runnable> queued = new ArrayList<>(work);
        work.clear();
        queued.forEach(Runnable::run);
    }
}
