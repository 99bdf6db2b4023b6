package unnamed;

import android.os.ParcelUuid;

/**
 * The service a scanned controller must advertise, when it advertises any service UUID at all
 * (SmartBleControllerService.matchesServiceUuid). Same service as BleUuids.SERVICE_UUID_PARCEL.
 */
public class BleProfile {

    public static final ParcelUuid MAIN_SERVICE = BleUuids.SERVICE_UUID_PARCEL;
}
