/*
 * Registers, when this class first loads, the boolean game rule (default false) that the server
 * and client handlers read; a true value switches their effects off.
 */
package com.alrano.echo.gameplay;

import net.minecraft.world.level.GameRules;

public final class EchoGameRules {
    public static final GameRules.Key<GameRules.BooleanValue> MOD_FEATURES_WILL_EVENTUALLY_CRASH_GAME =
            GameRules.register(
                    "modFeaturesWillEventuallyCrashGame",
                    GameRules.Category.MISC,
                    GameRules.BooleanValue.create(false)
            );

    private EchoGameRules() {
    }
}
