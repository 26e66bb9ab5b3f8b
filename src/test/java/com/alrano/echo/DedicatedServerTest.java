/*
 * Checks that loading the mod as a dedicated server registers no entity renderers and adds no
 * client fog handler, so even a client player tagged as hunted gets no fog wall.
 */
package com.alrano.echo;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.Test;

/** In a JVM of its own (reuseForks=false in pom.xml). */
class DedicatedServerTest {
    @Test
    void dedicatedServerGetsNoClientHandlers() throws Exception {
        ModLoader.load(EchoMod.class, Dist.DEDICATED_SERVER);
        assertTrue(ModLoader.RENDERERS.isEmpty());
        Minecraft.getInstance().player = new EchoModTest().self;
        Minecraft.getInstance().player.addTag("echomod_hunted");
        assertFalse(EchoModTest.fogWall());
    }
}
