/*
 * Gives the Echo the stock humanoid model unchanged. createBodyLayer builds the standard humanoid
 * mesh with no cube inflation and no vertical offset, and the constructor passes the baked root
 * straight to HumanoidModel. LAYER_LOCATION, echomod:echo with layer main, is the key that pairs
 * the layer definition with the baked model.
 */
package com.alrano.echo.client.model;

import com.alrano.echo.entity.EchoEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * The Echo is a zombie: the humanoid model on a 64 x 64 texture.
 */
public class EchoModel extends HumanoidModel<EchoEntity> {
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("echomod", "echo"), "main");

    public EchoModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        return LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0.0F), 64, 64);
    }
}
