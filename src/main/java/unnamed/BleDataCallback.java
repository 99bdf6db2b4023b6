package unnamed;

/**
 * Receives one reassembled notification frame from a device, keyed by its MAC address.
 */
public interface BleDataCallback {

    void onCharacteristicChanged(String address, byte[] data);
}
