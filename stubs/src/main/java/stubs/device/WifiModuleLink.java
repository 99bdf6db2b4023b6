// Stand-in for the radio link of the Wi-Fi provisioning libraries (Esptouch, SmartLink, EasyLink; not served by any registry here): one UDP message to the module on this machine's loopback, and its answer.
package stubs.device;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

public final class WifiModuleLink {
    /** System property with the module's UDP port on 127.0.0.1. */
    public static final String PORT_PROPERTY = "wifi.module.port";
    public static final int DEFAULT_PORT = 48899;

    private WifiModuleLink() {
    }

    public static int port() {
        return Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT);
    }

    /** Used by a run to learn it was stopped. */
    public interface Cancel {
        boolean isCancelled();
    }

    /**
     * Sends request (method, ssid, password and what else the library carries) to the module on
     * loopback and waits up to timeoutMs for its answer ({"mac":..., "ip":...}); null when nobody
     * answered in time or the run was cancelled.
     */
    public static JSONObject exchange(JSONObject request, long timeoutMs, Cancel cancel) {
        long end = System.currentTimeMillis() + timeoutMs;
        try (DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            byte[] out = request.toString().getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(out, out.length, InetAddress.getLoopbackAddress(), port()));
            byte[] buf = new byte[1024];
            while (!cancel.isCancelled()) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                socket.setSoTimeout((int) Math.min(left, 100));
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                try {
                    socket.receive(in);
                    return new JSONObject(new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8));
                } catch (SocketTimeoutException | JSONException e) {
                    // keep waiting until the run's time is up
                }
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }
}
