// Stand-in for Minecraft.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public final class BlockStateProperties {
    public static final Property<Direction> HORIZONTAL_FACING = new Property<>("facing");
    public static final Property<Direction> FACING = new Property<>("facing");
    public static final Property<Half> HALF = new Property<>("half");
    public static final Property<Direction.Axis> AXIS = new Property<>("axis");

    /**
     * Stores only a name, with no allowed values, unlike Minecraft's properties.
     */
    public static class Property<T> {
        private final String name;

        Property(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
