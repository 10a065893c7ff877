/*
 * Keeps one shared Frustrum that FlashesManager tests lights against. On each RENDER_WORLD_LAST
 * event it moves the frustum to the view entity's position, interpolated between its previous and
 * current tick.
 */
package net.belrevik.ntmrba.handler.clientmanagers;

import net.belrevik.ntmrba.handler.clientmanagers.impl.ClientManagerListener;
import net.belrevik.ntmrba.handler.clientmanagers.impl.EventType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.culling.Frustrum;
import net.minecraft.entity.EntityLivingBase;

public class FrustrumManager implements ClientManagerListener
{

	@Override
	public void onEvent(EventType event, float partialTicks)
	{
		if(event == EventType.RENDER_WORLD_LAST) {
			updateFrustrum(partialTicks);
		}
	}
	
	/** The shared frustrum used for culling **/
	public static final Frustrum frustrum = new Frustrum();
	
	/**
	 * Moves the frustrum to the interpolated position of the view entity.
	 * 
	 * @param partialTicks The latest partial ticks.
	 */
	public static void updateFrustrum(float partialTicks) {
		EntityLivingBase viewEntity = Minecraft.func_71410_x().field_71451_h;
		// Linear interpolation: a previous x of 10, a current x of 12 and partialTicks 0.25 give
		// 10 + 2 * 0.25 = 10.5.
		double camX = viewEntity.field_70142_S + (viewEntity.field_70165_t - viewEntity.field_70142_S) * partialTicks;
		double camY = viewEntity.field_70137_T + (viewEntity.field_70163_u - viewEntity.field_70137_T) * partialTicks;
		double camZ = viewEntity.field_70136_U + (viewEntity.field_70161_v - viewEntity.field_70136_U) * partialTicks;
		frustrum.func_78547_a(camX, camY, camZ);
	}

}
