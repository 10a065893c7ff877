// Stand-in for Minecraft 1.7.10's net.minecraft.block.material.Material (SRG names): only the members this mod uses.
// The constructor and isReplaceable (readable names) are for the stand-in game (air, Block.isReplaceable).
package net.minecraft.block.material;

public class Material {
    /** iron */
    public static final Material field_151573_f = new Material(true, false);

    private final boolean opaque;
    private final boolean replaceable;

    public Material(boolean opaque, boolean replaceable) {
        this.opaque = opaque;
        this.replaceable = replaceable;
    }

    /** isOpaque */
    public boolean func_76218_k() {
        return opaque;
    }

    public boolean isReplaceable() {
        return replaceable;
    }
}
