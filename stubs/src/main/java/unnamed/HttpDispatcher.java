// Stand-in for the Pgyer update SDK (not served by any registry here): runs HttpRequests one after another on a background thread.
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpDispatcher {
    private static final HttpDispatcher INSTANCE = new HttpDispatcher();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "update-sdk-http");
        thread.setDaemon(true);
        return thread;
    });

    public static HttpDispatcher getInstance() {
        return INSTANCE;
    }

    public void execute(HttpRequest request) {
        executor.execute(request);
    }
}
