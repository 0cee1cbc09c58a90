// Stand-in for Minecraft's CollisionContext: only what this mod calls.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

/** Who asks for a block's shape; the stand-in's shapes do not depend on it, so it keeps nothing. */
public interface CollisionContext {
    static CollisionContext m_82749_() { return new CollisionContext() {}; }

    static CollisionContext m_82750_(Entity entity) { return m_82749_(); }
}
