// Stand-in for Forge 1.7.10's net.minecraftforge.event.world.WorldEvent: the world field and the Unload event this mod handles.
package net.minecraftforge.event.world;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.world.World;

public class WorldEvent extends Event {
    public final World world;

    public WorldEvent(World world) {
        this.world = world;
    }

    /** Posted when a world unloads. */
    public static class Unload extends WorldEvent {

        public Unload(World world) {
            super(world);
        }
    }
}
