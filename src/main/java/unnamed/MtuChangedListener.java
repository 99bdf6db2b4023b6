package unnamed;

import android.bluetooth.BluetoothDevice;

/**
 * Told the result of an MTU request: the negotiated mtu and the GATT status.
 */
public interface MtuChangedListener {

    void onMtuChanged(BluetoothDevice device, int mtu, int status);
}
