// Stand-in for FML 1.7.10's cpw.mods.fml.relauncher.FMLLaunchHandler: the side the game was launched as.
// The stand-in game sets it before anything loads (client by default).
package cpw.mods.fml.relauncher;

public class FMLLaunchHandler {

    private static Side side = Side.CLIENT;

    public static Side side() {
        return side;
    }

    public static void setSide(Side newSide) {
        side = newSide;
    }
}
