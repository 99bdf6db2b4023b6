package unnamed;

import android.os.ParcelUuid;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A parsed BLE advertisement (scan record): a run of AD structures, each a length byte, a type
 * byte and length - 1 data bytes, ended by a zero length or the end of the bytes. Only the service
 * UUID lists (types 0x02..0x07, 16/32/128-bit, partial or complete) are kept; UUIDs are
 * little-endian on air, and 16/32-bit ones are expanded on the Bluetooth base UUID.
 */
public class BleScanRecord {

    private static final int AD_INCOMPLETE_16 = 0x02;
    private static final int AD_COMPLETE_16 = 0x03;
    private static final int AD_INCOMPLETE_32 = 0x04;
    private static final int AD_COMPLETE_32 = 0x05;
    private static final int AD_INCOMPLETE_128 = 0x06;
    private static final int AD_COMPLETE_128 = 0x07;
    private static final long BASE_UUID_LSB = 0x800000805F9B34FBL;

    private final byte[] bytes;
    private final List<ParcelUuid> serviceUuids;

    private BleScanRecord(byte[] bytes, List<ParcelUuid> serviceUuids) {
        this.bytes = bytes;
        this.serviceUuids = serviceUuids;
    }

    /**
     * Never returns null: a null input gives an empty record. A structure that runs past the end
     * stops the parse; what was read before it is kept.
     */
    public static BleScanRecord parseFromBytes(byte[] scanRecord) {
        if (scanRecord == null) {
            return new BleScanRecord(new byte[0], null);
        }
        List<ParcelUuid> uuids = new ArrayList<ParcelUuid>();
        int pos = 0;
        while (pos < scanRecord.length) {
            int length = scanRecord[pos++] & 0xFF;
            if (length == 0 || pos + length > scanRecord.length) {
                break;
            }
            int type = scanRecord[pos] & 0xFF;
            int dataStart = pos + 1;
            int dataLength = length - 1;
            switch (type) {
                case AD_INCOMPLETE_16:
                case AD_COMPLETE_16:
                    addUuids(uuids, scanRecord, dataStart, dataLength, 2);
                    break;
                case AD_INCOMPLETE_32:
                case AD_COMPLETE_32:
                    addUuids(uuids, scanRecord, dataStart, dataLength, 4);
                    break;
                case AD_INCOMPLETE_128:
                case AD_COMPLETE_128:
                    addUuids(uuids, scanRecord, dataStart, dataLength, 16);
                    break;
                default:
                    break;
            }
            pos += length;
        }
        return new BleScanRecord(scanRecord, uuids.isEmpty() ? null : uuids);
    }

    private static void addUuids(List<ParcelUuid> out, byte[] data, int start, int length, int width) {
        for (int i = start; i + width <= start + length; i += width) {
            if (width == 16) {
                ByteBuffer buffer = ByteBuffer.wrap(data, i, 16).order(ByteOrder.LITTLE_ENDIAN);
                long lsb = buffer.getLong();
                long msb = buffer.getLong();
                out.add(new ParcelUuid(new UUID(msb, lsb)));
            } else {
                long value = 0;
                for (int j = width - 1; j >= 0; j--) {
                    value = (value << 8) | (data[i + j] & 0xFF);
                }
                out.add(new ParcelUuid(new UUID((value << 32) | 0x1000L, BASE_UUID_LSB)));
            }
        }
    }

    /** The raw advertisement as given to parseFromBytes. */
    public byte[] getBytes() {
        return bytes;
    }

    /** The advertised service UUIDs in order, or null when the record lists none. */
    public List<ParcelUuid> getServiceUuids() {
        return serviceUuids;
    }
}
