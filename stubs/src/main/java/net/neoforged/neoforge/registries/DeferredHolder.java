// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> {
    final ResourceLocation id;
    final Supplier<? extends T> supplier;
    private T value;

    DeferredHolder(ResourceLocation id, Supplier<? extends T> supplier) {
        this.id = id;
        this.supplier = supplier;
    }

    T bind() {
        // The value comes from the supplier; NeoForge looks it up in the registry.
        return value = supplier.get();
    }

    public T get() {
        if (value == null) {
            throw new IllegalStateException("Registry object not present: " + id);
        }
        return value;
    }
}
