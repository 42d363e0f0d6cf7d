/*
 * Creates one process-wide controller on the first getInstance call and keeps the adapter looked
 * up then; later calls return that object whatever context they pass.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

/**
 * Holds the device's Bluetooth adapter for the beacon scanner; null when the device has none.
 */
public final class BluetoothController {
    public static BluetoothController instance;
    public final BluetoothAdapter adapter;

    private BluetoothController(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // A missing manager leaves adapter null instead of throwing, so callers check it first.
        this.adapter = manager != null ? manager.getAdapter() : null;
    }

    public static synchronized BluetoothController getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothController(context.getApplicationContext());
        }
        return instance;
    }
}
