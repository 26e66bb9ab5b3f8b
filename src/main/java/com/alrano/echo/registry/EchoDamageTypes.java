/*
 * Defines the key for a coded_out damage type in the echomod namespace and builds damage sources
 * of that type for a given level and entity.
 */
package com.alrano.echo.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public final class EchoDamageTypes {
    public static final ResourceKey<DamageType> CODED_OUT = ResourceKey.create(
            Registries.DAMAGE_TYPE,
            ResourceLocation.fromNamespaceAndPath("echomod", "coded_out")
    );

    private EchoDamageTypes() {
    }

    public static DamageSource codedOut(Level level, Entity source) {
        // The key is resolved through the level's registries on every call, so this throws if the
        // loaded registry holds no such damage type.
        return new DamageSource(level.registryAccess().lookupOrThrow(Registries.DAMAGE_TYPE).getOrThrow(CODED_OUT), source);
    }
}
