// Stand-in for NeoForge.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    /**
     * Null until assigned.
     */
    public static Dist dist;
}
