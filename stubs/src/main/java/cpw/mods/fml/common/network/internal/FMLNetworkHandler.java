// Stand-in for FML 1.7.10's cpw.mods.fml.common.network.internal.FMLNetworkHandler: openGui asks the
// IGUIProvider at the position (tile first, then block, as the other mod's GUI handler does) for its screen
// (client world), which the client shows, or its container (server world), kept here.
package cpw.mods.fml.common.network.internal;

import com.hbm.tileentity.IGUIProvider;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class FMLNetworkHandler {

    /** The last container opened on the server, or null. */
    public static Object openedContainer;

    public static void openGui(EntityPlayer player, Object mod, int modGuiId, World world, int x, int y, int z) {
        // The mod argument is ignored; FML asks the GUI handler registered for that mod, not the
        // block.
        IGUIProvider provider = null;
        TileEntity tile = world.func_147438_o(x, y, z);
        if (tile instanceof IGUIProvider) {
            provider = (IGUIProvider) tile;
        } else if (world.func_147439_a(x, y, z) instanceof IGUIProvider) {
            provider = (IGUIProvider) world.func_147439_a(x, y, z);
        }
        if (provider == null) return;

        if (world.field_72995_K) {
            Object gui = provider.provideGUI(modGuiId, player, world, x, y, z);
            if (gui instanceof GuiScreen) Minecraft.func_71410_x().func_147108_a((GuiScreen) gui);
        } else {
            openedContainer = provider.provideContainer(modGuiId, player, world, x, y, z);
        }
    }
}
