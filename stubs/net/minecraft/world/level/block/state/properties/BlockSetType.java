// Stand-in for Minecraft's BlockSetType: only what this mod calls.
package net.minecraft.world.level.block.state.properties;

public record BlockSetType(String name, boolean canOpenByHand) {
}
