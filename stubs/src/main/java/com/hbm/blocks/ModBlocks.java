// Stand-in for HBM's com.hbm.blocks.ModBlocks: the other mod's blocks that this mod's jobs meet (a multiblock
// wire pylon and a mine), registered with their tiles in pre-init; on the client their tile renderers are bound.
package com.hbm.blocks;

import com.hbm.blocks.bomb.Landmine;
import com.hbm.blocks.network.PylonLarge;
import com.hbm.render.tileentity.RenderLandmine;
import com.hbm.render.tileentity.RenderPylonLarge;
import com.hbm.tileentity.bomb.TileEntityLandmine;
import com.hbm.tileentity.network.TileEntityPylonLarge;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.FMLLaunchHandler;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;

public class ModBlocks {

    public static Block red_pylon_large;
    public static Block mine_ap;

    public static void mainRegistry() {
        red_pylon_large = GameRegistry.registerBlock(new PylonLarge().func_149663_c("red_pylon_large"), ItemBlock.class, "red_pylon_large");
        mine_ap = GameRegistry.registerBlock(new Landmine().func_149663_c("mine_ap"), ItemBlock.class, "mine_ap");
        GameRegistry.registerTileEntity(TileEntityPylonLarge.class, "tileentity_pylon_large");
        GameRegistry.registerTileEntity(TileEntityLandmine.class, "tileentity_landmine");
        if (FMLLaunchHandler.side().isClient()) {
            ClientRegistry.bindTileEntitySpecialRenderer(TileEntityPylonLarge.class, new RenderPylonLarge());
            ClientRegistry.bindTileEntitySpecialRenderer(TileEntityLandmine.class, new RenderLandmine());
        }
    }
}
