// Stand-in for HBM's com.hbm.packet.PacketDispatcher: the other mod's network channel.
package com.hbm.packet;

import com.hbm.main.NetworkHandler;

public class PacketDispatcher {

    public static final NetworkHandler wrapper = new NetworkHandler();
}
