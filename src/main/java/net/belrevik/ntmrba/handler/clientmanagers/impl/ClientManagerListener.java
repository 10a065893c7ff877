/*
 * Callback contract for client managers: onEvent must be implemented, while onBatch defaults to
 * doing nothing.
 */
package net.belrevik.ntmrba.handler.clientmanagers.impl;

import net.belrevik.ntmrba.utils.VBOBatcher;
import net.minecraft.client.Minecraft;

public interface ClientManagerListener {
    void onEvent(EventType notif, float partialTicks);

    default void onBatch(EventType notif, VBOBatcher batcher, Minecraft mc, float interp, boolean isShadow) {}
}
