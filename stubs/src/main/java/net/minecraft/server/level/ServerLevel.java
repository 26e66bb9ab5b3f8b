// Stand-in for Minecraft.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, int minBuildHeight, int maxBuildHeight) {
        super(dimension, minBuildHeight, maxBuildHeight);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public Difficulty getDifficulty() {
        return server.getDifficulty();
    }

    public void tick() {
        // Only ticks a snapshot of entities; Minecraft also ticks blocks and time.
        List.copyOf(entities).forEach(Entity::tick);
    }
}
