// Stand-in for Minecraft 1.7.10's net.minecraft.network.Packet: only a type here (TileEntity.func_145844_m returns it).
package net.minecraft.network;

public abstract class Packet {
}
