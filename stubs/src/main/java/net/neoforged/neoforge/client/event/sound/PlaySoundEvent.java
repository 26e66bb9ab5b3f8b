// Stand-in for NeoForge.
package net.neoforged.neoforge.client.event.sound;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class PlaySoundEvent extends Event {
    /**
     * An id here, where NeoForge carries a SoundInstance.
     */
    private ResourceLocation sound;

    public PlaySoundEvent(ResourceLocation sound) {
        this.sound = sound;
    }

    public ResourceLocation getSound() {
        return sound;
    }

    public void setSound(ResourceLocation sound) {
        this.sound = sound;
    }
}
