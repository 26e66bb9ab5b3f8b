// Stand-in for Minecraft; it draws nothing.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.Entity;

public class HumanoidModel<T extends Entity> {
    public HumanoidModel(ModelPart root) {
    }

    /**
     * Returns an empty mesh; Minecraft's builds a head, body, arms and legs.
     */
    public static MeshDefinition createMesh(CubeDeformation deformation, float yOffset) {
        return new MeshDefinition();
    }
}
