/*
 * A zombie-based mob that stays in the world: it is persistent, never despawns, does not burn in
 * daylight, puts out any fire, gives no XP and spawns empty-handed. It can remember a player UUID
 * to stalk. Every tenth server AI tick, it passes itself and that player to
 * EchoStalkerManager.tickStalker, but only if the player is in the same level and not spectating.
 * The target is kept in entity NBT under StalkTarget, and performJumpScare moves the mob behind a
 * player and strikes with the mod's own damage type.
 */
package com.alrano.echo.entity;

import com.alrano.echo.gameplay.EchoStalkerManager;
import com.alrano.echo.registry.EchoDamageTypes;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class EchoEntity extends Zombie {
    /**
     * Null means no target; EchoEvents.onEntityJoin fills it with the nearest player within 48
     * blocks when the mob joins a server level.
     */
    @Nullable
    private UUID stalkTarget;

    public EchoEntity(EntityType<? extends Zombie> entityType, Level level) {
        super(entityType, level);
        this.setCanPickUpLoot(false);
        this.setPersistenceRequired();
        this.xpReward = 0;
    }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    public boolean isSunSensitive() {
        return false;
    }

    @Override
    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
        this.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
    }

    @Override
    protected void customServerAiStep() {
        super.customServerAiStep();
        if (this.isOnFire()) {
            this.clearFire();
        }

        // tickCount % 10 limits stalking to twice a second; the pattern match supplies the
        // ServerLevel that the stalker call needs.
        if (this.tickCount % 10 != 0 || stalkTarget == null || !(this.level() instanceof ServerLevel serverLevel)) {
            return;
        }

        // A target that is offline or in another level gives no player, so the mob acts as an
        // ordinary zombie until the target is back.
        if (serverLevel.getPlayerByUUID(stalkTarget) instanceof ServerPlayer target && !target.isSpectator()) {
            EchoStalkerManager.tickStalker(serverLevel, target, this);
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // The key is written only when a target exists; on read, a missing key leaves the field as
        // it was.
        if (stalkTarget != null) {
            tag.putUUID("StalkTarget", stalkTarget);
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.hasUUID("StalkTarget")) {
            stalkTarget = tag.getUUID("StalkTarget");
        }
    }

    public void setStalkTarget(@Nullable UUID stalkTarget) {
        this.stalkTarget = stalkTarget;
    }

    @Nullable
    public UUID getStalkTarget() {
        return stalkTarget;
    }

    public void performJumpScare(ServerPlayer player) {
        Vec3 look = player.getLookAngle();
        // Example: a player at x=10 looking along +X (look 1,0,0) puts the mob at x=8.5. Only the
        // x and z of the look vector are used, so the offset shrinks when the player looks up or
        // down.
        Vec3 behind = player.position().add(-look.x * 1.5D, 0.0D, -look.z * 1.5D);
        this.teleportTo(behind.x, player.getY(), behind.z);
        this.lookAt(player, 180.0F, 180.0F);
        this.playSound(SoundEvents.ENDERMAN_STARE, 1.2F, 0.8F + this.random.nextFloat() * 0.2F);

        DamageSource source = EchoDamageTypes.codedOut(this.level(), this);
        // Float.MAX_VALUE damage; EchoEvents.onDeath looks for this damage type to tag the player
        // corrupted.
        player.hurt(source, Float.MAX_VALUE);
    }
}
