// Stand-in for Minecraft 1.7.10's net.minecraft.block.Block (SRG names, plus the Forge additions this mod uses):
// only the members this mod calls or overrides. hasTileEntity (Forge name) is for the stand-in World's block placement,
// getCreativeTab for the item's creative tab.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.IIcon;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class Block {
    /** Ids in construction order from 1; air is 0. */
    private static int nextId = 1;

    /** Forge: the player harvesting this block while its drops are made. */
    protected ThreadLocal<EntityPlayer> harvesters = new ThreadLocal<EntityPlayer>();

    private final int id;
    protected final Material material;
    protected String unlocalizedName;
    protected String textureName;
    protected CreativeTabs creativeTab;
    protected float hardness;
    protected float resistance;
    protected IIcon blockIcon;
    protected double minX;
    protected double minY;
    protected double minZ;
    protected double maxX = 1.0D;
    protected double maxY = 1.0D;
    protected double maxZ = 1.0D;

    protected Block(Material material) {
        this.material = material;
        this.id = nextId++;
    }

    /** getIdFromBlock: 0 for air (and null) */
    public static int func_149682_b(Block block) {
        return block == null || block == Blocks.field_150350_a ? 0 : block.id;
    }

    /** getBlockFromItem; air for items that place no block */
    public static Block func_149634_a(Item item) {
        return item instanceof ItemBlock ? ((ItemBlock) item).getBlock() : Blocks.field_150350_a;
    }

    /** setBlockName */
    public Block func_149663_c(String name) {
        this.unlocalizedName = name;
        return this;
    }

    /** setBlockTextureName */
    public Block func_149658_d(String name) {
        this.textureName = name;
        return this;
    }

    /** getUnlocalizedName: "tile." + the block name */
    public String func_149739_a() {
        return "tile." + unlocalizedName;
    }

    /** setCreativeTab */
    public Block func_149647_a(CreativeTabs tab) {
        this.creativeTab = tab;
        return this;
    }

    public CreativeTabs getCreativeTab() {
        return creativeTab;
    }

    /** setHardness */
    public Block func_149711_c(float value) {
        this.hardness = value;
        return this;
    }

    /** setResistance (stored times 3) */
    public Block func_149752_b(float value) {
        this.resistance = value * 3.0F;
        return this;
    }

    /** setBlockBounds */
    public final void func_149676_a(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    /** setBlockBoundsBasedOnState */
    public void func_149719_a(IBlockAccess world, int x, int y, int z) {
    }

    /** getMaterial */
    public Material func_149688_o() {
        return material;
    }

    /** getSubBlocks */
    public void func_149666_a(Item item, CreativeTabs tab, List<ItemStack> list) {
        list.add(new ItemStack(item));
    }

    /** getCollisionBoundingBoxFromPool: the current bounds at the position */
    public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
        return AxisAlignedBB.func_72330_a(x + minX, y + minY, z + minZ, x + maxX, y + maxY, z + maxZ);
    }

    /** canCollideCheck */
    public boolean func_149678_a(int meta, boolean hitLiquids) {
        return true;
    }

    /**
     * collisionRayTrace: where the segment start-end first enters the block's bounds (after
     * func_149719_a), with the face entered (0 bottom, 1 top, 2 north, 3 south, 4 west, 5 east); null
     * when it misses. A segment starting inside reports the face it leaves through.
     */
    public MovingObjectPosition func_149731_a(World world, int x, int y, int z, Vec3 start, Vec3 end) {
        func_149719_a(world, x, y, z);
        double[] s = {start.field_72450_a, start.field_72448_b, start.field_72449_c};
        double[] d = {end.field_72450_a - s[0], end.field_72448_b - s[1], end.field_72449_c - s[2]};
        double[] lo = {x + minX, y + minY, z + minZ};
        double[] hi = {x + maxX, y + maxY, z + maxZ};
        int[] loFace = {4, 0, 2};
        int[] hiFace = {5, 1, 3};
        double tIn = 0.0D;
        double tOut = 1.0D;
        int sideIn = -1;
        int sideOut = -1;
        for (int a = 0; a < 3; a++) {
            if (Math.abs(d[a]) < 1.0E-12D) {
                if (s[a] < lo[a] || s[a] > hi[a]) return null;
                continue;
            }
            double t1 = (lo[a] - s[a]) / d[a];
            double t2 = (hi[a] - s[a]) / d[a];
            int f1 = loFace[a];
            int f2 = hiFace[a];
            if (t1 > t2) {
                double t = t1; t1 = t2; t2 = t;
                int f = f1; f1 = f2; f2 = f;
            }
            if (t1 >= tIn) {
                tIn = t1;
                sideIn = f1;
            }
            if (t2 < tOut) {
                tOut = t2;
                sideOut = f2;
            }
            if (tIn > tOut) return null;
        }
        double t = tIn;
        int side = sideIn;
        if (side < 0) {
            if (sideOut < 0) return null;
            t = tOut;
            side = sideOut;
        }
        Vec3 hit = Vec3.func_72443_a(s[0] + d[0] * t, s[1] + d[1] * t, s[2] + d[2] * t);
        return new MovingObjectPosition(x, y, z, side, hit, true);
    }

    /** getMixedBrightnessForBlock: the world's light at the position (full light outside a World) */
    public int func_149677_c(IBlockAccess world, int x, int y, int z) {
        // Passes 0 as the block's own light; Minecraft passes the block's light value and asks any
        // IBlockAccess, not only a World.
        if (world instanceof World) return ((World) world).func_72802_i(x, y, z, 0);
        return 15 << 20 | 15 << 4;
    }

    /** getIcon */
    public IIcon func_149691_a(int side, int meta) {
        return blockIcon;
    }

    /** Forge: whether the block has a tile entity for this metadata. */
    public boolean hasTileEntity(int meta) {
        return this instanceof ITileEntityProvider;
    }

    /** Forge: the block's tile entity, through ITileEntityProvider. */
    public TileEntity createTileEntity(World world, int meta) {
        if (this instanceof ITileEntityProvider) return ((ITileEntityProvider) this).func_149915_a(world, meta);
        return null;
    }

    /** Forge: whether placing a block here replaces this one. */
    public boolean isReplaceable(IBlockAccess world, int x, int y, int z) {
        return material.isReplaceable();
    }

    /** Forge: the item picked with the middle mouse button. */
    public ItemStack getPickBlock(MovingObjectPosition target, World world, int x, int y, int z, EntityPlayer player) {
        Item item = Item.func_150898_a(this);
        // Always damage 0; Forge uses getDamageValue at the position, so metadata variants pick
        // differently.
        return item == null ? null : new ItemStack(item);
    }

    /** Forge: the items this block drops. */
    public ArrayList<ItemStack> getDrops(World world, int x, int y, int z, int metadata, int fortune) {
        // Always one stack of the block's own item; Forge asks quantityDropped, getItemDropped and
        // damageDropped, so fortune and metadata count there.
        ArrayList<ItemStack> list = new ArrayList<ItemStack>();
        Item item = Item.func_150898_a(this);
        if (item != null) list.add(new ItemStack(item));
        return list;
    }

    /** dropBlockAsItem: on the server, each of getDrops is dropped into the world */
    public void func_149697_b(World world, int x, int y, int z, int meta, int fortune) {
        if (world.field_72995_K) return;
        for (ItemStack stack : getDrops(world, x, y, z, meta, fortune)) {
            world.spawnDroppedItem(x, y, z, stack);
        }
    }

    /** onNeighborBlockChange */
    public void func_149695_a(World world, int x, int y, int z, Block neighborBlock) {
    }

    /** onBlockPlaced: the metadata to place with */
    public int func_149660_a(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
        return meta;
    }

    /** onBlockHarvested: before the block is removed by a player */
    public void func_149681_a(World world, int x, int y, int z, int meta, EntityPlayer player) {
    }

    /** harvestBlock: statistics, exhaustion, then the drops */
    public void func_149636_a(World world, EntityPlayer player, int x, int y, int z, int meta) {
        player.func_71064_a(StatList.field_75934_C[func_149682_b(this)], 1);
        player.func_71020_j(0.025F);
        harvesters.set(player);
        // Fortune is always 0 and silk touch is not checked; Minecraft takes both from the
        // player's enchantments.
        func_149697_b(world, x, y, z, meta, 0);
        harvesters.set(null);
    }

    /** onBlockPlacedBy */
    public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack itemIn) {
    }

    /** getRenderType: 0 is the standard cube, -1 nothing */
    public int func_149645_b() {
        return 0;
    }

    /** isOpaqueCube */
    public boolean func_149662_c() {
        return true;
    }

    /** renderAsNormalBlock */
    public boolean func_149686_d() {
        return true;
    }

    @Override
    public String toString() {
        return "Block{" + func_149739_a() + "}";
    }
}
