package unnamed;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

/**
 * Answers a classic Bluetooth pairing request without the system dialog, by calling
 * BluetoothDevice's pairing methods through reflection on the given class (they are hidden or
 * permission-guarded on many releases). Reflection and security failures are thrown to the caller.
 */
public class BluetoothPairingUtils {

    /** Calls setPin(byte[]) with the PIN's bytes; returns its result. */
    public static boolean setPin(Class<?> deviceClass, BluetoothDevice device, String pin) throws Exception {
        Method method = deviceClass.getMethod("setPin", byte[].class);
        return (Boolean) method.invoke(device, (Object) pin.getBytes());
    }

    /** Calls setPairingConfirmation(true); returns its result. */
    public static boolean setPairingConfirmation(Class<?> deviceClass, BluetoothDevice device) throws Exception {
        Method method = deviceClass.getMethod("setPairingConfirmation", boolean.class);
        return (Boolean) method.invoke(device, true);
    }

    /** Calls the hidden cancelPairingUserInput(), which closes the system pairing dialog. */
    public static boolean cancelPairingUserInput(Class<?> deviceClass, BluetoothDevice device) throws Exception {
        Method method = deviceClass.getDeclaredMethod("cancelPairingUserInput");
        method.setAccessible(true);
        return (Boolean) method.invoke(device);
    }
}
