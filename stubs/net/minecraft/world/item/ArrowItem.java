// Stand-in for Minecraft's ArrowItem: only what this mod calls.
package net.minecraft.world.item;

public class ArrowItem extends Item {
}
