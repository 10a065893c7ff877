// Stand-in for HBM's com.hbm.config.ClientConfig: only the client option this mod reads.
package com.hbm.config;

public class ClientConfig extends RunningConfig {

    /** Whether cables sag between pylons. */
    public static ConfigWrapper<Boolean> RENDER_CABLE_HANG = new ConfigWrapper<Boolean>(true);
}
