// Stand-in for HBM's com.hbm.main.ClientProxy: on the client a tooltip message is shown on the HUD; here the
// message currently shown for each id is kept (a new message replaces the one with the same id).
package com.hbm.main;

import java.util.LinkedHashMap;
import java.util.Map;

public class ClientProxy extends ServerProxy {

    public static final Map<Integer, String> TOOLTIPS = new LinkedHashMap<Integer, String>();

    @Override
    public void displayTooltip(String msg, int id) {
        TOOLTIPS.put(id, msg);
    }
}
