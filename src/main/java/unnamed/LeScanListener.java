package unnamed;

import android.bluetooth.BluetoothDevice;

/**
 * Receives the BLE scan lifecycle from the BLE services and the BluetoothOpts receivers: scan
 * started, one advertisement found, scan stopped.
 */
public interface LeScanListener {

    void onLeScanStarted();

    void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord);

    void onLeScanStoped();
}
