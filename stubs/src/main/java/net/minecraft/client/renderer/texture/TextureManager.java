// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.texture.TextureManager (SRG
// names): only the member this mod calls. No images are loaded: each location gets a texture id,
// which is bound on the stand-in GL.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class TextureManager {
    public final Map<ResourceLocation, Integer> ids = new HashMap<ResourceLocation, Integer>();
    public ResourceLocation boundTexture;

    public void func_110577_a(ResourceLocation location) {
        Integer id = ids.get(location);
        if (id == null) {
            id = ids.size() + 1;
            ids.put(location, id);
        }
        boundTexture = location;
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
    }
}
