// Stand-in for the Pgyer update SDK (not served by any registry here): outcome of one HttpRequest.
package unnamed;

import java.util.List;

public interface HttpCallback2 {
    /** HTTP 200; result is the body text. */
    void onSuccess(String result);

    /** A request that carried report items failed; unReportList are those items. */
    void onReportError(Exception e, List<ReportItem> unReportList);

    /** The request failed (no connection, timeout, or a status other than 200). */
    void onError(Exception e);
}
