// Stand-in for HBM's com.hbm.items.machine.ItemCircuit: a multi-item whose damage value is the circuit type.
package com.hbm.items.machine;

import net.minecraft.item.Item;

public class ItemCircuit extends Item {

    public enum EnumCircuitType {
        VACUUM_TUBE, ANALOG
    }
}
