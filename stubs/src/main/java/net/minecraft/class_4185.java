// Stand-in for Minecraft's ButtonWidget (not the real game): a labelled box that runs an action when pressed.
package net.minecraft;

public class class_4185 {
    final class_2561 label;
    private final class_4241 action;
    private final int x, y, width, height;

    private class_4185(class_2561 label, class_4241 action, int x, int y, int width, int height) {
        this.label = label;
        this.action = action;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public static class_7840 method_46430(class_2561 label, class_4241 action) {
        return new class_7840(label, action);
    }

    void press() {
        action.onPress(this);
    }

    /**
     * This draws a flat grey fill with the label centred on it. The game draws a textured button
     * that changes when hovered or inactive.
     */
    void render(class_332 context, class_327 renderer) {
        context.method_25294(x, y, x + width, y + height, 0xFF404040);
        String text = label.getString();
        context.method_51433(renderer, text, x + (width - renderer.method_1727(text)) / 2, y + (height - 8) / 2, 0xFFFFFFFF, true);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 label;
        private final class_4241 action;
        private int x, y, width = 150, height = 20;

        class_7840(class_2561 label, class_4241 action) {
            this.label = label;
            this.action = action;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(label, action, x, y, width, height);
        }
    }
}
