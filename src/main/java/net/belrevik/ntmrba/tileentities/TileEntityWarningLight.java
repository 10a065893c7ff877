/*
 * Stores a warning light's configuration and power flag in a block entity and keeps them
 * consistent across saving, network updates and the client ray list. func_145841_b writes the
 * configuration plus an "isPowered" boolean, func_145839_a reads both, and func_145844_m sends
 * that same data in an update packet that onDataPacket applies before requesting a block refresh.
 * On the side where field_72995_K is true, the entity joins RaysManager.RAYS in func_145829_t and
 * leaves it in func_145843_s and onChunkUnload. Settings copies and GUI control messages carry
 * only the configuration, never the power flag.
 */
package net.belrevik.ntmrba.tileentities;

import com.hbm.interfaces.IControlReceiver;
import com.hbm.interfaces.ICopiable;
import com.hbm.tileentity.IGUIProvider;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.belrevik.ntmrba.gui.GUIWarningLight;
import net.belrevik.ntmrba.handler.clientmanagers.RaysManager;
import net.belrevik.ntmrba.utils.warninglight.WarningLightConfiguration;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class TileEntityWarningLight extends TileEntity implements IGUIProvider, IControlReceiver, ICopiable {
    public final WarningLightConfiguration config = new WarningLightConfiguration();
    /**
     * Saved and sent to clients together with the configuration, but left out of getSettings,
     * pasteSettings and receiveControl; within this class only func_145839_a assigns it.
     */
    public boolean isPowered;

    public void writeConfigTo(NBTTagCompound target) {
        config.writeToNBT(target);
    }

    public void readConfigFrom(NBTTagCompound target) {
        config.readFromNBT(target);
    }

    @Override
    public void func_145841_b(NBTTagCompound nbt) {
        super.func_145841_b(nbt);
        this.writeConfigTo(nbt);
        // Written after the configuration into the same compound, so a configuration key named
        // "isPowered" would be overwritten here.
        nbt.func_74757_a("isPowered",this.isPowered);
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.readConfigFrom(nbt);
        this.isPowered = nbt.func_74767_n("isPowered");
    }

    @Override
    public Packet func_145844_m() {
        NBTTagCompound nbt = new NBTTagCompound();
        // Reuses the save output, so the packet carries isPowered as well as the configuration.
        func_145841_b(nbt);
        return new S35PacketUpdateTileEntity(field_145851_c, field_145848_d, field_145849_e, 0, nbt);
    }

    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt) {
        func_145839_a(pkt.func_148857_g());
        field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
    }

    @Override
    public boolean canUpdate() {
        // Returns false so Forge never schedules per-tick updates for this entity.
        return false;
    }

    @Override
    public void func_145829_t() {
        super.func_145829_t();
        if(func_145830_o() && field_145850_b.field_72995_K){
            // Registration happens only with a world attached and on the side where field_72995_K
            // is true.
            RaysManager.RAYS.add(this);
        }
    }

    @Override
    public void func_145843_s() {
        super.func_145843_s();
        if(func_145830_o() && field_145850_b.field_72995_K) {
            // Removes directly from RAYS, unlike the obstruction light, which goes through a
            // manager method.
            RaysManager.RAYS.remove(this);
        }
    }

    @Override
    public void onChunkUnload(){
        super.onChunkUnload();
        if(func_145830_o() && field_145850_b.field_72995_K) {
            // Unloading removes the entity as well, so unloaded lights do not stay in RAYS.
            RaysManager.RAYS.remove(this);
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public AxisAlignedBB getRenderBoundingBox() {
        // An infinite box keeps the renderer from being culled by the block's own one-block
        // bounds.
        return INFINITE_EXTENT_AABB;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public double func_145833_n() {
        // 65536 is 256 squared.
        return 65536.0D;
    }

    public boolean shouldRenderInPass(int pass) {
        return pass == 0 || pass == 1;
    }

    @Override
    public Container provideContainer(int ID, EntityPlayer player, World world, int x, int y, int z) {
        return null;
    }

    @Override
    public Object provideGUI(int ID, EntityPlayer player, World world, int x, int y, int z) {
        // Looks the entity up again from the world at the given coordinates and casts it.
        return new GUIWarningLight(((TileEntityWarningLight) world.func_147438_o(x, y, z)));
    }

    @Override
    public NBTTagCompound getSettings(World world, int x, int y, int z) {
        // Copies only the configuration, so pasting onto another light leaves that light's
        // isPowered unchanged.
        NBTTagCompound nbt = new NBTTagCompound();
        this.writeConfigTo(nbt);
        return nbt;
    }

    @Override
    public void pasteSettings(NBTTagCompound nbt, int mode, World world, EntityPlayer player, int x, int y, int z) {
        // mode, world, player and coordinates are ignored; the data is applied to this entity.
        this.readConfigFrom(nbt);
        this.func_70296_d();
        this.field_145850_b.func_147471_g(this.field_145851_c, this.field_145848_d, this.field_145849_e);
    }

    @Override
    public boolean hasPermission(EntityPlayer player) {
        if(this.field_145850_b.func_147438_o(this.field_145851_c, this.field_145848_d, this.field_145849_e) != this) //Only the tile entity actually placed in the world may be configured
            return false;

        // Distance is measured from the block centre, hence the 0.5 offsets, and must not exceed
        // 128.0.
        return player.func_70092_e(this.field_145851_c + 0.5D, this.field_145848_d + 0.5D, this.field_145849_e + 0.5D) <= 128.0D;
    }

    @Override
    public void receiveControl(NBTTagCompound data) {
        // Uses the same reader as loading, so isPowered is never changed by a control message.
        this.readConfigFrom(data);
        this.func_70296_d();
        this.field_145850_b.func_147471_g(this.field_145851_c, this.field_145848_d, this.field_145849_e);
    }
}
