// Stand-in for Minecraft 1.7.10's net.minecraft.entity.EntityLivingBase: only a type here (an Entity).
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {

    public EntityLivingBase(World world) {
        super(world);
    }
}
