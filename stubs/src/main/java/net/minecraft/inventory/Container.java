// Stand-in for Minecraft 1.7.10's net.minecraft.inventory.Container: only a type here (IGUIProvider.provideContainer returns it).
package net.minecraft.inventory;

public abstract class Container {
}
