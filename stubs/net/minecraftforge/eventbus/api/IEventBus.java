// Stand-in for Forge's IEventBus: only what this mod calls.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Listens for the event type the consumer takes (resolved from the lambda or method reference). */
    <T extends Event> void addListener(Consumer<T> consumer);

    /** A Class: its static @SubscribeEvent methods; any other object: its instance @SubscribeEvent methods. */
    void register(Object target);

    /** Stand-in: dispatches the event to its listeners; true if a cancelable event ended canceled (as Forge's post). */
    boolean post(Event event);

    /** Stand-in: a fresh bus. */
    static IEventBus create() {
        return new net.minecraftforge.eventbus.EventBus();
    }
}
