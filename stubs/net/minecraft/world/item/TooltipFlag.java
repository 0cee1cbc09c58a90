// Stand-in for Minecraft's TooltipFlag: only what this mod calls.
package net.minecraft.world.item;

/** Whether tooltips show their advanced lines. */
public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;

    boolean isAdvanced();
}
