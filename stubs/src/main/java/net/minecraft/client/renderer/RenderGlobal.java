// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.RenderGlobal (SRG names):
// func_147589_a (renderEntities) draws the client world's tile entities for the current Forge
// render pass through TileEntityRendererDispatcher; renderBlocks draws the chunk blocks whose
// render type is a registered ISBRH id. The blocks drawn are those at the positions the client
// world marked for update (World.blockUpdates). The mod's early mixin hooks in at the end of
// func_147589_a.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;
import cpw.mods.fml.client.registry.RenderingRegistry;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.culling.ICamera;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.client.MinecraftForgeClient;

import org.lwjgl.opengl.GL11;

public class RenderGlobal {
    private static final ResourceLocation BLOCKS_ATLAS = new ResourceLocation("textures/atlas/blocks.png");
    private final Minecraft mc;
    private World world;
    private int seenUpdates;
    private final Map<Long, int[]> positions = new LinkedHashMap<Long, int[]>();

    public RenderGlobal(Minecraft mc) {
        this.mc = mc;
    }

    public void func_147589_a(EntityLivingBase view, ICamera camera, float partialTicks) {
        int pass = MinecraftForgeClient.getRenderPass();
        // Entities are not drawn here, unlike Minecraft, which draws them along with tile
        // entities.
        for (TileEntity te : mc.field_71441_e.getLoadedTileEntities()) {
            if (te.shouldRenderInPass(pass) && camera.func_78546_a(te.getRenderBoundingBox())) {
                TileEntityRendererDispatcher.field_147556_a.func_147544_a(te, partialTicks);
            }
        }
    }

    /** One quads draw of every ISBRH block in the view volume, in world coordinates moved to the camera. */
    public void renderBlocks(ICamera camera) {
        World w = mc.field_71441_e;
        if (w != world) {
            world = w;
            seenUpdates = 0;
            positions.clear();
        }
        for (; seenUpdates < w.blockUpdates.size(); seenUpdates++) {
            int[] p = w.blockUpdates.get(seenUpdates);
            positions.put(World.key(p[0], p[1], p[2]), p);
        }
        mc.field_71446_o.func_110577_a(BLOCKS_ATLAS);
        RenderBlocks renderBlocks = new RenderBlocks(w);
        Tessellator tess = Tessellator.field_78398_a;
        GL11.glPushMatrix();
        GL11.glTranslated(-RenderManager.field_78725_b, -RenderManager.field_78726_c, -RenderManager.field_78723_d);
        tess.func_78382_b();
        // Only ISBRH blocks at positions once marked for update are drawn; Minecraft draws every
        // block of each visible chunk.
        for (int[] p : positions.values()) {
            Block block = w.func_147439_a(p[0], p[1], p[2]);
            ISimpleBlockRenderingHandler handler = RenderingRegistry.getBlockHandler(block.func_149645_b());
            if (handler != null && camera.func_78546_a(AxisAlignedBB.func_72330_a(p[0], p[1], p[2], p[0] + 1, p[1] + 1, p[2] + 1))) {
                handler.renderWorldBlock(w, p[0], p[1], p[2], block, block.func_149645_b(), renderBlocks);
            }
        }
        tess.func_78381_a();
        GL11.glPopMatrix();
    }
}
