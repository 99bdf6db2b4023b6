// Stand-in for Espressif Esptouch (not served by any registry here): told of each module as it answers (on the task's thread).
package com.espressif.iot.esptouch;

public interface IEsptouchListener {
    void onEsptouchResultAdded(IEsptouchResult result);
}
