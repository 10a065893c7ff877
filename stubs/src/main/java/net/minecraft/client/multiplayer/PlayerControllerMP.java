// Stand-in for Minecraft 1.7.10's net.minecraft.client.multiplayer.PlayerControllerMP: the client player's actions
// on blocks. Each does the client's part, then the server's (as the packet would), then a server tick sends the
// changes back. Readable names: none of these are called by the mod.
package net.minecraft.client.multiplayer;

import com.hbm.interfaces.ICopiable;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class PlayerControllerMP {
    private final Minecraft mc;
    private final IntegratedServer server;
    /** What the copy tool holds. */
    public NBTTagCompound copiedSettings;

    public PlayerControllerMP(Minecraft mc, IntegratedServer server) {
        this.mc = mc;
        this.server = server;
    }

    /** The client player moves there; its position reaches the server. */
    public void moveTo(double x, double y, double z) {
        mc.field_71439_g.setPosition(x, y, z);
        server.serverPlayer.setPosition(x, y, z);
    }

    public void setCreative(boolean creative) {
        mc.field_71439_g.field_71075_bZ.field_75098_d = creative;
        server.serverPlayer.field_71075_bZ.field_75098_d = creative;
    }

    /** The stack goes into the client player's hand, and a copy into the server player's. */
    public void hold(ItemStack stack) {
        mc.field_71439_g.currentItem = stack;
        server.serverPlayer.currentItem = stack == null ? null : stack.copy();
    }

    /** Right click with the held item on a face of the block: the client's use, then the server's; whether both used it. */
    public boolean useItemOnBlock(int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        boolean used = use(mc.field_71439_g, mc.field_71441_e, x, y, z, side, hitX, hitY, hitZ);
        used &= use(server.serverPlayer, server.serverWorld, x, y, z, side, hitX, hitY, hitZ);
        server.tick();
        return used;
    }

    private static boolean use(EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        ItemStack held = player.currentItem;
        if (held == null) return false;
        // Only the item's onItemUse runs: unlike Minecraft, the block's onBlockActivated never
        // gets the click first, and a creative player's stack is not restored afterwards.
        boolean used = held.func_77973_b().onItemUse(held, player, world, x, y, z, side, hitX, hitY, hitZ);
        if (held.stackSize <= 0) player.currentItem = null;
        return used;
    }

    /**
     * The client removes the block at once; the server calls func_149681_a, removes the block, then (not in
     * creative) func_149636_a.
     */
    public void breakBlock(int x, int y, int z) {
        mc.field_71441_e.setBlock(x, y, z, Blocks.field_150350_a, 0);
        World world = server.serverWorld;
        EntityPlayer player = server.serverPlayer;
        Block block = world.func_147439_a(x, y, z);
        int meta = world.func_72805_g(x, y, z);
        block.func_149681_a(world, x, y, z, meta, player);
        world.setBlock(x, y, z, Blocks.field_150350_a, 0);
        // Unlike Minecraft's server, harvesting here checks neither that the player can harvest
        // the block nor that its removal succeeded.
        if (!player.field_71075_bZ.field_75098_d) block.func_149636_a(world, player, x, y, z, meta);
        server.tick();
    }

    /** Middle click on the client world's block; in creative the stack goes into the hand. */
    public ItemStack pickBlock(int x, int y, int z, int side) {
        MovingObjectPosition target = new MovingObjectPosition(x, y, z, side, Vec3.func_72443_a(x + 0.5D, y + 0.5D, z + 0.5D), true);
        mc.field_71476_x = target;
        ItemStack stack = mc.field_71441_e.func_147439_a(x, y, z).getPickBlock(target, mc.field_71441_e, x, y, z, mc.field_71439_g);
        if (stack != null && mc.field_71439_g.field_71075_bZ.field_75098_d) hold(stack);
        return stack;
    }

    /** The other mod's copy tool on the server: reads the block's settings. */
    public NBTTagCompound copy(int x, int y, int z) {
        Block block = server.serverWorld.func_147439_a(x, y, z);
        copiedSettings = block instanceof ICopiable ? ((ICopiable) block).getSettings(server.serverWorld, x, y, z) : null;
        return copiedSettings;
    }

    /** The copy tool on another block: pastes what it holds there, on the server. */
    public void paste(int x, int y, int z) {
        Block block = server.serverWorld.func_147439_a(x, y, z);
        if (copiedSettings != null && block instanceof ICopiable) {
            ((ICopiable) block).pasteSettings(copiedSettings, 0, server.serverWorld, server.serverPlayer, x, y, z);
        }
        server.tick();
    }

    /** A size x size crafting grid (3 on a table, 2 in the inventory) filled row by row; what the server's recipes make of it. */
    public ItemStack craft(int size, ItemStack... slots) {
        InventoryCrafting grid = new InventoryCrafting(null, size, size);
        for (int i = 0; i < slots.length; i++) grid.setInventorySlotContents(i, slots[i]);
        return CraftingManager.getInstance().findMatchingRecipe(grid, server.serverWorld);
    }
}
