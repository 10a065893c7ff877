/*
 * Draws the warning light tile in the world and as an item. The tile renderer branches on the
 * current Forge render pass. In pass 1 it may draw a rotating siren ray through UtilsClient when
 * the ray options allow and the light is powered. In every other pass it draws the tinted bulb,
 * with the head at full brightness while powered. The item renderer reads the stack's NBT into a
 * cached configuration and falls back to a red head without a tag.
 */
package net.belrevik.ntmrba.render;

import com.hbm.render.item.ItemRenderBase;
import com.hbm.render.tileentity.IItemRendererProvider;

import java.awt.Color;

import net.belrevik.ntmrba.config.ClientConfigRBA;
import net.belrevik.ntmrba.registry.ModBlocks;
import net.belrevik.ntmrba.registry.ResourceManagerRBA;
import net.belrevik.ntmrba.tileentities.TileEntityWarningLight;
import net.belrevik.ntmrba.utils.UtilsClient;
import net.belrevik.ntmrba.utils.warninglight.WarningLightConfiguration;
import net.belrevik.ntmrba.utils.warninglight.WarningLightData;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.MinecraftForgeClient;

import org.lwjgl.opengl.GL11;

public class RenderTileEntityWarningLight extends TileEntitySpecialRenderer implements IItemRendererProvider {

    @Override
    public void func_147500_a(TileEntity tileEntity, double x, double y, double z, float partialTicks) {
        if (tileEntity instanceof TileEntityWarningLight) {
            TileEntityWarningLight light = ((TileEntityWarningLight) tileEntity);
            WarningLightConfiguration config = light.config;

            // falls back to meta 1 when the tile has no world
            int meta = light.func_145830_o() ? light.func_145832_p() : 1;
            // Pass 1 can only draw the ray and any other pass only the bulb, so one call never
            // draws both.
            int renderPass = MinecraftForgeClient.getRenderPass();
            boolean isPowered = light.isPowered;

            // gets color from the light's config and converts it to color components
            int rgb = Color.HSBtoRGB(config.get(WarningLightData.COLOR_HUE) / 360.0F,
                    config.get(WarningLightData.COLOR_SATURATION) / 100.0F, 1.0F);

            float r = ((rgb >> 16) & 0xFF) / 255.0F;
            float g = ((rgb >> 8) & 0xFF) / 255.0F;
            float b = (rgb & 0xFF) / 255.0F;

            GL11.glPushMatrix();
            // Moves the origin to the block centre; the matrix pushed here is popped at the end or
            // at the early return below.
            GL11.glTranslated(x + 0.5, y + 0.5, z + 0.5);

            // siren ray stuff
            if (!ClientConfigRBA.WL_RAY_RWLE.getB() && renderPass == 1 && ClientConfigRBA.WL_RAY.getB() && light.func_145830_o() && isPowered) {
                // Config values are read as hundredths: RADIUS 70 gives a base radius of 0.7, and
                // SPEED 150 gives 1.5.
                double baseRadius = config.get(WarningLightData.RADIUS) * 0.01;
                double height = config.get(WarningLightData.HEIGHT) * 0.01;
                double speed = config.get(WarningLightData.SPEED) * 0.01;

                long time = UtilsClient.SYSTEM_TIME;

                // Returning here skips only the ray, since the bulb is never drawn in pass 1; the
                // pop comes first so the GL matrix stack stays balanced.
                if (baseRadius == 0 || height == 0) {
                    GL11.glPopMatrix();
                    return;
                }

                // Radius and height over 10 are replaced by fixed values rather than capped:
                // RADIUS 1500 gives 15.0, which becomes 0.7. Speed is capped at 5.
                if (baseRadius > 10) baseRadius = 0.7;
                if (height > 10) height = 3.0;
                if (speed > 5) speed = 5.0;

                double rotation;

                // A speed of zero or below keeps the ray still and also avoids dividing by zero
                // below.
                if(speed <= 0) {
                    rotation = 0;
                } else {
                    double period = 2000.0 / speed;

                    long truncatedPeriod = (long) period;

                    // The modulo uses the truncated period, so timeMod stays below period and
                    // rotation below 360. Speed 1.5 gives period 1333.33 and a truncated period of
                    // 1333; at time 10000, timeMod is 669, so rotation ≈ 180.6 degrees.
                    double timeMod = time % truncatedPeriod;

                    rotation = timeMod / period * 360;
                }

                // ALPHA is a percentage, so 60 gives 0.6.
                float alpha = config.get(WarningLightData.ALPHA) / 100.0F;

                UtilsClient.enableFullBrightness();
                // The ray gets the tile's world and block-centre world coordinates plus meta, not
                // the translated x, y, z passed to this method.
                UtilsClient.renderSirenRay(light.func_145831_w(), light.field_145851_c + 0.5D, light.field_145848_d + 0.5D, light.field_145849_e + 0.5D, r, g, b, alpha, rotation, meta, baseRadius, height);
                UtilsClient.disableFullBrightness();
            }

            // The meta-dependent call, the half-block drop and the 1.2 × 1.6 × 1.2 stretch also
            // run in pass 1, but nothing is drawn after them there.
            UtilsClient.lightBulbRotation(meta);
            GL11.glTranslated(0, -0.5, 0);
            GL11.glScaled(1.2, 1.6, 1.2);

            if(renderPass != 1) {
                GL11.glShadeModel(GL11.GL_SMOOTH);

                // The colour is set before the plate, unlike in the item renderer, so both plate
                // and head take the tint.
                GL11.glColor3f(r, g, b);
                func_147499_a(ResourceManagerRBA.light_bulb_tex);
                ResourceManagerRBA.light_bulb_VBO.renderPart("plate");

                // Full brightness is scoped to the head alone and only while powered, so an
                // unpowered bulb and the plate are lit normally.
                if (isPowered) UtilsClient.enableFullBrightness();
                ResourceManagerRBA.light_bulb_VBO.renderPart("head");
                if (isPowered) UtilsClient.disableFullBrightness();

                GL11.glColor3f(1.0F, 1.0F, 1.0F);
                GL11.glShadeModel(GL11.GL_FLAT);
            }

            GL11.glPopMatrix();
        }
    }

    @Override
    public Item getItemForRenderer() {
        return Item.func_150898_a(ModBlocks.warningLight);
    }

    @Override
    public IItemRenderer getRenderer() {
        return new ItemRenderBase() {

            // One object per renderer instance, shared by every stack it draws; each tagged stack
            // is read into it before use.
            private final WarningLightConfiguration cachedConfig = new WarningLightConfiguration();

            @Override
            public void renderInventory() {
                GL11.glTranslated(0, -3, 0);
                GL11.glScaled(25, 25, 25);
            }

            @Override
            public void renderCommonWithStack(ItemStack stack) {
                GL11.glShadeModel(GL11.GL_SMOOTH);

                // The push and pop keep the 1.1 × 1.5 × 1.1 stretch local to this stack.
                GL11.glPushMatrix();
                GL11.glScalef(1.1f, 1.5f, 1.1f);

                // In both branches the plate is drawn before any colour is set here, so only the
                // head is tinted.
                if (stack.func_77942_o()) {
                    cachedConfig.readFromNBT(stack.field_77990_d);

                    int rgb = Color.HSBtoRGB(cachedConfig.get(WarningLightData.COLOR_HUE) / 360.0F,
                            cachedConfig.get(WarningLightData.COLOR_SATURATION) / 100.0F, 1.0F);

                    float r = ((rgb >> 16) & 0xFF) / 255.0F;
                    float g = ((rgb >> 8) & 0xFF) / 255.0F;
                    float b = (rgb & 0xFF) / 255.0F;

                    RenderTileEntityWarningLight.this.func_147499_a(ResourceManagerRBA.light_bulb_tex);
                    ResourceManagerRBA.light_bulb_VBO.renderPart("plate");

                    GL11.glColor3f(r, g, b);
                } else {
                    RenderTileEntityWarningLight.this.func_147499_a(ResourceManagerRBA.light_bulb_tex);
                    ResourceManagerRBA.light_bulb_VBO.renderPart("plate");

                    // Without a tag the head falls back to pure red, matching the obstruction
                    // light's item default.
                    GL11.glColor3f(1.0F, 0.0F, 0.0F);
                }

                ResourceManagerRBA.light_bulb_VBO.renderPart("head");

                GL11.glColor3f(1.0F, 1.0F, 1.0F);
                GL11.glPopMatrix();

                GL11.glShadeModel(GL11.GL_FLAT);
            }

        };
    }

}
