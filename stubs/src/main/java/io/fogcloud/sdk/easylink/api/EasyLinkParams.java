// Stand-in for MXCHIP EasyLink (not served by any registry here): what a provisioning run sends and how long it runs.
package io.fogcloud.sdk.easylink.api;

public class EasyLinkParams {
    public String ssid;
    public String password;
    /** How long the run lasts, in seconds. */
    public int runSecond = 60;
    /** Pause between packets, in milliseconds. */
    public int sleeptime = 50;
}
