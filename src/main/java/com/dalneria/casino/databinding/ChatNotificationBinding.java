/*
 * Binds the chat_notification layout, a ConstraintLayout root with an avatar image, a bubble image
 * and a message text. bind requires all three children and checks them in that order. The inflate
 * overloads pass the newly inflated root into bind.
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

public final class ChatNotificationBinding {

    public final ImageView avatarIv;

    public final ImageView bubbleIv;

    public final TextView messageTv;

    private final ConstraintLayout rootView;

    private ChatNotificationBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, TextView textView) {
        this.rootView = constraintLayout;
        this.avatarIv = imageView;
        this.bubbleIv = imageView2;
        this.messageTv = textView;
    }

    /**
     * id is reassigned right before each lookup, so the exception names the child that came back
     * null. For example, with avatar_iv and bubble_iv present but message_tv absent, the message
     * names message_tv.
     */
    public static ChatNotificationBinding bind(View view) {
        int id = R.id.avatar_iv;
        ImageView imageView = (ImageView) CoroutineUtilsKt.findChildViewById(id, view);
        if (imageView != null) {
            id = R.id.bubble_iv;
            ImageView imageView2 = (ImageView) CoroutineUtilsKt.findChildViewById(id, view);
            if (imageView2 != null) {
                id = R.id.message_tv;
                TextView textView = (TextView) CoroutineUtilsKt.findChildViewById(id, view);
                if (textView != null) {
                    // The root is cast to ConstraintLayout only here at construction, after the
                    // three lookups.
                    return new ChatNotificationBinding((ConstraintLayout) view, imageView, imageView2, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ChatNotificationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * viewGroup is passed to inflate only to build layout params, and the view is attached
     * separately. attachToParent true with a null viewGroup fails at addView.
     */
    public static ChatNotificationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.chat_notification, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
