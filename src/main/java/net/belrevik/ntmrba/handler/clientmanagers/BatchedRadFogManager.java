/*
 * Draws the radiation fog particles collected in FOGS in one batched pass rather than one at a
 * time. The list is emptied on events whose shouldClear is true. On the batched particle event,
 * each visible and live fog in the list becomes 25 camera-facing quads laid out by a random walk.
 * The random values come from two fixed-seed tables filled once at class load. Each fog indexes
 * these tables by its hash code, so a given fog object gets the same shape every frame. Nothing is
 * drawn unless OPTIMIZE_PARTICLES is on and at least one fog was collected.
 */
package net.belrevik.ntmrba.handler.clientmanagers;

import com.hbm.particle.ParticleRadiationFog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.belrevik.ntmrba.config.ClientConfigRBA;
import net.belrevik.ntmrba.handler.clientmanagers.impl.ClientManagerListener;
import net.belrevik.ntmrba.handler.clientmanagers.impl.EventType;
import net.belrevik.ntmrba.utils.VBOBatcher;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.EntityFX;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class BatchedRadFogManager implements ClientManagerListener
{

	/**
	 * FOGS is emptied only here; between clears it keeps every fog that was added to it.
	 */
	@Override public void onEvent(final EventType event, final float partialTicks)
	{
		if (event.shouldClear())
		{
			FOGS.clear();
		}
	}

	@Override public void onBatch(final EventType event, final VBOBatcher batcher, final Minecraft mc, final float interp, final boolean shadowPass)
	{
		if (event == EventType.BATCHED_PARTICLE)
		{
			batchedRadiationFogRendering(batcher, mc, interp);
		}
	}

	/* --------------------------------------------- */
	/* --- Radioactive Fog Particle Optimization --- */
	/* --------------------------------------------- */

	public static final List<ParticleRadiationFog> FOGS = new ArrayList<>();

	private static final ResourceLocation radioactiveFogTexture = new ResourceLocation("hbm:textures/particle/fog.png");
	/**
	 * Both tables have 2048 entries, so any index can wrap with & 2047. The fixed seed of 50 makes
	 * their contents identical on every run.
	 */
	private static final float[] PRE_GAUSS = new float[2048];
	private static final float[] PRE_DOUBLE = new float[2048];
	static
	{
		Random rand = new Random(50);
		for (int i = 0; i < 2048; i++)
		{
			PRE_GAUSS[i] = (float) rand.nextGaussian();
			PRE_DOUBLE[i] = (float) rand.nextDouble();
		}
	}

	// Renders all collected fog particles in one batch, using precomputed random tables.
	public static void batchedRadiationFogRendering(final VBOBatcher batcher, final Minecraft mc, final float interp)
	{
		if (ClientConfigRBA.OPTIMIZE_PARTICLES.getB() && !FOGS.isEmpty())
		{
			mc.field_71446_o.func_110577_a(radioactiveFogTexture);

			GL11.glDisable(GL11.GL_LIGHTING);
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glEnable(GL12.GL_RESCALE_NORMAL);
			// Depth writes are turned off so that overlapping translucent quads do not hide each
			// other. Depth writes and lighting are turned back on after the batch.
			GL11.glDepthMask(false);
			OpenGlHelper.func_148821_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
			RenderHelper.func_74518_a();

			EntityLivingBase view = mc.field_71451_h;
			// Builds the billboard axes from the view entity's two angle fields, converted from
			// degrees to radians by 0.017453292. Every quad is spanned by these axes so that it
			// faces the camera.
			float cosYaw = MathHelper.func_76134_b(view.field_70177_z * 0.017453292F);
			float sinYaw = MathHelper.func_76126_a(view.field_70177_z * 0.017453292F);
			float offsetX = -sinYaw * MathHelper.func_76126_a(view.field_70125_A * 0.017453292F);
			float offsetZ = cosYaw * MathHelper.func_76126_a(view.field_70125_A * 0.017453292F);
			float cosPitch = MathHelper.func_76134_b(view.field_70125_A * 0.017453292F);

			batcher.startDrawing(GL11.GL_QUADS);
			batcher.normal(0.0F, 1.0F, 0.0F);
			batcher.brightness(240.0f, 240.0f); // Full brightness for all fog quads

			for (ParticleRadiationFog fog : FOGS)
			{
				// Skip fog out of view or dead
				if (!FrustrumManager.frustrum.func_78546_a(fog.field_70121_D) || fog.field_70128_L)
				{
					continue;
				}

				// Do quick procedurally-generated particle model (rather than a cluster of particles)
				float alpha = (float) Math.sin(fog.field_70546_d * Math.PI / 400D) * 0.125f;
				float tX = 0;
				float tY = 0;
				float tZ = 0;

				// Picks a start point in the tables so that each fog reads its own run of values.
				// Math.abs(Integer.MIN_VALUE) stays negative, but & 2047 still yields a value from
				// 0 to 2047.
				int rngIndex = Math.abs(fog.hashCode()) & 2047;

				// Blends the fog's two position fields by interp and subtracts EntityFX's static
				// offsets, giving a position relative to the render origin.
				float bX = (float) (fog.field_70169_q + (fog.field_70165_t - fog.field_70169_q) * interp - EntityFX.field_70556_an);
				float bY = (float) (fog.field_70167_r + (fog.field_70163_u - fog.field_70167_r) * interp - EntityFX.field_70554_ao);
				float bZ = (float) (fog.field_70166_s + (fog.field_70161_v - fog.field_70166_s) * interp - EntityFX.field_70555_ap);

				batcher.color(0.85F, 0.9F, 0.5F, alpha);

				float dX;
				float dY;
				float dZ;
				float size;
				float pX;
				float pY;
				float pZ;
				// Each of the 25 quads reads 7 table entries: three walk steps, a size, and three
				// jitters, so each fog reads 175 entries, wrapping through the mask. Subtracting 1
				// from each Gaussian moves the step mean to -2.5 in X and Z and to -0.15 in Y.
				for (int i = 0; i < 25; i++)
				{
					dX = (PRE_GAUSS[(rngIndex++) & 2047] - 1.0F) * 2.5F;
					dY = (PRE_GAUSS[(rngIndex++) & 2047] - 1.0F) * 0.15F;
					dZ = (PRE_GAUSS[(rngIndex++) & 2047] - 1.0F) * 2.5F;
					// The uniform value in the range 0 to 1 scales field_70544_f, so quads vary
					// from nothing up to the fog's full size.
					size = PRE_DOUBLE[(rngIndex++) & 2047] * fog.field_70544_f;
					tX += dX;
					tY += dY;
					tZ += dZ;

					// Adds a jitter of half a Gaussian around the walked point; this jitter is not
					// added to the running totals tX, tY and tZ.
					pX = bX + (PRE_GAUSS[(rngIndex++) & 2047] * 0.5F) + tX;
					pY = bY + (PRE_GAUSS[(rngIndex++) & 2047] * 0.5F) + tY;
					pZ = bZ + (PRE_GAUSS[(rngIndex++) & 2047] * 0.5F) + tZ;

					batcher.texture(1.0F, 1.0F);
					// Each corner is the centre plus or minus the yaw axis and plus or minus the
					// pitch-tilted axis, all scaled by size, with the texture corners assigned in
					// matching order.
					batcher.vertex(pX - cosYaw * size - offsetX * size, pY - cosPitch * size, pZ - sinYaw * size - offsetZ * size);
					batcher.texture(1.0F, 0.0F);
					batcher.vertex(pX - cosYaw * size + offsetX * size, pY + cosPitch * size, pZ - sinYaw * size + offsetZ * size);
					batcher.texture(0.0F, 0.0F);
					batcher.vertex(pX + cosYaw * size + offsetX * size, pY + cosPitch * size, pZ + sinYaw * size + offsetZ * size);
					batcher.texture(0.0F, 1.0F);
					batcher.vertex(pX + cosYaw * size - offsetX * size, pY - cosPitch * size, pZ + sinYaw * size - offsetZ * size);
				}
			}

			// Ends the batch opened by startDrawing, after every fog's quads have been added.
			batcher.finishDrawing(true);

			GL11.glDisable(GL12.GL_RESCALE_NORMAL);
			GL11.glEnable(GL11.GL_LIGHTING);
			GL11.glDepthMask(true);
		}
	}

}
