/*
 * Draws the obstruction light bulb into the chunk mesh through the simple block rendering hook,
 * and draws no inventory model. For each block it reads the tile's hue and saturation into an RGB
 * tint. It then offsets the shared tessellator to the block and adds a metadata-dependent shift
 * and rotation. After emitting the bulb model with the block's icon, it reverses both offsets so
 * the tessellator ends where it started.
 */
package net.belrevik.ntmrba.render;

import com.hbm.render.loader.HFRWavefrontObject;
import com.hbm.render.util.ObjUtil;

import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;

import java.awt.Color;

import net.belrevik.ntmrba.blocks.BlockObstructionLight;
import net.belrevik.ntmrba.registry.ResourceManagerRBA;
import net.belrevik.ntmrba.tileentities.TileEntityObstructionLight;
import net.belrevik.ntmrba.utils.obstructionlight.ObstructionLightData;
import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.world.IBlockAccess;

public class RenderObstructionLightISBRH implements ISimpleBlockRenderingHandler {

    @Override
    public void renderInventoryBlock(Block block, int metadata, int modelId, RenderBlocks renderer){ }

    @Override
    public boolean renderWorldBlock(IBlockAccess blockaccess, int x, int y, int z, Block block, int modelId, RenderBlocks renderer) {
        Tessellator tessellator = Tessellator.field_78398_a;
        tessellator.func_78380_c(block.func_149677_c(blockaccess, x, y, z));
        tessellator.func_78386_a(1.0F, 1.0F, 1.0F);
        // Puts the origin at the centre of the block's bottom face; for block (10, 64, -3) that is
        // (10.5, 64, -2.5). The negated offset at the end cancels it.
        tessellator.func_78372_c(x + 0.5F, y, z + 0.5F);

        // Precondition: the tile at this position must be a TileEntityObstructionLight with a
        // config. Any other tile fails this cast, and a missing one fails at light.config.
        TileEntityObstructionLight light = (TileEntityObstructionLight) blockaccess.func_147438_o(x, y, z);

        // gets color from the light's config and converts it to color components
        int rgb = Color.HSBtoRGB(light.config.get(ObstructionLightData.COLOR_HUE) / 360.0F,
                light.config.get(ObstructionLightData.COLOR_SATURATION) / 100.0F, 1.0F);

        // Hue is divided by 360 and saturation by 100, with brightness fixed at 1. For example,
        // hue 0 and saturation 100 give 0xFFFF0000, so r = 255, g = 0, b = 0; the masks drop the
        // alpha byte.
        int r = (rgb >> 16) & 0xFF;
        int g = (rgb >> 8) & 0xFF;
        int b = rgb & 0xFF;

        // applies the color components to the tessellator
        tessellator.func_78376_a(r, g, b);

        // All zero by default, which is what metadata 1 and any value not listed in the switch
        // get: the model's unrotated pose with no shift.
        float rotX = 0, rotY = 0, rotZ = 0;
        float tX = 0, tY = 0, tZ = 0;

        int meta = blockaccess.func_72805_g(x, y, z);
        // Each case turns the model about one axis and shifts it back into the block. Metadata 2
        // rotates 90 degrees about X and moves it +0.5 on Z and Y. Metadata 0 flips it 180 degrees
        // about X and lifts it a full block, because the flip alone would put the model below the
        // block.
        switch (meta) {
            case 0:
                rotX = (float) Math.toRadians(180);
                tY += 1.0F;
                break;
            case 2: //N
                rotX = (float) Math.toRadians(90);
                tZ += 0.5F;
                tY += 0.5F;
                break;
            case 3: //S
                rotX = (float) Math.toRadians(-90);
                tZ -= 0.5F;
                tY += 0.5F;
                break;
            case 4: //W
                rotZ = (float) Math.toRadians(-90);
                tX += 0.5F;
                tY += 0.5F;
                break;
            case 5: //E
                rotZ = (float) Math.toRadians(90);
                tX -= 0.5F;
                tY += 0.5F;
                break;
        }

        // moving the bulb
        tessellator.func_78372_c(tX, tY, tZ);

        // rotY is never changed, so only the X and Z rotations chosen above reach the model; the
        // icon from func_149691_a(0, 0) textures the whole bulb.
        ObjUtil.renderWithIcon((HFRWavefrontObject) ResourceManagerRBA.light_bulb_ISBRH, block.func_149691_a(0,0), tessellator, rotY, rotZ, rotX, false);

        // Undoes the bulb shift and then the block offset. The tessellator is shared by the whole
        // batch, so leaving either in place would displace every block drawn after this one.
        tessellator.func_78372_c(-tX, -tY, -tZ);

        tessellator.func_78372_c(-x - 0.5F, -y, -z - 0.5F);
        tessellator.func_78386_a(1.0F, 1.0F, 1.0F);

        return true;
    }

    @Override
    public boolean shouldRender3DInInventory(int modelId) {
        return false; //no custom item :)
    }

    @Override
    public int getRenderId() {
        // Forge picks this handler for blocks whose render type equals this ID, so the two values
        // must stay equal.
        return BlockObstructionLight.renderID;
    }

}
