// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public abstract class Player extends Entity {
    protected Player(Level level) {
        super(EntityType.PLAYER, level);
        eyeHeight = 1.62F;
    }

    @Override
    public void tick() {
        super.tick();
        // Only Post is posted; the game also posts Pre.
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }
}
