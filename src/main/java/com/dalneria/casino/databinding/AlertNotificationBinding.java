/*
 * Binds the alert_notification layout, a ConstraintLayout root with three buttons, a close icon,
 * an image, a button row, a shimmer background with a placeholder view, and title and description
 * texts. bind walks the children in a fixed order and constructs the wrapper once every required
 * child is present. The button row is the only child allowed to be absent. The inflate overloads
 * load the layout and delegate to bind, so both paths share the same checks.
 */
package com.dalneria.casino.databinding;

import util.CoroutineUtilsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.dalneria.casino.R;

public final class AlertNotificationBinding {

    private final ConstraintLayout rootView;

    public final MaterialButton btnPrimary;

    public final MaterialButton btnSecondary;

    public final MaterialButton btnTertiary;

    public final AppCompatImageView ivClose;

    public final ShapeableImageView ivImg;

    public final LinearLayoutCompat llButtons;

    public final ShimmerFrameLayout sfBgImage;

    public final View sfBgPlaceholder;

    public final TextView tvDescription;

    public final TextView tvTitle;

    private AlertNotificationBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, AppCompatImageView appCompatImageView, ShapeableImageView shapeableImageView, LinearLayoutCompat linearLayoutCompat, ShimmerFrameLayout shimmerFrameLayout, View view, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.btnPrimary = materialButton;
        this.btnSecondary = materialButton2;
        this.btnTertiary = materialButton3;
        this.ivClose = appCompatImageView;
        this.ivImg = shapeableImageView;
        this.llButtons = linearLayoutCompat;
        this.sfBgImage = shimmerFrameLayout;
        this.sfBgPlaceholder = view;
        this.tvDescription = textView;
        this.tvTitle = textView2;
    }

    /**
     * Each required lookup is nested inside the previous null check, and id holds the id last
     * tried, so the exception message names the first required child that is missing. For example,
     * with iv_img present but sf_bg_image absent, id is sf_bg_image when control reaches the
     * throw.
     */
    public static AlertNotificationBinding bind(View view) {
        int id = R.id.btn_primary;
        MaterialButton materialButton = (MaterialButton) CoroutineUtilsKt.findChildViewById(id, view);
        if (materialButton != null) {
            id = R.id.btn_secondary;
            MaterialButton materialButton2 = (MaterialButton) CoroutineUtilsKt.findChildViewById(id, view);
            if (materialButton2 != null) {
                id = R.id.btn_tertiary;
                MaterialButton materialButton3 = (MaterialButton) CoroutineUtilsKt.findChildViewById(id, view);
                if (materialButton3 != null) {
                    id = R.id.iv_close;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) CoroutineUtilsKt.findChildViewById(id, view);
                    if (appCompatImageView != null) {
                        id = R.id.iv_img;
                        ShapeableImageView shapeableImageView = (ShapeableImageView) CoroutineUtilsKt.findChildViewById(id, view);
                        if (shapeableImageView != null) {
                            // llButtons is optional and may be null
                            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) CoroutineUtilsKt.findChildViewById(R.id.ll_buttons, view);
                            // The ll_buttons lookup above neither assigns id nor gates
                            // construction. A missing button row therefore yields a binding whose
                            // llButtons is null instead of an exception, and code that reads
                            // llButtons must check for null.
                            id = R.id.sf_bg_image;
                            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) CoroutineUtilsKt.findChildViewById(id, view);
                            if (shimmerFrameLayout != null) {
                                id = R.id.sf_bg_placeholder;
                                // No cast is applied to this lookup, so any View type is accepted
                                // for sf_bg_placeholder.
                                View placeholderView = CoroutineUtilsKt.findChildViewById(id, view);
                                if (placeholderView != null) {
                                    id = R.id.tv_description;
                                    TextView textView = (TextView) CoroutineUtilsKt.findChildViewById(id, view);
                                    if (textView != null) {
                                        id = R.id.tv_title;
                                        TextView textView2 = (TextView) CoroutineUtilsKt.findChildViewById(id, view);
                                        if (textView2 != null) {
                                            // Arguments follow the constructor's parameter order,
                                            // not the lookup order. The cast of the root to
                                            // ConstraintLayout happens here, after every lookup.
                                            return new AlertNotificationBinding((ConstraintLayout) view, materialButton, materialButton2, materialButton3, appCompatImageView, shapeableImageView, linearLayoutCompat, shimmerFrameLayout, placeholderView, textView, textView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * This shorthand inflates without a parent, so the resulting root is never attached.
     */
    public static AlertNotificationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * viewGroup must be non-null when attachToParent is true, because addView is called on it
     * directly. The parent is still passed to inflate so that layout params are generated from it.
     */
    public static AlertNotificationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.alert_notification, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
