// Stand-in for Minecraft 1.7.10's net.minecraft.client.settings.KeyBinding (SRG names): only the
// members this mod calls, plus the list of all bindings the stand-in game keeps.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class KeyBinding {
    public static final List<KeyBinding> ALL = new ArrayList<KeyBinding>();

    private final String description;
    private final String category;
    private int keyCode;

    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
        ALL.add(this);
    }

    public int func_151463_i() {
        return keyCode;
    }

    public String func_151464_g() {
        return description;
    }
}
