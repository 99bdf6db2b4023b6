// Stand-in for the Pgyer update SDK (not served by any registry here): a ReportItem as JSON text.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportFormatter {

    /** {"type","time", and "performance":{"type","value"} or "error":{"type","message","stack"}}. */
    public static String format(ReportItem item) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", item.getType());
            json.put("time", item.getTime());
            if (item.getPerformance() != null) {
                JSONObject perf = new JSONObject();
                perf.put("type", item.getPerformance().getType());
                if (item.getPerformance().getValue() != null) {
                    perf.put("value", item.getPerformance().getValue().getValue());
                }
                json.put("performance", perf);
            }
            if (item.getErrorType() != null) {
                JSONObject error = new JSONObject();
                error.put("type", item.getErrorType());
                error.put("message", item.getErrorMessage());
                error.put("stack", item.getStack());
                json.put("error", error);
            }
        } catch (JSONException e) {
            Logger.debug("PGY_ReportFormatter", "format failed: " + e.getMessage());
        }
        return json.toString();
    }
}
