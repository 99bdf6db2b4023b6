package unnamed;

import android.bluetooth.BluetoothDevice;

/**
 * Receives GATT connection changes for one device. The int is the connection state the service
 * broadcasts (BluetoothProfile.STATE_*, e.g. 0 disconnected, 2 connected).
 */
public interface BleGattCallback {

    void onConnectionStateChange(BluetoothDevice device, int state);
}
