// Stand-in for Minecraft's BooleanProperty: a property holding false or true.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class BooleanProperty extends net.minecraft.world.level.block.state.properties.Property<Boolean> {
    private BooleanProperty(String name) { super(name, List.of(false, true)); }

    public static BooleanProperty create(String name) { return new BooleanProperty(name); }
}
