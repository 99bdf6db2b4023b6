// Stand-in for Hi-Flying SmartLink (not served by any registry here): a module that joined the network.
package com.hiflying.smartlink;

import java.io.Serializable;

public class SmartLinkedModule implements Serializable {
    private final String id;
    private final String mac;
    private final String moduleIP;

    public SmartLinkedModule(String id, String mac, String moduleIP) {
        this.id = id;
        this.mac = mac;
        this.moduleIP = moduleIP;
    }

    public String getId() {
        return id;
    }

    public String getMac() {
        return mac;
    }

}
