// Stand-in for Minecraft's BlockItemStateProperties: the block-state values a block item places, by property name.
package net.minecraft.world.item.component;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

public final class BlockItemStateProperties {
    public static final BlockItemStateProperties EMPTY = new BlockItemStateProperties(Map.of());
    private final Map<String, String> properties;

    private BlockItemStateProperties(Map<String, String> properties) { this.properties = properties; }

    public static BlockItemStateProperties of(Map<String, String> properties) { return new BlockItemStateProperties(Map.copyOf(properties)); }
    public Map<String, String> properties() { return properties; }

    public <T extends Comparable<T>> BlockItemStateProperties with(Property<T> property, T value) {
        Map<String, String> changed = new HashMap<>(properties);
        changed.put(property.getName(), property.getName(value));
        return new BlockItemStateProperties(Map.copyOf(changed));
    }

    @Override public boolean equals(Object other) { return other instanceof BlockItemStateProperties state && properties.equals(state.properties); }
    @Override public int hashCode() { return properties.hashCode(); }
}
