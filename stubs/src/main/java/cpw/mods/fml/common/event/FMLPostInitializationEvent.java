// Stand-in for FML 1.7.10's cpw.mods.fml.common.event.FMLPostInitializationEvent: handed to a mod's
// post-init method.
package cpw.mods.fml.common.event;

public class FMLPostInitializationEvent {
}
