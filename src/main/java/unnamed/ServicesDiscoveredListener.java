package unnamed;

import android.bluetooth.BluetoothDevice;

/**
 * Told when GATT service discovery has finished for a device; status is the GATT status
 * (BluetoothGatt.GATT_SUCCESS is 0).
 */
public interface ServicesDiscoveredListener {

    void onServicesDiscovered(BluetoothDevice device, int status);
}
