/*
 * Wraps the inflated activity_main layout, whose root is a ConstraintLayout, and keeps a typed
 * reference to its nav_host_fragment container. Either inflate overload loads the layout and
 * passes the new root to bind. bind looks up the child and builds the wrapper, and it can also be
 * called directly on a view that already exists.
 */
package com.dalneria.casino.databinding;

import util.CoroutineUtilsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.dalneria.casino.R;

public final class ActivityMainBinding {

    private final ConstraintLayout rootView;

    public final FragmentContainerView navHostFragment;

    private ActivityMainBinding(ConstraintLayout constraintLayout, FragmentContainerView fragmentContainerView) {
        this.rootView = constraintLayout;
        this.navHostFragment = fragmentContainerView;
    }

    public static ActivityMainBinding bind(View view) {
        int id = R.id.nav_host_fragment;
        // A null result here is treated as a missing child, so bind skips construction and falls
        // through to the exception below.
        FragmentContainerView fragmentContainerView = (FragmentContainerView) CoroutineUtilsKt.findChildViewById(id, view);
        if (fragmentContainerView != null) {
            return new ActivityMainBinding((ConstraintLayout) view, fragmentContainerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * viewGroup must be non-null when attachToParent is true, because addView is called on it.
     * Inflating with attachToRoot false and adding the view separately still builds layout params
     * from the parent, and it returns the inflated root rather than the parent.
     */
    public static ActivityMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
