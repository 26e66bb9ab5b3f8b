// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.world.entity.EntityType;

public class SpawnEggItem extends Item {
    public final EntityType<?> type;
    public final int backgroundColor;
    public final int highlightColor;

    public SpawnEggItem(EntityType<?> type, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        // Not added to the game's per-type egg lookup.
        this.type = type;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }
}
