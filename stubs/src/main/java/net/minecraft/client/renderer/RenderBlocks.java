// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.RenderBlocks (SRG names): only a
// parameter type for the mod; it holds the world the stand-in chunk renderer draws from.
package net.minecraft.client.renderer;

import net.minecraft.world.IBlockAccess;

public class RenderBlocks {
    public IBlockAccess field_147845_a;

    public RenderBlocks() {
    }

    public RenderBlocks(IBlockAccess world) {
        this.field_147845_a = world;
    }
}
