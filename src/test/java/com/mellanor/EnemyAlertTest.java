/*
 * Checks the enemy shield alert. Scripted players are placed at a distance with a shield state,
 * ticks let the tracker see each change, and a frame draws the alert box with its fading text.
 * Only one alert can show at a time, so alertRunsOut waits for it to expire before the next test
 * starts.
 */
package com.mellanor;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class EnemyAlertTest extends GameTest {
    // There is one alert slot: each test starts once the last alert has run out.
    @AfterEach
    void alertRunsOut() throws Exception {
        // Sleeps until 3000 ms after the stored alert time; Math.max makes the wait zero when that
        // moment has already passed.
        Thread.sleep(Math.max(0, TargetTracker.getInstance().getShieldBreakAlertTime() + 3000 - System.currentTimeMillis()));
    }

    @Test
    void playerNearbyLosingTheShieldGivesBrokeAlert() {
        String out = run("player Alex 5 shield blocking", "tick", "player Alex 5 none", "tick", "frame");
        assertDrawn(out, "fill 145 76 281 93 #C8000000");
        assertDrawn(out, "text 153 80 #FF(FF5555|AA0000) BROKE Alex's Shield!");

        // At 2600 ms the alpha byte has dropped below FF, and once 3050 ms have passed in all,
        // nothing is drawn.
        assertDrawn(run("wait 2600", "frame"), "text 153 80 #[0-9A-E][0-9A-F](FF5555|AA0000) BROKE Alex's Shield!");
        run("wait 450");
        assertEquals("frame: 0 draw call(s)", run("frame").strip());
    }

    @Test
    void hittingABlockingPlayerGivesDisabledAlert() {
        assertDrawn(run("player Sam 3 shield blocking", "tick", "attack Sam", "frame"),
                "text \\d+ 80 #FF(FFAA00|AA5500) DISABLED Sam's Shield!");
    }

    @Test
    void noAlertOutOfRangeOrForTargetsNotBlockingOrNotTracked() {
        // Far is 20 blocks away, which is out of range; Idle holds a shield but isn't blocking;
        // Put lowers a shield it never raised; New is attacked before any tick has seen it block.
        run("player Far 20 shield blocking", "tick", "player Far 20 none", "tick");
        run("player Idle 3 shield", "tick", "attack Idle");
        run("player Put 3 shield", "tick", "player Put 3 none", "tick");
        run("player New 3 shield blocking", "attack New");
        assertEquals("frame: 0 draw call(s)", run("frame").strip());
    }

    @Test
    void alertShowsWithTheHudOffButNotWithItsOwnSwitchOff() {
        config.enabled = false;
        assertDrawn(run("player Ann 4 shield blocking", "tick", "player Ann 4 none", "tick", "frame"), ".*BROKE Ann's Shield!");
        config.showEnemyShieldBreak = false;
        assertEquals("frame: 0 draw call(s)", run("frame").strip());
    }
}
