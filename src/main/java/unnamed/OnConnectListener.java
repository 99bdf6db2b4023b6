package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

/**
 * Connection listener of SmartBleControllerService, which reports (device, status), and of
 * SmartBleMultiService, which forwards the raw GATT callback (gatt, status, newState).
 */
public interface OnConnectListener {

    void onConnectionStateChange(BluetoothDevice device, int status);

    void onConnectionStateChange(BluetoothGatt gatt, int status, int newState);
}
