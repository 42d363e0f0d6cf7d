/*
 * When run, asks the Bluetooth adapter of the controller passed in to switch on, and does nothing
 * if that adapter is null.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;

public final class BluetoothEnabler implements Runnable {
    public final BluetoothController manager;

    public BluetoothEnabler(BluetoothController bluetoothController) {
        this.manager = bluetoothController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BluetoothController bluetoothController = BluetoothController.instance;
        int sdkInt = android.os.Build.VERSION.SDK_INT;
        // The adapter is read when run executes, not when the runnable is built.
        BluetoothAdapter adapter = this.manager.adapter;
        if (adapter != null) {
            adapter.enable();
        }
    }
}
