// Stand-in for NeoForge.
package net.neoforged.neoforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;

public abstract class BlockEvent extends Event {
    /**
     * Not cancellable and without the level or placed-against state NeoForge gives.
     */
    public static class EntityPlaceEvent extends BlockEvent {
        private final Entity entity;
        private final BlockPos pos;
        private final BlockState placedBlock;

        public EntityPlaceEvent(Entity entity, BlockPos pos, BlockState placedBlock) {
            this.entity = entity;
            this.pos = pos;
            this.placedBlock = placedBlock;
        }

        public Entity getEntity() {
            return entity;
        }

        public BlockPos getPos() {
            return pos;
        }

        public BlockState getPlacedBlock() {
            return placedBlock;
        }
    }
}
