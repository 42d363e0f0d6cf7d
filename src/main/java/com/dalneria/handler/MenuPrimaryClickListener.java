/*
 * Dispatches a menu click to MenuHandler with the stored handler and the clicked view. Kind 0
 * calls onMenuButtonClick, and every other kind value calls onCasinoButtonClick, so one class
 * serves both buttons.
 */
package com.dalneria.handler;

import android.view.View;

public final class MenuPrimaryClickListener implements View.OnClickListener {
    public final int kind;
    public final MenuHandler menuHandler;

    public MenuPrimaryClickListener(MenuHandler menuHandler, int i) {
        this.kind = i;
        this.menuHandler = menuHandler;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MenuHandler.onMenuButtonClick(this.menuHandler, view);
                return;
            default:
                MenuHandler.onCasinoButtonClick(this.menuHandler, view);
                return;
        }
    }
}
