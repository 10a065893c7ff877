// Stand-in for Minecraft 1.7.10's net.minecraft.network.NetworkManager: only a type here (onDataPacket's first parameter).
package net.minecraft.network;

public class NetworkManager {
}
