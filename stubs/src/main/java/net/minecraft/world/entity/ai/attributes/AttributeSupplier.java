// Stand-in for Minecraft: a type's default max health.
package net.minecraft.world.entity.ai.attributes;

public record AttributeSupplier(double maxHealth) {
    public static class Builder {
        public AttributeSupplier build() {
            return new AttributeSupplier(20.0D);
        }
    }
}
