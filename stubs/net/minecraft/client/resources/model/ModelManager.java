// Stand-in for Minecraft's ModelManager: only what this mod calls.
package net.minecraft.client.resources.model;

/** The client's baked block and item models (armor layers take it; none are baked here). */
public class ModelManager {
}
