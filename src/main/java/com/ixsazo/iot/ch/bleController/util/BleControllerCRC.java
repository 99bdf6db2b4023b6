/*
 * Turns ByteUtils.crc16 of an array into two bytes by taking the first two bytes of intToBytes in
 * reverse order.
 */
package com.ixsazo.iot.ch.bleController.util;

import unnamed.ByteUtils;

public class BleControllerCRC {
    public static byte[] getCRC(byte[] b) {
        byte[] r = new byte[2];
        byte[] crc = ByteUtils.intToBytes(ByteUtils.crc16(b));
        r[0] = crc[1];
        r[1] = crc[0];
        return r;
    }
}
