// Stand-in for Minecraft 1.7.10's net.minecraft.creativetab.CreativeTabs (SRG names): only the tab this mod uses.
package net.minecraft.creativetab;

public class CreativeTabs {
    /** tabRedstone */
    public static final CreativeTabs field_78028_d = new CreativeTabs("redstone");

    private final String label;

    public CreativeTabs(String label) {
        this.label = label;
    }

    public String getTabLabel() {
        return label;
    }
}
