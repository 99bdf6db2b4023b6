// Stand-in for the Pgyer update SDK (not served by any registry here): posts report records to the SDK's collector.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * submit posts the item, together with any earlier items whose post failed, as a JSON array to
 * https://collecter.frontjs.com/; items of a failed post are kept for the next submit.
 */
public class ReportSender {
    public static final String REPORT_URL = "https://collecter.frontjs.com/";

    private static final ReportSender INSTANCE = new ReportSender();

    private final List<ReportItem> pending = new ArrayList<>();

    public static ReportSender getInstance() {
        return INSTANCE;
    }

    public void submit(ReportItem item) {
        final List<ReportItem> batch;
        synchronized (pending) {
            pending.add(item);
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        StringBuilder body = new StringBuilder("[");
        for (int i = 0; i < batch.size(); i++) {
            if (i > 0) {
                body.append(',');
            }
            body.append(ReportFormatter.format(batch.get(i)));
        }
        body.append(']');
        VersionChecker.getInstance().postRequest(REPORT_URL, body.toString(), batch, new HttpCallback2() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onReportError(Exception e, List<ReportItem> unReportList) {
                synchronized (pending) {
                    pending.addAll(0, unReportList);
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }
}
