// Stand-in for Angelica's net.coderbot.iris.layer.GbufferPrograms: switches to the block-entity shader program
// and back; here it keeps whether that program is active and how often it was entered.
package net.coderbot.iris.layer;

public class GbufferPrograms {

    public static boolean blockEntitiesActive;
    public static int blockEntitiesBegun;

    public static void beginBlockEntities() {
        blockEntitiesActive = true;
        blockEntitiesBegun++;
    }

    public static void endBlockEntities() {
        blockEntitiesActive = false;
    }
}
