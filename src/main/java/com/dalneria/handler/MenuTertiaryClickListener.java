/*
 * Sends a click to MenuHandler with the stored handler and the clicked view. Kind 0 calls
 * onLogoButtonClick, and every other kind value, not only 1, calls onSignupButtonClick.
 */
package com.dalneria.handler;

import android.view.View;

public final class MenuTertiaryClickListener implements View.OnClickListener {
    public final int kind;
    public final MenuHandler menuHandler;

    public MenuTertiaryClickListener(MenuHandler menuHandler, int i) {
        this.kind = i;
        this.menuHandler = menuHandler;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MenuHandler.onLogoButtonClick(this.menuHandler, view);
                return;
            default:
                MenuHandler.onSignupButtonClick(this.menuHandler, view);
                return;
        }
    }
}
