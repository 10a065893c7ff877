/*
 * Kinds of client event pushed to listeners; shouldClear is true only for CLIENT_LEAVE and
 * WORLD_UNLOAD.
 */
package net.belrevik.ntmrba.handler.clientmanagers.impl;

public enum EventType {
    INIT, RENDER_WORLD_LAST, CLIENT_JOIN, CLIENT_LEAVE, WORLD_UNLOAD, BATCHED_PARTICLE, BATCHED_TILE_ENTITY;

    public boolean shouldClear() {
        return this == CLIENT_LEAVE || this == WORLD_UNLOAD;
    }
}
