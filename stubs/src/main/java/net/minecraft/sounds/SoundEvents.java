// Stand-in for Minecraft.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    /**
     * A plain id; Minecraft holds a sound event here.
     */
    public static final ResourceLocation ENDERMAN_STARE = ResourceLocation.withDefaultNamespace("entity.enderman.stare");
}
