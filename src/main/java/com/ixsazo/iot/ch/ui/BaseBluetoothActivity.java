/*
 * Base activity that turns Bluetooth LE events, delivered as broadcasts, into calls on listener
 * interfaces. onCreate binds to the BLE service through BleLogFileHelper and casts the activity
 * itself to the four listener types. A subclass that lacks any of them therefore fails with
 * ClassCastException at creation. When the service connects, its instance goes into the static
 * BleLogFileHelper.service and retrieveConnectedDevices is called. The inner receiver is
 * registered in onStart and unregistered in onStop, and it dispatches each action to the matching
 * listener after checking the required extras.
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

import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.smart.ble.service.SmartBluetoothService;

import java.lang.ref.WeakReference;

import unnamed.BleDataCallback;
import unnamed.BleGattCallback;
import unnamed.BleLogFileHelper;
import unnamed.LeScanListener;
import unnamed.LocationUtils;
import unnamed.ServicesDiscoveredListener;

public abstract class BaseBluetoothActivity extends BaseActivity implements ServiceConnection{
	private static final String TAG ="BaseBluetoothActivity";
	
	private BluetoothOpts mBluetoothOpts;
	
	private LeScanListener mLeScanListener;
	private BleGattCallback mConnectStateChangeListener;
	private ServicesDiscoveredListener mOnServicesDiscoveredListener;
	private BleDataCallback mOnDataReceivedListener;
	
	/**
	 * Handle returned by bind. onDestroy unbinds it and sets it to null, so a repeated call does
	 * nothing.
	 */
	private BleLogFileHelper.ServiceToken mToken;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity itself is passed as the ServiceConnection, so onServiceConnected and
		// onServiceDisconnected below receive the binding results.
		mToken = BleLogFileHelper.bind(this, this);
		mBluetoothOpts = new BluetoothOpts(this);
		// 子类须实现这些监听接口
		mLeScanListener = (LeScanListener) this;
		mConnectStateChangeListener = (BleGattCallback) this;
		mOnServicesDiscoveredListener = (ServicesDiscoveredListener) this;
		mOnDataReceivedListener = (BleDataCallback) this;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mToken != null) {
			BleLogFileHelper.unbind(mToken);
			mToken = null;
		}
		// The receiver is normally already unregistered in onStop. Unregistering it again throws
		// IllegalArgumentException, which this catch absorbs.
		try{
			if (mBluetoothOpts != null)
				unregisterReceiver(mBluetoothOpts);
		}catch (Throwable ex){
			ex.getLocalizedMessage();
		}
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder iservice) {
		// The cast assumes the binder is a SmartBluetoothService.LocalBinder. The service is kept
		// in a static field that every user of BleLogFileHelper shares, and onServiceDisconnected
		// clears it.
		BleLogFileHelper.service =
			    ((SmartBluetoothService.LocalBinder)iservice).getService();
		this.retrieveConnectedDevices();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The toast is only a warning; the receiver is still registered on a device without BLE
		// support.
		if (!LocationUtils.isBleSupported(this)) {
			Toast.makeText(this, "Your Phone don't support ble!",
					Toast.LENGTH_SHORT)
					.show();
		}
		IntentFilter fi = new IntentFilter();
		fi.addAction("com.tianer.iot.ch.ACTION_SCAN_STARTED");
		fi.addAction("com.tianer.iot.ch.ACTION_SCAN_FIND_DEVICE");
		fi.addAction("com.tianer.iot.ch.ACTION_SCAN_FINISHED");
		fi.addAction("com.tianer.iot.ch.ACTION_GATT_CONNECTED");
		fi.addAction("com.tianer.iot.ch.ACTION_GATT_DISCONNECTED");
		fi.addAction("com.tianer.iot.ch.ACTION_GATT_CONNECTING");
		fi.addAction("com.tianer.iot.ch.ACTION_GATT_DISCONNECTING");
		fi.addAction("com.tianer.iot.ch.ACTION_GATT_SERVICES_DISCOVERED");
		fi.addAction("com.tianer.iot.ch.ACTION_DATA_AVAILABLE");
		// On API 33 and above the receiver is registered with RECEIVER_NOT_EXPORTED, so only
		// broadcasts from within the app reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mBluetoothOpts, fi, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mBluetoothOpts, fi);
		}

	}

	@Override
	public void onStop() {
		// Pairs with the registration in onStart, so events are delivered only between onStart and
		// onStop.
		unregisterReceiver(mBluetoothOpts);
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
	public void onServiceDisconnected(ComponentName name) {
		BleLogFileHelper.service = null;
	}

	/**
	 * 获取已连接的蓝牙设备
	 */
	public abstract void retrieveConnectedDevices();
	
	/**
	 * Holds the activity through a weak reference and ignores events once it has been collected.
	 * As a non-static inner class, it reads the listener fields directly from the enclosing
	 * activity.
	 */
	public final class BluetoothOpts extends BroadcastReceiver {
		private final WeakReference<BaseBluetoothActivity> mReference;
		
		public BluetoothOpts(BaseBluetoothActivity ap){
			mReference = new WeakReference<BaseBluetoothActivity>(ap);
		}
		
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			
			final BaseBluetoothActivity baseBlueActivity = mReference.get();
			if (baseBlueActivity == null) {
				return;
			}
			if (action.equals("com.tianer.iot.ch.ACTION_SCAN_STARTED")) {
				if (mLeScanListener != null) {
					mLeScanListener.onLeScanStarted();
				}
			}else if (action.equals("com.tianer.iot.ch.ACTION_SCAN_FIND_DEVICE")){
				if (mLeScanListener != null) {
					Bundle srcData = intent.getExtras();
					if (srcData != null){
						// A scan result is forwarded only when all three extras are present; a
						// missing extra or a missing bundle silently drops the event.
						if (!srcData.containsKey("device") || !srcData.containsKey("rssi") || !srcData.containsKey("scanRecord")){
							return;
						}
						BluetoothDevice mDevice = srcData.getParcelable("device");
						int mNewRssi = srcData.getInt("rssi");
						byte[] mScanRecord = srcData.getByteArray("scanRecord");
						mLeScanListener.onLeScan(mDevice, mNewRssi, mScanRecord);
					}
				}
			}else if (action.equals("com.tianer.iot.ch.ACTION_SCAN_FINISHED")) {
				if (mLeScanListener != null) {
					mLeScanListener.onLeScanStoped();
				}
			}else if (action.equals("com.tianer.iot.ch.ACTION_GATT_CONNECTED") ||
					  action.equals("com.tianer.iot.ch.ACTION_GATT_DISCONNECTED") ||
					  action.equals("com.tianer.iot.ch.ACTION_GATT_CONNECTING") ||
					  action.equals("com.tianer.iot.ch.ACTION_GATT_DISCONNECTING")){
				// All four connection actions go to one callback, which receives only the device
				// and status, not the action string.
				if (mConnectStateChangeListener != null) {
					Bundle srcData = intent.getExtras();
					if (srcData != null){
						if (!srcData.containsKey("device") || !srcData.containsKey("status")){
							return;
						}
						BluetoothDevice mDevice = srcData.getParcelable("device");
						int status = srcData.getInt("status");
						mConnectStateChangeListener.onConnectionStateChange(mDevice, status);
					}
				}
			}else if (action.equals("com.tianer.iot.ch.ACTION_GATT_SERVICES_DISCOVERED")){
				if (mOnServicesDiscoveredListener != null) {
					Bundle srcData = intent.getExtras();
					if (srcData != null){
						if (!srcData.containsKey("device") || !srcData.containsKey("status")){
							return;
						}
						BluetoothDevice mDevice = srcData.getParcelable("device");
						int status = srcData.getInt("status");
						mOnServicesDiscoveredListener.onServicesDiscovered(mDevice, status);
					}
				}
			}else if (action.equals("com.tianer.iot.ch.ACTION_DATA_AVAILABLE")){
				if (mOnDataReceivedListener != null) {
					Bundle srcData = intent.getExtras();
					if (srcData != null){
						// Data events identify the device by its address string, not by a
						// BluetoothDevice as the other callbacks do.
						if (!srcData.containsKey("address") || !srcData.containsKey("receiveData")){
							return;
						}
						String address = srcData.getString("address");
						byte[] data = srcData.getByteArray("receiveData");
						mOnDataReceivedListener.onCharacteristicChanged(address, data);
					}
				}
			}
		}
		
	}
	
}
