/*
 * Routes a view click to one of several static handlers, picked by an integer kind fixed at
 * construction, so one listener class serves biometric dialogs, menu buttons, drawer items, cage
 * links and GarsavexButton clicks. Target and argument are stored untyped and cast in onClick to
 * the types the chosen kind expects, so a wrong pairing fails with ClassCastException only when
 * the view is clicked.
 */
package com.dalneria.casino;

import android.app.AlertDialog;
import android.view.View;

import com.dalneria.component.BonusButton;
import com.dalneria.component.TournamentButton;
import com.dalneria.handler.MenuHandler;
import com.dalneria.model.NavigationItemUi;
import com.dalneria.presentation.drawermenu.DrawerMenuRecyclerViewAdapter;
import com.dalneria.selectcage.presentation.CageListItem;
import com.dalneria.selectcage.presentation.JurViewHolder;
import com.garsavex.views.GarsavexButton;

import ge.p_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Kinds 0 to 4 each pick a named handler; any other value takes the GarsavexButton path.
     */
    public final int kind;

    /**
     * Passed to the handler as its first parameter; for the default kind it must be a
     * GarsavexButton.
     */
    public final Object target;

    /**
     * Second handler parameter; for the default kind it must be the Function0 run on an accepted
     * click.
     */
    public final Object argument;

    public ButtonClickListener(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BiometricManager.onNeverAskClicked((BiometricManager) this.target, (AlertDialog) this.argument, view);
                break;
            case 1:
                MenuHandler.onTournamentButtonClick((MenuHandler) this.target, (TournamentButton) this.argument, view);
                break;
            case 2:
                MenuHandler.onBonusButtonClick((MenuHandler) this.target, (BonusButton) this.argument, view);
                break;
            case 3:
                DrawerMenuRecyclerViewAdapter.MenuItemViewHolder.handleItemClick((DrawerMenuRecyclerViewAdapter) this.target, (NavigationItemUi) this.argument, view);
                break;
            case 4:
                JurViewHolder.onLinkClick((p_2) this.target, (CageListItem) this.argument, view);
                break;
            // Every kind other than 0 to 4 expects a GarsavexButton as target and its click callback
            // as argument.
            default: {
                GarsavexButton button = (GarsavexButton) this.target;
                Function0 function0 = (Function0) this.argument;
                int ignored = GarsavexButton.h;
                Intrinsics.f(button, "this$0");
                Intrinsics.f(function0, "$listener");
                // Only the first click on an enabled button switches it into the loading state
                if (button.isEnabled() && !button.a) {
                    // If the callback throws, none of the view changes below happen and the field
                    // stays false, so the next click runs the callback again.
                    function0.invoke();
                    button.d.setBackground(button.g.c());
                    button.e.setIndeterminateDrawable(button.g.d());
                    // 8 is View.GONE and 0 is View.VISIBLE, so two child views are hidden and the
                    // view that got the indeterminate drawable is shown in their place.
                    button.c.setVisibility(8);
                    button.b.setVisibility(8);
                    button.e.setVisibility(0);
                    // Set last, so any later click that finds it true skips both the callback and
                    // the view swap.
                    button.a = true;
                    break;
                }
                break;
            }
        }
    }
}
