// Stand-in for Minecraft's GameEvent: only what this mod calls.
package net.minecraft.world.level.gameevent;

/** Something that happened in the level that vibration listeners may hear (none in the stand-in). */
public class GameEvent {
    public static final GameEvent f_157796_ = new GameEvent("block_open");
    public static final GameEvent f_157793_ = new GameEvent("block_close");

    private final String name;

    public GameEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return "GameEvent{" + name + "}"; }
}
