/*
 * Binds the bottom_sheet_webview layout, whose ConstraintLayout root also serves as the bottom
 * sheet container, together with a progress bar and a RoundedWebView. bind casts the root first,
 * then looks up the two children and throws with the id of the first one not found.
 */
package com.dalneria.casino.databinding;

import util.CoroutineUtilsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalneria.casino.R;
import com.dalneria.component.RoundedWebView;

public final class BottomSheetWebviewBinding {

    /**
     * This is the same object as rootView, because bind passes the cast root for both fields.
     */
    public final ConstraintLayout bottomSheet;

    public final ProgressBar progressBar;

    private final ConstraintLayout rootView;

    public final RoundedWebView webView;

    private BottomSheetWebviewBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ProgressBar progressBar, RoundedWebView roundedWebView) {
        this.rootView = constraintLayout;
        this.bottomSheet = constraintLayout2;
        this.progressBar = progressBar;
        this.webView = roundedWebView;
    }

    public static BottomSheetWebviewBinding bind(View view) {
        // The cast comes before the lookups, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any child is checked.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int id = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) CoroutineUtilsKt.findChildViewById(id, view);
        if (progressBar != null) {
            id = R.id.web_view;
            RoundedWebView roundedWebView = (RoundedWebView) CoroutineUtilsKt.findChildViewById(id, view);
            if (roundedWebView != null) {
                return new BottomSheetWebviewBinding(constraintLayout, constraintLayout, progressBar, roundedWebView);
            }
        }
        // id still holds progressBar if the first lookup failed, or web_view if the second one
        // did.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static BottomSheetWebviewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * viewGroup must be non-null when attachToParent is true, because addView is called on it.
     */
    public static BottomSheetWebviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.bottom_sheet_webview, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
