// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.BlockStateProperties.Property;

public record BlockState(String block, Map<Property<?>, Object> values) {
    public static final BlockState AIR = new BlockState("minecraft:air", Map.of());

    public boolean isAir() {
        return block.equals(AIR.block);
    }

    public boolean canBeReplaced() {
        return isAir() || block.equals("minecraft:short_grass");
    }

    public boolean hasProperty(Property<?> property) {
        return values.containsKey(property);
    }

    /**
     * A missing property gives null, unlike the game, which throws.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) {
        return (T) values.get(property);
    }

    public <T> BlockState setValue(Property<T> property, T value) {
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    /**
     * Turns every Direction clockwise and swaps X and Z whatever the rotation.
     */
    public BlockState rotate(Rotation rotation) {
        Map<Property<?>, Object> turned = new HashMap<>();
        values.forEach((property, value) -> turned.put(property, value instanceof Direction direction ? direction.getClockWise()
                : value == Direction.Axis.X ? Direction.Axis.Z : value == Direction.Axis.Z ? Direction.Axis.X : value));
        return new BlockState(block, turned);
    }
}
