// Stand-in for HBM's com.hbm.main.ResourceManager: only the texture this mod uses.
package com.hbm.main;

import net.minecraft.util.ResourceLocation;

public class ResourceManager {

    public static final ResourceLocation wire_greyscale_tex = new ResourceLocation("hbm", "textures/models/network/wire_greyscale.png");
}
