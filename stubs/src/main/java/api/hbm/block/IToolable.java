// Stand-in for HBM's api.hbm.block.IToolable: a block that reacts to the other mod's tools.
package api.hbm.block;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public interface IToolable {

    boolean onScrew(World world, EntityPlayer player, int x, int y, int z, int side, float fX, float fY, float fZ, ToolType tool);

    enum ToolType {
        SCREWDRIVER
    }
}
