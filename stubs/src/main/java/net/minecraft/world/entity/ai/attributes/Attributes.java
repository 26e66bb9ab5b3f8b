// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute("attribute.name.generic.max_health");

    public record Attribute(String descriptionId) {
    }
}
