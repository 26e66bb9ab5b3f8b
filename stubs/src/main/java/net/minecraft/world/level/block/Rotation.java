// Stand-in for Minecraft.
package net.minecraft.world.level.block;

public enum Rotation {
    CLOCKWISE_90
}
