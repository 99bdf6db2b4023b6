// Stand-in for a Bluetooth SPP printer (a device that can't be had here): it accepts the
// connection over Robolectric's Bluetooth shadows and keeps the bytes it is sent.
package com.ixsazo.iot.ch.iot.device.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.widget.ListView;

import com.ixsazo.iot.ch.AppHarness;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.unit.device.BTDeviceListActivity;

import java.io.ByteArrayOutputStream;
import java.io.PipedOutputStream;
import java.nio.charset.Charset;

/**
 * A Bluetooth SPP printer: it shows up in a scan, is tapped in the list, pairs, accepts the
 * RFCOMM connection through Robolectric's Bluetooth shadows and keeps every byte it is sent.
 */
public final class PrinterStandIn {
    private final String mac;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private boolean found;
    private boolean kept;

    public PrinterStandIn(String mac) {
        this.mac = mac;
    }

    /** Found by the screen's scan, tapped, paired; waits until the app's connection is open. */
    void connect(Activity screen) throws Exception {
        BluetoothDevice device = announce(screen);
        ListView list = screen.findViewById(R.id.paired_devices);
        list.performItemClick(null, 0, 0);
        AppHarness.idle();
        bond(screen, device);
        AppHarness.waitFor(() -> BTDeviceListActivity.isConnected);
        keep();
    }

    /**
     * The printer's side of a phone run, called after each step: a scan running on the printer
     * list finds it, it pairs when the app asks, and it keeps what it is sent once connected.
     */
    public void serve(Activity screen) throws Exception {
        boolean scanning = screen instanceof BTDeviceListActivity && BluetoothAdapter.getDefaultAdapter().isDiscovering();
        if (scanning && !found) announce(screen);
        found = scanning;
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        if (BTDeviceListActivity.myPrinter != null && device.getBondState() == BluetoothDevice.BOND_NONE) bond(screen, device);
        if (BTDeviceListActivity.isConnected && !kept) keep();
    }

    private BluetoothDevice announce(Activity screen) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName("BT-Printer");
        shadowOf(device).setBluetoothClass(org.robolectric.util.ReflectionHelpers.callConstructor(BluetoothClass.class,
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, 0x0680)));
        screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_NAME, "BT-Printer"));
        AppHarness.idle();
        return device;
    }

    private static void bond(Activity screen, BluetoothDevice device) {
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED));
    }

    private void keep() throws Exception {
        kept = true;
        java.lang.reflect.Field field = BTDeviceListActivity.myPrinter.getClass().getDeclaredField("socket");
        field.setAccessible(true);
        BluetoothSocket socket = (BluetoothSocket) field.get(BTDeviceListActivity.myPrinter);
        shadowOf(socket).setOutputStream(new PipedOutputStream() {
            @Override
            public void write(int b) {
                synchronized (received) {
                    received.write(b);
                }
            }

            @Override
            public void write(byte[] b, int off, int len) {
                synchronized (received) {
                    received.write(b, off, len);
                }
            }

            @Override
            public void flush() {
            }
        });
    }

    /** What the printer got so far, read as GBK text. */
    public String printed() {
        synchronized (received) {
            return new String(received.toByteArray(), Charset.forName("GBK"));
        }
    }
}
