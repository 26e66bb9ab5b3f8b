/*
 * Draws each echo entity with an EchoModel baked from its registered layer and one fixed texture
 * in the echomod namespace; the 0.5 passed to MobRenderer is the shadow radius.
 */
package com.alrano.echo.client;

import com.alrano.echo.client.model.EchoModel;
import com.alrano.echo.entity.EchoEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class EchoRenderer extends MobRenderer<EchoEntity, EchoModel> {
    /**
     * The same texture is returned for every entity, so echoes never differ in look.
     */
    private static final ResourceLocation ECHO_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("echomod", "textures/entity/echo.png");

    public EchoRenderer(EntityRendererProvider.Context context) {
        super(context, new EchoModel(context.bakeLayer(EchoModel.LAYER_LOCATION)), 0.5F);
    }

    @Override
    public ResourceLocation getTextureLocation(EchoEntity entity) {
        return ECHO_TEXTURE;
    }
}
