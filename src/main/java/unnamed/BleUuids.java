package unnamed;

import android.os.ParcelUuid;

/**
 * GATT UUIDs of the BLE temperature controllers and the BLE Wi-Fi (DTU) modules. No UUID string
 * survives in the tree, so the values are inferred: BleControllerScanActivity accepts an
 * advertisement whose AD structure at byte 3 is length 9, type 0x03 (complete list of 16-bit
 * service UUIDs) and whose first UUID is bytes F0 FF, i.e. 0xFFF0 little-endian. The service is
 * therefore 0000fff0-0000-1000-8000-00805f9b34fb, and the characteristics follow the usual layout
 * of FFF0 serial modules: FFF1 notifies (and is the one read back), FFF2 takes writes.
 */
public class BleUuids {

    public static final ParcelUuid SERVICE_UUID_PARCEL =
            ParcelUuid.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final ParcelUuid NOTIFY_CHARACTERISTIC_UUID_PARCEL =
            ParcelUuid.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final ParcelUuid WRITE_CHARACTERISTIC_UUID_PARCEL =
            ParcelUuid.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final ParcelUuid CHARACTERISTIC_READ_UUID = NOTIFY_CHARACTERISTIC_UUID_PARCEL;
}
