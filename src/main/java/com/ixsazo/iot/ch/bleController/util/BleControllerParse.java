/*
 * Builds outgoing command frames for the controller. Register reads and writes are fixed-length
 * byte bodies followed by the two bytes of BleControllerCRC.getCRC over that body. Name and
 * advertising-data commands are instead text wrapped in angle brackets. Every method is static and
 * keeps no state, so frames can be built in any order.
 */
package com.ixsazo.iot.ch.bleController.util;

import unnamed.ByteUtils;

public class BleControllerParse {
    public static final String TAG = "BleControllerParse";
    public static final int READ_INT = 0x01;
    public static final int READ_INT_2 = 0x02;
    public static final int READ = 0x03;
    /**
     * READ_BIT has the same value as READ, so passing it to getRead builds the READ frame.
     */
    public static final int READ_BIT = 0x03;
    public static final int READ_ENUM = 0x04;
    public static final int SET = 0x06;

    public static final int READ_RUN_PARAM = 0xB4;
    public static final int READ_RECORD_DATA = 0xB8;
    public static final int READ_RUN_STATISTICS = 0xB9;

    /**
     * Builds an 8-byte frame: 01 03, then the type code itself (1 to 4), 00, the first two bytes
     * of intToBytes(to), then the CRC. For example, READ_ENUM gives 01 03 04 00 d0 d1 c0 c1. An
     * unhandled type leaves the body all zero, yet it still gets a CRC.
     */
    public static byte[] getRead(int type, int to) {
        byte[] body = new byte[6];
        byte[] dataLen = ByteUtils.intToBytes(to);
        switch (type) {
            case READ_INT:
                body[0] = 0x01;
                body[1] = 0x03;
                body[2] = 0x01;
                body[3] = 0x00;
                body[4] = dataLen[0];
                body[5] = dataLen[1];
                break;
            case READ_INT_2:
                body[0] = 0x01;
                body[1] = 0x03;
                body[2] = 0x02;
                body[3] = 0x00;
                body[4] = dataLen[0];
                body[5] = dataLen[1];
                break;
            case READ:
                body[0] = 0x01;
                body[1] = 0x03;
                body[2] = 0x03;
                body[3] = 0x00;
                body[4] = dataLen[0];
                body[5] = dataLen[1];
                break;
            case READ_ENUM:
                body[0] = 0x01;
                body[1] = 0x03;
                body[2] = 0x04;
                body[3] = 0x00;
                body[4] = dataLen[0];
                body[5] = dataLen[1];
                break;
            default:
                break;
        }
        byte[] crc = BleControllerCRC.getCRC(body);
        byte[] b = new byte[8];
        for (int i = 0; i < b.length - 2; i++) {
            b[i] = body[i];
        }
        b[b.length - 2] = crc[0];
        b[b.length - 1] = crc[1];
        return b;
    }

    /**
     * Builds an 11-byte frame: 01, the type code, 06 00 02, then 0x20 for READ_RUN_PARAM or 0xF0
     * for READ_RUN_STATISTICS, 00, the two bytes from to, and the CRC. READ_RECORD_DATA and any
     * other type get an all-zero body with its CRC.
     */
    public static byte[] getReadStorage(int type, int to) {
        byte[] body = new byte[9];
        byte[] dataLen = ByteUtils.intToBytes(to);
        switch (type) {
            case READ_RUN_PARAM:
                body[0] = 0x01;
                // 0xB4 is above 127, so it cannot be assigned to a byte without conversion;
                // ByteUtils.toByte supplies it.
                body[1] = ByteUtils.toByte(READ_RUN_PARAM);
                body[2] = 0x06;
                body[3] = 0x00;
                body[4] = 0x02;
                body[5] = 0x20;
                body[6] = 0x00;
                body[7] = dataLen[0];
                body[8] = dataLen[1];
                break;
            case READ_RUN_STATISTICS:
                body[0] = 0x01;
                body[1] = ByteUtils.toByte(READ_RUN_STATISTICS);
                body[2] = 0x06;
                body[3] = 0x00;
                body[4] = 0x02;
                body[5] = ByteUtils.toByte(0xF0);
                body[6] = 0x00;
                body[7] = dataLen[0];
                body[8] = dataLen[1];
                break;
            default:
                break;
        }
        byte[] crc = BleControllerCRC.getCRC(body);
        byte[] b = new byte[11];
        for (int i = 0; i < b.length - 2; i++) {
            b[i] = body[i];
        }
        b[b.length - 2] = crc[0];
        b[b.length - 1] = crc[1];

        return b;
    }

    /**
     * Builds 01 06, the two bytes from to, the two from toolType, then the CRC. There is no type
     * switch, so every call fills the whole body.
     */
    public static byte[] getSet(int to, int toolType) {
        byte[] body = new byte[6];
        byte[] dataLen = ByteUtils.intToBytes(to);
        byte[] id = ByteUtils.intToBytes(toolType);
        body[0] = 0x01;
        body[1] = 0x06;
        body[2] = dataLen[0];
        body[3] = dataLen[1];
        body[4] = id[0];
        body[5] = id[1];
        byte[] crc = BleControllerCRC.getCRC(body);
        byte[] b = new byte[8];
        for (int i = 0; i < b.length - 2; i++) {
            b[i] = body[i];
        }
        b[b.length - 2] = crc[0];
        b[b.length - 1] = crc[1];
        return b;
    }

    /**
     * For example, "AB" becomes "<NAMEAB>". getBytes() with no argument uses the platform default
     * charset, and a null name is appended as the text null.
     */
    public static byte[] getSendName(String to) {
        StringBuilder builder = new StringBuilder();
        builder.append("<");
        builder.append("NAME");
        builder.append(to);
        builder.append(">");
        byte[] frame = builder.toString().getBytes();
        return frame;
    }

    /**
     * Copies "<ADVDATA", then the raw bytes of intToBytes(to), then ">", so the value travels as
     * binary, not as digits as in the String overload.
     */
    public static byte[] getSendType(int to) {
        byte[] valueBytes = ByteUtils.intToBytes(to);
        byte[] start = "<ADVDATA".getBytes();
        byte[] end = ">".getBytes();
        byte[] frame = new byte[start.length + valueBytes.length + end.length];
        for (int i = 0; i < start.length; i++) {
            frame[i] = start[i];
        }
        for (int i = start.length; i < start.length + valueBytes.length; i++) {
            frame[i] = valueBytes[i - start.length];
        }
        for (int i = start.length + valueBytes.length; i < start.length + valueBytes.length + end.length; i++) {
            frame[i] = end[i - start.length - valueBytes.length];
        }

        return frame;
    }

    public static byte[] getSendType(String to) {
        StringBuilder builder = new StringBuilder();
        builder.append("<");
        builder.append("ADVDATA");
        builder.append(to);
        builder.append(">");
        byte[] frame = builder.toString().getBytes();
        return frame;
    }


    /**
     * Prints the hex of a frame built the same way as getSendType(String), using a sample value.
     */
    public static void main(String[] args) {
        String to = "LS-200";
        StringBuilder builder = new StringBuilder();
        builder.append("<");
        builder.append("ADVDATA");
        builder.append(to);
        builder.append(">");
        byte[] frame = builder.toString().getBytes();

        System.out.println("getSendType data -> " + ByteUtils.bytesToHexString(frame));
    }

}
