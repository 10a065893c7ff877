// Stand-in for Minecraft 1.7.10's net.minecraft.nbt.NBTBase (SRG names): the base of NBTTagCompound, only copy here.
package net.minecraft.nbt;

public abstract class NBTBase {

    /** copy */
    public abstract NBTBase func_74737_b();
}
