package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.smart.ble.service.SmartBluetoothService;

import java.util.WeakHashMap;

/**
 * Static front for the one SmartBluetoothService, built like BleServiceManager: bind starts and
 * binds the service for an activity, and every binding shares the static service field, which is
 * set once a binding connects and cleared when the last binding goes.
 */
public class BleLogFileHelper {

    private static final WeakHashMap<Context, Connection> connections = new WeakHashMap<>();
    public static SmartBluetoothService service;

    /**
     * The context must be an Activity (a nested one binds through its parent). Returns null when
     * bindService fails; the started service is left running.
     */
    public static ServiceToken bind(Context context, ServiceConnection connection) {
        Activity activity = (Activity) context;
        if (activity.getParent() != null) {
            activity = activity.getParent();
        }
        ContextWrapper wrapper = new ContextWrapper(activity);
        // Starting before binding keeps the service running after the last unbind.
        wrapper.startService(new Intent(wrapper, SmartBluetoothService.class));
        Connection wrapped = new Connection(connection);
        if (!wrapper.bindService(new Intent(wrapper, SmartBluetoothService.class), wrapped, Context.BIND_AUTO_CREATE)) {
            return null;
        }
        connections.put(wrapper, wrapped);
        return new ServiceToken(wrapper);
    }

    /** A null or already unbound token is ignored. */
    public static void unbind(ServiceToken token) {
        if (token == null) {
            return;
        }
        Connection connection = connections.remove(token.context);
        if (connection == null) {
            return;
        }
        token.context.unbindService(connection);
        if (connections.isEmpty()) {
            service = null;
        }
    }

    /**
     * Drops what the service has buffered of a device's incoming log data, so an abandoned read
     * does not prefix the next one. Nothing happens while no service is bound.
     */
    public static void deleteLogFile(String mac) {
        SmartBluetoothService current = service;
        if (current == null || mac == null) {
            return;
        }
        synchronized (current) {
            current.receiveBuffers.remove(mac);
        }
    }

    /** Proof of one binding; holds the context that bound, which keeps its map entry alive. */
    public static final class ServiceToken {
        final ContextWrapper context;

        ServiceToken(ContextWrapper context) {
            this.context = context;
        }
    }

    private static final class Connection implements ServiceConnection {
        private final ServiceConnection connection;

        Connection(ServiceConnection connection) {
            this.connection = connection;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = SmartBluetoothService.getInstance();
            if (connection != null) {
                connection.onServiceConnected(name, binder);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (connection != null) {
                connection.onServiceDisconnected(name);
            }
            service = null;
        }
    }
}
