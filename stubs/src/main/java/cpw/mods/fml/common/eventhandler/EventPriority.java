// Stand-in for FML 1.7.10's cpw.mods.fml.common.eventhandler.EventPriority: handlers run from HIGHEST to LOWEST.
package cpw.mods.fml.common.eventhandler;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
