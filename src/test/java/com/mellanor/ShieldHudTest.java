/*
 * Checks what the shield HUD draws in a frame: the timer and its formats, durability colours, the
 * blocked-hit counter, the cooldown text and the border colour. Most tests drive the host and read
 * the draw calls of one frame. resetsClearTheTotalAndTheCounter instead renders its own
 * MellaNorHud into a fresh class_332, so the reset methods can be called on that instance.
 */
package com.mellanor;

import net.minecraft.class_332;
import org.junit.jupiter.api.Test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ShieldHudTest extends GameTest {
    /**
     * Takes the millisecond count from the green timer line at (10, 10), and fails the test when
     * no such line is drawn.
     */
    private static long timerMs(String out) {
        Matcher m = Pattern.compile("text 10 10 #FF55FF55 (\\d+)ms").matcher(out);
        assertTrue(m.find(), out);
        return Long.parseLong(m.group(1));
    }

    @Test
    void blockingDrawsTimerLabelAndPanel() {
        String out = run("shield off", "block on", "wait 50", "frame");

        assertDrawn(out, "text 10 10 #FF55FF55 \\d+ms");
        assertDrawn(out, "text 10 21 #FFAAAAAA Shield Active");
        assertDrawn(out, "fill 4 4 136 \\d+ #80000000");
        assertDrawn(out, "hline 4 135 4 #FF55FF55");
    }

    @Test
    void currentBlockRestartsWhileTotalSessionSums() {
        // In CURRENT_BLOCK a shield raised again after 300 ms of blocking starts near zero, while
        // TOTAL_SESSION adds the earlier block in.
        run("shield off", "block on", "frame", "wait 300", "frame", "block off", "frame", "block on");
        assertTrue(timerMs(run("frame")) < 300);

        config.timerMode = MellaNorConfig.TimerMode.TOTAL_SESSION;
        assertTrue(timerMs(run("frame")) >= 300);
    }

    @Test
    void timeFormatsFollowSecondsAndMilliseconds() {
        run("shield off", "block on", "frame", "wait 1050");

        // Both switches on show seconds and milliseconds; seconds alone keep three decimals, both
        // off fall back to one decimal, and milliseconds alone give whole ms.
        assertDrawn(run("frame"), "text 10 10 #FF55FF55 1\\.\\d{3}s \\(1\\d{3}ms\\)");
        config.showMilliseconds = false;
        assertDrawn(run("frame"), "text 10 10 #FF55FF55 1\\.\\d{3}s");
        config.showSeconds = false;
        assertDrawn(run("frame"), "text 10 10 #FF55FF55 1\\.\\ds");
        config.showMilliseconds = true;
        assertDrawn(run("frame"), "text 10 10 #FF55FF55 1\\d{3}ms");
    }

    @Test
    void durabilityIsColouredByBand() {
        // Out of 336, the number after the command is damage taken: 168 left (50%) is yellow, 84
        // (25%) orange, 33 (10%) red.
        assertDrawn(run("shield off", "frame"), "text 10 10 #FF55FF55 336/336 \\(100%\\)");
        assertDrawn(run("shield off 168", "frame"), "text 10 10 #FFFFFF55 168/336 \\(50%\\)");
        assertDrawn(run("shield off 252", "frame"), "text 10 10 #FFFFAA00 84/336 \\(25%\\)");
        assertDrawn(run("shield main 303", "frame"), "text 10 10 #FFFF5555 33/336 \\(10%\\)");
    }

    @Test
    void damageWhileBlockingCountsAndFades() {
        String out = run("shield off", "block on", "frame", "damage 5", "frame");
        assertDrawn(out, "text 10 \\d+ #FF55FFFF Blocked: 1");
        assertDrawn(out, "text 10 \\d+ #F[0-9A-F]55FF55 BLOCKED! \\(-5\\)");

        // A hit with the shield lowered leaves the count at 1, while the earlier BLOCKED! text
        // keeps fading and is gone after 1500 ms.
        out = run("block off", "damage 5", "frame");
        assertDrawn(out, "text 10 \\d+ #FF55FFFF Blocked: 1");
        assertDrawn(out, "text 10 \\d+ #[0-9A-F]{2}55FF55 BLOCKED! \\(-5\\)");

        assertNotDrawn(run("wait 1500", "frame"), ".*BLOCKED!.*");
    }

    @Test
    void cooldownShowsDisabledAndRedBorder() {
        // 100 ticks show as 5.0s, so 20 ticks make a second, and 50 ticks later 2.5s remain.
        String out = run("shield off", "cooldown 100", "frame");
        assertDrawn(out, "text 10 10 #FF(FF5555|AA0000) DISABLED 5\\.0s");
        assertDrawn(out, "hline 4 135 4 #FFFF5555");
        assertDrawn(run("tick 50", "frame"), "text 10 10 #FF(FF5555|AA0000) DISABLED 2\\.5s");

        // With the text switched off, the red border still marks the cooldown, and it turns green
        // once the cooldown ends.
        config.showShieldDisabled = false;
        out = run("frame");
        assertNotDrawn(out, ".*DISABLED.*");
        assertDrawn(out, "hline 4 135 4 #FFFF5555");
        assertDrawn(run("tick 50", "frame"), "hline 4 135 4 #FF55FF55");
    }

    @Test
    void disabledModDrawsNoShieldHud() {
        config.enabled = false;
        run("shield off", "block on");
        assertEquals("frame: 0 draw call(s)", run("frame").strip());
    }

    @Test
    void resetsClearTheTotalAndTheCounter() {
        MellaNorHud hud = new MellaNorHud();
        config.timerMode = MellaNorConfig.TimerMode.TOTAL_SESSION;
        run("shield off", "block on");
        frame(hud);
        run("wait 300", "damage 5");
        assertDrawn(frame(hud), "text 10 \\d+ #FF55FFFF Blocked: 1");
        run("block off");
        frame(hud);

        hud.resetTotalTime();
        hud.resetBlocksCounter();
        run("block on");
        String out = frame(hud);
        assertTrue(timerMs(out) < 300);
        assertNotDrawn(out, ".*Blocked:.*");
        // With no shield, no block and the fade over, the HUD draws nothing.
        run("shield none", "block off", "wait 1500");
        assertEquals("", frame(hud));
    }

    private static String frame(MellaNorHud hud) {
        class_332 context = new class_332();
        hud.onHudRender(context, null);
        return String.join("\n", context.calls);
    }
}
