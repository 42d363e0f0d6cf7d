/*
 * Binds the button_chat layout, a ConstraintLayout root with an icon ImageView and a title
 * TextView. bind builds the wrapper after both lookups succeed, and either inflate overload
 * reaches it.
 */
package com.dalneria.casino.databinding;

import util.CoroutineUtilsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalneria.casino.R;

public final class ButtonChatBinding {

    public final ImageView ivIcon;

    private final ConstraintLayout rootView;

    public final TextView tvTitle;

    private ButtonChatBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView) {
        this.rootView = constraintLayout;
        this.ivIcon = imageView;
        this.tvTitle = textView;
    }

    /**
     * Lookups run icon first, then title. A null result skips to the throw with id still set to
     * the failed lookup, so a missing tv_title is reported even when the icon is present.
     */
    public static ButtonChatBinding bind(View view) {
        int id = R.id.iv_icon;
        ImageView imageView = (ImageView) CoroutineUtilsKt.findChildViewById(id, view);
        if (imageView != null) {
            id = R.id.tv_title;
            TextView textView = (TextView) CoroutineUtilsKt.findChildViewById(id, view);
            if (textView != null) {
                return new ButtonChatBinding((ConstraintLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ButtonChatBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * viewGroup may be null only when attachToParent is false, because otherwise addView is called
     * on it.
     */
    public static ButtonChatBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.button_chat, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
