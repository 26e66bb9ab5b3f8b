/*
 * Serves as the mod entry point. Its constructor loads the game rule class so the rule is
 * registered, then passes the mod bus to the entity and item registration. It puts the gameplay
 * handler on the global game bus and the attribute handler on the mod bus. On the physical client
 * only, it also adds the renderer and fog handlers.
 */
package com.alrano.echo;

import com.alrano.echo.client.EchoClientEvents;
import com.alrano.echo.client.EchoClientFogEvents;
import com.alrano.echo.gameplay.EchoEvents;
import com.alrano.echo.gameplay.EchoGameRules;
import com.alrano.echo.registry.EchoEntities;
import com.alrano.echo.registry.EchoEntityAttributes;
import com.alrano.echo.registry.EchoItems;
import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

@Mod(EchoMod.MOD_ID)
public class EchoMod {
    public static final String MOD_ID = "echomod";
    public static final Logger LOGGER = LogUtils.getLogger();

    public EchoMod(IEventBus modEventBus) {
        // Touch the game rule so its class loads and the rule gets registered early
        EchoGameRules.MOD_FEATURES_WILL_EVENTUALLY_CRASH_GAME.getId();
        EchoEntities.register(modEventBus);
        EchoItems.register(modEventBus);
        NeoForge.EVENT_BUS.register(new EchoEvents());
        modEventBus.register(new EchoEntityAttributes());
        // The client handlers use client-only classes such as Minecraft and LocalPlayer, so they
        // are registered only when running on the physical client.
        if (FMLEnvironment.dist.isClient()) {
            modEventBus.register(new EchoClientEvents());
            NeoForge.EVENT_BUS.register(new EchoClientFogEvents());
        }
    }
}
