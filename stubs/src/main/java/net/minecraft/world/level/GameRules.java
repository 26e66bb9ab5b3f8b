// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    private final Map<Key<BooleanValue>, BooleanValue> values = new HashMap<>();

    public static Key<BooleanValue> register(String name, Category category, BooleanValue defaultValue) {
        // Category is ignored and repeated names pass, where the game throws.
        return new Key<>(name, defaultValue.get());
    }

    public BooleanValue getRule(Key<BooleanValue> key) {
        return values.computeIfAbsent(key, k -> BooleanValue.create(k.defaultValue()));
    }

    public boolean getBoolean(Key<BooleanValue> key) {
        return getRule(key).get();
    }

    public enum Category {
        MISC
    }

    public record Key<T>(String id, boolean defaultValue) {
        public String getId() {
            return id;
        }
    }

    public static class BooleanValue {
        private boolean value;

        public static BooleanValue create(boolean value) {
            BooleanValue rule = new BooleanValue();
            rule.value = value;
            return rule;
        }

        public boolean get() {
            return value;
        }

        public void set(boolean value) {
            this.value = value;
        }
    }
}
