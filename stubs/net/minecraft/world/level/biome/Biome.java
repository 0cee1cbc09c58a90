// Stand-in for Minecraft's Biome: the mod only tests biome holders, by id and tags.
package net.minecraft.world.level.biome;

public class Biome {
}
