// Stand-in for Minecraft; a data entry exists where data/<ns>/<registry>/<path>.json is on the class path.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> entries = new HashMap<>();
    private final String name;

    public Registry(String name) {
        this.name = name;
    }

    public T get(ResourceLocation id) {
        return entries.get(id);
    }

    public void register(ResourceLocation id, T value) {
        entries.put(id, value);
    }

    /**
     * Returns the key, checking only that the JSON file exists; Minecraft returns the registered
     * entry.
     */
    public ResourceKey<T> getOrThrow(ResourceKey<T> key) {
        ResourceLocation id = key.location();
        if (Registry.class.getResource("/data/" + id.getNamespace() + "/" + name + "/" + id.getPath() + ".json") == null) {
            throw new IllegalStateException("Missing element " + id + " of registry " + name);
        }
        return key;
    }
}
