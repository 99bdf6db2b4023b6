// Stand-in for the Pgyer update SDK (not served by any registry here): one HTTP request with HttpURLConnection, answered on the main thread.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Run by HttpDispatcher off the main thread, through the proxy setting only (see viaProxy). A POST sends data as JSON. Status 200 gives
 * onSuccess(body); anything else, or an exception, gives onError, and also onReportError when
 * the request carried report items. The callback may be null.
 */
public class HttpRequest implements Runnable {
    private static final int TIMEOUT_MS = 5000;

    private final String url;
    private final String data;
    private final String method;
    private final List<ReportItem> requested;
    private final HttpCallback2 callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HttpRequest(String url, String method, HttpCallback2 callback) {
        this(url, null, method, null, callback);
    }

    public HttpRequest(String url, String data, String method, List<ReportItem> requested, HttpCallback2 callback) {
        this.url = url;
        this.data = data;
        this.method = method;
        this.requested = requested;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) viaProxy(new URL(url)).openConnection(java.net.Proxy.NO_PROXY);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod(method);
            if ("POST".equals(method)) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Accept", "application/json");
                OutputStream os = connection.getOutputStream();
                os.write((data == null ? "" : data).getBytes(StandardCharsets.UTF_8));
                os.close();
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                fail(new IOException("HTTP " + status + " for " + url));
                return;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            final String body = new String(out.toByteArray(), StandardCharsets.UTF_8);
            Logger.debug("PGY_PgyHttpRequest", "answer of " + url + ": " + body);
            if (callback != null) {
                mainHandler.post(() -> callback.onSuccess(body));
            }
        } catch (Exception e) {
            fail(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The SDK's hosts are reached only through the JVM's proxy setting for the URL's scheme
     * (http.proxyHost/https.proxyHost and port), which names the loopback server stand-in: the
     * request goes to it in plain HTTP with the absolute URL as its target, as to an HTTP proxy.
     * Without that setting nothing is sent.
     */
    private static URL viaProxy(URL target) throws IOException {
        String host = System.getProperty(target.getProtocol() + ".proxyHost");
        String port = System.getProperty(target.getProtocol() + ".proxyPort");
        if (host == null || host.isEmpty() || port == null || port.isEmpty()) {
            throw new IOException("no " + target.getProtocol() + " proxy set for " + target);
        }
        return new URL("http", host, Integer.parseInt(port), target.toString());
    }

    private void fail(final Exception e) {
        Logger.debug("PGY_PgyHttpRequest", "request to " + url + " failed: " + e);
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> {
            if (requested != null) {
                callback.onReportError(e, requested);
            }
            callback.onError(e);
        });
    }
}
