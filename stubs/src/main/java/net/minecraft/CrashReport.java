// Stand-in for Minecraft.
package net.minecraft;

public record CrashReport(String title, Throwable exception) {
    public static CrashReport forThrowable(Throwable exception, String title) {
        return new CrashReport(title, exception);
    }
}
