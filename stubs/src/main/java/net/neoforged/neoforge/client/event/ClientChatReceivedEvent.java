// Stand-in for NeoForge.
package net.neoforged.neoforge.client.event;

import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.Event;

public class ClientChatReceivedEvent extends Event {
    /**
     * No setter and no cancelling, unlike NeoForge's event.
     */
    private final Component message;
    private final boolean system;

    public ClientChatReceivedEvent(Component message, boolean system) {
        this.message = message;
        this.system = system;
    }

    public Component getMessage() {
        return message;
    }

    public boolean isSystem() {
        return system;
    }
}
