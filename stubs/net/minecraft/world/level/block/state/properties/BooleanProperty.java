// Stand-in for Minecraft's BooleanProperty: only what this mod calls.
package net.minecraft.world.level.block.state.properties;

public class BooleanProperty extends Property<Boolean> {
}
