// Stand-in for the game's start: loads the mod as the client and plays one session, printing each step.
package net.minecraft.client.main;

import com.alrano.echo.EchoMod;
import com.alrano.echo.gameplay.EchoStalkerManager;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ClientChatReceivedEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.event.entity.player.AdvancementEvent;

import static net.neoforged.neoforge.common.NeoForge.EVENT_BUS;

public class Main {
    /**
     * Unlike the game's client entry point, which starts the game, this runs a scripted session:
     * the mod loads as client, a player kills the dragon and faces the Echo until dead, then
     * respawns, and a client copies the player's tags and ticks until a crash report appears.
     */
    public static void main(String[] args) throws Exception {
        ModLoader.load(EchoMod.class, Dist.CLIENT);
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        ServerPlayer player = new ServerPlayer(level);
        player.moveTo(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        level.addFreshEntity(player);
        System.out.println("== The player, at z 0.5 facing +Z, kills the dragon");
        EVENT_BUS.post(new AdvancementEvent.AdvancementEarnEvent(player, new AdvancementHolder(ResourceLocation.withDefaultNamespace("end/kill_dragon"))));
        for (int i = 0; i < 20; i++) {
            level.tick();
        }
        System.out.println("== After 20 ticks the Echo is at z " + EchoStalkerManager.findEcho(level, player).getZ() + "; the player faces it");
        player.moveTo(0.5D, 64.0D, 0.5D, 180.0F, 0.0F);
        while (player.getHealth() > 0.0F) {
            level.tick();
        }
        System.out.println("== The Echo is at z " + EchoStalkerManager.findEcho(level, player).getZ() + "; the dead player respawns");
        server.respawn(player);
        System.out.println("== Health " + player.getHealth() + " of " + player.getMaxHealth() + ", " + server.getDifficulty());

        Minecraft client = Minecraft.getInstance();
        client.player = new LocalPlayer(new Level(Level.OVERWORLD, -64, 320));
        client.player.getTags().addAll(player.getTags());
        System.out.println("== Client, tagged " + client.player.getTags() + ": fog to " + EVENT_BUS.post(new ViewportEvent.RenderFog()).farPlaneDistance
                + ", red " + EVENT_BUS.post(new ViewportEvent.ComputeFogColor()).red);
        player.messages.forEach(message -> EVENT_BUS.post(new ClientChatReceivedEvent(message, true)));
        while (client.crashReport == null) {
            EVENT_BUS.post(new ClientTickEvent.Post());
        }
    }
}
