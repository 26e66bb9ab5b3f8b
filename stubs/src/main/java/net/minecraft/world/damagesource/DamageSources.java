// Stand-in for Minecraft.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DamageSources {
    /**
     * Builds a new source without registry lookup.
     */
    public DamageSource fall() {
        return new DamageSource(ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace("fall")), null);
    }
}
