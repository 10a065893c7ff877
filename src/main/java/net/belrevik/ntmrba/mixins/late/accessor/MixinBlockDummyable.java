/*
 * Adds BlockDummyableAccessor to BlockDummyable, and @Invoker turns each abstract method into a
 * call to the target method named without the invoke prefix, such as getDirModified.
 */
package net.belrevik.ntmrba.mixins.late.accessor;

import com.hbm.blocks.BlockDummyable;

import net.belrevik.ntmrba.mixinHelper.BlockDummyableAccessor;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * With remap = false the names are used as written rather than mapped, so each must match
 * BlockDummyable's own method name and signature.
 */
@Mixin(value = BlockDummyable.class, priority = 980, remap = false)
public abstract class MixinBlockDummyable implements BlockDummyableAccessor {
    @Invoker
    @Override
    public abstract ForgeDirection invokeGetDirModified(ForgeDirection dir);

    @Invoker
    @Override
    public abstract int invokeGetMetaForCore(World world, int x, int y, int z, EntityPlayer player, int side);

    @Invoker
    @Override
    public abstract boolean invokeCheckRequirement(World world, int x, int y, int z, ForgeDirection dir, int height);
}
