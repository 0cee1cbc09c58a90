// Stand-in for Minecraft's EnumProperty: only what this mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.Arrays;
import java.util.List;

/** Some or all constants of an enum. */
public class EnumProperty<T extends Enum<T>> extends Property<T> {
    private final List<T> values;

    @SafeVarargs
    protected EnumProperty(String name, Class<T> type, T... values) {
        super(name, type);
        this.values = List.copyOf(Arrays.asList(values.length == 0 ? type.getEnumConstants() : values));
    }

    @SafeVarargs
    public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> type, T... values) {
        return new EnumProperty<>(name, type, values);
    }

    @Override
    public List<T> getPossibleValues() { return values; }
}
