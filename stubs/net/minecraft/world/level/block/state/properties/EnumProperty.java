// Stand-in for Minecraft's EnumProperty: a property holding enum constants by their lowercase names.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Locale;

public class EnumProperty<T extends Enum<T>> extends net.minecraft.world.level.block.state.properties.Property<T> {
    private EnumProperty(String name, List<T> values) { super(name, values); }

    /** Without values every constant of the type is allowed. */
    @SafeVarargs
    public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> type, T... values) {
        return new EnumProperty<>(name, List.of(values.length == 0 ? type.getEnumConstants() : values));
    }

    @Override
    public String getName(T value) { return value.name().toLowerCase(Locale.ROOT); }
}
