package unnamed;

import android.bluetooth.BluetoothGatt;

/**
 * Told the result of BluetoothGatt.readRemoteRssi: the rssi in dBm and the GATT status.
 */
public interface ReadRemoteRssiListener {

    void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status);
}
