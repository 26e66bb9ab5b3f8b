// Stand-in for NeoForge; the host reads back the fog.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class ViewportEvent extends Event {
    public static class RenderFog extends ViewportEvent implements ICancellableEvent {
        public float nearPlaneDistance;
        public float farPlaneDistance;

        public void setNearPlaneDistance(float distance) {
            nearPlaneDistance = distance;
        }

        public void setFarPlaneDistance(float distance) {
            farPlaneDistance = distance;
        }
    }

    public static class ComputeFogColor extends ViewportEvent {
        /**
         * Colors start at zero, not the current fog color NeoForge supplies.
         */
        public float red;
        public float green;
        public float blue;

        public void setRed(float red) {
            this.red = red;
        }

        public void setGreen(float green) {
            this.green = green;
        }

        public void setBlue(float blue) {
            this.blue = blue;
        }
    }
}
