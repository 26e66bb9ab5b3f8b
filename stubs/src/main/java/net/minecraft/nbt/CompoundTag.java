// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag {
    /**
     * Holds only UUIDs; Minecraft's tags hold every NBT type.
     */
    private final Map<String, UUID> uuids = new HashMap<>();

    public void putUUID(String key, UUID value) {
        uuids.put(key, value);
    }

    public boolean hasUUID(String key) {
        return uuids.containsKey(key);
    }

    public UUID getUUID(String key) {
        return uuids.get(key);
    }
}
