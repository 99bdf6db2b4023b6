/*
 * Base fragment that binds to a BLE service through BleLogFileHelper and turns the app's BLE
 * broadcasts into calls on the subclass's own listener interfaces. onCreate binds the service and
 * builds the receiver, onStart registers it on the host activity for nine actions, onStop takes it
 * off again, and onDestroy unbinds. When the binding completes, the service is stored in the
 * static BleLogFileHelper.service and then retrieveConnectedDevices runs; a disconnection sets
 * that field back to null. A subclass must implement LeScanListener, BleGattCallback,
 * ServicesDiscoveredListener and BleDataCallback.
 */
package com.ixsazo.iot.ch.ui;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Toast;

import com.smart.ble.service.SmartBluetoothService;

import java.lang.ref.WeakReference;

import androidx.fragment.app.Fragment;
import unnamed.BleDataCallback;
import unnamed.BleGattCallback;
import unnamed.BleLogFileHelper;
import unnamed.LeScanListener;
import unnamed.LocationUtils;
import unnamed.ServicesDiscoveredListener;

public abstract class BaseBluetoothFragment extends Fragment implements ServiceConnection {
	private static final String TAG ="BaseBluetoothActivity";
    /**
     * Handle returned by BleLogFileHelper.bind; onDestroy passes it back to unbind and then nulls
     * it so it is not unbound twice.
     */
    private BleLogFileHelper.ServiceToken mToken;
    /**
     * Built once in onCreate and reused for every onStart/onStop register cycle.
     */
    private BluetoothOpts mBluetoothOpts;
    /**
     * Each of these listener fields holds this fragment itself, cast in onCreate, and the receiver
     * calls them directly rather than going through its weak reference.
     */
    private LeScanListener mLeScanListener;
    private BleGattCallback mConnectStateChangeListener;
    private ServicesDiscoveredListener mOnServicesDiscoveredListener;
    private BleDataCallback mOnDataReceivedListener;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() supplies the Context for binding, and the fragment itself is the
        // ServiceConnection, so the result arrives in onServiceConnected and onServiceDisconnected
        // below.
        mToken = BleLogFileHelper.bind(this.getActivity(), this);
        mBluetoothOpts = new BluetoothOpts(this);
        
        // Each cast throws ClassCastException here if the subclass lacks that interface, so a
        // missing listener fails at creation rather than when a broadcast arrives.
        this.mLeScanListener = (LeScanListener)this;
        this.mConnectStateChangeListener = (BleGattCallback)this;
        this.mOnServicesDiscoveredListener = (ServicesDiscoveredListener)this;
        this.mOnDataReceivedListener = (BleDataCallback)this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mToken != null) {
            BleLogFileHelper.unbind(mToken);
            mToken = null;
        }
        // In the normal lifecycle onStop has already unregistered the receiver, so this call
        // usually throws IllegalArgumentException; the catch absorbs it, and also a null
        // getActivity(), so onDestroy completes.
        try {
            if(mBluetoothOpts != null) {
                this.getActivity().unregisterReceiver(mBluetoothOpts);
            }
        } catch (Throwable e) {
        	e.getLocalizedMessage();
        }
    }

    @Override
    public void	onServiceConnected(ComponentName name, IBinder service) {
    	new StringBuilder().append("onServiceConnected called,connected to ").append(name.getShortClassName());
        // The binder must be a SmartBluetoothService.LocalBinder or this cast throws; the static
        // field is set before retrieveConnectedDevices, so the subclass can read it inside that
        // call.
        BleLogFileHelper.service = ((SmartBluetoothService.LocalBinder)service).getService();
        retrieveConnectedDevices();
    }
    /**
     * Called from onServiceConnected each time the binding connects, after
     * BleLogFileHelper.service has been set.
     */
    public abstract void retrieveConnectedDevices();
    @Override
    public void onStart() {
        super.onStart();
        // Unsupported BLE only produces a toast; the receiver is still registered below.
        if(!LocationUtils.isBleSupported(getActivity())) {
            Toast.makeText(this.getActivity(), "Your Phone don't support ble!", Toast.LENGTH_SHORT).show();
        }
        // These nine actions match the branches of BluetoothOpts.onReceive; an action added here
        // needs a branch there before it has any effect.
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.tianer.iot.ch.ACTION_SCAN_STARTED");
        filter.addAction("com.tianer.iot.ch.ACTION_SCAN_FIND_DEVICE");
        filter.addAction("com.tianer.iot.ch.ACTION_SCAN_FINISHED");
        filter.addAction("com.tianer.iot.ch.ACTION_GATT_CONNECTED");
        filter.addAction("com.tianer.iot.ch.ACTION_GATT_DISCONNECTED");
        filter.addAction("com.tianer.iot.ch.ACTION_GATT_CONNECTING");
        filter.addAction("com.tianer.iot.ch.ACTION_GATT_DISCONNECTING");
        filter.addAction("com.tianer.iot.ch.ACTION_GATT_SERVICES_DISCOVERED");
        filter.addAction("com.tianer.iot.ch.ACTION_DATA_AVAILABLE");
        // From TIRAMISU on, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this
        // receiver; below that the flag-less overload is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mBluetoothOpts, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(mBluetoothOpts, filter);
        }
    }

    @Override
    public void onStop() {
        // Runs before super.onStop with no guard, so it depends on onStart having registered the
        // receiver; removing it on every stop means the next onStart registers it only once.
        getActivity().unregisterReceiver(mBluetoothOpts);
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
    	// Clears the shared static service, so code reading BleLogFileHelper.service has to handle
    	// null until the next connection.
    	BleLogFileHelper.service= null;
    }

    /**
     * Receiver that reads each broadcast's action and extras and forwards them to the matching
     * listener field of the enclosing fragment.
     */
    public final class BluetoothOpts extends BroadcastReceiver {
        private final WeakReference<BaseBluetoothFragment> mReference;

        public BluetoothOpts(final BaseBluetoothFragment receiver) {
            this.mReference = new WeakReference<BaseBluetoothFragment>(receiver);
        }

        @Override
		public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            // Dispatch stops once the weak reference has been cleared; otherwise the enclosing
            // fragment's listener fields are called.
            if(mReference.get() == null) return;
            if(action.equals("com.tianer.iot.ch.ACTION_SCAN_STARTED")){
            	// 在扫描开始的时候会被调用
            	if(mLeScanListener != null){
            		mLeScanListener.onLeScanStarted();
            	}
            }else if(action.equals("com.tianer.iot.ch.ACTION_SCAN_FIND_DEVICE")){
            	// 在发现蓝牙设备的时候会被调用
            	if(mLeScanListener != null){
            		Bundle bundle = intent.getExtras();
            		// A found-device broadcast that lacks any of device, rssi or scanRecord is
            		// dropped silently instead of being passed on with default values.
            		if(bundle != null && bundle.containsKey("device")
            				 && bundle.containsKey("rssi") 
            				 && bundle.containsKey("scanRecord")){
            			BluetoothDevice	device = bundle.getParcelable("device");
            			int rssi = bundle.getInt("rssi");
            			byte[] scanRecord = bundle.getByteArray("scanRecord");
            			mLeScanListener.onLeScan(device, rssi, scanRecord);
            		}
            		
            	}
            }else if(action.equals("com.tianer.iot.ch.ACTION_SCAN_FINISHED")){
            	//在扫描结束的时候会被调用
            	if(mLeScanListener != null){
            		mLeScanListener.onLeScanStoped();
            	}
            }else if(action.equals("com.tianer.iot.ch.ACTION_GATT_CONNECTED")
            		||action.equals("com.tianer.iot.ch.ACTION_GATT_DISCONNECTED")
            		||action.equals("com.tianer.iot.ch.ACTION_GATT_CONNECTING")
            		||action.equals("com.tianer.iot.ch.ACTION_GATT_DISCONNECTING")){
            	//当设备连接状态改变的时候会被调用
            	if(mConnectStateChangeListener != null){
            		Bundle bundle = intent.getExtras();
            		if(bundle != null && bundle.containsKey("device")
            				&& bundle.containsKey("status")){
            			BluetoothDevice	device = bundle.getParcelable("device");
            			int connectState = bundle.getInt("status");
            			// All four connection actions reach this one callback without the action
            			// itself, so the listener can tell them apart only by the status extra.
            			mConnectStateChangeListener.onConnectionStateChange(device, connectState);
            		}
            	}
            }else if(action.equals("com.tianer.iot.ch.ACTION_GATT_SERVICES_DISCOVERED")){
            	//当发现新设备的服务的时候会被调用
            	if(mOnServicesDiscoveredListener != null){
            		Bundle bundle = intent.getExtras();
            		if(bundle != null && bundle.containsKey("device")
                            && bundle.containsKey("status")){
            			BluetoothDevice device = bundle.getParcelable("device");
            			int status = bundle.getInt("status");
            			mOnServicesDiscoveredListener.onServicesDiscovered(device, status);
            		}
            	}
            }else if(action.equals("com.tianer.iot.ch.ACTION_DATA_AVAILABLE")){
            	if(mOnDataReceivedListener != null){
            		Bundle bundle = intent.getExtras();
            		// Data broadcasts are keyed by an address string rather than a
            		// BluetoothDevice, and both address and receiveData must be present for them
            		// to be forwarded.
            		if(bundle != null && bundle.containsKey("address")
            				&& bundle.containsKey("receiveData")){
            			String	address = bundle.getString("address");
            			byte[] receivedata = bundle.getByteArray("receiveData");
            			mOnDataReceivedListener.onCharacteristicChanged(address, receivedata);
            		}
            	}
            }
        }
    }
}
