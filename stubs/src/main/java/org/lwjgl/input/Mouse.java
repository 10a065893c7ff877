// Stand-in for LWJGL 2's org.lwjgl.input.Mouse: no native mouse; the stand-in game queues
// button events (pushEvent, display coordinates with y from the bottom) and reads them with next().
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Deque;

public class Mouse {
    private static final Deque<int[]> EVENTS = new ArrayDeque<int[]>();
    private static int eventButton = -1;
    private static boolean eventButtonState;
    private static int eventX;
    private static int eventY;

    /** Queues a mouse event; button -1 is a move without a button change. */
    public static void pushEvent(int button, boolean state, int x, int y) {
        EVENTS.add(new int[] {button, state ? 1 : 0, x, y});
    }

    public static boolean next() {
        int[] e = EVENTS.poll();
        if (e == null) {
            return false;
        }
        eventButton = e[0];
        eventButtonState = e[1] != 0;
        eventX = e[2];
        eventY = e[3];
        return true;
    }

    public static int getEventButton() {
        return eventButton;
    }

    public static boolean getEventButtonState() {
        return eventButtonState;
    }

    public static int getEventX() {
        return eventX;
    }

    public static int getEventY() {
        return eventY;
    }
}
