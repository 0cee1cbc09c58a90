// Stand-in for Minecraft's WoodType: only what this mod calls.
package net.minecraft.world.level.block.state.properties;

/** A wood kind; its block set gives the sounds of its fence gates. */
public record WoodType(String name, BlockSetType setType) {
    public static final WoodType f_61830_ = new WoodType("oak", BlockSetType.f_271198_);
}
