/*
 * Draws the glow of cached obstruction lights after the world has rendered, and can fade each
 * flash in or out using hardware occlusion queries. onEvent records OpenGL 3.3 support on INIT,
 * runs handleFlashes on RENDER_WORLD_LAST, and empties FLASHES on events that ask for clearing.
 * handleFlashes first issues queries through handleQuery for lights inside FrustrumManager's
 * frustrum, then draws the visible flashes in one tessellator batch. Each light holds its own
 * query pair and visibility value, which annihilateFlash resets and queues for deletion before
 * removing the light from FLASHES.
 */
package net.belrevik.ntmrba.handler.clientmanagers;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.belrevik.ntmrba.config.ClientConfigRBA;
import net.belrevik.ntmrba.handler.clientmanagers.impl.ClientManagerListener;
import net.belrevik.ntmrba.handler.clientmanagers.impl.EventType;
import net.belrevik.ntmrba.registry.ResourceManagerRBA;
import net.belrevik.ntmrba.tileentities.TileEntityObstructionLight;
import net.belrevik.ntmrba.utils.UtilsClient;
import net.belrevik.ntmrba.utils.obstructionlight.ObstructionLightConfiguration;
import net.belrevik.ntmrba.utils.obstructionlight.ObstructionLightData;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.tileentity.TileEntity;

import org.lwjgl.opengl.ContextCapabilities;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL33;
import org.lwjgl.opengl.GLContext;

public class FlashesManager implements ClientManagerListener
{

	@Override
	public void onEvent(EventType event, float partialTicks)
	{
		if(event == EventType.INIT) {
			ContextCapabilities caps = GLContext.getCapabilities();
			// Picks the query target used in handleQuery: GL_ANY_SAMPLES_PASSED needs OpenGL 3.3,
			// otherwise GL_SAMPLES_PASSED is used; either way only a nonzero result matters.
			gl33 = caps.OpenGL33;
		}
		else if(event == EventType.RENDER_WORLD_LAST) {
			handleFlashes();
		}
		else if(event.shouldClear()) {
			FLASHES.clear();
		}
	}
	
	protected static boolean gl33;
	
	/**
	 * Shared static list read by handleFlashes and emptied or trimmed by onEvent and
	 * annihilateFlash.
	 */
	public static final List<TileEntityObstructionLight> FLASHES = new ArrayList<>();
	
	/**
	 * Performs some cleanup on OpenGL before releasing your flash object.
	 * 
	 * @param te The now defunct flash.
	 */
	public static void annihilateFlash(TileEntityObstructionLight te) {
		
		// The ids are copied before the fields are zeroed so the deferred delete still sees them,
		// while the light immediately reads as having no queries and a later handleQuery would
		// generate fresh ones.
		int oldCurrent = te.queryCurrent;
		int oldPast = te.queryPast;
		
		te.queryCurrent = 0;
        te.queryPast = 0;
        te.queryFirstFrameProtection = false;
        te.visibilityCurrent = 0.0f;
        
        // An id of 0 was never generated, so there is nothing to delete; the GL deletes are queued
        // through scheduleOnMain rather than called here.
        if(oldCurrent != 0 || oldPast != 0) {
			UtilsClient.scheduleOnMain(() -> {
				if(oldCurrent != 0) GL15.glDeleteQueries(oldCurrent);
				if(oldPast != 0) GL15.glDeleteQueries(oldPast);
			});
		}
        
        FLASHES.remove(te);
	}

	/**
	 * Draws the visible "flash" of the obstruction lights.
	 * <ul>
	 * 	<li>With advanced rendering, first runs occlusion queries for the lights in the frustrum.</li>
	 * 	<li>Binds the flash atlas texture to the renderer.</li>
	 * 	<li>Enables full brightness and disables fog (if applicable).</li>
	 * 	<li>With advanced rendering, disables depth testing (GL_ALWAYS) while drawing.</li>
	 * 	<li>For all cached TileEntityObstructionLight flashes in the frustrum, does:</li>
	 * 	<ul>
	 * 		<li>Converts config's HUE and SATURATION (BRIGHTNESS is always 1.0) to RGB, translates to player view.</li>
	 * 		<li>Gets SYSTEM_TIME and offsets the flash according to the block metadata.</li>
	 * 		<li>Based on current visibility and the configured flash alpha, gets the general alpha (between 0.0f and 1.0f).</li>
	 * 	</ul>
	 * </ul>
	 */
	public static void handleFlashes() {
		
		// Style 0 turns flashes off before any GL state is touched.
		if(ClientConfigRBA.OL_STYLE.getI() == 0)
			return;
		
		boolean advancedRendering = ClientConfigRBA.OL_ADV_FLASH.getB();
		
		if(advancedRendering) {
			
			//Set up discrimination render-state, and run the occlusion queries
			
			GL11.glDepthMask(false);
			// With colour, depth and texture writes off, the query geometry is only depth-tested
			// against the scene and leaves nothing in the frame.
			GL11.glColorMask(false, false, false, false);
			GL11.glDisable(GL11.GL_TEXTURE_2D);
			
			for(TileEntityObstructionLight light : FLASHES) {
				if(FrustrumManager.frustrum.func_78546_a(light.getRenderBoundingBox())) {
					handleQuery(light);
				}
			}
			
			// Writes are restored here; depth writes are switched off again just below for the
			// blended flashes.
			GL11.glEnable(GL11.GL_TEXTURE_2D);
			GL11.glColorMask(true, true, true, true);
			GL11.glDepthMask(true);
		}
		
		GL11.glEnable(GL11.GL_BLEND);
		// Additive blending: overlapping flashes brighten each other instead of covering one
		// another.
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
		GL11.glDisable(GL11.GL_ALPHA_TEST);
		GL11.glDepthMask(false);
		
		
		// Fog is turned back on at the end only if it was on here.
		boolean fogEnabled = GL11.glIsEnabled(GL11.GL_FOG);
		if(fogEnabled) {
			GL11.glDisable(GL11.GL_FOG);
		}
		
		Minecraft.func_71410_x().field_71446_o.func_110577_a(ResourceManagerRBA.flashAtlas);
		
		//Time to draw some FLASHES
		
		Tessellator tess = Tessellator.field_78398_a;
		tess.func_78382_b();

		UtilsClient.enableFullBrightness();
		
		int depthFunc = 0;
		if(advancedRendering) {
			// The current depth function is saved for restoring later; GL_ALWAYS lets flashes draw
			// over geometry because occlusion is already carried in visibilityCurrent.
			depthFunc = GL11.glGetInteger(GL11.GL_DEPTH_FUNC);
			GL11.glDepthFunc(GL11.GL_ALWAYS);
		}
		
		
		for(TileEntityObstructionLight light : FLASHES) {
			if(FrustrumManager.frustrum.func_78546_a(light.getRenderBoundingBox())) {
				ObstructionLightConfiguration config = light.config;
				
				int meta = light.func_145832_p();
				
				long time = UtilsClient.SYSTEM_TIME;
				// A flash whose alpha at the current system time is zero or less is skipped.
				float alpha = UtilsClient.getAlpha(time, light);
				if(alpha > 0) {
					// Hue is in degrees and saturation in percent; for example, hue 120 and
					// saturation 50 give HSB (0.333, 0.5, 1.0), about RGB (128, 255, 128), and
					// each channel is then scaled to 0..1.
					int rgb = Color.HSBtoRGB(config.get(ObstructionLightData.COLOR_HUE) / 360F, config.get(ObstructionLightData.COLOR_SATURATION) / 100F, 1.0F);
					float r = ((rgb >> 16) & 255) / 255F;
					float g = ((rgb >> 8) & 255) / 255F;
					float b = (rgb & 255) / 255F;
					
					// Subtracting the render manager's offsets gives camera-relative coordinates;
					// x and z are centred on the block, and y stays at the block's bottom.
					double x = light.field_145851_c - RenderManager.field_78725_b + 0.5D;
					double y = light.field_145848_d - RenderManager.field_78726_c;
					double z = light.field_145849_e - RenderManager.field_78723_d + 0.5D;
					
					float tX = 0;
					float tY = 0;
					float tZ = 0;
					
					// Metadata 0 and 1 only lift the flash, while 2 to 5 shift it 0.2 along z or x
					// and lift it 0.5; any other value leaves it at the block origin.
					switch(meta) {
					case 0: { tY += 0.7F; } break;
					case 1: { tY += 0.2F; } break;
					case 2: { tZ += 0.2F; tY += 0.5F; } break;
					case 3: { tZ -= 0.2F; tY += 0.5F; } break;
					case 4: { tX += 0.2F; tY += 0.5F; } break;
					case 5: { tX -= 0.2F; tY += 0.5F; } break;
					}
					if(!advancedRendering) {
						// Without occlusion queries every flash counts as fully visible
						light.visibilityCurrent = 1f;
					}
					// Example: alpha 0.8, visibility 0.5 and FLASH_ALPHA 50 give 0.8 * 0.5 * 0.5 =
					// 0.2.
					float alphaVisibility = alpha * light.visibilityCurrent;
					alphaVisibility *= config.get(ObstructionLightData.FLASH_ALPHA) / 100.0F;
					
					// Fully occluded lights are not tessellated.
					if(light.visibilityCurrent > 0.0f) {
						UtilsClient.tessellateFlash(tess, x + tX, y + tY, z + tZ, alphaVisibility, r, g, b, config.get(ObstructionLightData.STYLE), config.get(ObstructionLightData.SIZE) * 0.01F);
					}
				}
			}
		}
		
		// One draw call covers all flashes; the state changes after it undo the setup above.
		tess.func_78381_a();
		
		if(advancedRendering)
			GL11.glDepthFunc(depthFunc);
		
		UtilsClient.disableFullBrightness();
		
		if(fogEnabled) {
			GL11.glEnable(GL11.GL_FOG);
		}
		
		GL11.glDepthMask(true);
		
		GL11.glEnable(GL11.GL_ALPHA_TEST);
		GL11.glDisable(GL11.GL_BLEND);
	}
	
	public static void handleQuery(TileEntityObstructionLight light) {
		// A queryCurrent of zero means no queries exist yet. Two ids are made so one can be issued
		// while the other's result is read, and the random start from 0 to 7 spreads query frames
		// across lights.
		if(light.queryCurrent == 0) {
			light.queryCurrent = GL15.glGenQueries();
			light.queryPast = GL15.glGenQueries();
			light.queryFirstFrameProtection = false;
			light.queryLoading = false;
			light.frameCounter = light.func_145831_w().field_73012_v.nextInt(8);
		}
		
		// only perform occlusion test every 1st...8th frame, depending on distance
        double distanceSq = distanceToTile(light);
        // Thresholds are squared distances: beyond 128 blocks a query runs every 8th frame, beyond
        // 96 every 6th, beyond 64 every 4th, beyond 32 every 2nd, and otherwise every frame. For
        // example, a light 80 blocks away (6400) is queried every 4th frame.
        int updateInterval = 1;
        if(distanceSq > 16384.0D) {
        	updateInterval = 8;
        } else if (distanceSq > 9216.0D) {
        	updateInterval = 6;
        } else if(distanceSq > 4096.0D) {
        	updateInterval = 4;
        } else if(distanceSq > 1024.0D) {
        	updateInterval = 2;
        }
        light.frameCounter++;

        // A pending query is polled on every frame, whatever the interval.
        if((light.frameCounter % updateInterval) != 0 && !light.queryLoading)
            return;

        if(light.queryFirstFrameProtection && light.queryLoading)
        {
            // Availability is polled so the CPU never blocks on the GPU; if the result isn't
            // ready, queryLoading stays true and nothing new is issued this frame.
            int available = GL15.glGetQueryObjecti(light.queryPast, GL15.GL_QUERY_RESULT_AVAILABLE);
            if(available == GL11.GL_TRUE)
            {
                int samplesPassed = GL15.glGetQueryObjecti(light.queryPast, GL15.GL_QUERY_RESULT);
                boolean visible = samplesPassed > 0;
                // Fade steps scale with the interval, so a light queried every 4th frame moves
                // four steps at once; for example, a fade-in of 0.1 adds 0.4, clamped to 1.
                float fadeIn  = ClientConfigRBA.OL_FLASH_FADE_IN.getF() * updateInterval;
                float fadeOut = ClientConfigRBA.OL_FLASH_FADE_OUT.getF() * updateInterval;
                if(visible) {
                    light.visibilityCurrent = Math.min(1.0f, light.visibilityCurrent + fadeIn);
                } else {
                    light.visibilityCurrent = Math.max(0.0f, light.visibilityCurrent - fadeOut);
                }
                light.queryLoading = false;
                // After a result is used, the next query waits for a later due frame.
                return;
            }
        }
        
        if(!light.queryLoading) {
        	// Unlike the flash pass, y is centred too; the -0.5 shift below is applied after the
        	// metadata-based rotation.
        	double x = light.field_145851_c - RenderManager.field_78725_b + 0.5D;
			double y = light.field_145848_d - RenderManager.field_78726_c + 0.5D;
			double z = light.field_145849_e - RenderManager.field_78723_d + 0.5D;
			
			GL11.glPushMatrix();
            GL11.glTranslated(x, y, z);
            int meta = light.func_145832_p();
            UtilsClient.lightBulbRotation(meta);

            GL11.glTranslated(0, -0.5, 0);
            // The query counts samples of the rendered part that pass the depth test; a result
            // above 0 counts as visible.
            if(gl33) {
                GL15.glBeginQuery(GL33.GL_ANY_SAMPLES_PASSED, light.queryCurrent);
            } else {
                GL15.glBeginQuery(GL15.GL_SAMPLES_PASSED, light.queryCurrent);
            }
            ResourceManagerRBA.light_bulb_qp.renderPart("dedSecret");
            if(gl33) {
                GL15.glEndQuery(GL33.GL_ANY_SAMPLES_PASSED);
            } else {
                GL15.glEndQuery(GL15.GL_SAMPLES_PASSED);
            }
            GL11.glPopMatrix();
            // queryFirstFrameProtection stays false until a query has been issued, so the polling
            // branch never reads a query that was never started.
            light.queryFirstFrameProtection = true;
            light.queryLoading = true;
            
            // Swapping makes the just-issued query queryPast, which the polling branch reads, and
            // frees the other id for the next issue.
            int oldCurrent = light.queryCurrent;
            light.queryCurrent = light.queryPast;
            light.queryPast = oldCurrent;
        }
	}
	
	public static double distanceToTile(TileEntity tileEntity) {
        EntityClientPlayerMP player = Minecraft.func_71410_x().field_71439_g;
        // With no player or no tile the distance is 0, which selects the every-frame interval.
        if(player == null || tileEntity == null)
            return 0D;
        // Squared distance is measured to the bottom centre of the block.
        return player.func_70092_e(tileEntity.field_145851_c + 0.5, tileEntity.field_145848_d, tileEntity.field_145849_e + 0.5);
    }
}
