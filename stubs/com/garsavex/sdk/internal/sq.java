// Stand-in for the ID-verification SDK's internal class sq (obfuscated name; SDK not served):
// a screen whose list items (sq.c) the SDK's click listener routes to their click action.
package com.garsavex.sdk.internal;

import android.view.View;

public class sq {

    public static class c {
        private final View.OnClickListener clickAction;

        public c(View.OnClickListener clickAction) {
            this.clickAction = clickAction;
        }
    }

    public static void b(c target, View view) {
        target.clickAction.onClick(view);
    }
}
