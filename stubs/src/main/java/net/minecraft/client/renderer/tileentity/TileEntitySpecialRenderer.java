// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer
// (SRG names): only the members this mod uses or overrides, plus the dispatcher link.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public abstract class TileEntitySpecialRenderer {
    protected TileEntityRendererDispatcher field_147501_a;

    public abstract void func_147500_a(TileEntity te, double x, double y, double z, float partialTicks);

    protected void func_147499_a(ResourceLocation location) {
        TextureManager manager = field_147501_a != null ? field_147501_a.field_147553_e : null;
        // Without a texture manager on the dispatcher, this stub binds through the game's own
        // manager, whereas Minecraft binds nothing.
        if (manager == null) {
            manager = Minecraft.func_71410_x().field_71446_o;
        }
        manager.func_110577_a(location);
    }

    public void func_147497_a(TileEntityRendererDispatcher dispatcher) {
        this.field_147501_a = dispatcher;
    }
}
