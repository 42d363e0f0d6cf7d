// Stand-in for the ID-verification SDK's internal class et (obfuscated name; SDK not served):
// a view controller; the SDK's click listener hands its clicks to the controller's click action.
package com.garsavex.sdk.internal;

import android.view.View;

public class et {
    private final View.OnClickListener clickAction;

    public et(View.OnClickListener clickAction) {
        this.clickAction = clickAction;
    }

    public static void b(et target, View view) {
        target.clickAction.onClick(view);
    }
}
