package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import java.io.IOException;
import java.util.UUID;

/**
 * The Bluetooth printer link: an RFCOMM socket to the printer's Serial Port Profile service.
 * connect() blocks, so it is called off the main thread (BTDeviceListActivity.ConnectThread), and
 * reports through the handler with the codes that screen handles: 101 connected, 102 connect
 * failed, 103 connection closed, 104 no device.
 */
public class PrinterConnection {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final int CONNECTED = 101;
    private static final int CONNECT_FAILED = 102;
    private static final int CLOSED = 103;
    private static final int NO_DEVICE = 104;

    private final BluetoothDevice device;
    private final Handler handler;
    private BluetoothSocket socket;

    private PrinterConnection(BluetoothDevice device, Handler handler) {
        this.device = device;
        this.handler = handler;
    }

    /** Nothing is opened until connect(). */
    public static PrinterConnection create(BluetoothDevice device, Handler handler) {
        return new PrinterConnection(device, handler);
    }

    /**
     * Opens the socket, stopping any discovery first since it slows the connect. Returns true and
     * posts 101 when connected (also when already connected, without a second message); posts 102
     * and returns false when the socket cannot be opened, 104 when there is no device.
     */
    public synchronized boolean connect() {
        if (socket != null && socket.isConnected()) {
            return true;
        }
        if (device == null) {
            send(NO_DEVICE);
            return false;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        BluetoothSocket newSocket = null;
        try {
            newSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            newSocket.connect();
        } catch (IOException | SecurityException e) {
            closeQuietly(newSocket);
            send(CONNECT_FAILED);
            return false;
        }
        socket = newSocket;
        send(CONNECTED);
        return true;
    }

    /** Sends bytes to the printer; false when not connected or the write fails. */
    public synchronized boolean write(byte[] data) {
        if (socket == null) {
            return false;
        }
        try {
            socket.getOutputStream().write(data);
            socket.getOutputStream().flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Closes the socket and posts 103 if one was open; does nothing otherwise. */
    public synchronized void disconnect() {
        if (socket == null) {
            return;
        }
        closeQuietly(socket);
        socket = null;
        send(CLOSED);
    }

    private void send(int what) {
        if (handler != null) {
            handler.obtainMessage(what).sendToTarget();
        }
    }

    private static void closeQuietly(BluetoothSocket toClose) {
        if (toClose == null) {
            return;
        }
        try {
            toClose.close();
        } catch (IOException ignored) {
            // Already closed or never opened.
        }
    }
}
