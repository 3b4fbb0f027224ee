// Stand-in for Minecraft's DrawContext (not the real game): records each draw call as one line,
// "call coordinates #AARRGGBB [text]".
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> calls = new ArrayList<>();

    /**
     * Each call only appends a line to calls and draws nothing, unlike the game's DrawContext.
     */
    private void record(String call, int color, String text, int... coords) {
        StringBuilder line = new StringBuilder(call);
        for (int coord : coords) line.append(' ').append(coord);
        line.append(String.format(" #%08X", color));
        calls.add(text == null ? line.toString() : line.append(' ').append(text).toString());
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        record("fill", color, null, x1, y1, x2, y2);
    }

    public void method_51738(int x1, int x2, int y, int color) {
        record("hline", color, null, x1, x2, y);
    }

    public void method_51742(int x, int y1, int y2, int color) {
        record("vline", color, null, x, y1, y2);
    }

    /**
     * The shadow flag is ignored here.
     */
    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        record("text", color, text, x, y);
        return x + renderer.method_1727(text);
    }
}
