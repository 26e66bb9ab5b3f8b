// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final List<DeferredHolder<T, ? extends T>> entries = new ArrayList<>();
    private final Registry<T> registry;
    private final String namespace;

    private DeferredRegister(Registry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        // Duplicate names are accepted here; NeoForge throws on them.
        DeferredHolder<T, I> holder = new DeferredHolder<>(ResourceLocation.fromNamespaceAndPath(namespace, name), supplier);
        entries.add(holder);
        return holder;
    }

    public void register(IEventBus modEventBus) {
        // A second call adds another listener; NeoForge throws instead.
        modEventBus.addListener(RegisterEvent.class, event -> {
            if (event.getRegistry() == registry) {
                entries.forEach(holder -> registry.register(holder.id, holder.bind()));
            }
        });
    }
}
