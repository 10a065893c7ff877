// Stand-in for Minecraft 1.7.10's net.minecraft.client.entity.EntityClientPlayerMP (SRG names):
// the client's player; closing the screen closes the client's open screen.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class EntityClientPlayerMP extends EntityPlayer {
    protected Minecraft field_71159_c; // mc

    public EntityClientPlayerMP(Minecraft mc, World world) {
        super(world);
        this.field_71159_c = mc;
    }

    /**
     * Minecraft also sends a close-window packet to the server here; this stub only closes the
     * screen.
     */
    @Override
    public void func_71053_j() {
        field_71159_c.func_147108_a(null);
    }
}
