/*
 * Runs an Android bound service that manages several BLE GATT links at once, keyed by device
 * address. A single shared BluetoothGattCallback receives events for every link and forwards each
 * one to the matching optional listener. For connection-state and service-discovery events it also
 * sends an app broadcast carrying the device address. gattMap and connectedAddresses are the
 * shared state: the callback adds connected addresses, and closeGatt and closeAllConnections
 * remove entries. Unbinding the service closes every gatt.
 */
package com.smart.ble.service;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.DataAvailableListener;
import unnamed.LeScanListener;
import unnamed.MtuChangedListener;
import unnamed.OnConnectListener;
import unnamed.ReadRemoteRssiListener;
import unnamed.ServicesDiscoveredListener;

public class SmartBleMultiService extends Service {
    public static final String TAG = SmartBleMultiService.class.getSimpleName();

    public List<BluetoothDevice> devices = new ArrayList<>();

    /**
     * Open gatt handles by device address. The STATE_CONNECTED branch looks up this map to start
     * service discovery, so a gatt must be stored here under its address before its connection
     * completes.
     */
    public Map<String,BluetoothGatt> gattMap;

    /**
     * Addresses whose link reached STATE_CONNECTED. The contains check keeps out duplicates, and
     * an address is dropped on STATE_DISCONNECTING or when its gatt is closed.
     */
    public List<String> connectedAddresses;


    public boolean started = false;
    /**
     * Set by the constructor and cleared in onUnbind, so it is null once the service has been
     * unbound.
     */
    public static SmartBleMultiService sInstance = null;
    public LeScanListener leScanListener;
    public OnConnectListener connectListener;
    public ServicesDiscoveredListener servicesDiscoveredListener;
    public DataAvailableListener dataAvailableListener;
    public ReadRemoteRssiListener readRemoteRssiListener;
    public MtuChangedListener mtuChangedListener;


    //蓝牙Gatt细节回调
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        // Notifications from every connected device go to the one data listener; with no listener
        // set, they are dropped.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (dataAvailableListener != null) {
                dataAvailableListener.onCharacteristicChanged(gatt,characteristic);
            }
        }

        //用于指示特征值的读取是否成功。
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (dataAvailableListener != null) {
                dataAvailableListener.onCharacteristicRead(gatt,characteristic,status);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            // Nothing to do after a write
        }

        // Mirrors each recognised state as a broadcast and updates connectedAddresses.
        // connectListener then gets the raw status and newState for every call, including states
        // no branch matches.
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            String address = gatt.getDevice().getAddress();
            if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                // The disconnect broadcast goes out before closeGatt closes the handle and removes
                // the address from both collections. A later reconnect to this address therefore
                // needs a new gatt in gattMap.
                broadcastAddress("com.tianer.iot.ch.ACTION_GATT_DISCONNECTED",address);
                closeGatt(address);
            } else if (newState == BluetoothGatt.STATE_CONNECTING) {
                broadcastAddress("com.tianer.iot.ch.ACTION_GATT_CONNECTING",address);
            } else if (newState == BluetoothGatt.STATE_CONNECTED) {
                if (!connectedAddresses.contains(address)) {
                    connectedAddresses.add(address);
                }
                // After the connection is announced, discovery starts on the stored gatt, and its
                // result arrives in onServicesDiscovered.
                broadcastAddress("com.tianer.iot.ch.ACTION_GATT_CONNECTED",address);
                // 尝试开启服务发现
                gattMap.get(address).discoverServices();
            } else if (newState == BluetoothGatt.STATE_DISCONNECTING) {
                // The address leaves connectedAddresses already at DISCONNECTING, before the link
                // is fully down.
                connectedAddresses.remove(address);
                broadcastAddress("com.tianer.iot.ch.ACTION_GATT_DISCONNECTING",address);
            }

            if (connectListener != null) {
                connectListener.onConnectionStateChange(gatt,status,newState);
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (dataAvailableListener != null) {
                dataAvailableListener.onDescriptorRead(gatt, descriptor, status);
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            // Only the device, not the gatt, is passed on, together with the negotiated MTU and
            // its status.
            if (mtuChangedListener != null) {
                mtuChangedListener.onMtuChanged(gatt.getDevice(),mtu,status);
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            if (readRemoteRssiListener != null) {
                readRemoteRssiListener.onReadRemoteRssi(gatt,rssi,status);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // The listener hears every discovery result, failed ones included, while the broadcast
            // below goes out only on GATT_SUCCESS.
            if (servicesDiscoveredListener != null) {
                servicesDiscoveredListener.onServicesDiscovered(gatt.getDevice(),status);
            }

            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastAddress("com.tianer.iot.ch.ACTION_GATT_SERVICES_DISCOVERED",gatt.getDevice().getAddress());
            }
        }
    };


    public SmartBleMultiService() {
        sInstance = this;
    }

    /**
     * 关闭指定地址的连接
     */
    public void closeGatt(String address){
        // Each step is skipped for an address that is absent, so repeating the call for one
        // address has no further effect.
        if(connectedAddresses.contains(address)){
            connectedAddresses.remove(address);
        }
        if (gattMap.get(address) != null) {
            gattMap.get(address).close();
            gattMap.remove(address);
        }
    }

    /**
     * 关闭所有连接
     */
    public void closeAllConnections(){
        if(connectedAddresses == null){
            return;
        }
        // Every gatt in gattMap gets close(); gattMap is then cleared as a whole.
        for(BluetoothGatt gatt : gattMap.values()){
            // Null values in the map are skipped rather than closed.
            if(gatt != null){
                gatt.close();
            }
        }
        gattMap.clear();
        connectedAddresses.clear();
    }

    public class LocalBinder extends Binder {
    }

    /**
     * 取消绑定Service
     */
    @Override
    public boolean onUnbind(Intent intent) {
        // Tears down every link when the client unbinds, then clears the static instance.
        closeAllConnections();
        sInstance = null;
        return super.onUnbind(intent);
    }

    /**
     * One binder is created per service instance and returned to every client that binds.
     */
    public final IBinder binder = new LocalBinder();


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    //对外暴露接口
    //连接回调
    public void setOnConnectListener(OnConnectListener connectListener){
        // Replaces any earlier listener; passing null stops connection-state forwarding.
        this.connectListener = connectListener;
    }
    //服务发现回调
    public void setOnServicesDiscoveredListener(ServicesDiscoveredListener servicesDiscoveredListener){
        this.servicesDiscoveredListener = servicesDiscoveredListener;
    }
    //数据回调
    public void setOnDataAvailableListener(DataAvailableListener dataAvailableListener) {
        this.dataAvailableListener = dataAvailableListener;
    }
    //设置扫描回调
    public void setOnLeScanListener(LeScanListener leScanListener) {
        this.leScanListener = leScanListener;
    }
    //设置 RSSI 回调
    public void serOnReadRemoteRssiListener(ReadRemoteRssiListener readRemoteRssiListener) {
        this.readRemoteRssiListener = readRemoteRssiListener;
    }
    //MTU 设置回调
    public void setOnMtuChangedListener(MtuChangedListener mtuChangedListener){
        this.mtuChangedListener = mtuChangedListener;
    }

    // 向广播发送数据 address = 对应设备的address
    public final void broadcastAddress(final String action,final String address) {
        // The action string identifies the event, and the device address rides in the "address"
        // extra.
        final Intent intent = new Intent(action);
        intent.putExtra("address", address);
        sendBroadcast(intent);
    }



}
