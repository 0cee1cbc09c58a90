// Stand-in for Minecraft's MapColor: only what this mod calls.
package net.minecraft.world.level.material;

/** The colour a block shows on a map. */
public final class MapColor {
    public static final MapColor NONE = new MapColor(0, 0x000000);
    public static final MapColor f_283947_ = new MapColor(1, 0x707070);  // stone
    public static final MapColor f_283818_ = new MapColor(2, 0x8F7748);  // wood
    public static final MapColor f_283761_ = new MapColor(3, 0xF7E9A3);  // bone
    public static final MapColor f_283927_ = new MapColor(4, 0x191919);  // black
    public static final MapColor f_283869_ = new MapColor(5, 0x6699D8);  // light blue
    public static final MapColor f_283772_ = new MapColor(6, 0xFFFFFF);  // snow
    public static final MapColor f_283889_ = new MapColor(7, 0x7F3FB2);  // purple
    public static final MapColor f_283743_ = new MapColor(8, 0xE5E533);  // yellow
    public static final MapColor f_283757_ = new MapColor(9, 0x993333);  // red
    public static final MapColor f_283906_ = new MapColor(10, 0xFAEE4D); // gold

    public final int id;
    public final int col;

    private MapColor(int id, int col) {
        this.id = id;
        this.col = col;
    }
}
