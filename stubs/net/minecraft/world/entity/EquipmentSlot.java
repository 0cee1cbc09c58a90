// Stand-in for Minecraft's EquipmentSlot: only what this mod calls.
package net.minecraft.world.entity;

/** The hands and the four armor slots. */
public enum EquipmentSlot {
    MAINHAND(false, 0), OFFHAND(false, 1), FEET(true, 0), LEGS(true, 1), CHEST(true, 2), HEAD(true, 3);

    private final boolean armor;
    private final int index;

    EquipmentSlot(boolean armor, int index) {
        this.armor = armor;
        this.index = index;
    }

    /** Place within its kind: hands 0-1, armor 0 (feet) to 3 (head). */
    public int m_20749_() { return index; }

    public boolean isArmor() { return armor; }
}
