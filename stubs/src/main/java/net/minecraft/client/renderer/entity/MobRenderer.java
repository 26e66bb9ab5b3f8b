// Stand-in for Minecraft; it draws nothing.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class MobRenderer<T extends Entity, M> {
    /**
     * Ignores its arguments; Minecraft's keeps the model and shadow radius.
     */
    protected MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
    }

    public abstract ResourceLocation getTextureLocation(T entity);
}
