/*
 * Holds the echomod entity-type deferred register and declares the echo type as a monster 0.6 wide
 * and 1.95 tall, tracked by clients within 10 chunks. register must be given the mod event bus, or
 * the entries are never added and ECHO.get() fails.
 */
package com.alrano.echo.registry;

import com.alrano.echo.entity.EchoEntity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class EchoEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "echomod");

    public static final DeferredHolder<EntityType<?>, EntityType<EchoEntity>> ECHO =
            ENTITY_TYPES.register("echo", () -> EntityType.Builder.of(EchoEntity::new, MobCategory.MONSTER)
                    .sized(0.6F, 1.95F)
                    .clientTrackingRange(10)
                    .build("echo"));

    private EchoEntities() {
    }

    public static void register(IEventBus modEventBus) {
        ENTITY_TYPES.register(modEventBus);
    }
}
