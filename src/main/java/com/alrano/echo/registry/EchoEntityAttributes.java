/*
 * Gives the echo entity type the zombie's default attribute set when attribute creation fires; an
 * instance must be registered on the mod event bus.
 */
package com.alrano.echo.registry;

import net.minecraft.world.entity.monster.Zombie;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

public class EchoEntityAttributes {

    @SubscribeEvent
    public void onAttributes(EntityAttributeCreationEvent event) {
        event.put(
                EchoEntities.ECHO.get(),
                Zombie.createAttributes().build()
        );
    }
}
