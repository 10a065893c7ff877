// Stand-in for LWJGL 2's org.lwjgl.input.Keyboard: no native keyboard; the stand-in game
// queues key events (pushEvent) and reads them with next(), as the game loop does.
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Deque;

public class Keyboard {
    public static final int KEY_ESCAPE = 1;
    public static final int KEY_LSHIFT = 42;
    public static final int KEY_B = 48;

    private static final boolean[] DOWN = new boolean[256];
    private static final Deque<int[]> EVENTS = new ArrayDeque<int[]>();
    private static boolean repeatEvents;
    private static int eventKey;
    private static boolean eventKeyState;
    private static char eventCharacter;

    /** Queues a key event; the key's down state changes when the event is read by next(). */
    public static void pushEvent(int key, char character, boolean state) {
        EVENTS.add(new int[] {key, character, state ? 1 : 0});
    }

    public static boolean next() {
        int[] e = EVENTS.poll();
        if (e == null) {
            return false;
        }
        eventKey = e[0];
        eventCharacter = (char) e[1];
        eventKeyState = e[2] != 0;
        if (eventKey >= 0 && eventKey < DOWN.length) {
            DOWN[eventKey] = eventKeyState;
        }
        return true;
    }

    public static int getEventKey() {
        return eventKey;
    }

    public static boolean getEventKeyState() {
        return eventKeyState;
    }

    public static char getEventCharacter() {
        return eventCharacter;
    }

    public static boolean isKeyDown(int key) {
        return key >= 0 && key < DOWN.length && DOWN[key];
    }

    /**
     * The flag is only stored: unlike LWJGL, a held key never yields repeat events here.
     */
    public static void enableRepeatEvents(boolean enable) {
        repeatEvents = enable;
    }
}
