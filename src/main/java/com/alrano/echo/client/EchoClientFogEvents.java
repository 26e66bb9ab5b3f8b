/*
 * Drives client-side effects for the local player from tags set by the server. Fog is pulled to a
 * 16-block far plane when the player is tagged hunted or corrupted, or when any echo entity is
 * within 128 blocks. The fog turns red when corrupted and near-black otherwise, and a corrupted
 * player hears no sounds. A countdown kept in instance fields is armed by a marked system chat
 * line or by the trigger tag, and each client tick lowers it until the client is saved and
 * crashed. The fog, colour, sound and tick handlers skip work while the game rule is true.
 */
package com.alrano.echo.client;

import com.alrano.echo.entity.EchoEntity;
import com.alrano.echo.gameplay.EchoGameRules;

import net.minecraft.CrashReport;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientChatReceivedEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.client.event.sound.PlaySoundEvent;

public class EchoClientFogEvents {
    private static final String TAG_HUNTED = "echomod_hunted";
    private static final String TAG_CORRUPTED = "echomod_corrupted";
    private static final String TAG_TRIGGER_CLIENT_CRASH = "echomod_trigger_client_crash";

    /**
     * -1 means not counting; an armed count starts at 40 ticks, about two seconds at the client's
     * 20 ticks per second.
     */
    private int crashCountdown = -1;
    /**
     * Set only by the chat marker; it keeps the countdown running without the trigger tag until
     * the tick handler finds no player or finds features disabled.
     */
    private boolean fatalCrashArmed = false;

    @SubscribeEvent
    public void onRenderFog(ViewportEvent.RenderFog event) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null || player.level() == null || isFeaturesDisabled(player)) {
            return;
        }

        if (player.getTags().contains(TAG_CORRUPTED) || player.getTags().contains(TAG_HUNTED) || isEchoActiveNearPlayer(player)) {
            event.setNearPlaneDistance(0.0F);
            event.setFarPlaneDistance(16.0F);
            // Cancelling the event is what makes the game use the distances set above instead of
            // its own fog values.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onFogColor(ViewportEvent.ComputeFogColor event) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null || player.level() == null || isFeaturesDisabled(player)) {
            return;
        }

        // Corrupted is checked first, so a player carrying both tags gets the red tint, not the
        // dark one.
        if (player.getTags().contains(TAG_CORRUPTED)) {
            event.setRed(0.35F);
            event.setGreen(0.05F);
            event.setBlue(0.05F);
        } else if (player.getTags().contains(TAG_HUNTED) || isEchoActiveNearPlayer(player)) {
            event.setRed(0.06F);
            event.setGreen(0.06F);
            event.setBlue(0.07F);
        }
    }

    @SubscribeEvent
    public void onChatReceived(ClientChatReceivedEvent event) {
        // Only system messages are checked, so player chat holding the same text arms nothing.
        // This handler ignores the game rule, but the tick handler disarms the countdown when
        // features are off.
        if (!event.isSystem()) {
            return;
        }

        String raw = event.getMessage().getString();
        if (raw.contains("[Server thread/FATAL]: cannot read entity files")) {
            // Set to 40 here, so the tick handler skips its below-zero reset and its first
            // decrement gives 39.
            crashCountdown = 40;
            fatalCrashArmed = true;
        }
    }

    @SubscribeEvent
    public void onPlaySound(PlaySoundEvent event) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null || player.level() == null || isFeaturesDisabled(player)) {
            return;
        }

        if (player.getTags().contains(TAG_CORRUPTED)) {
            // A null sound stops playback, so every sound is muted while the corrupted tag is
            // present.
            event.setSound(null);
        }
    }

    @SubscribeEvent
    public void onClientTick(ClientTickEvent.Post event) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null || player.level() == null || isFeaturesDisabled(player)) {
            // Leaving the world or disabling features clears both fields, so a countdown cannot
            // carry into the next session.
            crashCountdown = -1;
            fatalCrashArmed = false;
            return;
        }

        if (player.getTags().contains(TAG_TRIGGER_CLIENT_CRASH) || fatalCrashArmed) {
            // On the trigger-tag path the first tick sets 40 and decrements to 39, so the 40th
            // tick reaches 0 and the crash fires.
            if (crashCountdown < 0) {
                crashCountdown = 40;
            }

            crashCountdown--;
            if (crashCountdown <= 0) {
                // emergencySaveAndCrash saves before raising the crash report built from the
                // exception below.
                Minecraft.getInstance().emergencySaveAndCrash(CrashReport.forThrowable(
                        new RuntimeException("[ERROR/FATAL] cannot read entity files, came up with java.null.exeption - shutting down"),
                        "Echo fatal shutdown"
                ));
            }
        }
    }

    private boolean isFeaturesDisabled(LocalPlayer player) {
        // A true value turns the effects off; the rule is registered with a default of false.
        return player.level().getGameRules().getBoolean(EchoGameRules.MOD_FEATURES_WILL_EVENTUALLY_CRASH_GAME);
    }

    private boolean isEchoActiveNearPlayer(LocalPlayer player) {
        // The box grows the player's hitbox by 128 blocks on every side, so the test covers a
        // cube, not a sphere, and finds only echoes loaded on this client.
        return !player.level().getEntitiesOfClass(
                EchoEntity.class,
                player.getBoundingBox().inflate(128.0D)
        ).isEmpty();
    }
}
