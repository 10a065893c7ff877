/*
 * Fans client events out to registered ClientManagerListener objects in registration order, as
 * plain events or as batch calls. Every register call must come before freeze, because freeze
 * wraps the list as unmodifiable and any later add throws UnsupportedOperationException.
 */
package net.belrevik.ntmrba.handler.clientmanagers.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.belrevik.ntmrba.utils.VBOBatcher;
import net.minecraft.client.Minecraft;

public class ClientManagerNotifier {
    private List<ClientManagerListener> listeners = new ArrayList<>();

    public void register(ClientManagerListener listener) {
        listeners.add(listener);
    }

    public void freeze() {
        listeners = Collections.unmodifiableList(listeners);
    }

    public void push(EventType notif, float partialTicks) {
        for (ClientManagerListener listener : listeners) {
            listener.onEvent(notif, partialTicks);
        }
    }

    public void pushBatch(EventType notif, VBOBatcher batcher, Minecraft mc, float interp, boolean isShadow) {
        for (ClientManagerListener listener : listeners) {
            // Listeners that don't override onBatch do nothing here.
            listener.onBatch(notif, batcher, mc, interp, isShadow);
        }
    }
}
