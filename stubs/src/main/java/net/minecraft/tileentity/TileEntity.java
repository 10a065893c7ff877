// Stand-in for Minecraft 1.7.10's net.minecraft.tileentity.TileEntity (SRG names, plus the Forge additions this mod uses):
// only the members this mod calls or overrides. addMapping, createAndLoadEntity and isInvalid (readable names) are for
// GameRegistry.registerTileEntity and the stand-in game's save/load.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class TileEntity {
    private static final Map<String, Class<? extends TileEntity>> ID_TO_CLASS = new HashMap<String, Class<? extends TileEntity>>();
    private static final Map<Class<? extends TileEntity>, String> CLASS_TO_ID = new HashMap<Class<? extends TileEntity>, String>();

    /** Forge: a box that is never culled. */
    public static final AxisAlignedBB INFINITE_EXTENT_AABB = AxisAlignedBB.func_72330_a(
            Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY,
            Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);

    /** worldObj */
    protected World field_145850_b;
    /** xCoord */
    public int field_145851_c;
    /** yCoord */
    public int field_145848_d;
    /** zCoord */
    public int field_145849_e;
    /** blockMetadata; -1 until read from the world */
    public int field_145847_g = -1;
    /** blockType */
    public Block field_145854_h;
    protected boolean tileEntityInvalid;

    public TileEntity() {
    }

    /** Registers the id a tile class is saved under (what GameRegistry.registerTileEntity does); again with the same class is a no-op. */
    public static void addMapping(Class<? extends TileEntity> cls, String id) {
        Class<? extends TileEntity> old = ID_TO_CLASS.get(id);
        // The game throws for any id already mapped, even to the same class.
        if (old != null && old != cls) throw new IllegalArgumentException("Duplicate id: " + id);
        ID_TO_CLASS.put(id, cls);
        CLASS_TO_ID.put(cls, id);
    }

    /** A new tile of the class saved under the tag's "id", loaded from the tag; null for an unknown id. */
    public static TileEntity createAndLoadEntity(NBTTagCompound nbt) {
        Class<? extends TileEntity> cls = ID_TO_CLASS.get(nbt.getString("id"));
        if (cls == null) return null;
        TileEntity tile;
        try {
            tile = cls.newInstance();
        } catch (Exception e) {
            // The game logs this and returns null; this stub throws.
            throw new RuntimeException("Cannot create tile entity " + cls.getName(), e);
        }
        tile.func_145839_a(nbt);
        return tile;
    }

    /** readFromNBT: the position */
    public void func_145839_a(NBTTagCompound nbt) {
        field_145851_c = nbt.getInteger("x");
        field_145848_d = nbt.getInteger("y");
        field_145849_e = nbt.getInteger("z");
    }

    /** writeToNBT: the registered id and the position; an unregistered class is an error */
    public void func_145841_b(NBTTagCompound nbt) {
        String id = CLASS_TO_ID.get(getClass());
        if (id == null) throw new RuntimeException(getClass() + " is missing a mapping! This is a bug!");
        nbt.setString("id", id);
        nbt.setInteger("x", field_145851_c);
        nbt.setInteger("y", field_145848_d);
        nbt.setInteger("z", field_145849_e);
    }

    /** hasWorldObj */
    public boolean func_145830_o() {
        return field_145850_b != null;
    }

    /** getWorldObj */
    public World func_145831_w() {
        return field_145850_b;
    }

    /** setWorldObj */
    public void func_145834_a(World world) {
        field_145850_b = world;
    }

    /** getBlockMetadata: read from the world the first time */
    public int func_145832_p() {
        if (field_145847_g == -1 && field_145850_b != null) {
            field_145847_g = field_145850_b.func_72805_g(field_145851_c, field_145848_d, field_145849_e);
        }
        return field_145847_g;
    }

    /** markDirty: re-reads the metadata from the world */
    public void func_70296_d() {
        // The game also marks the chunk modified and updates comparators here.
        if (field_145850_b != null) {
            field_145847_g = field_145850_b.func_72805_g(field_145851_c, field_145848_d, field_145849_e);
        }
    }

    /** getDescriptionPacket: none by default */
    public Packet func_145844_m() {
        return null;
    }

    /** Forge: receives the description packet on the client. */
    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt) {
    }

    /** Forge: whether the tile wants ticks. */
    public boolean canUpdate() {
        return true;
    }

    /** validate */
    public void func_145829_t() {
        tileEntityInvalid = false;
    }

    /** invalidate */
    public void func_145843_s() {
        tileEntityInvalid = true;
    }

    public boolean isInvalid() {
        return tileEntityInvalid;
    }

    /** Forge: the tile's chunk is unloading. */
    public void onChunkUnload() {
    }

    /** Forge: the box used for render culling: the block's cube. */
    public AxisAlignedBB getRenderBoundingBox() {
        // Forge uses the block's collision box (infinite without one); this stub always gives the
        // unit cube.
        return AxisAlignedBB.func_72330_a(field_145851_c, field_145848_d, field_145849_e,
                field_145851_c + 1, field_145848_d + 1, field_145849_e + 1);
    }

    /** getMaxRenderDistanceSquared: 64 blocks */
    public double func_145833_n() {
        return 4096.0D;
    }

    /** Forge: the render passes the tile is drawn in. */
    public boolean shouldRenderInPass(int pass) {
        return pass == 0;
    }
}
