/*
 * Keeps per-player, server-side state for an entity that stalks one player: a death count and a
 * fixed anchor point behind that player. ensureEcho finds or spawns the entity and records its
 * anchor. tickStalker pins it back to that anchor on each call and fires performJumpScare when the
 * player looks almost straight at it. mirrorBlockPlacement reflects a block the player placed
 * through the entity's eye position and writes an altered copy of the block's state there. Both
 * maps are static and keyed by player UUID, so the state lives as long as the class.
 */
package com.alrano.echo.gameplay;

import com.alrano.echo.entity.EchoEntity;
import com.alrano.echo.registry.EchoEntities;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.phys.Vec3;

public final class EchoStalkerManager {
    /**
     * Per-player death tally; merge starts it at 1 on the first registerDeath and adds 1 after
     * that.
     */
    private static final Map<UUID, Integer> DEATHS = new HashMap<>();
    /**
     * Once set, an anchor is not moved by this class, so the entity keeps returning to where it
     * was first placed even as the player walks away.
     */
    private static final Map<UUID, Vec3> ANCHOR_POSITIONS = new HashMap<>();
    private static final double STALK_DISTANCE_BLOCKS = 12.0D;

    private EchoStalkerManager() {
    }

    public static void registerDeath(ServerPlayer player) {
        DEATHS.merge(player.getUUID(), 1, Integer::sum);
    }

    /**
     * The anchor is stored and the entity is positioned before addFreshEntity, so it enters the
     * level already at the anchor. Spawning overwrites any earlier anchor for the player.
     */
    public static EchoEntity ensureEcho(ServerLevel level, ServerPlayer player) {
        EchoEntity existing = findEcho(level, player);
        if (existing != null) {
            return existing;
        }

        EchoEntity echo = EchoEntities.ECHO.get().create(level);
        if (echo == null) {
            throw new IllegalStateException("Could not create Echo entity");
        }

        Vec3 anchor = anchorBehindPlayer(player, STALK_DISTANCE_BLOCKS);
        ANCHOR_POSITIONS.put(player.getUUID(), anchor);
        echo.teleportTo(anchor.x, anchor.y, anchor.z);
        echo.setStalkTarget(player.getUUID());
        level.addFreshEntity(echo);
        return echo;
    }

    @Nullable
    public static EchoEntity findEcho(ServerLevel level, ServerPlayer player) {
        // The search box reaches 256 blocks beyond the player's box in each direction; a stalker
        // farther away is not found, so ensureEcho would spawn another. Returns the first match in
        // the level's order.
        return level.getEntitiesOfClass(EchoEntity.class, player.getBoundingBox().inflate(256.0D), echo -> player.getUUID().equals(echo.getStalkTarget()))
                .stream()
                .findFirst()
                .orElse(null);
    }

    public static void tickStalker(ServerLevel level, ServerPlayer player, EchoEntity echo) {
        // Falls back to a fresh anchor if ensureEcho never set one for this player.
        Vec3 anchor = ANCHOR_POSITIONS.computeIfAbsent(player.getUUID(), uuid -> anchorBehindPlayer(player, STALK_DISTANCE_BLOCKS));
        echo.teleportTo(anchor.x, anchor.y, anchor.z);

        if (isLookingAt(player, echo)) {
            echo.performJumpScare(player);
        }
    }

    private static boolean isLookingAt(ServerPlayer player, EchoEntity echo) {
        Vec3 look = player.getLookAngle().normalize();
        Vec3 toEcho = echo.getEyePosition().subtract(player.getEyePosition()).normalize();
        // A dot product above 0.965 means the gaze is within about 15 degrees of the entity; line
        // of sight is also required, so walls block the scare.
        return look.dot(toEcho) > 0.965D && player.hasLineOfSight(echo);
    }

    public static void mirrorBlockPlacement(ServerLevel level, ServerPlayer player, BlockPos original, BlockState originalState) {
        EchoEntity echo = findEcho(level, player);
        if (echo == null) {
            return;
        }

        Vec3 eye = player.getEyePosition();
        // Offset from the player's eye to the placed block, negated and added to the entity's eye:
        // a point reflection. Example: block at eye+(2,-1,0) with the entity's eye at (100,64,100)
        // gives (98,65,100).
        Vec3 relative = new Vec3(original.getX() - eye.x, original.getY() - eye.y, original.getZ() - eye.z);
        BlockPos echoedPos = BlockPos.containing(echo.getEyePosition().add(relative.scale(-1.0D)));
        BlockState corrupted = corrupt(originalState);

        // Writes only into air or replaceable blocks; UPDATE_ALL notifies neighbours and clients.
        if (level.isEmptyBlock(echoedPos) || level.getBlockState(echoedPos).canBeReplaced()) {
            level.setBlock(echoedPos, corrupted, Block.UPDATE_ALL);
        }
    }

    /**
     * Flips horizontal facing and full facing to their opposites, turns bottom halves into top
     * halves and gives axis blocks a quarter turn clockwise through the block's own rotate.
     */
    private static BlockState corrupt(BlockState state) {
        BlockState out = state;

        if (out.hasProperty(BlockStateProperties.HORIZONTAL_FACING)) {
            out = out.setValue(BlockStateProperties.HORIZONTAL_FACING, out.getValue(BlockStateProperties.HORIZONTAL_FACING).getOpposite());
        }
        if (out.hasProperty(BlockStateProperties.FACING)) {
            out = out.setValue(BlockStateProperties.FACING, out.getValue(BlockStateProperties.FACING).getOpposite());
        }
        if (out.hasProperty(BlockStateProperties.HALF) && out.getValue(BlockStateProperties.HALF) == Half.BOTTOM) {
            out = out.setValue(BlockStateProperties.HALF, Half.TOP);
        }
        if (out.hasProperty(BlockStateProperties.AXIS)) {
            out = out.rotate(Rotation.CLOCKWISE_90);
        }

        return out;
    }

    private static Vec3 anchorBehindPlayer(ServerPlayer player, double distance) {
        Vec3 look = player.getLookAngle();
        Vec3 horizontalBack = new Vec3(-look.x, 0.0D, -look.z).normalize();
        // Looking straight up or down leaves almost no horizontal component; for example, a look
        // of (0,1,0) gives (0,0,0), so +Z is used instead.
        if (horizontalBack.lengthSqr() < 0.01D) {
            horizontalBack = new Vec3(0.0D, 0.0D, 1.0D);
        }

        // Example: standing at (0,70,0) and looking along (1,0,0) gives back=(-1,0,0) and an
        // anchor at (-12,70,0).
        Vec3 target = player.position().add(horizontalBack.scale(distance));
        // Height follows the player, not the terrain, clamped one block above the floor and two
        // below the build limit; the anchor may sit in the ground or in mid-air.
        double y = Mth.clamp(player.getY(), player.level().getMinBuildHeight() + 1, player.level().getMaxBuildHeight() - 2);
        return new Vec3(target.x, y, target.z);
    }
}
