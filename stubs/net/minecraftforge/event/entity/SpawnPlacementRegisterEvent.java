// Stand-in for Forge's SpawnPlacementRegisterEvent: only what this mod calls.
package net.minecraftforge.event.entity;

public class SpawnPlacementRegisterEvent extends net.minecraftforge.eventbus.api.Event {
    public enum Operation {
    }
}
