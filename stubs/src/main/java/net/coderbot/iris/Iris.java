// Stand-in for Angelica's net.coderbot.iris.Iris: whether shaders are on. Not final (unlike Angelica's), so
// the value is read at run time and the stand-in game can switch it.
package net.coderbot.iris;

public class Iris {

    public static boolean enabled = false;
}
