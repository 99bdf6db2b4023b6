package com.ixsazo.iot.ch.util;

/**
 * The app's configuration: the address of the server that its API calls go to.
 */
public class SysCfg {

    private static final SysCfg INSTANCE = new SysCfg();

    public static SysCfg get() {
        return INSTANCE;
    }

    public String getServerUrl() {
        return "http://cloud.iot-platform.example/api";
    }
}
