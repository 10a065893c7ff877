/*
 * Warning light block whose settings live in a TileEntityWarningLight and travel with the item as
 * NBT. Placing a block copies the stack's tag into the tile, and breaking the block or picking it
 * copies the configuration back. A screwdriver opens GUI 0 on the client. Neighbour updates keep
 * the tile's isPowered in step with redstone, and the block draws no model of its own.
 */
package net.belrevik.ntmrba.blocks;

import api.hbm.block.IToolable;

import com.hbm.blocks.ITooltipProvider;
import com.hbm.interfaces.ICopiable;
import com.hbm.main.MainRegistry;

import cpw.mods.fml.common.network.internal.FMLNetworkHandler;

import java.util.ArrayList;
import java.util.List;

import net.belrevik.ntmrba.registry.ModBlocks;
import net.belrevik.ntmrba.tileentities.TileEntityWarningLight;
import net.belrevik.ntmrba.utils.ColorRBA;
import net.belrevik.ntmrba.utils.warninglight.WarningLightConfiguration;
import net.belrevik.ntmrba.utils.warninglight.WarningLightData;
import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.client.resources.I18n;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.stats.StatList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import org.lwjgl.input.Keyboard;

public class BlockWarningLight extends BlockContainer implements ITooltipProvider, ICopiable, IToolable {

    public BlockWarningLight() {
        super(Material.field_151573_f);
        func_149647_a(CreativeTabs.field_78028_d);

        // Every instance appends itself to ModBlocks.registry when it is constructed.
        ModBlocks.registry.add(this);
    }

    @Override
    public boolean onScrew(World world, EntityPlayer player, int x, int y, int z, int side, float fX, float fY, float fZ, ToolType tool) {
        // Any tool other than the screwdriver returns false. The screwdriver returns true on both
        // sides, but the GUI opens only where field_72995_K is true.
        if (tool != ToolType.SCREWDRIVER) return false;
        if (world.field_72995_K) {
            FMLNetworkHandler.openGui(player, MainRegistry.instance, 0, world, x, y, z);
        }
        return true;
    }

    private final WarningLightConfiguration cachedConfig = new WarningLightConfiguration(); // Reused for every tooltip instead of allocating a new configuration each time.
    /**
     * With left shift held and a tagged stack, the tag is read into the shared cachedConfig, and
     * one line per WarningLightData value is added after the standard info.
     */
    @Override
    public void addInformation(ItemStack itemStack, EntityPlayer entityPlayer, List list, boolean advanced) {
        addStandardInfo(itemStack, entityPlayer, list, advanced);

        if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) && itemStack.func_77942_o()) {
            cachedConfig.readFromNBT(itemStack.func_77978_p());
            buildInformationAll(cachedConfig, list);
        }
    }

    // GUI //
    @Override
    public void func_149666_a(Item item, CreativeTabs tab, List<ItemStack> list) {
        ItemStack stack = new ItemStack(item);
        // makeDefault writes a red default configuration into the stack before it is listed.
        WarningLightData.makeDefault(stack, ColorRBA.RED);
        list.add(stack);
    }

    // PLACEMENT //
    @Override
    public ItemStack getPickBlock(MovingObjectPosition target, World world, int x, int y, int z, EntityPlayer player) {
        ItemStack stack = new ItemStack(this);
        // The cast needs a TileEntityWarningLight at this position. The tag is attached even when
        // the written compound is empty, unlike in getDrops.
        TileEntityWarningLight tile = (TileEntityWarningLight) world.func_147438_o(x, y, z);

        NBTTagCompound data = new NBTTagCompound();
        tile.config.writeToNBT(data);
        stack.func_77982_d(data);
        return stack;
    }

    @Override
    public void func_149695_a(World world, int x, int y, int z, Block neighborBlock) {
        // Runs only where field_72995_K is false. The cast assumes the tile exists at this
        // position.
        if (!world.field_72995_K) {
            TileEntityWarningLight tile = (TileEntityWarningLight) world.func_147438_o(x, y, z);
            boolean powered = world.func_72864_z(x, y, z); // Only sync when the redstone state actually changes.
            if (tile.isPowered != powered) {
                tile.isPowered = powered;
                // Both calls run only on a change, so repeated updates with the same power state
                // cost nothing.
                tile.func_70296_d();
                world.func_147471_g(x, y, z);
            }
        }
    }

    @Override
    public NBTTagCompound getSettings(World world, int x, int y, int z) {
        TileEntity tile = world.func_147438_o(x, y, z);
        // A position without an ICopiable tile returns null here, and pasteSettings does nothing
        // there.
        if (tile instanceof ICopiable) {
            return ((ICopiable)tile).getSettings(world, x, y, z);
        }
        return null;
    }

    @Override
    public void pasteSettings(NBTTagCompound nbt, int index, World world, EntityPlayer player, int x, int y, int z) {
        TileEntity tile = world.func_147438_o(x, y, z);
        if (tile instanceof ICopiable) {
            ((ICopiable)tile).pasteSettings(nbt, index, world, player, x, y, z);
        }
    }

    @Override
    public void func_149719_a(IBlockAccess world, int x, int y, int z) {
        // f is the half-width around the centre and h is the depth from the mounting face. For
        // meta 1 the box spans 0.25 to 0.75 in x and z and 0 to 0.5625 in y; for meta 0, y runs
        // from 0.4375 to 1.0. A meta above 5 gives a full-width slab 0.5625 high.
        int meta = world.func_72805_g(x, y, z);
        float f = 0.25F;
        float h = 0.5625F;

        // meta is the side the block was placed against
        switch(meta){
            case 0: func_149676_a(0.5F - f, 1.0F - h, 0.5F - f, 0.5F + f, 1.0F, 0.5F + f); break;
            case 1: func_149676_a(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, h, 0.5F + f); break;
            case 2: func_149676_a(0.5F - f, 0.5F - f, 1.0F - h, 0.5F + f, 0.5F + f, 1.0F); break;
            case 3: func_149676_a(0.5F - f, 0.5F - f, 0.0F, 0.5F + f, 0.5F + f, h); break;
            case 4: func_149676_a(1.0F - h, 0.5F - f, 0.5F - f, 1.0F, 0.5F + f, 0.5F + f); break;
            case 5: func_149676_a(0.0F, 0.5F - f, 0.5F - f, h, 0.5F + f, 0.5F + f); break;
            default: func_149676_a(0.0F, 0.0F, 0.0F, 1.0F, h, 1.0F); break;
        }
    }

    @Override
    public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
        // The bounds are stored on the single block instance, so they are reset for this position
        // before the superclass builds the box.
        func_149719_a(world, x, y, z);
        return super.func_149668_a(world, x, y, z);
    }

    @Override
    public int func_149660_a(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
        // The clicked side becomes the metadata that func_149719_a switches on.
        return side;
    }

    // BREAKING //
    @Override
    public void func_149681_a(World world, int x, int y, int z, int meta, EntityPlayer player) {
        // Drops are made here, while getDrops can still cast the tile, and none are made when
        // field_75098_d is set. harvesters holds the player only during func_149697_b.
        if(!player.field_71075_bZ.field_75098_d) {
            harvesters.set(player);
            func_149697_b(world, x, y, z, meta, 0);
            harvesters.set(null);
        }
    }

    @Override
    public void func_149636_a(World world, EntityPlayer player, int x, int y, int z, int meta) {
        // No item is dropped here; only the statistic and func_71020_j with 0.025 apply.
        player.func_71064_a(StatList.field_75934_C[func_149682_b(this)], 1);
        player.func_71020_j(0.025F);
    }

    @Override
    public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack itemIn) {
        // An untagged stack leaves the tile's defaults in place.
        if (!itemIn.func_77942_o()) return;
        TileEntityWarningLight tile = (TileEntityWarningLight) world.func_147438_o(x, y, z);
        tile.readConfigFrom(itemIn.field_77990_d);
    }

    @Override
    public ArrayList<ItemStack> getDrops(World world, int x, int y, int z, int metadata, int fortune) {
        TileEntityWarningLight tile = (TileEntityWarningLight) world.func_147438_o(x, y, z);
        ArrayList<ItemStack> list = new ArrayList<>();
        ItemStack stack = new ItemStack(this);

        NBTTagCompound data = new NBTTagCompound();
        tile.writeConfigTo(data);
        // Only a non-empty configuration is attached, so a light with nothing written drops a
        // plain stack.
        if (!data.func_82582_d()) stack.field_77990_d = data;

        list.add(stack);
        return list;
    }

    // MISC UTILS //
    public static void buildInformationAll(WarningLightConfiguration config, List list) {
        // Adds one line per entry, in WarningLightData.VALUES order.
        for (WarningLightData data : WarningLightData.VALUES) {
            list.add(buildInformation(data, config.get(data)));
        }
    }
    public static String buildInformation(WarningLightData type, int data) {
        // For example, a value of 100 with a suffix reads as the yellow name, then 100, then the
        // suffix; without a suffix the line ends at the value.
        return EnumChatFormatting.YELLOW +
                I18n.func_135052_a(type.guiName) + " " +
                data + (type.guiSuffix != null ? " " + I18n.func_135052_a(type.guiSuffix) : "");
    }

    // RENDER //
    @Override
    public TileEntity func_149915_a(World world, int meta) {
        // Every cast in this class expects this tile type.
        return new TileEntityWarningLight();
    }

    // -1: no block model is rendered
    @Override
    public int func_149645_b() {
        return -1;
    }

    @Override
    public boolean func_149662_c() {
        return false;
    }

    @Override
    public boolean func_149686_d() {
        return false;
    }

}
