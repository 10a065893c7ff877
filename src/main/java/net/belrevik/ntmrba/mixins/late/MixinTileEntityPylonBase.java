/*
 * Keeps BatchedWiresManager.WIRES in step with pylon tile entities on the side where field_72995_K
 * is set. A pylon is added in func_145829_t and removed in func_145843_s or onChunkUnload. In each
 * case the inherited method runs first, and the set changes only if func_145830_o returns true.
 */
package net.belrevik.ntmrba.mixins.late;

import com.hbm.tileentity.network.TileEntityCableBaseNT;
import com.hbm.tileentity.network.TileEntityPylonBase;

import net.belrevik.ntmrba.handler.clientmanagers.BatchedWiresManager;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = TileEntityPylonBase.class, priority = 980)
public class MixinTileEntityPylonBase extends TileEntityCableBaseNT {

    @Override
    public void func_145829_t() {
        super.func_145829_t();

        // The && short-circuits, so field_145850_b is only dereferenced after func_145830_o
        // returns true.
        if(this.func_145830_o() && this.field_145850_b.field_72995_K) {
            BatchedWiresManager.WIRES.add(((TileEntityPylonBase) (Object) this));
        }
    }

    @Override
    public void func_145843_s() {
        super.func_145843_s();

        if(this.func_145830_o() && this.field_145850_b.field_72995_K) {
            BatchedWiresManager.WIRES.remove(((TileEntityPylonBase) (Object) this));
        }
    }

    @Override
    public void onChunkUnload(){
        super.onChunkUnload();

        if(this.func_145830_o() && this.field_145850_b.field_72995_K) {
            BatchedWiresManager.WIRES.remove(((TileEntityPylonBase) (Object) this));
        }
    }

}
