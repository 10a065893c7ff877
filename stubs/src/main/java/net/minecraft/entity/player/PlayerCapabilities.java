// Stand-in for Minecraft 1.7.10's net.minecraft.entity.player.PlayerCapabilities (SRG names): only the member this mod reads.
package net.minecraft.entity.player;

public class PlayerCapabilities {
    /** isCreativeMode */
    public boolean field_75098_d;
}
