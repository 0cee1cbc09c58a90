// Stand-in for Minecraft's DirectionProperty: only what this mod calls.
package net.minecraft.world.level.block.state.properties;

public class DirectionProperty extends EnumProperty<net.minecraft.core.Direction> {
}
