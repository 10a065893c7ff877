// Stand-in for Minecraft 1.7.10's net.minecraft.entity.player.EntityPlayerMP: the server's player.
package net.minecraft.entity.player;

import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {

    public EntityPlayerMP(World world) {
        super(world);
    }
}
