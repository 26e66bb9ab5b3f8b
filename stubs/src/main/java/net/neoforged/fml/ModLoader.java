// Stand-in for the NeoForge loader: loads a @Mod class and posts the mod bus events.
package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    public static final Map<EntityType<?>, MobRenderer<?, ?>> RENDERERS = new HashMap<>();

    public static void load(Class<?> modClass, Dist dist) throws Exception {
        String modId = modClass.getAnnotation(Mod.class).value();
        // A plain substring test, so valid TOML spacing like modId = "x" fails here.
        if (!new String(modClass.getResourceAsStream("/META-INF/neoforge.mods.toml").readAllBytes()).contains("modId=\"" + modId + "\"")) {
            throw new IllegalStateException("Mod " + modId + " is not declared in META-INF/neoforge.mods.toml");
        }
        FMLEnvironment.dist = dist;
        IEventBus modEventBus = BusBuilder.builder().build();
        // Needs a constructor taking only an IEventBus; the real loader can also inject
        // ModContainer or Dist.
        modClass.getConstructor(IEventBus.class).newInstance(modEventBus);
        modEventBus.post(new RegisterEvent(BuiltInRegistries.ENTITY_TYPE));
        modEventBus.post(new RegisterEvent(BuiltInRegistries.ITEM));
        modEventBus.post(new EntityAttributeCreationEvent());
        if (dist.isClient()) {
            var context = new EntityRendererProvider.Context(modEventBus.post(new EntityRenderersEvent.RegisterLayerDefinitions()).layers);
            modEventBus.post(new EntityRenderersEvent.RegisterRenderers()).renderers
                    .forEach((type, provider) -> RENDERERS.put(type, provider.create(context)));
        }
    }
}
