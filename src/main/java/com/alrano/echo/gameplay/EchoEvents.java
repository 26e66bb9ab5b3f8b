/*
 * Server-side game-bus handlers that run the hunt. Earning the vanilla end/kill_dragon advancement
 * tags a player hunted. From then on, a stalking echo is ensured and ticked once a second with
 * survival mode forced, and deaths are recorded with the stalker manager. A death by the coded-out
 * damage type instead tags the player corrupted and crash-pending, and saves End death spots for a
 * teleport on respawn. Respawn sends the fatal chat lines and sets the tag the client tick handler
 * counts down on. Corrupted players are held at hard difficulty, 2 health and a -18 max-health
 * modifier, and die from any fall of one block or more.
 */
package com.alrano.echo.gameplay;

import com.alrano.echo.entity.EchoEntity;
import com.alrano.echo.registry.EchoDamageTypes;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.player.AdvancementEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class EchoEvents {
    /**
     * Keyed by player UUID; an entry is written on a coded-out death in the End and removed on the
     * next respawn. The map is static and in memory only, so entries are lost when the server
     * restarts.
     */
    private static final Map<UUID, RespawnLocation> END_DEATH_RESPAWNS = new HashMap<>();
    /**
     * Adds -18 to max health; from the vanilla 20 that leaves 2, which matches the 2.0 health
     * clamp below.
     */
    private static final AttributeModifier CORRUPTED_MAX_HEALTH = new AttributeModifier(
            ResourceLocation.fromNamespaceAndPath("echomod", "corrupted_max_health"),
            -18.0D,
            AttributeModifier.Operation.ADD_VALUE
    );

    private static final String TAG_HUNTED = "echomod_hunted";
    private static final String TAG_CORRUPTED = "echomod_corrupted";
    private static final String TAG_CRASH_PENDING = "echomod_crash_pending";
    private static final String TAG_TRIGGER_CLIENT_CRASH = "echomod_trigger_client_crash";
    @SubscribeEvent
    public void onEntityJoin(EntityJoinLevelEvent event) {
        if (!(event.getEntity() instanceof EchoEntity echo) || !(event.getLevel() instanceof ServerLevel serverLevel)) {
            return;
        }

        // Assigns only when no target is set, so one loaded from NBT is kept; with no player
        // within 48 blocks the echo stays without a target. This handler runs whatever the game
        // rule says.
        if (echo.getStalkTarget() == null && serverLevel.getNearestPlayer(echo, 48.0D) instanceof ServerPlayer nearest) {
            echo.setStalkTarget(nearest.getUUID());
        }
    }

    @SubscribeEvent
    public void onAdvancement(AdvancementEvent.AdvancementEarnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || isFeaturesDisabled((ServerLevel) player.level())) {
            return;
        }

        if (event.getAdvancement().id().getNamespace().equals("minecraft") &&
                event.getAdvancement().id().getPath().equals("end/kill_dragon")) {
            // The early return means the error lines and the first echo spawn happen once per
            // player.
            if (player.getTags().contains(TAG_HUNTED)) {
                return;
            }
            player.addTag(TAG_HUNTED);
            spamErrors(player);
            EchoEntity echo = EchoStalkerManager.ensureEcho((ServerLevel) player.level(), player);
            EchoStalkerManager.tickStalker((ServerLevel) player.level(), player, echo);
        }
    }

    @SubscribeEvent
    public void onDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        ServerLevel level = (ServerLevel) player.level();
        if (isFeaturesDisabled(level)) {
            return;
        }

        if (event.getSource().is(EchoDamageTypes.CODED_OUT)) {
            // Only End deaths are stored, so the respawn handler can return the player to where
            // they died instead of the usual respawn point.
            if (level.dimension().equals(Level.END)) {
                END_DEATH_RESPAWNS.put(player.getUUID(), new RespawnLocation(level.dimension(), player.getX(), player.getY(), player.getZ()));
            }

            player.addTag(TAG_CORRUPTED);
            player.addTag(TAG_CRASH_PENDING);
            // Returning here means a coded-out death is never registered with the stalker manager,
            // even for a hunted player.
            return;
        }

        // Ordinary deaths matter only to hunted players; the death is recorded, then the stalker
        // is ensured and ticked at once.
        if (!player.getTags().contains(TAG_HUNTED)) {
            return;
        }

        EchoStalkerManager.registerDeath(player);
        EchoEntity echo = EchoStalkerManager.ensureEcho(level, player);
        EchoStalkerManager.tickStalker(level, player, echo);
    }

    @SubscribeEvent
    public void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || isFeaturesDisabled((ServerLevel) player.level())) {
            return;
        }

        // The crash-pending tag is removed once the trigger tag is set, so the messages go out on
        // one respawn only; the client tick handler then counts down while it sees the trigger
        // tag.
        if (player.getTags().contains(TAG_CRASH_PENDING)) {
            spamErrors(player);
            player.sendSystemMessage(Component.literal("[Server thread/FATAL]: cannot read entity files, came up with java.null.exception - shutting down").withStyle(ChatFormatting.RED));
            player.sendSystemMessage(Component.literal("[%$£\"!EchO!£\"$% whisperers to you: \"I've been watching you, following you, you are too good for my plan, bye bye\"]").withStyle(ChatFormatting.DARK_RED));
            player.sendSystemMessage(Component.literal("[Server thread/Fatal]/: activating emergency safety protocol, virus detected in game code.").withStyle(ChatFormatting.RED));
            player.addTag(TAG_TRIGGER_CLIENT_CRASH);
            player.removeTag(TAG_CRASH_PENDING);
        }

        // remove, not get, makes the teleport happen once and keeps the map from growing.
        RespawnLocation respawnLocation = END_DEATH_RESPAWNS.remove(player.getUUID());
        if (respawnLocation != null) {
            // If the server or the stored dimension's level cannot be found, the player stays at
            // the normal respawn point.
            ServerLevel respawnLevel = player.getServer() != null ? player.getServer().getLevel(respawnLocation.dimension()) : null;
            if (respawnLevel != null) {
                player.teleportTo(respawnLevel, respawnLocation.x(), respawnLocation.y(), respawnLocation.z(), player.getYRot(), player.getXRot());
            }
        }

        // Reapplied on respawn so the new life starts under the 2-health clamp and the reduced
        // maximum at once.
        if (player.getTags().contains(TAG_CORRUPTED)) {
            forceCorruptedState(player);
            applyCorruptedAttributes(player);
        }
    }

    @SubscribeEvent
    public void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || isFeaturesDisabled((ServerLevel) player.level())) {
            return;
        }

        // Login applies the corrupted clamps at once instead of waiting for the first player tick.
        if (player.getTags().contains(TAG_CORRUPTED)) {
            forceCorruptedState(player);
            applyCorruptedAttributes(player);
        }
    }

    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || isFeaturesDisabled((ServerLevel) player.level())) {
            return;
        }

        // tickCount % 20 runs the hunt about once a second rather than every tick.
        if (player.getTags().contains(TAG_HUNTED) && player.tickCount % 20 == 0) {
            EchoEntity echo = EchoStalkerManager.ensureEcho((ServerLevel) player.level(), player);
            EchoStalkerManager.tickStalker((ServerLevel) player.level(), player, echo);
            forceHuntedState(player);
        }

        // Checked every tick. Health stays at 2 while corrupted, and for all other players the
        // modifier is removed, so clearing the tag restores normal max health on the next tick.
        if (player.getTags().contains(TAG_CORRUPTED)) {
            forceCorruptedState(player);
            applyCorruptedAttributes(player);
        } else {
            removeCorruptedAttributes(player);
        }
    }

    @SubscribeEvent
    public void onFall(LivingFallEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || isFeaturesDisabled((ServerLevel) player.level())) {
            return;
        }

        // A fall of one block or more kills a corrupted player with Float.MAX_VALUE fall damage.
        if (player.getTags().contains(TAG_CORRUPTED) && event.getDistance() >= 1.0F) {
            player.hurt(player.damageSources().fall(), Float.MAX_VALUE);
        }
    }

    @SubscribeEvent
    public void onBlockPlaced(BlockEvent.EntityPlaceEvent event) {
        // The ServerLevel match also keeps client-side placement events out.
        if (!(event.getEntity() instanceof ServerPlayer player) || !(player.level() instanceof ServerLevel level)) {
            return;
        }
        if (isFeaturesDisabled(level)) {
            return;
        }

        EchoStalkerManager.mirrorBlockPlacement(level, player, event.getPos(), event.getPlacedBlock());
    }

    private static void forceCorruptedState(ServerPlayer player) {
        // Difficulty is set on the server, so the change to hard applies to every player, not just
        // the corrupted one.
        if (player.serverLevel().getDifficulty() != Difficulty.HARD) {
            player.serverLevel().getServer().setDifficulty(Difficulty.HARD, true);
        }

        if (player.getHealth() > 2.0F) {
            player.setHealth(2.0F);
        }
    }

    private static void applyCorruptedAttributes(ServerPlayer player) {
        AttributeInstance maxHealth = player.getAttribute(Attributes.MAX_HEALTH);
        if (maxHealth == null) {
            return;
        }

        // Checking by id means calling this every tick adds the modifier once and never stacks it.
        if (!maxHealth.hasModifier(CORRUPTED_MAX_HEALTH.id())) {
            maxHealth.addPermanentModifier(CORRUPTED_MAX_HEALTH);
        }

        if (player.getHealth() > 2.0F) {
            player.setHealth(2.0F);
        }
    }

    /**
     * Runs each tick for players who are not corrupted; the hasModifier check makes it do nothing
     * when the modifier is absent.
     */
    private static void removeCorruptedAttributes(ServerPlayer player) {
        AttributeInstance maxHealth = player.getAttribute(Attributes.MAX_HEALTH);
        if (maxHealth == null) {
            return;
        }

        if (maxHealth.hasModifier(CORRUPTED_MAX_HEALTH.id())) {
            maxHealth.removeModifier(CORRUPTED_MAX_HEALTH.id());
        }
    }

    private static void forceHuntedState(ServerPlayer player) {
        // Only creative and spectator are switched to survival; adventure mode is left alone.
        if (player.gameMode.getGameModeForPlayer() == GameType.CREATIVE || player.gameMode.getGameModeForPlayer() == GameType.SPECTATOR) {
            player.setGameMode(GameType.SURVIVAL);
        }
    }

    private static void spamErrors(ServerPlayer player) {
        // Sends eight red lines, with segment numbers 100 through 107.
        for (int i = 0; i < 8; i++) {
            player.sendSystemMessage(
                    Component.literal("[Server thread/ERROR] memory segment " + (100 + i) + " corrupted")
                            .withStyle(ChatFormatting.RED)
            );
        }
    }

    /**
     * Stores a dimension key and coordinates rather than a level object; the key is resolved
     * against the server on respawn.
     */
    private record RespawnLocation(ResourceKey<Level> dimension, double x, double y, double z) {
    }

    private static boolean isFeaturesDisabled(ServerLevel level) {
        return level.getGameRules().getBoolean(EchoGameRules.MOD_FEATURES_WILL_EVENTUALLY_CRASH_GAME);
    }
}
