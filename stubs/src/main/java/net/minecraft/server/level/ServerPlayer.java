// Stand-in for Minecraft.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final GameMode gameMode = new GameMode();
    public final List<Component> messages = new ArrayList<>();

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level;
    }

    public MinecraftServer getServer() {
        return serverLevel().getServer();
    }

    /**
     * Sets the field only; Minecraft also fires events and informs clients.
     */
    public void setGameMode(GameType gameType) {
        gameMode.gameType = gameType;
    }

    @Override
    public boolean isSpectator() {
        return gameMode.getGameModeForPlayer() == GameType.SPECTATOR;
    }

    /**
     * Prints and records the message; Minecraft sends it to the client.
     */
    public void sendSystemMessage(Component message) {
        System.out.println("[chat] " + message.getString());
        messages.add(message);
    }

    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        this.level.entities.remove(this);
        level.entities.add(this);
        this.level = level;
        moveTo(x, y, z, yRot, xRot);
    }

    public static class GameMode {
        private GameType gameType = GameType.SURVIVAL;

        public GameType getGameModeForPlayer() {
            return gameType;
        }
    }
}
