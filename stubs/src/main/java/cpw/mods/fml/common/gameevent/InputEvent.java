// Stand-in for FML 1.7.10's cpw.mods.fml.common.gameevent.InputEvent: posted on the FML bus after a key or
// mouse input was read.
package cpw.mods.fml.common.gameevent;

import cpw.mods.fml.common.eventhandler.Event;

public class InputEvent extends Event {

    public static class MouseInputEvent extends InputEvent {
    }

    public static class KeyInputEvent extends InputEvent {
    }
}
