// Stand-in for Minecraft's Structure: only what this mod calls.
package net.minecraft.world.level.levelgen.structure;

public abstract class Structure {
    public static class StructureSettings {
    }
    public static class GenerationContext {
    }
    public static class GenerationStub {
    }
}
