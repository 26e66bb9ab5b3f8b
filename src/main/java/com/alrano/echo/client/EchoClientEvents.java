/*
 * Client-side mod-bus handlers that bind the echo entity type to EchoRenderer and register
 * EchoModel's body layer, which EchoRenderer bakes through the same LAYER_LOCATION when it is
 * built.
 */
package com.alrano.echo.client;

import com.alrano.echo.client.model.EchoModel;
import com.alrano.echo.registry.EchoEntities;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

public class EchoClientEvents {
    @SubscribeEvent
    public void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(EchoEntities.ECHO.get(), EchoRenderer::new);
    }

    @SubscribeEvent
    public void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(EchoModel.LAYER_LOCATION, EchoModel::createBodyLayer);
    }
}
