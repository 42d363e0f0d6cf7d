// Stand-in for the ID-verification SDK's internal class w1_2 (obfuscated name; SDK not served):
// a view controller; the SDK's click listener hands its clicks to the controller's click action.
package com.garsavex.sdk.internal;

import android.view.View;

public class w1_2 {
    private final View.OnClickListener clickAction;

    public w1_2(View.OnClickListener clickAction) {
        this.clickAction = clickAction;
    }

    public static void c(w1_2 target, View view) {
        target.clickAction.onClick(view);
    }
}
