/*
 * Dispatches a second set of clicks the same way: the kind given at construction picks one static
 * handler, and target and argument are cast to that handler's parameter types on each click. Kinds
 * 0 to 4 are named cases, and any other kind goes to the w6_2 handler even though that branch is
 * written first.
 */
package com.dalneria.casino;

import android.app.AlertDialog;
import android.view.View;

import com.cyroro.domain.model.notification.Action;
import com.dalneria.component.BingoButton;
import com.dalneria.component.ChatButton;
import com.dalneria.handler.MenuHandler;
import com.dalneria.presentation.common.AlertNotificationDialog;
import com.garsavex.sdk.internal.w20;
import com.garsavex.sdk.internal.w6_2;

import ge.l_2;

import he.v_2;

public final class ClickDispatchListener implements View.OnClickListener {
    /**
     * Fixed at construction; it also fixes which types target and argument must have.
     */
    public final int kind;

    public final Object target;

    public final Object argument;

    public ClickDispatchListener(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                w6_2.b((w6_2) this.target, (w6_2.d_2) this.argument, view);
                break;
            case 0:
                BiometricManager.onDeclineClicked((BiometricManager) this.target, (AlertDialog) this.argument, view);
                break;
            case 1:
                MenuHandler.onBingoButtonClick((MenuHandler) this.target, (BingoButton) this.argument, view);
                break;
            case 2:
                MenuHandler.onChatButtonClick((MenuHandler) this.target, (ChatButton) this.argument, view);
                break;
            case 3:
                AlertNotificationDialog.forwardOnClick((AlertNotificationDialog) this.target, (Action) this.argument, view);
                break;
            case 4:
                w20.c((l_2) this.target, (v_2) this.argument, view);
                break;
        }
    }
}
