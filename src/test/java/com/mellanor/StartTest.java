/*
 * Starts the host itself rather than through GameTest, with a saved hudX of 40 and TOTAL_SESSION,
 * and checks that both hold in the first frame.
 */
package com.mellanor;

import org.junit.jupiter.api.Test;

import static com.mellanor.GameTest.assertDrawn;
import static org.junit.jupiter.api.Assertions.assertEquals;

class StartTest {
    @Test
    void savedSettingsAreInForceInTheFirstFrame() throws Exception {
        GameTest.start("{\"hudX\": 40, \"timerMode\": \"TOTAL_SESSION\"}");

        assertEquals(MellaNorConfig.TimerMode.TOTAL_SESSION, MellaNorConfig.HANDLER.instance().timerMode);
        assertDrawn(GameTest.run("shield off", "block on", "frame"), "text 40 10 #FF55FF55 \\d+ms");
    }
}
