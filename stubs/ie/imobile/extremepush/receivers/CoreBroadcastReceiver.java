// Stand-in for the push library's ie.imobile.extremepush.receivers.CoreBroadcastReceiver: receives
// the "notification cleared" broadcast of posted notifications; a(context) tells whether the
// device can scan for beacons, b(context) whether location may be used.
package ie.imobile.extremepush.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.push2.PushLogger;

public class CoreBroadcastReceiver extends BroadcastReceiver {
    public static boolean a(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public static boolean b(Context context) {
        return context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushLogger.logDebug("CoreBroadcastReceiver", "Received " + intent.getAction());
    }
}
