/*
 * Builds byte commands for Bluetooth setup as ASCII-style frames of the form <NAME…> and
 * <ADVDATA…>. The string overloads concatenate the text and convert it once; the int overload
 * splices raw bytes between the two text parts.
 */
package com.ixsazo.iot.ch.util;

import unnamed.ByteUtils;

public class BleConfigNetParse {


    public static final String TAG = "BleConfigNetParse";

    public static final int HEAD = 0x01;
    public static final int CONFIG_WIFI = 0x52;
    public static final int GET_GUID = 0x53;


    /**
     * 构造 "<NAME" + name + ">" 指令数据
     */
    public static byte[] getSendName(String name) {
        // getBytes uses the platform default charset, so non-ASCII names depend on that charset.
        String sendName = "<NAME" + name + ">";
        byte[] data = sendName.getBytes();
        return data;
    }


    /**
     * 构造 "<ADVDATA" + type字节 + ">" 指令数据
     */
    public static byte[] getSendType(int type) {
        // The width and byte order of the inserted type come from ByteUtils.intToBytes.
        byte[] type_a = ByteUtils.intToBytes(type);
        String head = "<ADVDATA";
        byte[] head_a = head.getBytes();

        String intent = ">";
        byte[] intent_a = intent.getBytes();

        // The three loops copy the head, the type bytes and the closing ">" into consecutive
        // ranges of this array.
        byte[] send_data = new byte[head_a.length + type_a.length + intent_a.length];

        for (int i = 0; i < head_a.length; i++) {
            send_data[i] = head_a[i];
        }

        for (int i = head_a.length; i < head_a.length + type_a.length; i++) {
            send_data[i] = type_a[i - head_a.length];
        }

        for (int i = head_a.length + type_a.length; i < head_a.length + type_a.length + intent_a.length; i++) {
            send_data[i] = intent_a[i - head_a.length - type_a.length];
        }

        return send_data;


    }



    /**
     * Prints, as hex, the frame for a sample type string.
     */
    public static void main(String[] args) {

        String data = "<ADVDATA" + "LS-200" + ">";
        byte[] type_a = data.getBytes();
        System.out.println("getSendType data -> " + ByteUtils.bytesToHexString(type_a));
    }

    /**
     * 构造 "<ADVDATA" + type + ">" 指令数据
     */
    public static byte[] getSendType(String type) {
        // Unlike the int overload, this one inserts the type as text.
        String sendType = "<ADVDATA" + type + ">";
        byte[] data = sendType.getBytes();
        return data;
    }



}
