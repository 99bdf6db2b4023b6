// Stand-in for a Wi-Fi module being provisioned (a device that can't be had here): it listens on
// loopback, records what the provisioning SDK stand-ins send and answers with its MAC and IP.
package com.ixsazo.iot.ch.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.device.WifiModuleLink;

/**
 * A Wi-Fi module waiting to be provisioned, as a plain UDP peer on 127.0.0.1: the Esptouch,
 * SmartLink and EasyLink stand-ins send it {"method", "ssid", "password"[, "bssid"]}; it records
 * each message and, for a non-empty SSID, answers {"mac": its MAC, "ip": its address}.
 * {@link #install} also plays the phone's part: connected to a 2.4 GHz network, location on and
 * permitted.
 */
public class WifiModuleStandIn implements AutoCloseable {
    public final String mac;
    public final String ip;
    /** Every message the app's provisioning sent, in order. */
    public final List<JSONObject> received = Collections.synchronizedList(new ArrayList<>());
    private final DatagramSocket socket;

    /** Listens on 127.0.0.1 at a free port and points the provisioning stand-ins at it. */
    public WifiModuleStandIn(String mac) throws IOException {
        this.mac = mac;
        this.socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        this.ip = socket.getLocalAddress().getHostAddress();
        System.setProperty(WifiModuleLink.PORT_PROPERTY, String.valueOf(socket.getLocalPort()));
        Thread t = new Thread(this::serve, "WifiModuleStandIn");
        t.setDaemon(true);
        t.start();
    }

    /** The phone on Wi-Fi network ssid (2.4 GHz, AP BSSID 50:bd:5f:11:22:33), location on, and a module with this MAC. */
    public static WifiModuleStandIn install(Application app, String ssid, String mac) throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID("50:bd:5f:11:22:33");
        shadowOf(info).setNetworkId(1);
        shadowOf(info).setFrequency(2437);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendStickyBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));  // the network came up
        return new WifiModuleStandIn(mac);
    }

    /** The last message received, or null. */
    public JSONObject last() {
        synchronized (received) {
            return received.isEmpty() ? null : received.get(received.size() - 1);
        }
    }

    private void serve() {
        byte[] buf = new byte[1024];
        while (!socket.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                socket.receive(in);
                JSONObject message = new JSONObject(new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8));
                received.add(message);
                if (message.optString("ssid").isEmpty()) {
                    continue; // nothing to join
                }
                byte[] out = new JSONObject().put("mac", mac).put("ip", ip).toString().getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
            } catch (IOException | JSONException e) {
                // closed, or a message that is not the provisioning JSON
            }
        }
    }

    @Override
    public void close() {
        socket.close();
        System.clearProperty(WifiModuleLink.PORT_PROPERTY);
    }
}
