/*
 * Static front for a BLE controller service. bind starts and binds the service through a wrapper
 * around the activity, or its parent, and each operation forwards to the shared service reference
 * only while that reference is set. The reference is filled when a binding connects and cleared on
 * disconnect, or when unbind removes the last tracked binding. Callers keep the ServiceBinding
 * that bind returns and later pass it to unbind.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.smart.ble.service.bleController.SmartBleControllerService;

import java.util.List;
import java.util.WeakHashMap;

public class BleServiceManager {

    /**
     * Keys are held weakly, but each ServiceBinding holds its wrapper strongly, so an entry lasts
     * while the caller keeps its binding.
     */
    public static final WeakHashMap<Context, ConnectionWrapper> connections = new WeakHashMap<>();
    public static SmartBleControllerService service;

    public static ServiceBinding bind(Context context, ServiceConnection connection) {
        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        Activity activity = (Activity) context;
        Activity parent = activity.getParent();
        if (parent != null) {
            activity = parent;
        }
        ContextWrapper wrapper = new ContextWrapper(activity);
        // The service is started as well as bound, so under Android's rules it keeps running after
        // every binding is released, until it is stopped.
        wrapper.startService(new Intent(wrapper, SmartBleControllerService.class));
        ConnectionWrapper connectionWrapper = new ConnectionWrapper(connection, wrapper.getApplicationContext());
        // When binding fails, null is returned and nothing is recorded, though startService has
        // already been called.
        if (!wrapper.bindService(new Intent(wrapper, SmartBleControllerService.class), connectionWrapper, Context.BIND_AUTO_CREATE)) {
            return null;
        }
        new StringBuilder().append("Activity-").append(activity.getLocalClassName()).append(" successfully bound to service!");
        connections.put(wrapper, connectionWrapper);
        return new ServiceBinding(wrapper);
    }

    public static void connect(final String address) {
        if (service != null) {
            service.connect(address);
        }
    }

    public static void disconnect(final String address) {
        if (BleServiceManager.service != null) {
            BleServiceManager.service.disconnect(address);
        }
    }

    /**
     * Null means no service is connected, which is distinct from an empty list of addresses.
     */
    public static List<String> getConnectedAddresses() {
        if (BleServiceManager.service != null) {
            return BleServiceManager.service.getConnectedAddresses();
        }
        return null;
    }

    public static void setNotification(final String address, final String serviceUuid, final String characteristicUuid) {
        if (BleServiceManager.service != null) {
            BleServiceManager.service.setNotification(address, serviceUuid, characteristicUuid, true);
        }
    }

    public static void startScan() {
        if (service != null) {
            service.scanLeDevice(true);
        }
    }

    public static void stopScan() {
        if (service != null) {
            service.scanLeDevice(false);
        }
    }

    public static void unbind(ServiceBinding binding) {
        if (binding == null) {
            return;
        }
        ContextWrapper context = binding.context;
        // A null binding, or one already unbound, returns early, so unbinding twice does not call
        // unbindService twice.
        ConnectionWrapper connectionWrapper = connections.remove(context);
        if (connectionWrapper == null) {
            return;
        }
        context.unbindService(connectionWrapper);
        if (connections.isEmpty()) {
            service = null;
        }
    }

    public static boolean write(final String address, final String serviceUuid, final String characteristicUuid, final byte[] data) {
        if (service != null) {
            return service.writeCharacteristic(address, serviceUuid, characteristicUuid, data);
        }
        return false;
    }

    public static final class ServiceBinding {
        public ContextWrapper context;

        public ServiceBinding(final ContextWrapper context) {
            this.context = context;
        }
    }

    public static final class ConnectionWrapper implements ServiceConnection {
        public final ServiceConnection connection;
        public final Context context;

        public ConnectionWrapper(final ServiceConnection connection, final Context context) {
            this.connection = connection;
            this.context = context;
        }

        @Override
        public void onServiceConnected(final ComponentName componentName, final IBinder binder) {
            // The reference comes from the service's static accessor, not from the binder passed
            // in.
            service = SmartBleControllerService.getInstance();
            if (this.connection != null) {
                this.connection.onServiceConnected(componentName, binder);
            }
        }

        @Override
        public void onServiceDisconnected(final ComponentName componentName) {
            if (this.connection != null) {
                this.connection.onServiceDisconnected(componentName);
            }
            service = null;
        }
    }
}
