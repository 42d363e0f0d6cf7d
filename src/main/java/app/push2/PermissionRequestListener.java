/*
 * Dialog button listener that requests the given runtime permissions for its activity on click,
 * with request code 20.
 */
package app.push2;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

public final class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String[] permissions;
    public final int requestCode;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public PermissionRequestListener(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
        // The activity's permission-result callback must check for code 20 to recognise this
        // request.
        this.requestCode = 20;
    }
}
