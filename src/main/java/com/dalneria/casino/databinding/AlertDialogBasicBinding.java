/*
 * Binds the alert_dialog_basic layout, a ConstraintLayout root with a title, a message and three
 * buttons. bind checks the five children in a fixed order (message, negative, neutral, positive,
 * title) and builds the wrapper only when all of them are found. The inflate overloads load the
 * layout and then call bind.
 */
package com.dalneria.casino.databinding;

import util.CoroutineUtilsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.dalneria.casino.R;

public final class AlertDialogBasicBinding {

    private final ConstraintLayout rootView;

    public final TextView messageTv;

    public final MaterialButton negativeBtn;

    public final MaterialButton neutralBtn;

    public final MaterialButton positiveBtn;

    public final TextView titleTv;

    private AlertDialogBasicBinding(ConstraintLayout constraintLayout, TextView textView, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, TextView textView2) {
        this.rootView = constraintLayout;
        this.messageTv = textView;
        this.negativeBtn = materialButton;
        this.neutralBtn = materialButton2;
        this.positiveBtn = materialButton3;
        this.titleTv = textView2;
    }

    /**
     * id is reassigned before each lookup, so when one returns null the nesting unwinds and the
     * exception names that id. For example, if only neutral_btn is absent, the message names
     * neutral_btn and title_tv is never looked up.
     */
    public static AlertDialogBasicBinding bind(View view) {
        int id = R.id.message_tv;
        TextView textView = (TextView) CoroutineUtilsKt.findChildViewById(id, view);
        if (textView != null) {
            id = R.id.negative_btn;
            MaterialButton materialButton = (MaterialButton) CoroutineUtilsKt.findChildViewById(id, view);
            if (materialButton != null) {
                id = R.id.neutral_btn;
                MaterialButton materialButton2 = (MaterialButton) CoroutineUtilsKt.findChildViewById(id, view);
                if (materialButton2 != null) {
                    id = R.id.positive_btn;
                    MaterialButton materialButton3 = (MaterialButton) CoroutineUtilsKt.findChildViewById(id, view);
                    if (materialButton3 != null) {
                        id = R.id.title_tv;
                        TextView textView2 = (TextView) CoroutineUtilsKt.findChildViewById(id, view);
                        if (textView2 != null) {
                            // The root is cast only after every lookup succeeds, so a root that is
                            // not a ConstraintLayout fails with ClassCastException rather than the
                            // missing-view exception.
                            return new AlertDialogBasicBinding((ConstraintLayout) view, textView, materialButton, materialButton2, materialButton3, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * This shorthand inflates with no parent, so the layout attributes on the root in XML get no
     * parent to build layout params from, and the view is not attached.
     */
    public static AlertDialogBasicBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AlertDialogBasicBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.alert_dialog_basic, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
