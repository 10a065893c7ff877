/*
 * Holds an obstruction light's configuration in a block entity and keeps it in step between saved
 * data, the network and the client flash list. The configuration object is the only state
 * persisted: func_145841_b appends it, func_145839_a reads it, func_145844_m packs the same data
 * into an update packet, and onDataPacket reads it back and requests a block refresh. On the side
 * where field_72995_K is true, the entity adds itself to FlashesManager.FLASHES in func_145829_t
 * and is removed again by both func_145843_s and onChunkUnload. GUI control messages and settings
 * pastes both arrive as NBT and follow the same read, func_70296_d, func_147471_g sequence.
 */
package net.belrevik.ntmrba.tileentities;

import com.hbm.interfaces.IControlReceiver;
import com.hbm.interfaces.ICopiable;
import com.hbm.tileentity.IGUIProvider;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.belrevik.ntmrba.gui.GUIObstructionLight;
import net.belrevik.ntmrba.handler.clientmanagers.FlashesManager;
import net.belrevik.ntmrba.utils.obstructionlight.ObstructionLightConfiguration;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class TileEntityObstructionLight extends TileEntity implements IGUIProvider, IControlReceiver, ICopiable {
    /**
     * Final, so every load, packet, paste or control message changes this same object through
     * readFromNBT instead of replacing it.
     */
    public final ObstructionLightConfiguration config = new ObstructionLightConfiguration();

    //Some internal fields for make easier the processing
    public int queryCurrent;
    public int queryPast;
    public boolean queryFirstFrameProtection = false;
    public boolean queryLoading = false;
    public int frameCounter;
    public float visibilityCurrent;

    /**
     * Used by the save, load, packet, copy and control paths, so all of them share one NBT layout.
     */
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
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);

        this.readConfigFrom(nbt);
    }

    @Override
    public Packet func_145844_m() {
        NBTTagCompound nbt = new NBTTagCompound();
        // The packet reuses the full save output, so the client receives exactly what is stored,
        // including whatever super.func_145841_b writes.
        func_145841_b(nbt);
        return new S35PacketUpdateTileEntity(field_145851_c, field_145848_d, field_145849_e, 0, nbt);
    }

    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt) {
        func_145839_a(pkt.func_148857_g());
        // After applying the data, func_147471_g is called at this block's position so the changed
        // configuration takes effect.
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
        // Registration happens only with a world attached and on the side where field_72995_K is
        // true, so the other side never touches FlashesManager.
        if(func_145830_o() && field_145850_b.field_72995_K){
            FlashesManager.FLASHES.add(this);
        }
    }

    @Override
    public void func_145843_s() {
        super.func_145843_s();
        if(func_145830_o() && field_145850_b.field_72995_K) {
            // Mirrors the registration in func_145829_t; without it the list would keep a
            // reference to an entity that has been removed.
            FlashesManager.annihilateFlash(this);
        }
    }

    @Override
    public void onChunkUnload(){
        super.onChunkUnload();
        // Unloading uses the same removal as func_145843_s, so entities in unloaded chunks do not
        // stay in the flash list.
        if(func_145830_o() && field_145850_b.field_72995_K) {
            FlashesManager.annihilateFlash(this);
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public AxisAlignedBB getRenderBoundingBox() {
        // The box covers exactly one block space, for example 10 to 11 on an axis whose coordinate
        // is 10, unlike the warning light's infinite box.
        return AxisAlignedBB.func_72330_a(this.field_145851_c, this.field_145848_d, this.field_145849_e, this.field_145851_c + 1, this.field_145848_d + 1, this.field_145849_e + 1);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public double func_145833_n() {
        // 1.048576E06 is 1024 squared, sixteen times the 65536 (256 squared) that the warning
        // light returns.
        return 1.048576E06;
    }

    public boolean shouldRenderInPass(int pass) {
        // Accepts both render pass 0 and pass 1, so the renderer is invoked in each.
        return pass == 0 || pass == 1;
    }

    @Override
    public Container provideContainer(int ID, EntityPlayer player, World world, int x, int y, int z) {
        // Returns null, so no container backs the screen; only provideGUI produces an object.
        return null;
    }

    @Override
    public Object provideGUI(int ID, EntityPlayer player, World world, int x, int y, int z) {
        // Looks the entity up again from the world at the given coordinates instead of using this,
        // then casts it.
        return new GUIObstructionLight(((TileEntityObstructionLight) world.func_147438_o(x, y, z)));
    }

    @Override
    public NBTTagCompound getSettings(World world, int x, int y, int z) {
        // Only the configuration is copied; this local variable shadows the config field.
        NBTTagCompound config = new NBTTagCompound();
        this.writeConfigTo(config);
        return config;
    }

    @Override
    public void pasteSettings(NBTTagCompound nbt, int mode, World world, EntityPlayer player, int x, int y, int z) {
        // mode, world, player and coordinates are ignored and the data is applied to this entity,
        // followed by the same func_70296_d and func_147471_g steps as receiveControl.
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
        // Uses the same reader as loading, so incoming data must carry the keys that
        // config.writeToNBT produces.
        this.readConfigFrom(data);
        this.func_70296_d();
        this.field_145850_b.func_147471_g(this.field_145851_c, this.field_145848_d, this.field_145849_e);
    }
}
