// Stand-in for HBM's com.hbm.main.ServerProxy: the other mod's proxy; on the server a tooltip message goes nowhere.
package com.hbm.main;

public class ServerProxy {

    public void displayTooltip(String msg, int id) {
    }
}
