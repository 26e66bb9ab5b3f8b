// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = Builder.<Player>of(null, MobCategory.MISC).sized(0.6F, 1.8F).build("player");

    static {
        PLAYER.attributes = new AttributeSupplier.Builder().build();
    }

    private final EntityFactory<T> factory;
    public final MobCategory category;
    public float width;
    public float height;
    public int clientTrackingRange;
    /**
     * Default attributes sit on the type here; the game keeps them in a separate map filled by the
     * creation event.
     */
    public AttributeSupplier attributes;

    private EntityType(EntityFactory<T> factory, MobCategory category) {
        this.factory = factory;
        this.category = category;
    }

    public T create(Level level) {
        return factory.create(this, level);
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityType<T> type;

        private Builder(EntityType<T> type) {
            this.type = type;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(new EntityType<>(factory, category));
        }

        public Builder<T> sized(float width, float height) {
            type.width = width;
            type.height = height;
            return this;
        }

        public Builder<T> clientTrackingRange(int range) {
            type.clientTrackingRange = range;
            return this;
        }

        public EntityType<T> build(String id) {
            return type;
        }
    }
}
