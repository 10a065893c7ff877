// Stand-in for FML 1.7.10's cpw.mods.fml.client.config.GuiButtonExt: a GuiButton of any size (default 200 by 20).
package cpw.mods.fml.client.config;

import net.minecraft.client.gui.GuiButton;

/**
 * Unlike FML's GuiButtonExt, this stub has no drawButton override, so it draws as a plain
 * GuiButton.
 */
public class GuiButtonExt extends GuiButton {

    public GuiButtonExt(int id, int xPos, int yPos, String displayString) {
        super(id, xPos, yPos, displayString);
    }

    public GuiButtonExt(int id, int xPos, int yPos, int width, int height, String displayString) {
        super(id, xPos, yPos, width, height, displayString);
    }
}
