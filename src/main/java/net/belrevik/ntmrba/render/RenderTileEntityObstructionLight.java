/*
 * Supplies the obstruction light's item renderer; the tile renderer draws nothing, since the block
 * handler emits the bulb into the chunk mesh. Each getRenderer call builds a new item renderer
 * with its own cached configuration. For a stack with a tag, that renderer reads the tag into the
 * cache and converts hue and saturation to a tint. It draws the textured plate untinted and the
 * head in that tint, or in red when there is no tag.
 */
package net.belrevik.ntmrba.render;

import com.hbm.render.item.ItemRenderBase;
import com.hbm.render.tileentity.IItemRendererProvider;

import java.awt.Color;

import net.belrevik.ntmrba.registry.ModBlocks;
import net.belrevik.ntmrba.registry.ResourceManagerRBA;
import net.belrevik.ntmrba.utils.obstructionlight.ObstructionLightConfiguration;
import net.belrevik.ntmrba.utils.obstructionlight.ObstructionLightData;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.client.IItemRenderer;

import org.lwjgl.opengl.GL11;

public class RenderTileEntityObstructionLight extends TileEntitySpecialRenderer implements IItemRendererProvider {

    @Override
    public void func_147500_a(TileEntity tileEntity, double x, double y, double z, float partialTicks) {
        // Nothing here :)
    }

    @Override
    public Item getItemForRenderer() {
        return Item.func_150898_a(ModBlocks.obstructionLight);
    }

    @Override
    public IItemRenderer getRenderer() {
        return new ItemRenderBase() {

            // One object per renderer instance, reused for every stack it draws, so each
            // readFromNBT call writes into the same configuration.
            private final ObstructionLightConfiguration cachedConfig = new ObstructionLightConfiguration();

            @Override
            public void renderInventory() {
                // Lowers the model by 2 and scales it 25 times for the inventory slot.
                GL11.glTranslated(0.0F, -2.0F, 0.0F);
                GL11.glScaled(25.0, 25.0, 25.0);
            }

            @Override
            public void renderCommonWithStack(ItemStack stack) {
                // Pure red is the tint used when the stack has no tag compound.
                float r = 1.0f;
                float g = 0.0f;
                float b = 0.0f;

                if (stack.func_77942_o()) {
                    cachedConfig.readFromNBT(stack.field_77990_d);

                    int rgb = Color.HSBtoRGB(cachedConfig.get(ObstructionLightData.COLOR_HUE) / 360.0F,
                            cachedConfig.get(ObstructionLightData.COLOR_SATURATION) / 100.0f, 1.0f);

                    // Components are divided by 255 for glColor3f. For example, hue 120 and
                    // saturation 50 give 0xFF80FF80, so r ≈ 0.502, g = 1.0, b ≈ 0.502.
                    r = ((rgb >> 16) & 0xFF) / 255.0F;
                    g = ((rgb >> 8)  & 0xFF) / 255.0F;
                    b = (rgb & 0xFF)         / 255.0F;
                }

                GL11.glShadeModel(GL11.GL_SMOOTH);

                // The plate is drawn before glColor3f, so only the head takes the tint; the colour
                // goes back to white afterwards so later drawing is not tinted.
                RenderTileEntityObstructionLight.this.func_147499_a(ResourceManagerRBA.light_bulb_tex);
                ResourceManagerRBA.light_bulb_VBO.renderPart("plate");

                GL11.glColor3f(r, g, b);

                ResourceManagerRBA.light_bulb_VBO.renderPart("head");

                GL11.glColor3f(1.0F, 1.0F, 1.0F);

                GL11.glShadeModel(GL11.GL_FLAT);
            }

        };
    }

}
