package net.belrevik.ntmrba;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.hbm.render.loader.HFRWavefrontObjectVBO;

import net.belrevik.ntmrba.registry.ResourceManagerRBA;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.util.ForgeDirection;

import org.lwjgl.opengl.GL11;

/** The client game for the tests that play on the client: the mod loaded, a server joined, the player at (0.5, 64, 0.5) facing +Z, a first frame run. */
public final class ClientGame {
    public static final Block STONE = new Block(Material.field_151573_f) {};
    public static IntegratedServer server;
    public static Minecraft mc;

    public static void start(Path dir) throws Exception {
        // Set before the mods load, so every client test runs without Angelica.
        System.setProperty("standin.angelica", "false");
        Loader.instance().loadMods(Side.CLIENT, dir.toFile());
        server = IntegratedServer.start();
        mc = Minecraft.func_71410_x();
        mc.field_71442_b.moveTo(0.5, 64, 0.5);
        // The first frame runs at partial tick 0 before any test draws.
        mc.runFrame(0F);
    }

    /** The player places the stack against the given side of a stone block it puts at x, y, z; the client's tile. */
    @SuppressWarnings("unchecked")
    public static <T extends TileEntity> T place(ItemStack stack, int x, int y, int z, int side) {
        // The stone is set on the server and a tick passes before the client uses the item on it.
        server.serverWorld.setBlock(x, y, z, STONE, 0);
        server.tick();
        mc.field_71442_b.hold(stack);
        mc.field_71442_b.useItemOnBlock(x, y, z, side, 0.5F, 0.5F, 0.5F);
        // The hand is emptied so later steps do not reuse the stack.
        mc.field_71442_b.hold(null);
        // The light lands on the neighbour in the clicked side's direction; the client tile there
        // is returned.
        ForgeDirection d = ForgeDirection.getOrientation(side);
        return (T) mc.field_71441_e.func_147438_o(x + d.offsetX, y + d.offsetY, z + d.offsetZ);
    }

    public static ItemStack stack(Block block, String key, int[] data) {
        ItemStack stack = new ItemStack(block);
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74783_a(key, data);
        stack.func_77982_d(nbt);
        return stack;
    }

    /** One frame; its draws that used the texture (0 for any). */
    public static List<GL11.Draw> frame(ResourceLocation texture) {
        mc.runFrame(0.5F);
        List<GL11.Draw> out = new ArrayList<GL11.Draw>();
        // A texture that was never bound has no id, and then no draw matches.
        Integer id = mc.field_71446_o.ids.get(texture);
        for (GL11.Draw d : GL11.DRAWS) {
            // && binds tighter than ||, so a null texture returns every draw of the frame.
            if (texture == null || id != null && d.texture == id && d.enabled.contains(GL11.GL_TEXTURE_2D)) {
                out.add(d);
            }
        }
        return out;
    }

    /** The draws of one group of the light bulb model. */
    public static List<GL11.Draw> bulb(String group) {
        List<GL11.Draw> out = new ArrayList<GL11.Draw>();
        for (HFRWavefrontObjectVBO.VBOGroup g : ((HFRWavefrontObjectVBO) ResourceManagerRBA.light_bulb_VBO).groups) {
            for (GL11.Draw d : GL11.DRAWS) {
                // A draw belongs to a group when it used that group's buffer.
                if (g.name.equals(group) && d.buffer == g.buffer) {
                    out.add(d);
                }
            }
        }
        return out;
    }

    /** The mean of the vertices from..to-1 (x, y, z, then the rest). */
    public static float[] mean(float[][] v, int from, int to) {
        float[] m = new float[v[0].length];
        for (int i = from; i < to; i++) {
            for (int c = 0; c < m.length; c++) {
                // Each share is divided before summing: the x values 1 and 3 give 0.5 + 1.5 = 2.
                // When from == to the loop is skipped and zeros are returned, but v must still
                // hold one vertex.
                m[c] += v[i][c] / (to - from);
            }
        }
        return m;
    }
}
