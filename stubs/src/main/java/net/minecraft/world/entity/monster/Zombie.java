// Stand-in for Minecraft, with the Mob's members; it holds no items.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Zombie extends Entity {
    private boolean persistenceRequired;
    protected int xpReward;

    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return new AttributeSupplier.Builder();
    }

    public void setCanPickUpLoot(boolean canPickUpLoot) {
    }

    public void setPersistenceRequired() {
        persistenceRequired = true;
    }

    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return !persistenceRequired;
    }

    protected boolean isSunSensitive() {
        return true;
    }

    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
    }

    public void addAdditionalSaveData(CompoundTag tag) {
    }

    public void readAdditionalSaveData(CompoundTag tag) {
    }

    protected void customServerAiStep() {
    }

    /**
     * Runs no AI, movement or sunlight burning itself, only the server step hook.
     */
    @Override
    public void tick() {
        super.tick();
        if (level instanceof ServerLevel) {
            customServerAiStep();
        }
    }

    /**
     * Snaps to face the target at once, ignoring both turn limits the game applies.
     */
    public void lookAt(Entity entity, float maxYRotIncrease, float maxXRotIncrease) {
        Vec3 line = entity.getEyePosition().subtract(getEyePosition()).normalize();
        moveTo(getX(), getY(), getZ(), (float) Math.toDegrees(Math.atan2(-line.x, line.z)), (float) -Math.toDegrees(Math.asin(line.y)));
    }
}
