/*
 * Holds a scanned Bluetooth device's name, MAC address, bond state and type. Identity is the MAC
 * alone, so sets and lists treat two entries with the same address as one device.
 */
package com.ixsazo.iot.ch.util;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.ixsazo.iot.ch.R;

/**
 * @description 蓝牙设备简易对象
 */
public class BlueToothModel {
    private String name;
    private String mac;
    private int bondState;
    private int type;
    /**
     * Written by its setter but never read; getBondStateStr(Context) derives text from bondState.
     */
    private String bondStateStr;

    /**
     * Compares only MAC addresses, so the name and state can differ. A null mac on this object
     * throws NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof BlueToothModel) {
            return getMac().equals(((BlueToothModel) o).getMac());
        } else {
            return false;
        }
    }

    /**
     * Maps the three BluetoothDevice bond constants to string resources; any other value gives the
     * unknown string.
     */
    public String getBondStateStr(Context context) {
        if (bondState == BluetoothDevice.BOND_NONE) {
            return context.getString(R.string.state_no_pair);
        } else if (bondState == BluetoothDevice.BOND_BONDING) {
            return context.getString(R.string.state_pairing);
        } else if (bondState == BluetoothDevice.BOND_BONDED) {
            return context.getString(R.string.state_paired);
        } else {
            return context.getString(R.string.state_unknown);
        }
    }

    public int getBondState() {
        return bondState;
    }


    public String getMac() {
        return mac;
    }


    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    /**
     * Hashes the MAC to agree with equals, and likewise throws if mac is null.
     */
    @Override
    public int hashCode() {
        return getMac().hashCode();
    }

    public void setBondState(int bondState) {
        this.bondState = bondState;
    }

    public void setBondStateStr(String bondStateStr) {
        this.bondStateStr = bondStateStr;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
