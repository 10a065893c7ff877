package net.belrevik.ntmrba.handler.clientmanagers;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.belrevik.ntmrba.config.ClientConfigRBA;
import net.belrevik.ntmrba.handler.clientmanagers.impl.ClientManagerListener;
import net.belrevik.ntmrba.handler.clientmanagers.impl.EventType;
import net.belrevik.ntmrba.tileentities.TileEntityWarningLight;
import net.belrevik.ntmrba.utils.UtilsClient;
import net.belrevik.ntmrba.utils.warninglight.WarningLightConfiguration;
import net.belrevik.ntmrba.utils.warninglight.WarningLightData;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;

import org.lwjgl.opengl.GL11;

/**
 * Keeps the powered warning lights and draws their rotating rays each frame in one tessellator
 * batch.
 */
public class RaysManager implements ClientManagerListener
{

	@Override
	public void onEvent(EventType event, float partialTicks)
	{
		if(event == EventType.RENDER_WORLD_LAST) {
			handleRays();
		}
		else if(event.shouldClear()) {
			RAYS.clear();
		}
	}
	
	public static final List<TileEntityWarningLight> RAYS = new ArrayList<>();
	
	/**
	 * Draws the visible "rays" of the warning lights.
	 * <br>First, checks that both ray config properties (WL_RAY and WL_RAY_RWLE) are enabled (true). If both, then:
	 * <ul>
	 * 	<li>Disables lighting, culling, fog, textures and alpha test, and sets additive blending.</li>
	 * 	<li>Goes through the cached RAYS List, and:</li>
	 * 	<ul>
	 * 		<li>Gets SYSTEM_TIME.</li>
	 * 		<li>Converts config HUE and SATURATION (BRIGHTNESS is always 1.0) to RGB, translates to player view.</li>
	 * 		<li>If the light is in a world and powered, calculates its rotation angle from the configured speed.</li>
	 * 		<li>Gets its configured alpha (value is between 0 and 100 and is divided by 100.0f for alpha of 0.0f to 1.0f).</li>
	 * 		<li>Passes the values to the said method.</li>
	 * 	</ul>
	 * 	<li>Draws the tessellator and restores the render state.</li>
	 * </ul>
	 */
	public static void handleRays() {
		
		if(!ClientConfigRBA.WL_RAY.getB() || !ClientConfigRBA.WL_RAY_RWLE.getB()) {
			return;
		}
			
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_CULL_FACE);
		// The previous blend and fog states are recorded so that only the states changed here are
		// restored afterwards.
		boolean isBlendEnabled = GL11.glIsEnabled(GL11.GL_BLEND);
		if (!isBlendEnabled) {
			GL11.glEnable(GL11.GL_BLEND);
		}
		
		boolean fogEnabled = GL11.glIsEnabled(GL11.GL_FOG);
		if(fogEnabled) {
			GL11.glDisable(GL11.GL_FOG);
		}
		
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
		GL11.glDisable(GL11.GL_ALPHA_TEST);
		GL11.glShadeModel(GL11.GL_SMOOTH);
		GL11.glDepthMask(false);

		UtilsClient.enableFullBrightness();
		
		Tessellator tess = Tessellator.field_78398_a;
		
		tess.func_78371_b(GL11.GL_TRIANGLES);
		
		for(TileEntityWarningLight ray : RAYS) {
			WarningLightConfiguration config = ray.config;
				
			// Config values are in hundredths of a block. For example, RADIUS 70 gives 0.7.
			double radius = config.get(WarningLightData.RADIUS) * 0.01D;
			double height = config.get(WarningLightData.HEIGHT) * 0.01D;
			double speed = config.get(WarningLightData.SPEED) * 0.01D;
			// A zero radius or height has nothing to draw. Values that are too large fall back to
			// fixed defaults instead of being capped.
			if(radius == 0 || height == 0) continue;
			if(radius > 10) radius = 0.7D;
			if(height > 10) height = 3.0D;
			if(speed > 5) speed = 5.0D;
			
			// Meta 1 is used when the light has no world.
			int meta = ray.func_145830_o() ? ray.func_145832_p() : 1;
			
			long time = UtilsClient.SYSTEM_TIME;
			int rgb = Color.HSBtoRGB(config.get(WarningLightData.COLOR_HUE) / 360F, config.get(WarningLightData.COLOR_SATURATION) / 100F, 1.0F);
			float r = ((rgb >> 16) & 255) / 255F;
			float g = ((rgb >> 8) & 255) / 255F;
			float b = (rgb & 255) / 255F;
			double x = ray.field_145851_c - RenderManager.field_78725_b + 0.5D;
			double y = ray.field_145848_d - RenderManager.field_78726_c + 0.5D;
			double z = ray.field_145849_e - RenderManager.field_78723_d + 0.5D;
			
			// Lights without a world, or that are unpowered, are skipped. This check comes after
			// the colour and position have already been computed.
			if(!(ray.func_145830_o() && ray.isPowered)) continue;
			
			double rotation;
			if(speed <= 0) {
				rotation = 0D; // Don't animate
			} else {
				// One full turn takes 2000 / speed milliseconds. For example, speed 1.0 gives one
				// turn every 2 s, which at time 500 is 90°.
				double period = 2000 / speed;
				rotation = (time % (long) period) / period * 360;
			}
			
			float alpha = config.get(WarningLightData.ALPHA) / 100.0f;
			
			UtilsClient.tessellateSirenRay(tess, ray.func_145831_w(), x, y, z, r, g, b, alpha, rotation, meta, radius, height);
				
		}
		
		tess.func_78381_a();
		
		UtilsClient.disableFullBrightness();
		
		GL11.glDepthMask(true);
		
		GL11.glShadeModel(GL11.GL_FLAT);
		GL11.glEnable(GL11.GL_ALPHA_TEST);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		if (fogEnabled) {
			GL11.glEnable(GL11.GL_FOG);
		}
		if (!isBlendEnabled) {
			GL11.glDisable(GL11.GL_BLEND);
		}
		// Culling and lighting are always re-enabled here, whatever their state was before.
		GL11.glEnable(GL11.GL_CULL_FACE);
		GL11.glEnable(GL11.GL_LIGHTING);
	}

}
