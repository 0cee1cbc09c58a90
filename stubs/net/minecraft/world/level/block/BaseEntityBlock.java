// Stand-in for Minecraft's BaseEntityBlock: only what this mod calls.
package net.minecraft.world.level.block;

public abstract class BaseEntityBlock extends Block implements EntityBlock {
}
