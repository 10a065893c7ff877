package net.belrevik.ntmrba.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The blink timing of the obstruction lights. */
class UtilsClientTest {

    @Test
    void getAlphaBlinksByOffsetFlashCountAndPause() {
        // cycle 10, duration 2, pause 3, 2 flashes: lit at phases 0-1 and 5-6 of each cycle.
        String lit = "";
        for (long t = 0; t < 20; t++) {
            // The arguments are (time, cycle, offset, duration, pause, flashes). Flash k starts at
            // k × (duration + pause), which gives 0 and 5.
            lit += UtilsClient.getAlpha(t, 10, 0, 2, 3, 2) > 0 ? "#" : ".";
        }
        assertEquals("##...##...##...##...", lit);
        // The offset shifts the cycle later, also past the start of time.
        assertEquals(1F, UtilsClient.getAlpha(3, 10, 3, 2, 3, 2));
        // (1 − 5) wraps to phase 6, inside the second flash.
        assertEquals(1F, UtilsClient.getAlpha(1, 10, 5, 2, 3, 2));
        // (2 − 3) wraps to phase 9, which is dark.
        assertEquals(0F, UtilsClient.getAlpha(2, 10, 3, 2, 3, 2));
        // One flash only: the second interval stays dark.
        assertEquals(0F, UtilsClient.getAlpha(5, 10, 0, 2, 3, 1));
        // A cycle of 0 or 1 is a steady light.
        assertEquals(1F, UtilsClient.getAlpha(7, 0, 0, 0, 0, 0));
        assertEquals(1F, UtilsClient.getAlpha(7, 1, 3, 0, 5, 0));
    }
}
