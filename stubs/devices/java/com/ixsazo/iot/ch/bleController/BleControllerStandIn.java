// Stand-in for the BLE temperature controllers (devices that can't be had here): they advertise
// and answer Modbus frames over Robolectric's Bluetooth shadows.
package com.ixsazo.iot.ch.bleController;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.smart.ble.service.bleController.SmartBleControllerService;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import unnamed.BleUuids;
import unnamed.ByteUtils;

/**
 * A BLE temperature controller for runs under Robolectric: it advertises through the shadowed
 * BluetoothAdapter's LE scan callbacks, accepts a GATT connection (service FFF0, notify FFF1,
 * write FFF2, as unnamed.BleUuids names them) and answers every frame the app writes by the
 * controller's Modbus-RTU-like protocol (CRC-16/MODBUS, low byte first), from the state it keeps:
 * <ul>
 *   <li>{@code 01 03 TT 00 NN NN}: read NN 16-bit registers of bank TT (keys TT00..) →
 *       {@code 01 03 len data}</li>
 *   <li>{@code 01 06 KK KK VV VV}: write register KK → echo of the frame</li>
 *   <li>{@code 01 B4|B9|B8 06 A A A A LL LL}: read LL bytes of storage at address A →
 *       {@code 01 cmd 06 A A A A data}; run parameters at 0x00022000 (record size 19 in bytes
 *       2-3), statistics at 0x0002F000 (record count in bytes 1-4), records from 0x0005A000
 *       (yy MM dd HH mm, then 7 signed tenths). A bad CRC or address gives a 6-byte error.</li>
 * </ul>
 * {@link #install} also plays the phone's part: Bluetooth and location on, the BLE permissions
 * granted, and SmartBleControllerService created and bindable.
 */
public class BleControllerStandIn {
    public static final int RECORD_SIZE = 19;
    private static final int RUN_PARAM_ADDRESS = 0x00022000;
    private static final int STATISTICS_ADDRESS = 0x0002F000;
    private static final int RECORD_ADDRESS = 0x0005A000;

    public final String address;
    public final String name;
    public final String type;
    /** Register key → raw 16-bit value (keys 0x100 int, 0x200 int2, 0x300 bit, 0x400 enum). */
    public final Map<Integer, Integer> registers = Collections.synchronizedMap(new TreeMap<>());
    /** Stored records, RECORD_SIZE bytes each. */
    public final List<byte[]> records = new ArrayList<>();
    /** Every frame the app wrote, in order. */
    public final List<byte[]> received = Collections.synchronizedList(new ArrayList<>());
    public int rssi = -58;

    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    private BluetoothGattCharacteristic notifyCharacteristic;

    public BleControllerStandIn(String address, String name, String type) {
        this.address = address;
        this.name = name;
        this.type = type;
    }

    /** An ECB-4000 (the new platform's type) at -18.5 ℃, set point -18, with three records. */
    public static BleControllerStandIn ecb4000() {
        BleControllerStandIn d = new BleControllerStandIn("C8:FD:19:4A:10:01", "ECB-4000", "ECB-4000");
        int[][] regs = {{256, -185}, {257, -200}, {258, -180}, {259, 20}, {260, 123}, {261, 8}, {262, 30},
                {263, 22}, {264, 0}, {265, 6}, {266, 0}, {267, 20}, {268, 0}, {269, 0}, {270, 0}, {271, 0}, {272, 0}, {273, 0},
                {768, 0b001}, {769, 0}, {1024, 1}, {1025, 1}, {1026, 0}};
        for (int[] r : regs) d.registers.put(r[0], r[1]);
        d.addRecord(2026, 12, 16, 22, 0, -181, -200, 0, 12, 11, 12, 13);
        d.addRecord(2026, 12, 16, 22, 10, -183, -150, 0, 12, 12, 12, 12);
        d.addRecord(2026, 12, 16, 22, 20, -185, -120, 0, 11, 11, 11, 11);
        return d;
    }

    /** An STC-1100M (an old platform type) at 3.5 ℃, set point 2, in high-temperature alarm, two records. */
    public static BleControllerStandIn stc1100m() {
        BleControllerStandIn d = new BleControllerStandIn("C8:FD:19:4A:20:02", "STC-1100M", "STC-1100M");
        int[][] regs = {{256, 35}, {257, 20}, {258, 10}, {259, 123}, {768, 0b001}, {769, 0b001}, {1024, 1}, {1025, 1}};
        for (int[] r : regs) d.registers.put(r[0], r[1]);
        d.addRecord(2026, 12, 16, 21, 0, 36, 0, 0, 0, 0, 0, 0);
        d.addRecord(2026, 12, 16, 21, 30, 35, 0, 0, 0, 0, 0, 0);
        return d;
    }

    public void addRecord(int year, int month, int day, int hour, int minute, int... tenths) {
        byte[] r = new byte[RECORD_SIZE];
        r[0] = (byte) (year - 2000); r[1] = (byte) month; r[2] = (byte) day; r[3] = (byte) hour; r[4] = (byte) minute;
        for (int i = 0; i < 7; i++) { r[5 + 2 * i] = (byte) (tenths[i] >> 8); r[6 + 2 * i] = (byte) tenths[i]; }
        records.add(r);
    }

    public int register(int key) {
        Integer v = registers.get(key);
        return v == null ? 0 : v;
    }

    /** What a user near the cold store would see: an ECB-4000, an STC-1100M and a BLE Wi-Fi module. */
    public static List<BleControllerStandIn> installDefault(Application app) {
        List<BleControllerStandIn> list = Arrays.asList(ecb4000(), stc1100m(), new com.ixsazo.iot.ch.view.activity.BleWifiModuleStandIn(
                "C8:FD:19:5B:30:03", new byte[]{20, 26, 12, 16, 10, 0, 0, 0, 4, 2}));
        install(app, list);
        return list;
    }

    /** Turns Bluetooth and location on, grants the BLE permissions, starts the BLE service and advertises the devices. */
    public static void install(Application app, List<BleControllerStandIn> devices) {
        BluetoothAdapter adapter = installPhone(app);
        for (BleControllerStandIn d : devices) d.attach(adapter);
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override public void run() {
                for (BluetoothAdapter.LeScanCallback cb : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
                    for (BleControllerStandIn d : devices) cb.onLeScan(adapter.getRemoteDevice(d.address), d.rssi, d.advertisement());
                }
                main.postDelayed(this, 1000);
            }
        });
    }

    /** The phone's part, with no device near: Bluetooth and location on, BLE permitted, the app's BLE service created and bindable. */
    public static BluetoothAdapter installPhone(Application app) {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        SmartBleControllerService service = Robolectric.buildService(SmartBleControllerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SmartBleControllerService.class),
                service.onBind(null));
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);  // as on a phone: unbinding calls no onServiceDisconnected
        return adapter;
    }

    private void attach(BluetoothAdapter adapter) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice sd = shadowOf(device);
        sd.setName(name);
        sd.setType(BluetoothDevice.DEVICE_TYPE_LE);
        sd.setGattConnectionInterceptor(this::onNewGatt);
    }

    /**
     * 31 advertising bytes. ECB-4000: flags, a 16-bit UUID list (FFF0 first), then manufacturer
     * data holding the type (bytes 15-25), the temperature in tenths (26-27) and flags (28: bit 0
     * alarm). Others: flags, UUID FFF0, and "TYPE:MODE" in bytes 9-20.
     */
    public byte[] advertisement() {
        byte[] a = new byte[31];
        a[0] = 2; a[1] = 1; a[2] = 6;
        if ("ECB-4000".equals(type)) {
            a[3] = 9; a[4] = 3;
            a[5] = (byte) 0xF0; a[6] = (byte) 0xFF; a[7] = (byte) 0xE0; a[8] = (byte) 0xFF;
            a[9] = 0x0A; a[10] = 0x18; a[11] = 0x0F; a[12] = 0x18;
            a[13] = 15; a[14] = (byte) 0xFF;
            byte[] t = type.getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(t, 0, a, 15, Math.min(t.length, 11));
            int temp = register(256);
            a[26] = (byte) (temp >> 8); a[27] = (byte) temp;
            a[28] = (byte) (register(769) != 0 ? 1 : 0);
        } else {
            a[3] = 3; a[4] = 3; a[5] = (byte) 0xF0; a[6] = (byte) 0xFF;
            a[7] = 13; a[8] = (byte) 0xFF;
            byte[] t = (type + ":1").getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(t, 0, a, 9, Math.min(t.length, 12));
        }
        return a;
    }

    private void onNewGatt(BluetoothGatt newGatt) {
        gatt = newGatt;
        ShadowBluetoothGatt sg = Shadow.extract(newGatt);
        appCallback = sg.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(BleUuids.SERVICE_UUID_PARCEL.getUuid(),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notifyCharacteristic = new BluetoothGattCharacteristic(BleUuids.NOTIFY_CHARACTERISTIC_UUID_PARCEL.getUuid(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE | BluetoothGattDescriptor.PERMISSION_READ));
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(BleUuids.WRITE_CHARACTERISTIC_UUID_PARCEL.getUuid(),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(notifyCharacteristic);
        service.addCharacteristic(write);
        sg.addDiscoverableService(service);
        sg.setGattCallback(new BluetoothGattCallback() {
            @Override public void onConnectionStateChange(BluetoothGatt g, int status, int newState) { appCallback.onConnectionStateChange(g, status, newState); }
            @Override public void onServicesDiscovered(BluetoothGatt g, int status) { appCallback.onServicesDiscovered(g, status); }
            @Override public void onMtuChanged(BluetoothGatt g, int mtu, int status) { appCallback.onMtuChanged(g, mtu, status); }
            @Override public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) { appCallback.onDescriptorWrite(g, d, status); }
            @Override public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                appCallback.onCharacteristicWrite(g, c, status);
                byte[] frame = c.getValue() == null ? new byte[0] : c.getValue().clone();
                received.add(frame);
                byte[] answer = answer(frame);
                if (answer != null) main.postDelayed(() -> notifyApp(answer), 30);
            }
        });
        // The link comes up a moment after the app asks for it.
        main.postDelayed(() -> sg.notifyConnection(address), 100);
    }

    protected void notifyApp(byte[] value) {
        if (gatt == null) return;
        notifyCharacteristic.setValue(value);
        appCallback.onCharacteristicChanged(gatt, notifyCharacteristic);
    }

    /** Drops the link from the device's side, as when it is switched off. */
    public void powerOff() {
        if (gatt != null) main.post(() -> ((ShadowBluetoothGatt) Shadow.extract(gatt)).notifyDisconnection(address));
    }

    /** The reply to one frame, or null for frames the controller ignores (the text commands). */
    public byte[] answer(byte[] f) {
        if (f.length < 5 || f[0] != 1) return null;
        int code = f[1] & 0xFF;
        byte[] body = Arrays.copyOf(f, f.length - 2);
        if (ByteUtils.crc16(body) != ((f[f.length - 2] & 0xFF) | (f[f.length - 1] & 0xFF) << 8)) return error(code);
        if (code == 0x03 && f.length == 8) {
            int start = ((f[2] & 0xFF) << 8) | (f[3] & 0xFF);
            int count = ((f[4] & 0xFF) << 8) | (f[5] & 0xFF);
            byte[] out = new byte[3 + 2 * count];
            out[0] = 1; out[1] = 3; out[2] = (byte) (2 * count);
            for (int i = 0; i < count; i++) {
                int v = register(start + i);
                out[3 + 2 * i] = (byte) (v >> 8); out[4 + 2 * i] = (byte) v;
            }
            return withCrc(out);
        }
        if (code == 0x06 && f.length == 8) {
            int key = ((f[2] & 0xFF) << 8) | (f[3] & 0xFF);
            registers.put(key, (int) (short) (((f[4] & 0xFF) << 8) | (f[5] & 0xFF)));
            return f.clone();
        }
        if ((code == 0xB4 || code == 0xB8 || code == 0xB9) && f.length == 11) {
            int addr = ByteUtils.toInt(Arrays.copyOfRange(f, 3, 7));
            int len = ((f[7] & 0xFF) << 8) | (f[8] & 0xFF);
            byte[] memory = storage(addr);
            if (memory == null || len > memory.length) return error(code);
            byte[] out = new byte[7 + len];
            System.arraycopy(f, 0, out, 0, 7);
            System.arraycopy(memory, 0, out, 7, len);
            return withCrc(out);
        }
        return error(code);
    }

    private byte[] storage(int addr) {
        if (addr == RUN_PARAM_ADDRESS) return new byte[]{0, 1, 0, RECORD_SIZE};
        if (addr == STATISTICS_ADDRESS) {
            int n = records.size();
            return new byte[]{0, (byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n};
        }
        int offset = addr - RECORD_ADDRESS;
        if (offset < 0 || offset > records.size() * RECORD_SIZE) return null;
        byte[] all = new byte[records.size() * RECORD_SIZE];
        for (int i = 0; i < records.size(); i++) System.arraycopy(records.get(i), 0, all, i * RECORD_SIZE, RECORD_SIZE);
        return Arrays.copyOfRange(all, offset, all.length);
    }

    private static byte[] error(int code) {
        return code > 0x80 ? withCrc(new byte[]{1, (byte) code, 0x06, 0x01}) : withCrc(new byte[]{1, (byte) (code | 0x80), 0x01});
    }

    private static byte[] withCrc(byte[] body) {
        int crc = ByteUtils.crc16(body);
        byte[] out = Arrays.copyOf(body, body.length + 2);
        out[body.length] = (byte) crc;
        out[body.length + 1] = (byte) (crc >> 8);
        return out;
    }
}
