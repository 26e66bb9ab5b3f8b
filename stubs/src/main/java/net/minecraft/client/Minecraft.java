// Stand-in for Minecraft.
package net.minecraft.client;

import net.minecraft.CrashReport;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public CrashReport crashReport;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /**
     * Only prints and keeps the report; Minecraft's version saves and exits.
     */
    public void emergencySaveAndCrash(CrashReport report) {
        System.out.println(report.title() + ": " + report.exception().getMessage());
        crashReport = report;
    }
}
