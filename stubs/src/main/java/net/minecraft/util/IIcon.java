// Stand-in for Minecraft 1.7.10's net.minecraft.util.IIcon: only a type here (Block.func_149691_a returns it).
package net.minecraft.util;

public interface IIcon {
}
