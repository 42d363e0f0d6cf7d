/*
 * Routes a click to one of four static handlers, chosen by the kind code fixed at construction.
 * The handler receives the two stored objects, cast to the types it expects, plus the clicked
 * view.
 */
package com.dalneria.handler;

import android.view.View;

import com.dalneria.casino.HomeFragment;
import com.dalneria.component.CashierButton;
import com.dalneria.component.MyAccountButton;
import com.garsavex.sdk.internal.kb;

import app.clicks.ClickSource;

public final class MenuMultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public MenuMultiClickListener(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 reaches the cashier handler, 1 the my-account handler, 2 the home fragment
        // handler, and any other value kb.d. If the stored objects have the wrong types for the
        // chosen branch, the click throws ClassCastException.
        switch (this.kind) {
            case 0:
                MenuHandler.onCashierButtonClick((MenuHandler) this.first, (CashierButton) this.second, view);
                return;
            case 1:
                MenuHandler.onMyAccountButtonClick((MenuHandler) this.first, (MyAccountButton) this.second, view);
                return;
            case 2:
                WebViewHandler.onHomeFragmentClick((HomeFragment) this.first, (WebViewHandler) this.second, view);
                return;
            default:
                kb.d((kb) this.first, (ClickSource.Entry) this.second, view);
                return;
        }
    }
}
