// Stand-in for the ID-verification SDK's internal class oq (obfuscated name; SDK not served):
// a screen whose buttons (oq.b_2) the SDK's click listener routes to their click action.
package com.garsavex.sdk.internal;

import android.view.View;

public class oq {

    public static class b_2 {
        private final View.OnClickListener clickAction;

        public b_2(View.OnClickListener clickAction) {
            this.clickAction = clickAction;
        }
    }

    public static void b(b_2 target, View view) {
        target.clickAction.onClick(view);
    }
}
