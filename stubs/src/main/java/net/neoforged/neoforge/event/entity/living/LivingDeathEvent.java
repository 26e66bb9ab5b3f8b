// Stand-in for NeoForge.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.event.entity.EntityEvent;

/**
 * Not cancellable, unlike NeoForge's.
 */
public class LivingDeathEvent extends EntityEvent {
    private final DamageSource source;

    public LivingDeathEvent(Entity entity, DamageSource source) {
        super(entity);
        this.source = source;
    }

    public DamageSource getSource() {
        return source;
    }
}
