// Stand-in for Espressif Esptouch (not served by any registry here): the answer of one provisioned module, or of a failed/cancelled run.
package com.espressif.iot.esptouch;

import java.net.InetAddress;

public interface IEsptouchResult {
    boolean isSuc();

    String getBssid();

    boolean isCancelled();

    InetAddress getInetAddress();
}
