// Stand-in for NeoForge.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.event.entity.EntityEvent;

public class LivingFallEvent extends EntityEvent {
    /**
     * No setters or damage multiplier here.
     */
    private final float distance;

    public LivingFallEvent(Entity entity, float distance) {
        super(entity);
        this.distance = distance;
    }

    public float getDistance() {
        return distance;
    }
}
