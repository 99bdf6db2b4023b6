// Stand-in for the cloud REST server (not reachable here): answers from seed JSON, records requests.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A loopback HTTP server that stands in for every host the app calls. Used as the JVM's HTTP
 * proxy ({@link #useAsProxy()}), it receives the app's fixed absolute URLs unchanged.
 *
 * <p>Seed data is a JSON object; each key names a request, each value is its answer:
 * <ul>
 *   <li>Key: {@code "METHOD /path"} or {@code "/path"}: the URL path exactly as sent, with no host
 *       (so the new backend keeps its {@code /api} prefix: {@code "POST /api/base/BaseAccount/login"}),
 *       optionally followed by query conditions that the request must meet:
 *       {@code "/api/base/BaseDict/queryDictByType?dataType=SYS_MSG_TYPE"}, or for the old
 *       {@code *.do} backend {@code "/apiUserAction.do?method=login"}. The key with the most
 *       conditions met wins; one naming the method beats one that doesn't.</li>
 *   <li>Answer: a JSON object, sent as the body with HTTP 200 (a business error is a body with a
 *       non-zero {@code code}). An object holding {@code "_status": n} is sent with HTTP status n,
 *       without that field. A JSON string is sent as raw text. A JSON array is a sequence of
 *       answers, given in turn, the last one repeating.</li>
 *   <li>No answer: HTTP 404 with {@code {"code":404,"message":"no stub data for <path>","data":null}}.</li>
 * </ul>
 */
public class StubServer {
  /** One request as received. */
  public static class Request {
    public final String method, host, path, body;  // path: path with query, as sent
    public final Map<String, String> headers;      // lower-case names, first value
    Request(String method, String host, String path, Map<String, String> headers, String body) {
      this.method = method; this.host = host; this.path = path; this.headers = headers; this.body = body;
    }
    public String header(String name) { return headers.get(name.toLowerCase()); }
    @Override public String toString() { return method + " " + host + path + (body.isEmpty() ? "" : " " + body); }
  }

  private final Map<String, JsonElement> answers = new HashMap<>();
  private final Map<String, Integer> served = new HashMap<>();  // key -> answers given so far
  private final List<Request> requests = new ArrayList<>();
  private HttpServer server;
  private ExecutorService pool;

  public synchronized StubServer start() throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
    server.setExecutor(pool);
    server.createContext("/", this::handle);
    server.start();
    return this;
  }

  public int port() { return server.getAddress().getPort(); }

  public synchronized void stop() {
    if (server != null) { server.stop(0); pool.shutdownNow(); server = null; }
  }

  /** Points the JVM's standard HTTP proxy settings (read by OkHttp and HttpURLConnection) here. */
  public StubServer useAsProxy() {
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(port()));
    System.setProperty("http.nonProxyHosts", "");
    System.setProperty("https.proxyHost", "127.0.0.1");
    System.setProperty("https.proxyPort", String.valueOf(port()));
    return this;
  }

  /** Adds (or replaces) answers from a seed file. */
  public StubServer load(Path file) throws IOException {
    return load(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
  }

  /** Adds (or replaces) answers from a JSON object text. */
  public synchronized StubServer load(String json) {
    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
      set(e.getKey(), e.getValue());
    }
    return this;
  }

  /** Sets one answer (JSON text: object, string, or array for a sequence) at run time. */
  public StubServer set(String key, String json) { return set(key, JsonParser.parseString(json)); }

  public synchronized StubServer set(String key, JsonElement answer) {
    answers.put(key, answer);
    served.remove(key);
    return this;
  }

  public synchronized List<Request> requests() { return new ArrayList<>(requests); }

  /** The latest request whose path (with query) contains {@code pathPart}, or null. */
  public synchronized Request lastRequest(String pathPart) {
    for (int i = requests.size() - 1; i >= 0; i--) {
      if (requests.get(i).path.contains(pathPart)) return requests.get(i);
    }
    return null;
  }

  private void handle(HttpExchange ex) throws IOException {
    try {
      URI uri = ex.getRequestURI();  // absolute when sent through the proxy
      String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
      String path = uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
      Map<String, String> headers = new HashMap<>();
      ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
      String body;
      try (InputStream in = ex.getRequestBody()) { body = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
      String method = ex.getRequestMethod();
      int status = 200;
      String text;
      synchronized (this) {
        requests.add(new Request(method, host, path, headers, body));
        JsonElement answer = find(method, uri.getRawPath(), uri.getRawQuery());
        if (answer == null) {
          status = 404;
          JsonObject o = new JsonObject();
          o.addProperty("code", 404);
          o.addProperty("message", "no stub data for " + uri.getRawPath());
          o.add("data", null);
          text = o.toString();
        } else if (answer.isJsonPrimitive()) {
          text = answer.getAsString();
        } else {
          JsonObject o = answer.getAsJsonObject().deepCopy();
          if (o.has("_status")) status = o.remove("_status").getAsInt();
          text = o.toString();
        }
      }
      byte[] out = text.getBytes(StandardCharsets.UTF_8);
      ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
      ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
      try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    } finally {
      ex.close();
    }
  }

  /**
   * The answer for a request: keys are "METHOD /path" or "/path", optionally with "?k=v&..."
   * conditions that the request's query must meet; the key with the most conditions met wins,
   * and a key naming the method beats one that doesn't.
   */
  private JsonElement find(String method, String path, String query) {
    String best = null;
    int bestScore = -1;
    for (String key : answers.keySet()) {
      String k = key;
      int score = 0;
      if (k.startsWith(method + " ")) { k = k.substring(method.length() + 1); score = 1; }
      else if (!k.startsWith("/")) continue;
      int q = k.indexOf('?');
      if (!(q < 0 ? k : k.substring(0, q)).equals(path)) continue;
      boolean met = true;
      if (q >= 0) {
        for (String kv : k.substring(q + 1).split("&")) {
          int e = kv.indexOf('=');
          met &= kv.substring(e + 1).equals(queryParam(query, kv.substring(0, e)));
          score += 2;
        }
      }
      if (met && score > bestScore) { best = key; bestScore = score; }
    }
    if (best == null) return null;
    JsonElement a = answers.get(best);
    if (!a.isJsonArray()) return a;
    JsonArray seq = a.getAsJsonArray();
    if (seq.size() == 0) return null;
    int n = served.merge(best, 1, Integer::sum) - 1;
    return seq.get(Math.min(n, seq.size() - 1));
  }

  private static String queryParam(String query, String name) {
    if (query == null) return null;
    for (String kv : query.split("&")) {
      if (kv.startsWith(name + "=")) return kv.substring(name.length() + 1);
    }
    return null;
  }
}
