package net.belrevik.ntmrba.handler;

import com.hbm.main.MainRegistry;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.InputEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.HashMap;
import java.util.Map;

import net.belrevik.ntmrba.CommonProxy;
import net.belrevik.ntmrba.config.ClientConfigRBA;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.EnumChatFormatting;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/** Classe contenant toutes les méthodes et les KeyBinding personnelles à RBA */
public class KeybindHandlerRBA {

    /** Keybind pour changer l'affichage de la preview */
    public static KeyBinding previewKey = new KeyBinding("hbm.key.tePreview", Keyboard.KEY_B, "hbm.key");

    /**
     * List des KeyBinding personnelle qui doivent être enregistrer et quelle action doit se passer quand une touche est pressé
     *
     * @see {@link KeybindHandlerRBA#register()}
     */
    private final static Map<KeyBinding, Runnable> BINDINGS = new HashMap<>();
    
    static {
        // Writes the config straight after toggling so the choice survives a restart. The tooltip
        // then reads the new value.
        BINDINGS.put(previewKey, () -> {
            ClientConfigRBA.TE_PREVIEW.set(!ClientConfigRBA.TE_PREVIEW.getB());
            ClientConfigRBA.write();

            String message = ClientConfigRBA.TE_PREVIEW.getB() ? EnumChatFormatting.GREEN + "Multiblock Preview ON" : EnumChatFormatting.RED + "Multiblock Preview OFF";
            MainRegistry.proxy.displayTooltip(message, CommonProxy.ID_PREVIEW);
        });
    }


    /** Enregistre toutes les touches de {@code BINDINGS} auprès de Forge */
    public static void register() {
        // Only keys in BINDINGS are registered, so a binding must be put in the static block to
        // exist.
        for (KeyBinding key : BINDINGS.keySet()) {
            ClientRegistry.registerKeyBinding(key);
        }
    }


    @SideOnly(Side.CLIENT)
    @SubscribeEvent(priority = EventPriority.LOW)
    public void mouseEvent( InputEvent.MouseInputEvent event ) {
        // Mouse buttons are shifted by -100 to match how KeyBinding stores mouse buttons as
        // negative codes. Button 0 becomes -100.
        KeybindHandlerRBA.handleKey(Mouse.getEventButtonState(), Mouse.getEventButton() - 100);
    }

    @SideOnly(Side.CLIENT)
    @SubscribeEvent(priority = EventPriority.LOW)
    public void keyEvent( InputEvent.KeyInputEvent event ) {
        KeybindHandlerRBA.handleKey(Keyboard.getEventKeyState(), Keyboard.getEventKey());
    }


    /** loop dans le {@code HashMap} de {@link KeybindHandlerRBA} afin de voir si le key est enregistré et s'il doit executer un {@code Runnable} */
    public static void handleKey( boolean buttonState, int key ) {
        // Only presses trigger an action; releases are ignored.
        if (buttonState) {
            for (Map.Entry<KeyBinding, Runnable> entry : BINDINGS.entrySet()) {
                // The first match runs and returns. With two bindings on the same code, only one
                // runs, and HashMap order decides which.
                if (entry.getKey().func_151463_i() == key) {
                    entry.getValue().run();
                    return;
                }
            }
        }
    }
}
