/*
 * Lets other code call three BlockDummyable methods by casting a block to this interface. Mixin's
 * Invoker matches each invoke-prefixed method to the target method named without that prefix, and
 * with remap off those names are used as written.
 */
package net.belrevik.ntmrba.mixins.late.accessor;

import com.hbm.blocks.BlockDummyable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(value = BlockDummyable.class, priority = 980, remap = false)
public interface AccessorBlockDummyable {

    @Invoker
    ForgeDirection invokeGetDirModified(ForgeDirection dir);

    @Invoker
    int invokeGetMetaForCore(World world, int x, int y, int z, EntityPlayer player, int side);

    @Invoker
    boolean invokeCheckRequirement(World world, int x, int y, int z, ForgeDirection dir, int height);

}
