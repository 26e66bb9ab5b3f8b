// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class AttributeInstance {
    private final Map<ResourceLocation, AttributeModifier> modifiers = new HashMap<>();
    private final double baseValue;

    public AttributeInstance(double baseValue) {
        this.baseValue = baseValue;
    }

    public boolean hasModifier(ResourceLocation id) {
        return modifiers.containsKey(id);
    }

    public void addPermanentModifier(AttributeModifier modifier) {
        // Replaces a same-id modifier; the game throws instead.
        modifiers.put(modifier.id(), modifier);
    }

    public void removeModifier(ResourceLocation id) {
        modifiers.remove(id);
    }

    public double getValue() {
        // Unclamped, unlike the game.
        return baseValue + modifiers.values().stream().mapToDouble(AttributeModifier::amount).sum();
    }
}
