// Stand-in for Minecraft.
package net.minecraft.server;

import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = Map.of(
            Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, -64, 320),
            Level.END, new ServerLevel(this, Level.END, 0, 256));
    private Difficulty difficulty = Difficulty.NORMAL;

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty, boolean forced) {
        this.difficulty = difficulty;
    }

    /**
     * Reuses the same player at a fixed overworld point; Minecraft's respawn builds a new player
     * at the spawn point.
     */
    public void respawn(ServerPlayer player) {
        player.teleportTo(overworld(), 0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        player.setHealth(player.getMaxHealth());
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
    }
}
