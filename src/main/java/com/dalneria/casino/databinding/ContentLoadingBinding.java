/*
 * Binds the content_loading layout, a FrameLayout root with a Lottie animation and a progress bar;
 * the root is stored both as rootView and as flLoading. ContentHomeBinding calls bind on its
 * content_loading child, and the inflate overloads allow this layout to be used on its own.
 */
package com.dalneria.casino.databinding;

import util.CoroutineUtilsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.airbnb.lottie.LottieAnimationView;
import com.dalneria.casino.R;

public final class ContentLoadingBinding {

    public final FrameLayout flLoading;

    public final LottieAnimationView lottieImg;

    public final ProgressBar pbLoading;

    private final FrameLayout rootView;

    private ContentLoadingBinding(FrameLayout frameLayout, FrameLayout frameLayout2, LottieAnimationView lottieAnimationView, ProgressBar progressBar) {
        this.rootView = frameLayout;
        this.flLoading = frameLayout2;
        this.lottieImg = lottieAnimationView;
        this.pbLoading = progressBar;
    }

    public static ContentLoadingBinding bind(View view) {
        // The cast comes before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException first.
        FrameLayout frameLayout = (FrameLayout) view;
        int id = R.id.lottie_img;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) CoroutineUtilsKt.findChildViewById(id, view);
        if (lottieAnimationView != null) {
            id = R.id.pb_loading;
            ProgressBar progressBar = (ProgressBar) CoroutineUtilsKt.findChildViewById(id, view);
            if (progressBar != null) {
                return new ContentLoadingBinding(frameLayout, frameLayout, lottieAnimationView, progressBar);
            }
        }
        // Reached when lottie_img or pb_loading is missing. lottie_img is checked first, and id
        // names whichever lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ContentLoadingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * attachToParent true with a null viewGroup fails at addView. With false, viewGroup only
     * supplies layout params.
     */
    public static ContentLoadingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.content_loading, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
