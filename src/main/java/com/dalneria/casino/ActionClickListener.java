/*
 * Routes a view click to one of two static handlers, passing the three values captured at
 * construction plus the clicked view. A kind of 0 selects the biometric dialog's positive-button
 * handler, and every other value falls through to the cage list item handler.
 */
package com.dalneria.casino;

import android.app.AlertDialog;
import android.view.View;

import com.dalneria.security.authentication.PlayerCredentials;
import com.dalneria.selectcage.presentation.CageListItem;
import com.dalneria.selectcage.presentation.JurViewHolder;

import ge.l_2;
import ge.p_2;

// Shared click listener; kind selects which handler receives the captured values.
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Read on each click rather than at construction, and any value other than 0 reaches the
     * default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The casts must match what the creator stored for this kind, and a mismatched
                // object fails with ClassCastException only when the click happens.
                BiometricManager.onPositiveClicked((BiometricManager) this.first, (PlayerCredentials) this.second, (AlertDialog) this.third, view);
                return;
            default:
                JurViewHolder.onItemClick((CageListItem) this.first, (p_2) this.second, (l_2) this.third, view);
                return;
        }
    }
}
