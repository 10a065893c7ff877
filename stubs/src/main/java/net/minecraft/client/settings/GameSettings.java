// Stand-in for Minecraft 1.7.10's net.minecraft.client.settings.GameSettings (SRG names): only
// the inventory key binding this mod reads (E, key code 18, by default).
package net.minecraft.client.settings;

public class GameSettings {
    public KeyBinding field_151445_Q = new KeyBinding("key.inventory", 18, "key.categories.inventory");
}
