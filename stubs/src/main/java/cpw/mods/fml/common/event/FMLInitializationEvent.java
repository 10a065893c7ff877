// Stand-in for FML 1.7.10's cpw.mods.fml.common.event.FMLInitializationEvent: handed to a mod's init method.
package cpw.mods.fml.common.event;

public class FMLInitializationEvent {
}
