/*
 * Sends a click to MenuHandler with the stored handler and the clicked view. Kind 0 calls
 * onSportsButtonClick, and every other kind value calls onLoginButtonClick, so one class serves
 * both buttons.
 */
package com.dalneria.handler;

import android.view.View;

public final class MenuSecondaryClickListener implements View.OnClickListener {
    public final int kind;
    public final MenuHandler menuHandler;

    public MenuSecondaryClickListener(MenuHandler menuHandler, int i) {
        this.kind = i;
        this.menuHandler = menuHandler;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MenuHandler.onSportsButtonClick(this.menuHandler, view);
                return;
            default:
                MenuHandler.onLoginButtonClick(this.menuHandler, view);
                return;
        }
    }
}
