/*
 * Runs as an Android bound service that scans for BLE devices, holds one GATT connection per
 * device address, and turns GATT events into listener calls and broadcasts limited to this app's
 * package. Scans use one shared LeScanCallback that filters advertisements before reporting them,
 * and a timer on the worker handler stops each scan. Connections live in gattMap and
 * connectedAddresses: connect adds entries, and the DISCONNECTED callback removes and closes them.
 * Notification payloads pass from the GATT callback to a worker HandlerThread. There
 * reassemblePacket joins split frames in a per-address buffer before each whole frame is broadcast
 * as ACTION_DATA_AVAILABLE.
 */
package com.smart.ble.service.bleController;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.BleProfile;
import unnamed.BleScanRecord;
import unnamed.ByteUtils;
import unnamed.OnConnectListener;
import unnamed.DataAvailableListener;
import unnamed.LeScanListener;
import unnamed.MtuChangedListener;
import unnamed.ReadRemoteRssiListener;
import unnamed.ServicesDiscoveredListener;

public class SmartBleControllerService extends Service {

    public final static String TAG = SmartBleControllerService.class.getSimpleName();
    public static SmartBleControllerService instance = null;
    public BluetoothManager bluetoothManager;
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Keyed by device address. It is a synchronized map, so closeAll must hold its lock while
     * iterating the values, as Collections.synchronizedMap requires.
     */
    public Map<String, BluetoothGatt> gattMap = Collections.synchronizedMap(new HashMap<String, BluetoothGatt>());
    /**
     * Stays null until the first connect, which creates it as a synchronized list. Most readers
     * check it for null first.
     */
    public List<String> connectedAddresses;
    public boolean scanning;
    /**
     * Marks scan-stop timers in workHandler's queue, so a new scan can remove the old timer
     * without touching other messages.
     */
    private final Object scanStopToken = new Object();
    /**
     * Created once by initLeScanCallback. startLeScan and stopLeScan must get this same object, or
     * the stop call does not end the running scan.
     */
    public BluetoothAdapter.LeScanCallback leScanCallback;
    public LeScanListener leScanListener;
    public OnConnectListener connectListener;
    public ServicesDiscoveredListener servicesDiscoveredListener;
    public DataAvailableListener dataAvailableListener;
    public ReadRemoteRssiListener readRssiListener;
    public MtuChangedListener mtuChangedListener;
    public boolean leScanInitialized = false;
    public HandlerThread handlerThread = null;
    /**
     * Static and assigned in onCreate. The GATT callback and scanLeDeviceFor use it, so neither
     * works before the service is created.
     */
    public static ServiceHandler workHandler;
    /**
     * Holds, per device address, the bytes of a frame that has only partly arrived. It is read and
     * changed under the service lock, by the handler and by disconnect.
     */
    public Map<String, List<Byte>> pendingPackets = new HashMap<String, List<Byte>>();
    /**
     * The buffer that reassemblePacket reads and fills. Before each call the handler points it at
     * the current device's list in pendingPackets, so clearing it also clears that map entry.
     */
    public List<Byte> pendingBytes = new ArrayList<Byte>();
    /**
     * Android builds the service through this constructor, so instance then refers to the running
     * service.
     */
    public SmartBleControllerService() {
        instance = this;
    }

    /**
     * Uses double-checked locking and returns the instance recorded by the constructor.
     */
    public static SmartBleControllerService getInstance() {
        if ( instance == null ) {
            synchronized ( SmartBleControllerService.class ) {
                if ( instance == null ) {
                    instance = new SmartBleControllerService();
                }
            }
        }
        return instance;
    }

    public List<String> getConnectedAddresses() {
        return this.connectedAddresses;
    }

    public final void setLeScanEnabled(final boolean enable) {
        // The adapter and scan callback are set up on first use.
        if (bluetoothAdapter == null) {
            initBluetooth();
        }
        // With Bluetooth off, no scan is started or stopped. FINISHED is broadcast only if a scan
        // was marked as running, and that mark is cleared.
        if (!bluetoothAdapter.isEnabled()) {
            if (scanning) {
                scanning = false;
                this.broadcastAction("com.tianer.iot.ch.ACTION_SCAN_FINISHED");
            }
            return;
        }
        // Stopping calls stopLeScan, notifies the listener and broadcasts FINISHED even when no
        // scan was running.
        if (!enable) {
            scanning = false;
            bluetoothAdapter.stopLeScan(leScanCallback);
            if (leScanListener != null) {
                leScanListener.onLeScanStoped();
            }
            this.broadcastAction("com.tianer.iot.ch.ACTION_SCAN_FINISHED");
        } else {
            scanning = true;
            bluetoothAdapter.startLeScan(leScanCallback);
            if (leScanListener != null) {
                leScanListener.onLeScanStarted();
            }
            this.broadcastAction("com.tianer.iot.ch.ACTION_SCAN_STARTED");
        }
    }

    /**
     * Needs more than five record bytes. It then checks whether the first three bytes, formatted
     * in hex by ByteUtils, read 02:01:06. In BLE advertising that is a Flags structure of length 2
     * whose value is 0x06.
     */
    public boolean isGeneralDiscoverable(BleScanRecord scanRecord) {
        byte[] scanBytes = scanRecord.getBytes();
        if ( scanBytes.length <= 5 ) {
            return false;
        }
        String head = ByteUtils.formatBytes(Arrays.copyOfRange(scanBytes, 0, 3),16);
        if ( head.equals("02:01:06") ) {
            return true;
        }
        return false;
    }

    /**
     * When the record lists any service UUIDs, the result is only whether MAIN_SERVICE is among
     * them. The flags check in isGeneralDiscoverable is used only when no UUIDs are listed. So a
     * device that advertises other UUIDs is rejected even if its flags match.
     */
    public boolean matchesServiceUuid(byte[] scanRecord) {
        BleScanRecord record = BleScanRecord.parseFromBytes(scanRecord);
        ParcelUuid pidUuid = new ParcelUuid(BleProfile.MAIN_SERVICE.getUuid());
        List<ParcelUuid> serviceUuids = record.getServiceUuids();
        if ( serviceUuids != null && serviceUuids.size() > 0 ) {
            return serviceUuids.contains(pidUuid);
        }
        return this.isGeneralDiscoverable(record);
    }

    /**
     * Every handler that has a matching listener notifies it before any broadcast is sent.
     */
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        // The listener gets the status, while each broadcast carries newState in its "status"
        // extra. On DISCONNECTED the address is dropped and closeGatt closes the GATT, so a later
        // connect builds a new one. On CONNECTED, service discovery is started and its result
        // arrives in onServicesDiscovered.
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (connectListener != null) {
                connectListener.onConnectionStateChange(gatt.getDevice(), status);
            }
            String deviceAddress = gatt.getDevice().getAddress();
            if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                broadcastConnectionState("com.tianer.iot.ch.ACTION_GATT_DISCONNECTED", gatt.getDevice(),
                        newState);
                if (connectedAddresses != null && connectedAddresses.contains(deviceAddress)) {
                    connectedAddresses.remove(deviceAddress);
                }
                closeGatt(deviceAddress);
            } else if (newState == BluetoothGatt.STATE_CONNECTING) {
                broadcastConnectionState("com.tianer.iot.ch.ACTION_GATT_CONNECTING", gatt.getDevice(),
                        newState);

            } else if (newState == BluetoothGatt.STATE_CONNECTED) {
                // connect already stores the GATT; storing it again here keeps the map current.
                gattMap.put(deviceAddress, gatt);
                // This contains check guards against duplicate entries when the stack reports
                // CONNECTED more than once.
                if (!connectedAddresses.contains(deviceAddress)) {
                    connectedAddresses.add(deviceAddress);
                }
                broadcastConnectionState("com.tianer.iot.ch.ACTION_GATT_CONNECTED", gatt.getDevice(),
                        newState);
                // Blocks the callback thread for 200 ms, so discovery is requested only after this
                // pause. An interruption is ignored.
                try{Thread.sleep(200, 00);
                }catch(Exception e){}
                boolean success = gatt.discoverServices();
            } else if (newState == BluetoothGatt.STATE_DISCONNECTING) {
                broadcastConnectionState("com.tianer.iot.ch.ACTION_GATT_DISCONNECTING", gatt.getDevice(), newState);
            }
        }

        // The listener hears every outcome, but the SERVICES_DISCOVERED broadcast is sent only on
        // GATT_SUCCESS, with the status in its "status" extra.
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            String deviceAddress = gatt.getDevice().getAddress();
            if (!TextUtils.isEmpty(deviceAddress)) {
                // 打印输出所有的GattService信息
                List<BluetoothGattService> gattServices = getGattServices(deviceAddress);
                logServices(gattServices);
            }
            if (servicesDiscoveredListener != null) {
                servicesDiscoveredListener.onServicesDiscovered(gatt.getDevice(), status);
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastConnectionState("com.tianer.iot.ch.ACTION_GATT_SERVICES_DISCOVERED",
                        gatt.getDevice(), status);
            }
        }

        // Read results go only to the listener. No broadcast is sent.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {
            if ( dataAvailableListener != null ) {
                dataAvailableListener.onCharacteristicRead(gatt,characteristic,status);
            }
        }

        // Write completions reach no listener and no broadcast. Only the base class is called.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
        }

        // The listener is called directly. The payload is also sent as message 0 to the worker
        // handler, where it is reassembled and broadcast.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            if ( dataAvailableListener != null ) {
                dataAvailableListener.onCharacteristicChanged(gatt,characteristic);
            }
            // The address travels with the bytes, so the handler can pick the right per-device
            // buffer.
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("address",gatt.getDevice().getAddress());
            bundle.putByteArray("charaNotifyData",characteristic.getValue());
            message.setData(bundle);

            message.what = 0;

            SmartBleControllerService.workHandler.sendMessage(message);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,
                                     int status) {
            if (dataAvailableListener != null) {
                dataAvailableListener.onDescriptorRead(gatt,descriptor,status);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,
                                      int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
        }

        // The RSSI requested by readRssi arrives here and only goes to the listener.
        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            if ( readRssiListener != null ) {
                readRssiListener.onReadRemoteRssi(gatt,rssi,status);
            }
        }

        // The MTU requested by requestMtu arrives here. It is broadcast whatever the status.
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            if ( mtuChangedListener != null ) {
                mtuChangedListener.onMtuChanged(gatt.getDevice(),mtu,status);
            }
            sendBroadcast(new Intent("com.tianer.iot.ch.ACTION_GATT_UPDATE_MTU").setPackage(getPackageName()).putExtra("device", gatt.getDevice()).putExtra("mtu", mtu).putExtra("status", status));  // BaseBleControllerActivity listens for it
        }

    };


    /**
     * Asks the system for GATT-connected devices, so the result can differ from
     * connectedAddresses. Returns null before initBluetooth has set bluetoothManager.
     */
    public List<BluetoothDevice> getConnectedDevices() {
        if ( bluetoothManager == null ) return null;
        return bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
    }

    /**
     * This count is used by connect to limit connections and by onUnbind to decide whether to
     * stop.
     */
    public int getConnectedCount() {
        if ( this.getConnectedDevices() == null ) {
            return 0;
        }
        return this.getConnectedDevices().size();
    }

    /**
     * Returns null when no GATT is stored for the address. Otherwise it returns whatever services
     * that GATT has discovered so far.
     */
    public final List<BluetoothGattService> getGattServices(String deviceAddress) {
        if (gattMap.get(deviceAddress) == null) {
            return null;
        }
        return gattMap.get(deviceAddress).getServices();
    }

    // 初始化扫描监听器
    public final void initLeScanCallback() {
        // The flag keeps a single callback object for the life of the service.
        if ( leScanInitialized ) {
            return;
        }
        // Only advertisements that pass matchesServiceUuid reach the listener and the FIND_DEVICE
        // broadcast. Null devices are dropped.
        leScanCallback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(final BluetoothDevice device, final int rssi,
                                 final byte[] scanRecord) {
                if (device != null) {
                    if ( matchesServiceUuid(scanRecord)) {
                        if (leScanListener != null) {
                            leScanListener.onLeScan(device, rssi, scanRecord);
                        }
                        broadcastScanResult("com.tianer.iot.ch.ACTION_SCAN_FIND_DEVICE", device,
                                rssi, scanRecord);
                    }
                }
            }
        };
        leScanInitialized = true;
    }

    /**
     * Returns false when the Bluetooth system service or adapter is missing. The adapter is
     * fetched again on every call, and the scan callback is created once.
     */
    public boolean initBluetooth() {
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                return false;
            }
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            return false;
        }
        initLeScanCallback();
        return true;
    }

    /**
     * Returns false when no GATT is stored. Otherwise it returns whether the request started, and
     * the value itself arrives later in onReadRemoteRssi.
     */
    public boolean readRssi(String address) {
        if (gattMap.get(address) == null) {
            return false;
        }
        return gattMap.get(address).readRemoteRssi();
    }

    /**
     * Like readRssi, the result arrives later, in onMtuChanged, which broadcasts it.
     */
    public boolean requestMtu(String address, int mtu) {
        if (gattMap.get(address) == null) {
            return false;
        }

        return gattMap.get(address).requestMtu(mtu);
    }

    public void scanLeDevice(final boolean enable) {
        this.scanLeDeviceFor(enable,10000);
    }

    /**
     * If a scan is already marked as running, this returns without resetting its timer, so the
     * earlier deadline still ends that scan.
     */
    public void scanLeDeviceFor(final boolean enable,long scanMillis) {
        if (enable) {
            if (scanning) {
                return;
            }
            // The stop is posted before the scan starts, so every started scan has a timer. The
            // argument is a duration in milliseconds; scanLeDevice passes 10000, which is 10 s.
            // workHandler exists only after onCreate. Any timer left from an earlier scan is removed.
            workHandler.removeCallbacksAndMessages(scanStopToken);
            workHandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    setLeScanEnabled(false);
                }
            }, scanStopToken, SystemClock.uptimeMillis() + scanMillis);
            setLeScanEnabled(true);
        } else {
            setLeScanEnabled(false);
        }
    }

    /**
     * Quietly does nothing if the GATT, service, characteristic or descriptor is missing.
     * Notifications reach onCharacteristicChanged only after both the local enable and the
     * descriptor write. It only switches plain notifications, never indications.
     */
    public void setNotification(String address, String serviceUUID,
                                String characteristicUUID, boolean enable) {
        if (bluetoothAdapter == null || gattMap == null
                || gattMap.get(address) == null) {
            return;
        }
        BluetoothGatt gatt = gattMap.get(address);
        if (gatt == null) {
            return;
        }
        // UUID.fromString throws IllegalArgumentException for a malformed UUID string. Nothing
        // here catches it.
        UUID serviceUuid = UUID.fromString(serviceUUID);
        UUID characteristicUuid = UUID.fromString(characteristicUUID);
        BluetoothGattService service = gatt.getService(serviceUuid);
        if (service == null) {
            return;
        }

        BluetoothGattCharacteristic characteristic = service
                .getCharacteristic(characteristicUuid);
        if (characteristic == null) {
            return;
        }

        gatt.setCharacteristicNotification(characteristic, enable);
        // 0x2902 org.bluetooth.descriptor.gatt.client_characteristic_configuration.xml
        UUID uuid = UUID
                .fromString("00002902-0000-1000-8000-00805F9B34FB");
        BluetoothGattDescriptor descriptor = characteristic
                .getDescriptor(uuid);
        if (descriptor == null) {
            return;
        }
        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        gatt.writeDescriptor(descriptor);
    }


    /**
     * Returns false when the GATT, service or characteristic is missing. Otherwise it returns
     * whether the write started. Completion goes to onCharacteristicWrite, which tells no
     * listener. High connection priority is requested on every write.
     */
    public boolean writeCharacteristic(String address, String serviceUUID,
                                       String characteristicUUID, byte[] value) {
        BluetoothGatt gatt = gattMap.get(address);
        if (gatt != null) {
            UUID serviceUuid = UUID.fromString(serviceUUID);
            BluetoothGattService service = gatt.getService(serviceUuid);
            if (service == null) {
                return false;
            }

            BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID
                    .fromString(characteristicUUID));
            if (characteristic == null) {
                return false;
            }
            characteristic.setValue(value);
            characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            //修改优先级
            gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
            return gatt.writeCharacteristic(characteristic);
        } else {
            return false;
        }
    }

    /**
     * Every client gets the same LocalBinder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        bound = true;
        return binder;
    }

    public boolean bound = false;

    @Override
    public void onRebind(Intent intent) {
        bound = true;
    }

    /**
     * While any device is connected, the service is left running. Otherwise stopSelf(lastStartId)
     * stops it only if no later start request has come in. Returning true makes Android call
     * onRebind for the next client.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        bound = false;
        if ( this.getConnectedCount() > 0 ) {
            return true;
        }
        stopSelf(lastStartId);
        return true;
    }

    /**
     * The worker thread runs at background priority. Its handler keeps only a weak reference to
     * the service, so the queue does not keep the service alive.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        handlerThread = new HandlerThread("SmartBluetoothManagerHandler",
                Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        workHandler = new ServiceHandler(SmartBleControllerService.getInstance(),
                handlerThread.getLooper());
    }
    @Override
    public void onDestroy() {
        // GATTs are closed before the worker thread quits, so this cleanup does not depend on that
        // thread.
        closeAll();
        if (handlerThread != null) {
            handlerThread.quit();
        }
        super.onDestroy();
    }

    public int lastStartId = -1;
    @Override
    public int onStartCommand( Intent intent, int flag, int startId) {
        lastStartId = startId;
        if ( intent != null ) {
            String action = intent.getAction();
        }
        return Service.START_NOT_STICKY;
    }

    /**
     * setPackage limits delivery to this app's own receivers. The other broadcast helpers below do
     * the same.
     */
    public final void broadcastAction(String action) {
        Intent intent = new Intent(action);
        intent.setPackage(getPackageName());
        this.sendBroadcast(intent);
    }

    public final void broadcastConnectionState(String action, BluetoothDevice device, int status) {
        Intent intent = new Intent(action);
        intent.setPackage(getPackageName());
        intent.putExtra("device", device);
        intent.putExtra("status", status);
        this.sendBroadcast(intent);
    }

    public final void broadcastScanResult(String action, BluetoothDevice device, int rssi, byte[] scanRecord) {

        Intent intent = new Intent(action);
        intent.setPackage(getPackageName());
        intent.putExtra("device", device);
        intent.putExtra("rssi", rssi);
        intent.putExtra("scanRecord", scanRecord);
        this.sendBroadcast(intent);
    }

    public final void broadcastData(String action, String address, byte[] value) {

        Intent intent = new Intent(action);
        intent.setPackage(getPackageName());
        intent.putExtra("address", address);
        intent.putExtra("receiveData",value);
        this.sendBroadcast(intent);
    }

    public final IBinder binder = new LocalBinder();
    /**
     * getService returns the instance recorded by the constructor.
     */
    public class LocalBinder extends Binder {
        public SmartBleControllerService getService() {
            return getInstance();
        }
    }

    /**
     * Drops the address and closes its GATT. A closed GATT cannot reconnect, so the entry must be
     * removed along with it.
     */
    public void closeGatt(String deviceAddress) {
        if ( connectedAddresses != null && connectedAddresses.contains(deviceAddress) ) {
            connectedAddresses.remove(deviceAddress);
        }
        if (gattMap.get(deviceAddress) != null) {
            gattMap.get(deviceAddress).close();
            gattMap.remove(deviceAddress);
        }
    }

    /**
     * Closes every stored GATT while holding the map's lock, then empties both collections. It
     * returns early when connect was never called.
     */
    public void closeAll() {
        if ( connectedAddresses == null ) {
            return;
        }
        synchronized ( gattMap ) {
            for ( BluetoothGatt gatt : gattMap.values() ) {
                if (gatt != null) {
                    gatt.close();
                }
            }
        }
        gattMap.clear();
        connectedAddresses.clear();
    }

    /**
     * Stops any running scan first. It refuses when the system reports more than six connected
     * devices, that is seven or more. It returns true at once for an address already in
     * connectedAddresses. Otherwise true only means an attempt started, and the outcome arrives in
     * onConnectionStateChange.
     */
    public boolean connect(String address) {
        if ( scanning ) {
            scanLeDevice(false);
        }
        if ( this.getConnectedCount() > 6 ) {
            return false;
        }
        if ( this.connectedAddresses == null ) {
            this.connectedAddresses = Collections.synchronizedList(new ArrayList<String>());
        }
        if ( this.connectedAddresses.contains(address) ) {
            return true;
        }
        if (bluetoothAdapter == null || address == null) {
            boolean init =this.initBluetooth();
        }
        if ( gattMap == null ) {
            gattMap = new HashMap<String, BluetoothGatt>();
        }

        if (gattMap.get(address) != null && this.connectedAddresses
                .contains(address)) {
            return gattMap.get(address).connect();
        }
        // getRemoteDevice throws IllegalArgumentException for an address that is not a valid
        // Bluetooth address.
        final BluetoothDevice device = bluetoothAdapter
                .getRemoteDevice(address);
        if (device == null) {
            return false;
        }

        // Direct connect (autoConnect false). The returned GATT is stored at once, so the
        // DISCONNECTED callback can close it; an earlier GATT for the address is closed.
        BluetoothGatt gatt = device.connectGatt(this, false, gattCallback);
        if (gatt != null) {
            BluetoothGatt previous = gattMap.put(address, gatt);
            if (previous != null && previous != gatt) {
                previous.close();
            }
        }
        return gatt != null;
    }


    /**
     * Returns one whole frame, or null when the bytes are empty, incomplete or unrecognized. With
     * bytes waiting in pendingBytes, the new chunk is joined to them in every case.
     */
    public final byte[] reassemblePacket(byte[] value) {
        byte[] result = null;
        if ( value == null || value.length == 0 ) {
            return result;
        }
        // Leftover bytes are joined with the whole new chunk, with no length check, and then
        // cleared. For example, 7 waiting bytes plus a 2-byte chunk give a 9-byte result.
        if ( pendingBytes!= null && pendingBytes.size() > 0 ) {
            result = new byte[pendingBytes.size() + value.length];
            for ( int i = 0 ; i < pendingBytes.size() ; i++) {
                byte pb = pendingBytes.get(i);
                result[i] = pb;
            }
            for ( int j = 0 ; j < value.length ; j++ ) {
                byte pd = value[j];
                result[pendingBytes.size() + j] = pd;
            }
            pendingBytes.clear();
        } else if ( 1 == value[0] && value.length >= 5 ) {
            // Type 3 carries its payload length in byte 2, so the whole frame is 5 + length bytes.
            // With length 4 the frame is 9 bytes: a 12-byte chunk yields its first 9 bytes, and a
            // 7-byte chunk is held in pendingBytes.
            if ( 3 == value[1] && value.length >= 6) {
                int dataLen = ByteUtils.toUnsigned(value[2]);
                if ( value.length >= 5+dataLen ) {
                    result = new byte[5 + dataLen];
                    System.arraycopy(value, 0, result, 0, result.length);
                } else {
                    for ( byte valueByte : value ) {
                        pendingBytes.add(valueByte);
                    }
                }
            } else if ( 6 == value[1] && value.length >= 8 ) {
                result = new byte[8];
                System.arraycopy(value, 0, result, 0, result.length);
            } else if ( 0x52 == value[1] || 0x53 == value[1] ) {   // BLE Wi-Fi setup replies (BleConfigNetActivity)
                result = value.clone();
            } else if ( ByteUtils.toUnsigned(value[1]) > 0x80 ){
                if (ByteUtils.toUnsigned(value[1]) > 0xB0) {
                    result = new byte[value.length];
                } else {
                    result = new byte[5];
                }
                System.arraycopy(value, 0, result, 0, result.length);
            }
        }

        return result;
    }

    /**
     * Clears the device's pending bytes under the service lock that the handler also takes, then
     * asks the GATT to disconnect. The GATT is closed later, in the DISCONNECTED callback.
     */
    public void disconnect(String address) {
        if ( gattMap == null ) {
            gattMap = new HashMap<String, BluetoothGatt>();
        }
        BluetoothGatt gatt = gattMap.get(address);
        if (bluetoothAdapter == null || gatt == null
                ) {
            return;
        }
        synchronized ( this ) {
            pendingPackets.remove(address);
        }
        gatt.disconnect();
    }

    /*
    * Walks all services with their characteristics and descriptors.
    * */
    public final void logServices(List<BluetoothGattService> gattServices) {

        if ( gattServices == null ) {
            return;
        }
        for (BluetoothGattService gattService : gattServices ) {
            List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();

            for ( BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics ) {
                UUID cUuid = gattCharacteristic.getUuid();
                int permissions = gattCharacteristic.getPermissions();
                int properties = gattCharacteristic.getProperties();
                List<BluetoothGattDescriptor> gattDescriptors = gattCharacteristic.getDescriptors();
                for ( BluetoothGattDescriptor descriptor : gattDescriptors ) {
                    UUID dUuid = descriptor.getUuid();
                    int descriptorPermissions = descriptor.getPermissions();
                }
            }
        }

    }

    /**
     * Runs on handlerThread. Message 0 carries a notification, whose bytes are reassembled into
     * frames and broadcast. If the service has been collected, messages are dropped.
     */
    public final class ServiceHandler extends Handler {

        public final WeakReference<SmartBleControllerService> serviceRef;

        public ServiceHandler(SmartBleControllerService service, Looper looper) {
            super(looper);
            this.serviceRef = new WeakReference<SmartBleControllerService>(service);
        }

        @Override
        public void handleMessage(Message msg) {

            final SmartBleControllerService service = serviceRef.get();
            if (service == null) {
                return;
            }

            // This lock is shared with disconnect, so a device's buffer is never removed while a
            // chunk is being reassembled into it.
            synchronized ( service ) {
                switch ( msg.what ) {
                    case 0:
                        String deviceAddress = "";
                        byte[] notifyData = null;
                        Bundle bdl = msg.getData();
                        // Messages missing the address or the data are ignored.
                        if (    bdl.containsKey("charaNotifyData")
                                && bdl.containsKey("address")
                                ) {
                            notifyData = bdl.getByteArray("charaNotifyData");
                            deviceAddress = bdl.getString("address");
                            // Each address gets its own buffer on first use, so split frames from
                            // different devices never mix.
                            List<Byte> devicePending = pendingPackets.get(deviceAddress);
                            if ( devicePending == null ) {
                                devicePending = new ArrayList<Byte>();
                                pendingPackets.put(deviceAddress, devicePending);
                            }
                            // reassemblePacket works on pendingBytes, so it uses this device's buffer.
                            pendingBytes = devicePending;
                            byte[] packet = reassemblePacket(notifyData);

                            // A null result means the frame is still incomplete or was not
                            // recognized, so nothing is broadcast.
                            if( packet != null && packet.length > 0 ) {
                                broadcastData("com.tianer.iot.ch.ACTION_DATA_AVAILABLE",
                                        deviceAddress, packet);
                            }
                        }
                        break;
                    case 6:
                        service.readRssi("address");
                        break;
                    case 7:
                        service.requestMtu("address",-1);
                        break;
                }
            }
        }
    }

    /**
     * Each listener has a single slot, so setting a new listener replaces the earlier one.
     */
    public void setOnConnectListener(OnConnectListener connectListener) {
        this.connectListener = connectListener;
    }
    public void setOnServicesDiscoveredListener(ServicesDiscoveredListener servicesDiscoveredListener) {
        this.servicesDiscoveredListener = servicesDiscoveredListener;
    }
    public void setOnDataAvailableListener(DataAvailableListener dataAvailableListener) {
        this.dataAvailableListener = dataAvailableListener;
    }
    public void setOnLeScanListener(LeScanListener leScanListener) {
        this.leScanListener = leScanListener;
    }
    public void setOnMtuChangedListener(MtuChangedListener listener) {
        this.mtuChangedListener = listener;
    }
    public void setOnReadRemoteRssiListener(ReadRemoteRssiListener listener) {
        this.readRssiListener = listener;
    }


}
