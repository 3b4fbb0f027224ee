// Stand-in for Minecraft's RenderTickCounter (not the real game): the HUD is handed one and reads nothing from it.
package net.minecraft;

public interface class_9779 {
}
