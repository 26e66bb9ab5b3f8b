/*
 * Registers the echo spawn egg in the echomod item register, tied to the ECHO entity type with a
 * near-black base colour and dark red spots. register must be given the mod event bus for the item
 * to exist.
 */
package com.alrano.echo.registry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class EchoItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, "echomod");

    public static final DeferredHolder<Item, Item> ECHO_SPAWN_EGG = ITEMS.register("echo_spawn_egg",
            () -> new SpawnEggItem(EchoEntities.ECHO.get(), 0x0A0A0A, 0xBA0000, new Item.Properties()));

    private EchoItems() {
    }

    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
