// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_end"));
    public final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final GameRules gameRules = new GameRules();
    private final ResourceKey<Level> dimension;
    private final int minBuildHeight;
    private final int maxBuildHeight;

    public Level(ResourceKey<Level> dimension, int minBuildHeight, int maxBuildHeight) {
        this.dimension = dimension;
        this.minBuildHeight = minBuildHeight;
        this.maxBuildHeight = maxBuildHeight;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public int getMinBuildHeight() {
        return minBuildHeight;
    }

    public int getMaxBuildHeight() {
        return maxBuildHeight;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public RegistryAccess registryAccess() {
        return new RegistryAccess();
    }

    public boolean addFreshEntity(Entity entity) {
        // Adds before posting and ignores cancellation, so always true; NeoForge skips a cancelled
        // entity and returns false.
        entities.add(entity);
        NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
        return true;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, entity -> true);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> entity.getBoundingBox().intersects(box) && filter.test(entity)).toList();
    }

    public Player getNearestPlayer(Entity entity, double distance) {
        Comparator<Player> nearest = Comparator.comparingDouble(player -> player.position().subtract(entity.position()).length());
        return getEntitiesOfClass(Player.class, entity.getBoundingBox().inflate(distance)).stream().min(nearest)
                .filter(player -> player.position().subtract(entity.position()).length() <= distance).orElse(null);
    }

    public Player getPlayerByUUID(UUID uuid) {
        return entities.stream().filter(entity -> entity instanceof Player && entity.getUUID().equals(uuid)).map(Player.class::cast).findFirst().orElse(null);
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, BlockState.AIR);
    }

    public boolean isEmptyBlock(BlockPos pos) {
        return getBlockState(pos).isAir();
    }

    /**
     * Stores any position and ignores the flags: no build-height check, neighbour updates or place
     * events.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        return true;
    }
}
