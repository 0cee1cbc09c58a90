// Stand-in for Minecraft's Property: only what this mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

/** A named block state property with a fixed, ordered list of values. */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> valueClass;

    protected Property(String name, Class<T> valueClass) {
        this.name = name;
        this.valueClass = valueClass;
    }

    public String getName() { return name; }

    public Class<T> getValueClass() { return valueClass; }

    /** Every value the property may take, the first one being the default of a fresh definition. */
    public abstract List<T> getPossibleValues();

    /** The value's name as the game writes it in a state string. */
    public String getName(T value) { return value.toString().toLowerCase(java.util.Locale.ROOT); }

    @Override
    public String toString() { return getClass().getSimpleName() + "{name=" + name + ", values=" + getPossibleValues() + "}"; }
}
