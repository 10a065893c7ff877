// Stand-in for FML 1.7.10's cpw.mods.fml.common.event.FMLPreInitializationEvent: handed to a mod's pre-init
// method, carrying that mod's metadata.
package cpw.mods.fml.common.event;

import cpw.mods.fml.common.ModMetadata;

public class FMLPreInitializationEvent {

    private final ModMetadata metadata;

    public FMLPreInitializationEvent(ModMetadata metadata) {
        this.metadata = metadata;
    }

    public ModMetadata getModMetadata() {
        return metadata;
    }
}
