// Stand-in for Minecraft.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.Level;

public final class Registries {
    public static final ResourceKey<Registry<DamageType>> DAMAGE_TYPE = new ResourceKey<>(ResourceLocation.withDefaultNamespace("damage_type"));
    public static final ResourceKey<Registry<Level>> DIMENSION = new ResourceKey<>(ResourceLocation.withDefaultNamespace("dimension"));
}
