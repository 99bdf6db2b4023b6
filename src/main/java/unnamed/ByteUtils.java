package unnamed;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Byte and number conversions for the BLE controller and BLE Wi-Fi protocols. Those are Modbus RTU
 * style frames (address 0x01, function code, big-endian register/count/value fields, CRC-16/MODBUS
 * with its low byte first), so multi-byte values here are big-endian throughout.
 */
public class ByteUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /** Two upper-case hex digits per byte, no separators ("020106"); null gives "". */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(out);
    }

    /** The byte as 0..255. */
    public static int toUnsigned(byte b) {
        return b & 0xFF;
    }

    /** Signed 16-bit value of bytes[0] (high) and bytes[1] (low). */
    public static short toShort(byte[] bytes) {
        return (short) (((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF));
    }

    /** Unsigned 16-bit value (0..65535) of bytes[0] (high) and bytes[1] (low). */
    public static int toUnsignedShort(byte[] bytes) {
        return ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
    }

    /**
     * Signed big-endian value of all the bytes, of any length up to 4: the first byte carries the
     * sign, so {0xFF, 0xEC} is -20 and {0x00, 0x00, 0x00, 0x05} is 5.
     */
    public static int toInt(byte[] bytes) {
        int value = bytes[0];
        for (int i = 1; i < bytes.length; i++) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    /**
     * The low 16 bits of value, high byte first (2 bytes): the protocol's CRCs, lengths, counts,
     * register numbers and set values are all 16-bit fields. 32-bit fields use intToIntBytes.
     */
    public static byte[] intToBytes(int value) {
        return intToShortBytes(value);
    }

    /** All 32 bits of value, high byte first (4 bytes), e.g. a record address 0x0005A000. */
    public static byte[] intToIntBytes(int value) {
        return new byte[]{
                (byte) (value >> 24),
                (byte) (value >> 16),
                (byte) (value >> 8),
                (byte) value
        };
    }

    /** The low 16 bits of value, high byte first. */
    public static byte[] intToShortBytes(int value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    /** The low 8 bits of value, e.g. 0xB8 for a function code above 127. */
    public static byte toByte(int value) {
        return (byte) value;
    }

    /**
     * CRC-16/MODBUS (reflected polynomial 0xA001, initial value 0xFFFF, no final xor) as a value
     * 0..65535. The frame carries it low byte first: BleControllerCRC swaps the two bytes of
     * intToBytes(crc16(body)).
     */
    public static int crc16(byte[] bytes) {
        int crc = 0xFFFF;
        for (byte b : bytes) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                if ((crc & 0x0001) != 0) {
                    crc = (crc >> 1) ^ 0xA001;
                } else {
                    crc >>= 1;
                }
            }
        }
        return crc;
    }

    /** The bytes read as US-ASCII text, padding included (StringUtils.clean removes it). */
    public static String bytesToString(byte[] bytes) {
        return new String(bytes, Charset.forName("US-ASCII"));
    }

    /** Eight '0'/'1' characters, most significant bit first: bit 0 is character 7. */
    public static String toBinaryString(byte b) {
        StringBuilder builder = new StringBuilder(8);
        for (int i = 7; i >= 0; i--) {
            builder.append((b >> i) & 1);
        }
        return builder.toString();
    }

    /** Signed big-endian value of the bytes (as toInt), as a double: {0x00, 0xEB} is 235.0. */
    public static double bytesToNumber(byte[] bytes) {
        return toInt(bytes);
    }

    /**
     * Each byte as 0..255 in the radix, zero-padded to the width 255 takes in it and joined with
     * ':', e.g. radix 16 gives "02:01:06".
     */
    public static String formatBytes(byte[] bytes, int radix) {
        int width = Integer.toString(0xFF, radix).length();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                builder.append(':');
            }
            String digits = Integer.toString(bytes[i] & 0xFF, radix).toUpperCase();
            for (int pad = digits.length(); pad < width; pad++) {
                builder.append('0');
            }
            builder.append(digits);
        }
        return builder.toString();
    }

    /** Each byte as 0..255 through String.format(format, value), concatenated ("%02d" per byte). */
    public static String formatBytes(byte[] bytes, String format) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format(Locale.ROOT, format, b & 0xFF));
        }
        return builder.toString();
    }
}
