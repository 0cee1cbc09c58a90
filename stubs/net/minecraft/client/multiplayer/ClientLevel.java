// Stand-in for Minecraft's ClientLevel: only what this mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/** The client's copy of a level: it holds blocks and entities and runs client-side callbacks; no server behind it. */
public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    /** Block ticks run on the server only: the client drops them. */
    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) {
    }
}
