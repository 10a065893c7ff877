/*
 * Draws the cables between the pylons collected in WIRES as one Tessellator batch during the
 * batched tile entity event, and empties the list on events whose shouldClear is true. For each
 * collected pylon, every connected position that holds a pylon yields up to min(mount counts)
 * lines. Each line runs only from this pylon's mount to the midpoint of the span. batchLine
 * samples world light at the start, middle and end of each line, then draws it either straight or
 * as three sagging segments. batchLineSegment emits the two crossed quads of each segment. Drawing
 * requires OPTIMIZE_WIRES to be on, a non-empty list, and either WIRES_SHADOWPASS on or a
 * non-shadow pass.
 */
package net.belrevik.ntmrba.handler.clientmanagers;

import com.hbm.config.ClientConfig;
import com.hbm.main.ResourceManager;
import com.hbm.tileentity.network.TileEntityPylonBase;

import java.util.ArrayList;
import java.util.List;

import net.belrevik.ntmrba.config.ClientConfigRBA;
import net.belrevik.ntmrba.handler.clientmanagers.impl.ClientManagerListener;
import net.belrevik.ntmrba.handler.clientmanagers.impl.EventType;
import net.belrevik.ntmrba.utils.MathHelperRBA;
import net.belrevik.ntmrba.utils.VBOBatcher;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;

public class BatchedWiresManager implements ClientManagerListener
{

	/**
	 * WIRES is emptied only here; between clears it keeps every pylon that was added to it.
	 */
	@Override public void onEvent(final EventType event, final float partialTicks)
	{
		if (event.shouldClear())
		{
			WIRES.clear();
		}
	}

	@Override
	public void onBatch(EventType event, VBOBatcher batcher, Minecraft mc, float interp, boolean shadowPass)
	{
		// Draws through the shared Tessellator instance, not the supplied VBOBatcher.
		if(event == EventType.BATCHED_TILE_ENTITY)
			batchedWireRendering(Tessellator.field_78398_a, mc, shadowPass);
	}

	/* --------------------------- */
	/* --- Cable Optimization --- */
	/* --------------------------- */

	public static final List<TileEntityPylonBase> WIRES = new ArrayList<>();

	public static void batchedWireRendering(Tessellator batcher, Minecraft mc, boolean shadowPass)
	{
		if (ClientConfigRBA.OPTIMIZE_WIRES.getB() && !WIRES.isEmpty() && (ClientConfigRBA.WIRES_SHADOWPASS.getB() || !shadowPass))
		{
			// Culling is off so that both faces of the flat wire quads show from every side.
			// Lighting and culling are re-enabled after the batch.
			GL11.glDisable(GL11.GL_LIGHTING);
			GL11.glDisable(GL11.GL_CULL_FACE);

			mc.field_71446_o.func_110577_a(ResourceManager.wire_greyscale_tex);
			batcher.func_78371_b(GL11.GL_QUADS);
			batcher.func_78375_b(0.0F, 1.0F, 0.0F);

			for (int i = 0; i < WIRES.size(); i++)
			{
				TileEntityPylonBase pyl = WIRES.get(i);
				// Translates the tessellator to the pylon's coordinates relative to the render
				// origin, so mount positions can be given in pylon-local terms. The translation is
				// undone once this pylon's wires are finished.
				double x = pyl.field_145851_c - RenderManager.field_78725_b;
				double y = pyl.field_145848_d - RenderManager.field_78726_c;
				double z = pyl.field_145849_e - RenderManager.field_78723_d;
				batcher.func_78372_c((float) x, (float) y, (float) z);

				List<int[]> connections = pyl.getConnected();
				Vec3[] mounts = pyl.getMountPos();
				World world = pyl.func_145831_w();

				// The adjusted metadata values 5 and 2 decide the swap below.
				int pylMeta = pyl.func_145832_p() - 10;

				for (int c = 0; c < connections.size(); c++)
				{
					int[] wire = connections.get(c);
					// A connection whose position no longer holds a pylon draws nothing.
					TileEntity tile = world.func_147438_o(wire[0], wire[1], wire[2]);

					if (tile instanceof TileEntityPylonBase)
					{
						TileEntityPylonBase pylon = (TileEntityPylonBase) tile;
						Vec3[] pylonMounts = pylon.getMountPos();
						// Pylons with different mount counts join only their first min(n, m)
						// mounts.
						int lineCount = Math.min(mounts.length, pylonMounts.length);
						int pylonMeta = pylon.func_145832_p() - 10;
						boolean swap = lineCount == 4 && ((pylMeta == 5 && pylonMeta == 2) || (pylMeta == 2 && pylonMeta == 5));

						// The far pylon's offset from this one, which expresses its mounts in this
						// pylon's local frame.
						double pylonDx = (pylon.field_145851_c - pyl.field_145851_c);
						double pylonDy = (pylon.field_145848_d - pyl.field_145848_d);
						double pylonDz = (pylon.field_145849_e - pyl.field_145849_e);

						for (int line = 0; line < lineCount; line++)
						{
							Vec3 first = mounts[line % mounts.length];
							int secondIndex = line % pylonMounts.length;
							// rotation fix
							if (swap)
							{
								// Applies only to four-line spans between pylons whose adjusted
								// metadata are 5 and 2 in either order. It shifts the far index by
								// 2 modulo 4, so wire 1 joins far mount 3 and wire 3 joins far
								// mount 1.
								secondIndex += 2;
								secondIndex %= pylonMounts.length;
							}
							Vec3 second = pylonMounts[secondIndex];
							double sX = (second.field_72450_a + pylonDx);
							double sY = (second.field_72448_b + pylonDy);
							double sZ = (second.field_72449_c + pylonDz);
							// each pylon draws its half of the wire, up to the midpoint
							batchLine(batcher, world, pyl, first.field_72450_a, first.field_72448_b, first.field_72449_c,
									first.field_72450_a + (sX - first.field_72450_a) * 0.5, first.field_72448_b + (sY - first.field_72448_b) * 0.5, first.field_72449_c + (sZ - first.field_72449_c) * 0.5);
						}
					}
				}

				batcher.func_78372_c((float) -x, (float) -y, (float) -z);
			}

			batcher.func_78381_a();

			GL11.glEnable(GL11.GL_LIGHTING);
			GL11.glEnable(GL11.GL_CULL_FACE);
		}
	}

	/** Batches a wire between two points relative to the pylon, optionally sagging it in segments. */
	protected static void batchLine(Tessellator batcher, World world, TileEntityPylonBase pyl, double x0, double y0, double z0, double x1, double y1, double z1) {

		// The number of segments used when cables hang.
		float count = 3;

		// these three values are used to create the perpendicular offset at the ends
		double dX = x0 - x1;
		double dY = y0 - y1;
		double dZ = z0 - z1;

		// fatness of wire
		double girth = 1/32D;

		// hyp is the horizontal length and length is the full 3D length.
		double hyp = Math.sqrt(dX * dX + dZ * dZ);
		double length = Math.sqrt(hyp * hyp + dY * dY);
		// used for the i and j vectors
		double iX = 0;
		double iY = 0;
		double iZ = 0;
		double jX = 0;
		double jZ = 0;
		double epsilon = 0.0001;
		// j is a horizontal offset of size girth at right angles to the wire; for a level wire, i
		// points straight up. When the horizontal length is at most 0.0001, fixed X and Z offsets
		// are used instead, which avoids dividing by zero.
		if(hyp > epsilon) {
			jX = -dZ / hyp * girth;
			jZ = dX / hyp * girth;
			if(length > epsilon) {
				iX = dX / length * (dY / hyp) * girth;
				iY = hyp / length * girth;
				iZ = dZ / length * (dY / hyp) * girth;
			}
		} else {
			jX = girth;
			iZ = girth;
		}

		// World positions of the start, middle and end, used only to sample light.
		double SX = pyl.field_145851_c + x0;
		double SY = pyl.field_145848_d + y0;
		double SZ = pyl.field_145849_e + z0;
		
		double MX = pyl.field_145851_c + (x0 + x1) / 2;
		double MY = pyl.field_145848_d + (y0 + y1) / 2;
		double MZ = pyl.field_145849_e + (z0 + z1) / 2;
		
		double EX = pyl.field_145851_c + x1;
		double EY = pyl.field_145848_d + y1;
		double EZ = pyl.field_145849_e + z1;
		
		int LS = world.func_72802_i(MathHelper.func_76128_c(SX), MathHelper.func_76128_c(SY), MathHelper.func_76128_c(SZ), 0);
		int LM = world.func_72802_i(MathHelper.func_76128_c(MX), MathHelper.func_76128_c(MY), MathHelper.func_76128_c(MZ), 0);
		int LE = world.func_72802_i(MathHelper.func_76128_c(EX), MathHelper.func_76128_c(EY), MathHelper.func_76128_c(EZ), 0);
		
		// Each light sample is split into its upper and lower 16 bits so the two halves can be
		// averaged separately and repacked.
		int SS = LS >> 16 & 0xFFFF;
		int BS = LS & 0xFFFF;
		
		int SM = LM >> 16 & 0xFFFF;
		int BM = LM & 0xFFFF;
		
		int SE = LE >> 16 & 0xFFFF;
		int BE = LE & 0xFFFF;
		
		// A pylon color of 0 falls back to 0xE03C07.
		batcher.func_78378_d((pyl.color == 0 ? 0xE03C07 : pyl.color));
		
		if(!ClientConfig.RENDER_CABLE_HANG.get()) {

			// Straight mode lights the whole wire with the plain average of the three samples.
			// Example: upper halves of 240, 120 and 0 give 120.
			int avgS = (SS+SM+SE) / 3;
			int avgB = (BS+BM+BE) / 3;

			int brightness = avgS << 16 | avgB;
			
			batcher.func_78380_c(brightness);
			
			batchLineSegment(batcher, x0, y0, z0, x1, y1, z1, iX, iY, iZ, jX, jZ, length);
			
		} else {

			// Sag is a fifteenth of the length, capped at 2.5. A half-wire of length 15 sags 1,
			// and any half-wire of 37.5 or longer sags 2.5.
			double hang = Math.min(length / 15, 2.5);
			
			double deltaX = x1 - x0;
			double deltaY = y1 - y0;
			double deltaZ = z1 - z0;
			
			double sX = deltaX / count;
			double sY = deltaY / count;
			double sZ = deltaZ / count;
			// sR is a quarter turn split over count, so sin(k * sR) rises from 0 at the pylon to
			// the full hang at k = 3, which is the span's midpoint.
			double sR = Math.PI / 2D / count;
			
			double lX = x0;
			double lY = y0;
			double lZ = z0;
				
			// The straight length divided by 3, ignoring sag; it only sets the texture wrap.
			double segmentLength = length / count;
			
			for(int j = 0; j < count; j++) {
				
				int k = j + 1;
				
				double sagK = MathHelperRBA.sin((k) * sR) * hang;
				
				double nX = x0 + k * sX;
				double nY = y0 + k * sY - sagK;
				double nZ = z0 + k * sZ;

				double pj = (double) j / count;
				double pk = (double) k / count;

				// mp is each segment's middle fraction: 1/6, 1/2 and 5/6. Lighting blends from the
				// start sample to the end sample, and the middle sample is used only in straight
				// mode.
				double mp = (pj + pk) / 2D;

				int avgS = (int) (SS + (SE - SS) * mp);
				int avgB = (int) (BS + (BE - BS) * mp);

				int brightness = avgS << 16 | avgB;
				
				batcher.func_78380_c(brightness);
				
				batchLineSegment(batcher, lX, lY, lZ, nX, nY, nZ, iX, iY, iZ, jX, jZ, segmentLength);
				
				lX = nX;
				lY = nY;
				lZ = nZ;
			}
		}
	}

	protected static void batchLineSegment(Tessellator batcher, double x, double y, double z, double endX, double endY,
			double endZ, double iX, double iY, double iZ, double jX, double jZ, double length) {
		// Rounds length * 8 up to get the texture repeat count. Example: a length of 1.3 gives
		// 10.4, which becomes 11.
		int wrap = (int) (length * 8);
		if (wrap < length * 8)
			wrap++;
		
		// When the segment's X plus Z change is negative, the texture wrap and the j offset are
		// both negated.
		if(endX - x + (endZ - z) < 0) {
			wrap = -wrap;
			jZ = -jZ;
			jX = -jX;
		}
		
		// The first quad spans the i offset and the second spans the j offset, forming a
		// cross-shaped wire of width 2 * girth.
		batcher.func_78374_a((float) (x + iX), (float) (y + iY), (float) (z + iZ), 0.0, 0);
		batcher.func_78374_a((float) (x - iX), (float) (y - iY), (float) (z - iZ), 0.0, 1);
		batcher.func_78374_a((float) (endX - iX), (float) (endY - iY), (float) (endZ - iZ), wrap, 1);
		batcher.func_78374_a((float) (endX + iX), (float) (endY + iY), (float) (endZ + iZ), wrap, 0);
		batcher.func_78374_a((float) (x + jX), (float) (y), (float) (z + jZ), 0.0, 0.0);
		batcher.func_78374_a((float) (x - jX), (float) y, (float) (z - jZ), 0.0, 1.0);
		batcher.func_78374_a((float) (endX - jX), (float) endY, (float) (endZ - jZ), wrap, 1.0);
		batcher.func_78374_a((float) (endX + jX), (float) endY, (float) (endZ + jZ), wrap, 0.0);
	}

}
