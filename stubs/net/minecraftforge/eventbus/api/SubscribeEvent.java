// Stand-in for Forge's SubscribeEvent: only what this mod calls.
package net.minecraftforge.eventbus.api;

/** Marks an event listener method; IEventBus.register finds it. */
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME) @java.lang.annotation.Target(java.lang.annotation.ElementType.METHOD) public @interface SubscribeEvent {
}
