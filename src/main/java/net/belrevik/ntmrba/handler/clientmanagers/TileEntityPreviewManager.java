/*
 * Draws a translucent preview of the tile entity the held block would place, at the spot the
 * crosshair targets. On each RENDER_WORLD_LAST event, handlePreview works out the placement
 * position and meta. BlockDummyable multiblocks take a separate path that also yields the fit
 * check used for the green or red tint. It then fetches or creates a cached tile, prepares it with
 * prepareTile and hands it to renderTile. The cache and name sets are static, and IS_PREVIEW is
 * true only while the tile's renderer runs.
 */
package net.belrevik.ntmrba.handler.clientmanagers;

import com.hbm.blocks.BlockDummyable;
import com.hbm.handler.MultiblockHandlerXR;
import com.hbm.tileentity.machine.TileEntitySoyuzLauncher;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import net.belrevik.ntmrba.config.ClientConfigRBA;
import net.belrevik.ntmrba.handler.clientmanagers.impl.ClientManagerListener;
import net.belrevik.ntmrba.handler.clientmanagers.impl.EventType;
import net.belrevik.ntmrba.mixins.late.accessor.AccessorBlockDummyable;
import net.belrevik.ntmrba.utils.MathHelperRBA;
import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;

public class TileEntityPreviewManager implements ClientManagerListener {

    @Override
    public void onEvent(EventType event, float partialTicks) {
        // Other event types are ignored, and onBatch keeps its empty default, so this listener
        // does no batch work.
        if (event == EventType.RENDER_WORLD_LAST) {
            handlePreview(partialTicks);
        }
    }

    /**
     * Set only around the dispatcher call in renderTile, so code that reads it during rendering
     * can tell a preview draw from a world draw.
     */
    public static boolean IS_PREVIEW = false;

    /**
     * Tiles are created once per block and meta pair, then reused and repositioned every frame; a
     * failed creation, or a tile that read a held stack's NBT, is not kept and is made again the
     * next frame.
     */
    private static final Map<Long, TileEntity> tileCache = new HashMap<>();
    /**
     * Matched against the tile class's simple name, so a class with that name in any package is
     * skipped; such tiles are still created and cached, just never drawn.
     */
    private static final HashSet<String> blackListStrings = new HashSet<>();
    /**
     * For these names handlePreview takes the meta from an alternate side table, replacing
     * whatever meta it computed before.
     */
    private static final HashSet<String> invertedTiles = new HashSet<>();

    static {
        blackListStrings.add("TileEntityEnchantmentTable");

        // HBM

        blackListStrings.add("TileEntityBobble");
        blackListStrings.add("TileEntityBombMulti");
        blackListStrings.add("TileEntityCharge");
        blackListStrings.add("TileEntityCrashedBomb");
        blackListStrings.add("TileEntityLandmine");
        blackListStrings.add("TileEntityNukeBalefire");
        blackListStrings.add("TileEntityNukeBoy");
        blackListStrings.add("TileEntityNukeCustom");
        blackListStrings.add("TileEntityNukeFleija");
        blackListStrings.add("TileEntityNukeGadget");
        blackListStrings.add("TileEntityNukeMan");
        blackListStrings.add("TileEntityNukeMike");
        blackListStrings.add("TileEntityNukeN2");
        blackListStrings.add("TileEntityNukePrototype");
        blackListStrings.add("TileEntityNukeSolinium");
        blackListStrings.add("TileEntityNukeTsar");
        blackListStrings.add("TileEntityRedBarrel");
        blackListStrings.add("TileEntityAntimatter");

        // Tiles whose facing metadata is rotated the other way
        invertedTiles.add("TileEntityGeiger");

        invertedTiles.add("TileEntityMachineThresher");
    }

    private static TileEntity createTile(Block b, int meta) {
        // Forge's createTileEntity is tried first; blocks that only implement ITileEntityProvider
        // get a tile from func_149915_a instead. The result may still be null, which the caller
        // treats as nothing to draw.
        TileEntity te = b.createTileEntity(Minecraft.func_71410_x().field_71441_e, meta);

        if (te == null && b instanceof ITileEntityProvider) {
            ITileEntityProvider provider = (ITileEntityProvider) b;

            te = provider.func_149915_a(Minecraft.func_71410_x().field_71441_e, meta);
        }
        return te;
    }

    public static void handlePreview(float partialTicks) {
        // The TE_PREVIEW setting is read every frame, so toggling it takes effect on the next
        // render.
        if (!ClientConfigRBA.TE_PREVIEW.get()) return;

        Minecraft mc = Minecraft.func_71410_x();
        ItemStack held = mc.field_71439_g.func_71045_bC();

        // Only block items can be previewed; an empty hand or any other item draws nothing.
        if (held == null || !(held.func_77973_b() instanceof ItemBlock)) return;
        Block b = Block.func_149634_a(held.func_77973_b());

        if (b == Blocks.field_150350_a) return;

        MovingObjectPosition mop = mc.field_71476_x;

        // A block hit is required; entity hits or no target draw nothing.
        if (mop == null || mop.field_72313_a != MovingObjectPosition.MovingObjectType.BLOCK) return;

        int placeX = mop.field_72311_b, placeY = mop.field_72312_c, placeZ = mop.field_72309_d;

        // When the targeted block can't be replaced, the new block goes on the neighbour across
        // the hit side. For example, side index 1 is UP and moves placeY up by one.
        if (!mc.field_71441_e.func_147439_a(placeX, placeY, placeZ).isReplaceable(mc.field_71441_e, placeX, placeY, placeZ)) {
            ForgeDirection dir = ForgeDirection.getOrientation(mop.field_72310_e);
            placeX += dir.offsetX;
            placeY += dir.offsetY;
            placeZ += dir.offsetZ;
        }

        // The hit point is made relative to the placement block's corner before it is passed in,
        // along with the stack's damage value.
        int meta = b.func_149660_a(mc.field_71441_e, placeX, placeY, placeZ, mop.field_72310_e, (float) mop.field_72307_f.field_72450_a - placeX,
                (float) mop.field_72307_f.field_72448_b - placeY, (float) mop.field_72307_f.field_72449_c - placeZ, held.func_77960_j());
        // Turns field_70177_z into a quarter-turn index from 0 to 3. For example, 100 gives
        // floor(1.11+0.5)=1, so metadataMap[1]=5; -100 gives floor(-0.61)=-1, which &3 wraps to 3
        // and maps to 4.
        int side = MathHelperRBA.floor(mc.field_71439_g.field_70177_z * 4.0F / 360.0F + 0.5D) & 3;
        int[] metadataMap = new int[] { 2, 5, 3, 4 };
        int blockMetaRotation = metadataMap[side];

        // A meta of 0 is replaced by the player-based rotation, so a block whose real meta is 0 is
        // also previewed rotated.
        if (meta == 0) meta = blockMetaRotation;

        boolean check = true;

        if (b instanceof BlockDummyable) {
            BlockDummyable target = (BlockDummyable) b;
            AccessorBlockDummyable access = (AccessorBlockDummyable) target;
            ForgeDirection dir = ForgeDirection.getOrientation(mop.field_72310_e);
            // Clicking a top or bottom face uses the player-based facing; clicking a side face
            // uses that face's own direction.
            ForgeDirection facing = (dir == ForgeDirection.UP || dir == ForgeDirection.DOWN ? ForgeDirection.getOrientation(blockMetaRotation) : dir);

            ForgeDirection rot = access.invokeGetDirModified(facing);

            int ext = -target.getOffset();
            int dx = placeX + facing.offsetX * ext;
            int dy = placeY + target.getHeightOffset();
            int dz = placeZ + facing.offsetZ * ext;

            // Placed from below, the structure is lowered by its extents at indices 0 and 1, the
            // DOWN and UP ordinals, so it hangs under the clicked face.
            if (dir == ForgeDirection.DOWN) {
                dy -= target.getDimensions()[0] + target.getDimensions()[1];
            } else if (dir != ForgeDirection.UP) {
                // Push the multiblock out of the clicked face by its rotated extent on that side
                int[] dim2 = MultiblockHandlerXR.rotate(target.getDimensions(), rot);

                if (dim2 != null) {
                    // dim2 is indexed by direction ordinal, so the extent on the side facing back
                    // toward the clicked block sets how far the structure is pushed out.
                    dx = placeX + dir.offsetX * dim2[dir.getOpposite().ordinal()];
                    dz = placeZ + dir.offsetZ * dim2[dir.getOpposite().ordinal()];
                }
            }

            placeX = dx;
            placeY = dy;
            placeZ = dz;

            // The starting value rot.ordinal()+10 is passed through invokeGetMetaForCore, and its
            // result is the meta used for the cache key and the tile.
            meta = rot.ordinal() + 10;
            meta = access.invokeGetMetaForCore(mc.field_71441_e, dx - rot.offsetX * ext, dy, dz - rot.offsetZ * ext,
                    mc.field_71439_g, meta);

            // The fit check runs at the position shifted back by the offset along rot; false tints
            // the preview red in renderTile.
            check = access.invokeCheckRequirement(mc.field_71441_e, dx - rot.offsetX * ext, dy, dz - rot.offsetZ * ext,
                    rot, ext);
        }

        // The block id goes in the high 32 bits and the meta in the low 32, and the mask keeps a
        // negative meta from sign-extending over the id. For example, id 5 with meta 3 gives
        // 0x0000000500000003.
        long key = (long) Block.func_149682_b(b) << 32 | (long) meta & 4294967295L;

        TileEntity tile = tileCache.get(key);

        if (tile == null) {
            tile = createTile(b, meta);

            // Null results are not cached, so creation is tried again on the next frame.
            if (tile != null) tileCache.put(key, tile);
        }

        if (tile == null) return;

        Class<?> tileClass = tile.getClass();
        String name = tileClass.getSimpleName();

        if (blackListStrings.contains(name)) return;

        // TileEntitySoyuzLauncher previews are drawn four blocks higher than the computed
        // position.
        if (tileClass == TileEntitySoyuzLauncher.class) placeY += 4;

        if (invertedTiles.contains(name)) {
            // The alternate table overrides any meta computed above, including the multiblock one;
            // for example, side 0 gives 3 instead of 2.
            metadataMap = new int[] { 3, 4, 2, 5 };
            blockMetaRotation = metadataMap[side];
            meta = blockMetaRotation;
        }

        prepareTile(tile, b, mc.field_71441_e, placeX, placeY, placeZ, meta, held);
        // A tile that has read a stack's NBT would show it for a plain stack later, so it is not kept.
        if (held.func_77942_o()) tileCache.remove(key);
        // The cache entry may already be gone, but the tile object is still drawn this frame.
        renderTile(tile, placeX, placeY, placeZ, check, partialTicks);
    }

    /**
     * Writes the world, coordinates, block and meta directly, since one cached tile is reused at a
     * new spot every frame.
     */
    private static void prepareTile(TileEntity te, Block b, World world, int placeX, int placeY, int placeZ, int meta, ItemStack stack) {
        te.func_145834_a(world);
        te.field_145851_c = placeX;
        te.field_145848_d = placeY;
        te.field_145849_e = placeZ;
        te.field_145854_h = b;
        te.field_145847_g = meta;

        if (stack.func_77942_o()) {
            te.func_145839_a(stack.func_77978_p());
            // Coordinates are set again after func_145839_a, so whatever it loads from the stack's
            // tag cannot move the preview off the placement spot.
            te.field_145851_c = placeX;
            te.field_145848_d = placeY;
            te.field_145849_e = placeZ;
        }
    }

    private static void renderTile(TileEntity te, int placeX, int placeY, int placeZ, boolean check, float partialTicks) {
        // The position is taken relative to RenderManager's render offset, which is why the
        // dispatcher is later called at 0,0,0 inside the translated matrix.
        double dX = placeX - RenderManager.field_78725_b;
        double dY = placeY - RenderManager.field_78726_c;
        double dZ = placeZ - RenderManager.field_78723_d;

        GL11.glPushMatrix();
        GL11.glTranslated(dX, dY, dZ);
        // glPopAttrib restores colour, lighting and polygon state. The depth mask is not among
        // these bits, so it is reset by hand with glDepthMask(true).
        GL11.glPushAttrib(
                GL11.GL_COLOR_BUFFER_BIT | GL11.GL_LIGHTING_BIT | GL11.GL_POLYGON_BIT
        );

        RenderHelper.func_74519_b();
        GL11.glEnable(GL11.GL_BLEND);
        // The fragment colour is scaled by the constant tint and added to 95% of the existing
        // colour. The tint is 0.3,0.7,0.3 (green) when check holds and 0.7,0.3,0.3 (red)
        // otherwise.
        GL11.glBlendFunc(GL14.GL_CONSTANT_COLOR, GL14.GL_ONE_MINUS_CONSTANT_ALPHA);
        if (!check) GL14.glBlendColor(.7f, .3f, .3f, .05f);
        else        GL14.glBlendColor(.3f, .7f, .3f, .05f);

        // Cull back faces
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glCullFace(GL11.GL_BACK);

        // Disable depth writing but keep testing against existing geometry
        GL11.glDepthMask(false);

        // Small depth offset so preview faces are drawn on top
        GL11.glEnable(GL11.GL_POLYGON_OFFSET_FILL);
        GL11.glPolygonOffset(-1f, -1f);

        IS_PREVIEW = true;
        TileEntityRendererDispatcher.field_147556_a.func_147549_a(te, 0, 0, 0, partialTicks);
        IS_PREVIEW = false;
        GL11.glDepthMask(true);
        GL11.glPopAttrib();
        GL11.glPopMatrix();
    }
}
