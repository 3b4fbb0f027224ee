/*
 * Drives the mod's config screen through host commands: it opens the menu, reads the drawn frame,
 * types option values, saves or escapes, and then checks the live config, the JSON file and the
 * HUD drawn afterwards. All run calls go to the same host, and GameTest's reset after each test
 * closes the screens and restores the defaults, so one test's edits never reach the next.
 */
package com.mellanor;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.class_310;
import org.junit.jupiter.api.Test;

import java.awt.Color;
import java.nio.file.Files;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConfigScreenTest extends GameTest {
    @Test
    void modMenuScreenSetsAndSavesOptions() throws Exception {
        String screen = run("menu", "frame");
        assertDrawn(screen, "text \\d+ \\d+ #FFFFFFFF Shield Timer");
        for (String group : new String[] {"General", "Timer", "Display", "Alerts", "Colors"}) {
            assertDrawn(screen, "text \\d+ \\d+ #\\w+ " + group);
        }
        // Counts the option rows drawn at x 25 as "Name: value" lines; the screen must show
        // exactly 15 of them.
        assertEquals(15, screen.lines().filter(line -> line.matches(".*text 25 \\d+ #FFFFFFFF [A-Za-z ]+: .+")).count());
        assertDrawn(screen, ".*Timer Mode: CURRENT_BLOCK");
        assertDrawn(screen, ".*Background Color: #80000000");
        assertDrawn(screen, ".*Edit HUD Position.*");

        // Typed values stay pending until save applies them, so save has to come before esc for
        // the changes to reach the config and the file.
        run("set Timer Mode=TOTAL_SESSION", "set Show Label=false", "set Label Text=Up!", "set Background Color=#80FF0000", "save", "esc");

        assertEquals(MellaNorConfig.TimerMode.TOTAL_SESSION, config.timerMode);
        assertFalse(config.showLabel);
        assertEquals("Up!", config.labelText);
        // #80FF0000 reads as alpha 0x80 followed by red 0xFF, which gives Color(255, 0, 0, 128).
        assertEquals(new Color(0xFF, 0, 0, 0x80), config.backgroundColor);
        JsonObject file = JsonParser.parseString(Files.readString(CONFIG_FILE)).getAsJsonObject();
        assertEquals("TOTAL_SESSION", file.get("timerMode").getAsString());
        assertFalse(file.get("showLabel").getAsBoolean());
        assertEquals("Up!", file.get("labelText").getAsString());
        assertEquals("#80FF0000", file.get("backgroundColor").getAsString());
        String hud = run("shield off", "block on", "frame");
        assertDrawn(hud, "fill 4 4 136 \\d+ #80FF0000");
        assertNotDrawn(hud, ".*Shield Active.*");
    }

    @Test
    void refusedTextAndEscapeChangeNothing() {
        run("menu");
        // Timer Color takes no alpha, so the eight-digit value is refused while the six-digit
        // #FF0000 is accepted as pending text.
        assertTrue(run("set Timer Color=#80FF0000").startsWith("refused"));
        assertDrawn(run("set Timer Color=#FF0000", "frame"), ".*Timer Color: #FF0000");
        assertTrue(run("set Timer Mode=SOMETIMES").startsWith("refused"));
        assertTrue(run("set Show Label=maybe").startsWith("refused"));
        assertTrue(run("set No Such Option=1").startsWith("no option called"));

        // Escape without save drops every pending value, so the defaults stay: green 0x55FF55,
        // CURRENT_BLOCK and the label shown.
        run("set Show Label=false", "esc");
        assertNull(class_310.method_1551().currentScreen);
        assertEquals(new Color(0x55FF55), config.timerColor);
        assertEquals(MellaNorConfig.TimerMode.CURRENT_BLOCK, config.timerMode);
        assertTrue(config.showLabel);
    }

    @Test
    void editHudPositionOpensOverTheConfigScreen() {
        run("menu", "press Edit HUD Position");
        assertInstanceOf(HudPositionScreen.class, class_310.method_1551().currentScreen);
        assertEquals("back to YACLScreen", run("esc").strip());
    }
}
