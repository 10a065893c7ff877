// Stand-in for HBM's com.hbm.main.NetworkHandler: messages sent to the server are queued in memory; the
// stand-in game takes them from the queue and handles them on the server.
package com.hbm.main;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import java.util.ArrayList;
import java.util.List;

public class NetworkHandler {

    public final List<IMessage> toServer = new ArrayList<IMessage>();

    public void sendToServer(IMessage message) {
        toServer.add(message);
    }
}
