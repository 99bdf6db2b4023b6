/*
 * Runs as an Android Service that keeps GATT client connections to several BLE devices, keyed by
 * device address, and reports their events to one registered listener per event kind and as
 * broadcast intents. onCreate starts a background HandlerThread. When a notification arrives,
 * gattCallback's onCharacteristicChanged packs the address and value into a message with what 0.
 * That thread then runs parseReceivedData while holding the service's monitor, and broadcasts a
 * frame once one is complete. bluetoothGatts and connectedAddresses are filled when a device
 * reaches STATE_CONNECTED, and emptied by closeGatt, closeAllGatts and onDestroy. Clients bind to
 * get the instance through LocalBinder, and onUnbind stops the service only when the system
 * reports no GATT device connected.
 */
package com.smart.ble.service;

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
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.BleGattCallback;
import unnamed.DataAvailableListener;
import unnamed.LeScanListener;
import unnamed.MtuChangedListener;
import unnamed.ReadRemoteRssiListener;
import unnamed.ByteUtils;
import unnamed.ServicesDiscoveredListener;

public class SmartBluetoothService extends Service {
    public static final String TAG = SmartBluetoothService.class.getSimpleName();
    /**
     * GATT client
     */
    public Map<String, BluetoothGatt> bluetoothGatts;
    /**
     * Addresses of devices that reached STATE_CONNECTED; an address is added only if absent, so
     * each appears at most once.
     */
    public List<String> connectedAddresses;
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Static, so every instance shares the one handler; each onCreate replaces it with a handler
     * on a new background looper.
     */
    public static BluetoothHandler handler;
    public boolean scanStarted = false;
    public HandlerThread handlerThread;
    /**
     * Per-address byte accumulator for notification data; the handler thread and disconnectDevice
     * both touch it only while synchronized on the service.
     */
    public Map<String, List<Byte>> receiveBuffers = new HashMap<>();
    /**
     * Connection actions carry "device" and "status" extras, where status is the new connection
     * state. SERVICES_DISCOVERED puts the GATT status there instead. ACTION_DATA_AVAILABLE carries
     * "address" and "receiveData".
     */
    public final static String ACTION_GATT_CONNECTED = "com.tianer.iot.ch.ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED = "com.tianer.iot.ch.ACTION_GATT_DISCONNECTED";
    public final static String ACTION_GATT_CONNECTING = "com.tianer.iot.ch.ACTION_GATT_CONNECTING";
    public final static String ACTION_GATT_DISCONNECTING = "com.tianer.iot.ch.ACTION_GATT_DISCONNECTING";
    public final static String ACTION_GATT_SERVICES_DISCOVERED = "com.tianer.iot.ch.ACTION_GATT_SERVICES_DISCOVERED";
    public final static String ACTION_DATA_AVAILABLE = "com.tianer.iot.ch.ACTION_DATA_AVAILABLE";

    public final void sendConnectionBroadcast(final String action, final BluetoothDevice device, final int status) {
        final Intent intent = new Intent(action);
        intent.putExtra("device", device);
        intent.putExtra("status", status);
        sendBroadcast(intent);
    }

    public final void sendDataBroadcast(final String action, final String address, final byte[] receiveData) {
        final Intent intent = new Intent(action);
        intent.putExtra("address", address);
        intent.putExtra("receiveData", receiveData);
        sendBroadcast(intent);
    }

    public static volatile SmartBluetoothService instance = null;

    /**
     * Double-checked lazy creation over a volatile field; since the constructor also assigns
     * instance, a service created by the system becomes the returned instance.
     */
    public static SmartBluetoothService getInstance() {
        if (instance == null) {
            synchronized (SmartBluetoothService.class) {
                if (instance == null) {
                    instance = new SmartBluetoothService();
                }
            }
        }
        return instance;
    }

    public SmartBluetoothService() {
        instance = this;
    }

    // This is the object that receives interactions from clients.
    public final IBinder binder = new LocalBinder();


    @Override
    public IBinder onBind(final Intent intent) {
        Log.d(TAG, "Service bound, intent = " + intent);
        bound = true;
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handlerThread = new HandlerThread("SmartBluetoothManagerHandler", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        // The handler keeps only a weak reference to the service, so queued messages do not hold
        // the service in memory.
        handler = new BluetoothHandler(SmartBluetoothService.getInstance(), handlerThread.getLooper());
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        Log.d(TAG, "Got new intent " + intent + ", startId = " + startId);

        // Kept so onUnbind can stop the service through stopSelf(int), which stops it only when
        // this is the most recent start id.
        lastStartId = startId;
        // We don't process intents in this Service. Don't redeliver it.
        if (intent != null) {
            intent.getAction();
        }
        return START_NOT_STICKY;

    }

    public boolean bound = false;
    public int lastStartId = -1;

    @Override
    public boolean onUnbind(final Intent intent) {
        bound = false;
        // A true return makes the system call onRebind on the next bind, which sets bound back to
        // true.
        if (getConnectedDeviceCount() > 0)
            return true; // Make sure onRebind() gets called
        else
            stopSelf(lastStartId);
        return true;
    }

    @Override
    public void onRebind(final Intent intent) {
        bound = true;
    }

    /**
     * SmartBluetoothService Handler
     */
    public final class BluetoothHandler extends Handler {
        public final WeakReference<SmartBluetoothService> serviceRef;

        public BluetoothHandler(final SmartBluetoothService svc, final Looper looper) {
            super(looper);
            serviceRef = new WeakReference<>(svc);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the service has already been collected, the message is dropped silently.
            final SmartBluetoothService service = serviceRef.get();
            if (service != null) {
                // Locking the service serialises parsing with disconnectDevice's clearing of
                // receiveBuffers, so a buffer is not cleared halfway through a parse.
                synchronized (service) {
                    switch (msg.what) {
                        case 0:
                            final Bundle data = msg.getData();
                            // Keys match those written by onCharacteristicChanged; a message
                            // without both keys is ignored.
                            if (data.containsKey("charaNotifyData") && data.containsKey("address")) {
                                byte[] dataBuffer = data.getByteArray("charaNotifyData");
                                String deviceAddress = data.getString("address");
                                Log.i(TAG, "dealWithBLEData" + "address:" + deviceAddress);
                                byte[] receiveData = parseReceivedData(deviceAddress, dataBuffer);
                                if (receiveData != null && receiveData.length > 0) {
                                    sendDataBroadcast(ACTION_DATA_AVAILABLE, deviceAddress, receiveData);
                                }
                            }
                            break;
                        // What 6 and 7 act on the GATT stored under the literal key "address". The
                        // RSSI or MTU result arrives later through onReadRemoteRssi or
                        // onMtuChanged.
                        case 6:
                            String address = "address";
                            service.readRssi(address);
                            break;
                        case 7:
                            service.requestMtu("address", -1);
                            break;
                    }
                }
            }
        }
    }

    /**
     * receive notify characteristic data
     *
     * @param dataBuffer notify characteristic data
     */
    public final byte[] parseReceivedData(String address, byte[] dataBuffer) {
        // Empty or null chunks return null and leave the device's buffer untouched.
        if (dataBuffer == null || dataBuffer.length == 0) {
            return null;
        }
        List<Byte> receiveData = new ArrayList<>();
        // The fresh list is stored only when the address has no buffer yet; otherwise bytes append
        // to the existing one.
        if (!receiveBuffers.containsKey(address)) {
            receiveBuffers.put(address, receiveData);
        }
        byte[] receiveDataArray = null;

        receiveData = receiveBuffers.get(address);
        for (byte b : dataBuffer) {
            receiveData.add(b);
        }
        receiveBuffers.put(address, receiveData);
        int i;
        int length;
        if (receiveData.size() == 0) {
            return null;
        }
        // frame header 0x33 0xCC, bytes 2..3 hold the frame length
        if (51 == receiveData.get(0) && -52 == receiveData.get(1) && receiveData.size() > 8) {
            byte length_byte1 = receiveData.get(2);
            byte length_byte2 = receiveData.get(3);
            // Bytes 2 and 3 form the length as high byte times 256 plus low byte; 0x00 0x0A gives
            // 10.
            int length_int = ByteUtils.toUnsigned(length_byte1) * 256 + ByteUtils.toUnsigned(length_byte2);

            // a frame always carries at least its header and length bytes
            if (length_int < 4) {
                receiveData.clear();
                receiveBuffers.put(address, receiveData);
                return null;
            }

            // With length 10 and 7 bytes buffered, nothing is returned and the bytes stay for the
            // next chunk. With 12 bytes buffered, the first 10 are returned.
            if (receiveData.size() >= length_int) {
                length = receiveData.subList(0, length_int).size();
                receiveDataArray = new byte[length];
                for (i = 0; i < length; i++) {
                    receiveDataArray[i] = receiveData.get(i);
                }
                for (i = 0; i < receiveDataArray.length - 1; i++) {
                    byte b = receiveDataArray[i];

                }
                byte b = receiveDataArray[receiveDataArray.length - 1];

                // The whole buffer is cleared, so in the 12-byte case the 2 bytes after the frame
                // are discarded rather than kept for a next frame.
                receiveData.clear();
                receiveBuffers.put(address, receiveData);
                return receiveDataArray;
            }
        } else {
            receiveData.clear();
            receiveBuffers.put(address, receiveData);
            return null;
        }
        // Reached when the header matched but the frame is still incomplete; receiveDataArray is
        // still null here.
        return receiveDataArray;
    }

    /**
     * disconnect current connected device
     */
    public void disconnectDevice(String deviceAddress) {
        // Creating the map lazily lets the lookup below run before any connection was stored.
        if (null == bluetoothGatts) {
            bluetoothGatts = new HashMap<>();
        }
        BluetoothGatt currentGatt = bluetoothGatts.get(deviceAddress);
        // Returns without action when no adapter is set or no GATT is stored for this address.
        if (null == bluetoothAdapter || null == currentGatt) {
            return;
        }
        synchronized (this) {
            // Clears the buffers of every device, not only the one being disconnected.
            receiveBuffers.clear();
        }
        // disconnect is asynchronous; the GATT is closed and removed later, when
        // onConnectionStateChange reports STATE_DISCONNECTED.
        currentGatt.disconnect();
    }

    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        // The connect listener runs first for every state change, with the GATT status, before the
        // service updates its own maps.
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (bleGattCallback != null) {
                bleGattCallback.onConnectionStateChange(gatt.getDevice(), status);
            }

            String mDeviceAddress = gatt.getDevice().getAddress();
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.i(TAG, "onConnectionStateChange: DISCONNECTED... ," + "and ConnectDevices size: " + getConnectedDeviceCount());
                sendConnectionBroadcast(ACTION_GATT_DISCONNECTED, gatt.getDevice(), newState);

                if (connectedAddresses != null && connectedAddresses.contains(mDeviceAddress)) {
                    connectedAddresses.remove(mDeviceAddress);
                }

                // Closing releases the GATT client and removes it from bluetoothGatts, so a
                // reconnect needs a new GATT object.
                closeGatt(mDeviceAddress);
            } else if (newState == BluetoothProfile.STATE_CONNECTING) {
                Log.i(TAG, "onConnectionStateChange: CONNECTING... ," + "and ConnectDevices size:" + getConnectedDeviceCount());
                sendConnectionBroadcast(ACTION_GATT_CONNECTING, gatt.getDevice(), newState);
            } else if (newState == BluetoothProfile.STATE_CONNECTED) {
                Log.i(TAG, "onConnectionStateChange: CONNECTED... ," + "and ConnectDevices size:" + getConnectedDeviceCount());

                // Assumes bluetoothGatts and connectedAddresses were already created, as the lines
                // below dereference both.
                bluetoothGatts.put(mDeviceAddress, gatt);
                if (!connectedAddresses.contains(mDeviceAddress)) {
                    connectedAddresses.add(mDeviceAddress);
                }
                sendConnectionBroadcast(ACTION_GATT_CONNECTED, gatt.getDevice(), newState);

                try {
                    // Pauses this callback thread for 200 ms before discovery starts; an interrupt
                    // just ends the pause early.
                    Thread.sleep(200, 0);
                } catch (Exception ignored) {
                }

                // Attempts to discover services after successful connection.
                boolean result = gatt.discoverServices();
                // discoverServices only starts discovery; the outcome comes through
                // onServicesDiscovered.
                Log.i(TAG, "Attempting to start service discovery:" + result);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTING) {
                Log.i(TAG, "onConnectionStateChange: DISCONNECTING: " + getConnectedDeviceCount());
                sendConnectionBroadcast(ACTION_GATT_DISCONNECTING, gatt.getDevice(), newState);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Log.i(TAG, "onServicesDiscovered received called!,device Address:" + gatt.getDevice().getAddress() + ",and status:" + status);

            String mDeviceAddress = gatt.getDevice().getAddress();
            if (!TextUtils.isEmpty(mDeviceAddress)) {
                Log.i(TAG, "print all services of address :" + mDeviceAddress);
                //打印services
                List<BluetoothGattService> gattServices = getGattServices(mDeviceAddress);
                logServices(gattServices);
            }

            // The listener is told of every outcome, while the broadcast below goes out only on
            // GATT_SUCCESS.
            if (servicesDiscoveredListener != null) {
                servicesDiscoveredListener.onServicesDiscovered(gatt.getDevice(), status);
            }

            if (status == BluetoothGatt.GATT_SUCCESS) {
                sendConnectionBroadcast(ACTION_GATT_SERVICES_DISCOVERED, gatt.getDevice(), status);
            } else {
                Log.i(TAG, "onServicesDiscovered received: " + status);
            }
        }

        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

            if (dataAvailableListener != null) {
                dataAvailableListener.onCharacteristicRead(gatt, characteristic, status);
            }

        }

        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
        }


        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
               /*
               获取byteArry 传进来handler ,handler 里面解析
                * */
            if (dataAvailableListener != null) {
                dataAvailableListener.onCharacteristicChanged(gatt, characteristic);
            }

            // The raw value is handed to the background thread, so framing and broadcasting happen
            // off the GATT callback thread, after the listener has seen it.
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("address", gatt.getDevice().getAddress());
            bundle.putByteArray("charaNotifyData", characteristic.getValue());
            message.setData(bundle);
            message.what = 0;
            // what 0 routes the message to the frame parser in BluetoothHandler.
            handler.sendMessage(message);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (dataAvailableListener != null) {
                dataAvailableListener.onDescriptorRead(gatt, descriptor, status);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {

            if (readRssiListener != null) {
                readRssiListener.onReadRemoteRssi(gatt, rssi, status);
            }

        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            if (mtuChangedListener != null) {
                mtuChangedListener.onMtuChanged(gatt.getDevice(), mtu, status);
            }
        }
    };

    /**
     * Expects bluetoothGatts to exist; closing an address with no stored GATT only drops it from
     * connectedAddresses.
     */
    public void closeGatt(String deviceAddress) {
        if (connectedAddresses != null && connectedAddresses.contains(deviceAddress)) {
            connectedAddresses.remove(deviceAddress);
        }

        if (bluetoothGatts.get(deviceAddress) != null) {
            bluetoothGatts.get(deviceAddress).close();
            bluetoothGatts.remove(deviceAddress);
        }
    }

    public void closeAllGatts() {
        if (null == connectedAddresses) {
            return;
        }
        // Only GATT objects whose address is in connectedAddresses are closed; the map is then
        // emptied whole.
        for (String connect : connectedAddresses) {
            if (bluetoothGatts.get(connect) != null) {
                bluetoothGatts.get(connect).close();
            }
        }
        bluetoothGatts.clear();
        connectedAddresses.clear();
    }

    /**
     * 记录service uuid，char uuid ,descriptor uuid ,and so on
     */
    public final void logServices(List<BluetoothGattService> gattServices) {
        // Logs a tree of service, characteristic and descriptor UUIDs with their type, permission
        // and property bit values; a null list logs nothing.
        if (gattServices == null) return;
        Log.i(TAG, "╔══" + "gattServices size:" + gattServices.size());
        for (BluetoothGattService gattService : gattServices) {
            Log.i(TAG, " ════" + "service uuid:" + gattService.getUuid());
            Log.i(TAG, " ════" + "service type:" + gattService.getType());
            Log.i(TAG, " ════" + "includedServices size:" + gattService.getIncludedServices().size());
            List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
            for (BluetoothGattCharacteristic characteristic : gattCharacteristics) {
                UUID uuid1 = characteristic.getUuid();
                int permission = characteristic.getPermissions();
                int property = characteristic.getProperties();
                Log.i(TAG, " ════════" + "char uuid:" + uuid1 + ",char permission:" + permission + ",char property:" + property);
                List<BluetoothGattDescriptor> gattDescriptors = characteristic.getDescriptors();
                for (BluetoothGattDescriptor descriptor : gattDescriptors) {
                    UUID descriptorUuid = descriptor.getUuid();
                    int descriptorPermission = descriptor.getPermissions();
                    Log.i(TAG, " ════════════" + "desc uuid:" + descriptorUuid + ",desc permission:" + descriptorPermission);
                }
            }
        }
    }

    public BluetoothManager bluetoothManager;

    public List<BluetoothDevice> getConnectedDevices() {
        // Returns null until bluetoothManager is assigned; otherwise asks the system which devices
        // have GATT connections, independent of connectedAddresses.
        if (bluetoothManager == null) {
            return null;
        }
        return bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
    }

    public int getConnectedDeviceCount() {
        List<BluetoothDevice> devices = getConnectedDevices();
        // A missing manager counts as zero devices, which lets onUnbind stop the service.
        return devices == null ? 0 : devices.size();
    }

    /**
     * Returns null when the address has no stored GATT; otherwise returns the services found by
     * discovery.
     */
    public final List<BluetoothGattService> getGattServices(String deviceAddress) {
        if (bluetoothGatts.get(deviceAddress) == null) {
            return null;
        }
        return bluetoothGatts.get(deviceAddress).getServices();
    }

    /**
     * False means no GATT is stored for the address or the read could not be started; the RSSI
     * itself comes through onReadRemoteRssi.
     */
    public boolean readRssi(String address) {
        if (bluetoothGatts.get(address) == null) {
            return false;
        }
        return bluetoothGatts.get(address).readRemoteRssi();
    }

    /**
     * As with readRssi, the return only reports whether the request started; the granted MTU comes
     * through onMtuChanged.
     */
    public boolean requestMtu(String address, int mtu) {
        if (bluetoothGatts.get(address) == null) {
            return false;
        }
        return bluetoothGatts.get(address).requestMtu(mtu);
    }

    @Override
    public void onDestroy() {
        if (bluetoothGatts != null) {
            // Every stored GATT is closed, whether or not its address is in connectedAddresses.
            for (BluetoothGatt gatt : bluetoothGatts.values()) {
                if (gatt != null) {
                    gatt.close();
                }
            }
            bluetoothGatts.clear();
        }
        if (connectedAddresses != null) {
            connectedAddresses.clear();
        }
        if (handlerThread != null) {
            // quit drops any notification messages still queued, so frames not yet parsed are not
            // broadcast.
            handlerThread.quit();
        }
        super.onDestroy();
    }

    public class LocalBinder extends Binder {
        /**
         * Returns the static instance rather than the enclosing object, so callers get whichever
         * service object was created last.
         */
        public SmartBluetoothService getService() {
            // Return this instance so clients can call public methods
            return SmartBluetoothService.getInstance();
        }
    }


    /**
     * Each event kind keeps one listener; a setter replaces the previous one, and null stops that
     * forwarding.
     */
    public BleGattCallback bleGattCallback;

    public void setOnConnectListener(BleGattCallback l) {
        this.bleGattCallback = l;
    }

    public DataAvailableListener dataAvailableListener;

    public void setOnDataAvailableListener(DataAvailableListener l) {
        this.dataAvailableListener = l;
    }

    public LeScanListener leScanListener;

    public void setOnLeScanListener(LeScanListener l) {
        this.leScanListener = l;
    }

    public ReadRemoteRssiListener readRssiListener;

    public void setOnReadRemoteRssiListener(ReadRemoteRssiListener l) {
        this.readRssiListener = l;
    }

    public ServicesDiscoveredListener servicesDiscoveredListener;

    public void setOnServicesDiscoveredListener(ServicesDiscoveredListener l) {
        this.servicesDiscoveredListener = l;
    }

    public MtuChangedListener mtuChangedListener;

    public void setOnMtuChangedListener(MtuChangedListener l) {
        this.mtuChangedListener = l;
    }

}
