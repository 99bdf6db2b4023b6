// Stand-in for Espressif Esptouch (not served by any registry here): one provisioning run.
package com.espressif.iot.esptouch;

import java.util.List;

public interface IEsptouchTask {
    void setEsptouchListener(IEsptouchListener listener);

    void setPackageBroadcast(boolean broadcast);

    void interrupt();

    boolean isCancelled();

    /** Blocks until expectTaskResultCount modules answered, the run timed out or was interrupted. */
    List<IEsptouchResult> executeForResults(int expectTaskResultCount);
}
