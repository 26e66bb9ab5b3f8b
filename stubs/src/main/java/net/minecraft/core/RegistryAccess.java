// Stand-in for Minecraft.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
    /**
     * Builds a new empty registry on each call, unlike Minecraft's shared ones.
     */
    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<T>> registry) {
        return new Registry<>(registry.location().getPath());
    }
}
