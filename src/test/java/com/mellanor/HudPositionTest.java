/*
 * Drags the HUD on the position screen with real mouse events sent by xdotool, then checks where
 * the HUD lands, how it is clamped, and that releasing the button, Done or escape writes hudX and
 * hudY to the config file. Each mouse step is followed by a frame, because the window's events are
 * only polled then. releaseTheMouse lifts the button after every test, so a drag left half done
 * can't carry into the next test.
 */
package com.mellanor;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import dev.isxander.yacl3.gui.YACLScreen;
import net.minecraft.class_310;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

// Needs a display (xvfb-run) and xdotool: the mouse is moved as a user would move it.
class HudPositionTest extends GameTest {
    @AfterEach
    void releaseTheMouse() throws Exception {
        xdotool("mouseup", "1");
    }

    // Runs xdotool, then one frame, which polls the window's events.
    private static void mouse(String... args) throws Exception {
        xdotool(args);
        run("frame");
    }

    private static void xdotool(String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of("xdotool"));
        command.addAll(List.of(args));
        // The test fails unless xdotool exits with status 0; inheritIO sends its output to the
        // test log.
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
        Thread.sleep(50); // lets the X server hand the events to the window
    }

    private static void assertSaved(int hudX, int hudY) throws Exception {
        JsonObject file = JsonParser.parseString(Files.readString(CONFIG_FILE)).getAsJsonObject();
        assertEquals(hudX, file.get("hudX").getAsInt());
        assertEquals(hudY, file.get("hudY").getAsInt());
    }

    @Test
    void draggingMovesClampsAndSavesTheHud() throws Exception {
        run("menu", "press Edit HUD Position");
        String out = run("frame");
        assertDrawn(out, "text \\d+ 15 #FFFFFFFF Click and drag the HUD to reposition it");
        assertDrawn(out, "fill 4 4 140 70 #CC000000");
        assertDrawn(out, "text 10 74 #FF888888 X: 10  Y: 10");
        assertDrawn(out, "text \\d+ \\d+ #FFFFFFFF Done");

        mouse("mousemove", "20", "20", "mousedown", "1");
        mouse("mousemove", "70", "60");
        mouse("mousemove", "120", "100");
        mouse("mouseup", "1");
        // Grabbing at (20, 20) and releasing at (120, 100) moves the HUD by (100, 80), from 10, 10
        // to 110, 90.
        assertEquals(110, config.hudX);
        assertEquals(90, config.hudY);
        assertSaved(110, 90);

        mouse("mousedown", "1");
        mouse("mousemove", "600", "400");
        mouse("mouseup", "1");
        // A drag far off to (600, 400) is clamped to 297, 160, the furthest the HUD may go in this
        // window.
        assertEquals(297, config.hudX);
        assertEquals(160, config.hudY);
        assertSaved(297, 160);

        // The HUD now sits at 297, 160, so a press at (20, 20) misses it and the drag moves
        // nothing.
        mouse("mousemove", "20", "20", "mousedown", "1");
        mouse("mousemove", "100", "100");
        mouse("mouseup", "1");
        assertEquals(297, config.hudX);
        assertEquals(160, config.hudY);
    }

    @Test
    void doneAndEscapeSaveAndReturnToTheConfigScreen() throws Exception {
        run("menu", "press Edit HUD Position");
        config.hudX = 42;
        assertEquals("pressed Done", run("press Done").strip());
        assertInstanceOf(YACLScreen.class, class_310.method_1551().currentScreen);
        assertSaved(42, 10);

        run("press Edit HUD Position");
        config.hudY = 24;
        assertEquals("back to YACLScreen", run("esc").strip());
        assertSaved(42, 24);
    }
}
