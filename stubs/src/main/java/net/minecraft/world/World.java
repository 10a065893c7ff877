// Stand-in for Minecraft 1.7.10's net.minecraft.world.World (SRG names): only the members this mod calls, over plain
// maps of blocks, metadata and tiles keyed by position. The readable-named members (setBlock, setTileEntity,
// power sources, dropped items, block updates) are the plain state a later step builds the server/client pair on.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

public class World implements IBlockAccess {
    private static final int[][] NEIGHBOURS = {{0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}, {-1, 0, 0}, {1, 0, 0}};

    /** isRemote: true for the client's world */
    public boolean field_72995_K;
    /** rand */
    public Random field_73012_v = new Random();

    private final Map<Long, Block> blocks = new HashMap<Long, Block>();
    private final Map<Long, Integer> metadata = new HashMap<Long, Integer>();
    private final Map<Long, TileEntity> tiles = new HashMap<Long, TileEntity>();
    private final Set<Long> powerSources = new HashSet<Long>();
    /** Positions passed to func_147471_g, in order, as {x, y, z}. */
    public final List<int[]> blockUpdates = new ArrayList<int[]>();
    /** Stacks dropped into the world (Block.func_149697_b on the server). */
    public final List<ItemStack> droppedItems = new ArrayList<ItemStack>();

    public World() {
    }

    public World(boolean isRemote) {
        this.field_72995_K = isRemote;
    }

    /** The map key of a position: x and z in 26 bits each, y in 12. */
    public static long key(int x, int y, int z) {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL);
    }

    /** getBlock: air where nothing is set */
    public Block func_147439_a(int x, int y, int z) {
        Block block = blocks.get(key(x, y, z));
        return block == null ? Blocks.field_150350_a : block;
    }

    /** getBlockMetadata */
    @Override
    public int func_72805_g(int x, int y, int z) {
        Integer meta = metadata.get(key(x, y, z));
        return meta == null ? 0 : meta;
    }

    /** getTileEntity: null where there is none or it was invalidated */
    @Override
    public TileEntity func_147438_o(int x, int y, int z) {
        // Where the block has a tile but none is stored, the game creates one; here the result is
        // null.
        TileEntity tile = tiles.get(key(x, y, z));
        return tile == null || tile.isInvalid() ? null : tile;
    }

    /** markBlockForUpdate: recorded in blockUpdates */
    public void func_147471_g(int x, int y, int z) {
        blockUpdates.add(new int[] {x, y, z});
    }

    /** isBlockIndirectlyGettingPowered: a neighbouring position is a power source */
    public boolean func_72864_z(int x, int y, int z) {
        // The game asks each neighbour's power output, also through solid blocks; here only a
        // listed source next to it counts.
        for (int[] n : NEIGHBOURS) {
            if (powerSources.contains(key(x + n[0], y + n[1], z + n[2]))) return true;
        }
        return false;
    }

    /** getLightBrightnessForSkyBlocks: full sky light, block light at least minLight */
    public int func_72802_i(int x, int y, int z, int minLight) {
        // Always full sky light here; the game reads the stored sky and block light.
        int blockLight = Math.max(0, Math.min(15, minLight));
        return 15 << 20 | blockLight << 4;
    }

    /**
     * Sets the block and metadata. The old tile (if any) is invalidated and removed, a tile is
     * created when the new block has one, then the position is marked for update and the neighbours
     * are told of the change.
     */
    public void setBlock(int x, int y, int z, Block block, int meta) {
        long k = key(x, y, z);
        removeTileEntity(x, y, z);
        if (block == null || block == Blocks.field_150350_a) {
            blocks.remove(k);
            metadata.remove(k);
        } else {
            blocks.put(k, block);
            metadata.put(k, meta);
            if (block.hasTileEntity(meta)) {
                TileEntity tile = block.createTileEntity(this, meta);
                if (tile != null) setTileEntity(x, y, z, tile);
            }
        }
        func_147471_g(x, y, z);
        notifyNeighbours(x, y, z, block == null ? Blocks.field_150350_a : block);
    }

    /** Puts the tile at the position (in this world, validated); the tile there before is invalidated. */
    public void setTileEntity(int x, int y, int z, TileEntity tile) {
        removeTileEntity(x, y, z);
        tile.func_145834_a(this);
        tile.field_145851_c = x;
        tile.field_145848_d = y;
        tile.field_145849_e = z;
        tile.func_145829_t();
        tiles.put(key(x, y, z), tile);
    }

    public void removeTileEntity(int x, int y, int z) {
        TileEntity old = tiles.remove(key(x, y, z));
        if (old != null) old.func_145843_s();
    }

    /** The tiles of this world. */
    public List<TileEntity> getLoadedTileEntities() {
        return new ArrayList<TileEntity>(tiles.values());
    }

    /** Unloads every tile (Forge's onChunkUnload) and forgets them. */
    public void unloadTileEntities() {
        for (TileEntity tile : getLoadedTileEntities()) tile.onChunkUnload();
        tiles.clear();
    }

    /** Makes the position a redstone power source (or not) and tells its neighbours. */
    public void setPowerSource(int x, int y, int z, boolean powered) {
        boolean changed = powered ? powerSources.add(key(x, y, z)) : powerSources.remove(key(x, y, z));
        if (changed) notifyNeighbours(x, y, z, func_147439_a(x, y, z));
    }

    public void spawnDroppedItem(int x, int y, int z, ItemStack stack) {
        droppedItems.add(stack);
    }

    /** Calls onNeighborBlockChange on the six blocks around the position. */
    public void notifyNeighbours(int x, int y, int z, Block changed) {
        for (int[] n : NEIGHBOURS) {
            func_147439_a(x + n[0], y + n[1], z + n[2]).func_149695_a(this, x + n[0], y + n[1], z + n[2], changed);
        }
    }
}
