// Stand-in for Minecraft's MinecraftClient (not the real game): the world, the local player, the
// text renderer, the window and the open screen.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_1937 field_1687;
    public class_746 field_1724;
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041();
    public class_437 currentScreen;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }

    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) screen.open(this, window.method_4486(), window.method_4502());
    }
}
