// Stand-in for FML 1.7.10's cpw.mods.fml.common.eventhandler.Event: the base type of everything posted on an EventBus.
package cpw.mods.fml.common.eventhandler;

public class Event {
}
