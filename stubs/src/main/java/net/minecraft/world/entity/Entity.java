// Stand-in for Minecraft, with the LivingEntity's members.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

public abstract class Entity {
    protected final RandomSource random = RandomSource.create();
    private final UUID uuid = UUID.randomUUID();
    private final Set<String> tags = new HashSet<>();
    private final EntityType<?> type;
    private final AttributeInstance maxHealth;
    protected Level level;
    protected float eyeHeight;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private int remainingFireTicks;
    private float health;
    public int tickCount;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.eyeHeight = type.height * 0.85F;
        this.maxHealth = new AttributeInstance(type.attributes.maxHealth());
        this.health = getMaxHealth();
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Set<String> getTags() {
        return tags;
    }

    public boolean addTag(String tag) {
        return tags.add(tag);
    }

    public boolean removeTag(String tag) {
        return tags.remove(tag);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public Vec3 getEyePosition() {
        return new Vec3(x, y + eyeHeight, z);
    }

    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public AABB getBoundingBox() {
        double half = type.width / 2.0D;
        return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        teleportTo(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void teleportTo(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Only counts ticks; no movement, fire countdown or other per-tick work happens here.
     */
    public void tick() {
        tickCount++;
    }

    public boolean isOnFire() {
        return remainingFireTicks > 0;
    }

    public void setRemainingFireTicks(int ticks) {
        remainingFireTicks = ticks;
    }

    public void clearFire() {
        remainingFireTicks = 0;
    }

    public boolean isSpectator() {
        return false;
    }

    /**
     * Only prints the sound id; nothing is played.
     */
    public void playSound(ResourceLocation sound, float volume, float pitch) {
        System.out.println("[sound] " + sound);
    }

    public DamageSources damageSources() {
        return new DamageSources();
    }

    /**
     * Only max health exists here; every other attribute gives null.
     */
    public AttributeInstance getAttribute(Attributes.Attribute attribute) {
        return attribute == Attributes.MAX_HEALTH ? maxHealth : null;
    }

    public float getMaxHealth() {
        return (float) maxHealth.getValue();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    /**
     * Subtracts the full amount, with no armor, resistance or damage cooldown as in the game.
     */
    public boolean hurt(DamageSource source, float amount) {
        if (health <= 0.0F) {
            return false;
        }
        setHealth(health - amount);
        if (health <= 0.0F) {
            NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        }
        return true;
    }

    /**
     * Samples about ten points per block along the eye line, so any non-air block blocks sight,
     * even one the game's collision ray passes through.
     */
    public boolean hasLineOfSight(Entity other) {
        Vec3 from = getEyePosition();
        Vec3 line = other.getEyePosition().subtract(from);
        int steps = (int) Math.ceil(line.length() * 10.0D);
        for (int i = 1; i < steps; i++) {
            if (!level.getBlockState(BlockPos.containing(from.add(line.scale((double) i / steps)))).isAir()) {
                return false;
            }
        }
        return true;
    }
}
