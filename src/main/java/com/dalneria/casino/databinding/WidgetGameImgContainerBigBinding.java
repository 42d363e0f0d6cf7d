/*
 * Binds the widget_game_img_container_big layout, whose only bound view is the RelativeLayout
 * root, reachable as getRoot and as imgContainer. bind looks up no children by id, so a missing
 * child never fails it. It fails only on a null root or a root that is not a RelativeLayout.
 */
package com.dalneria.casino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalneria.casino.R;

public final class WidgetGameImgContainerBigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout imgContainer;

  private WidgetGameImgContainerBigBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout imgContainer) {
    this.rootView = rootView;
    this.imgContainer = imgContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetGameImgContainerBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetGameImgContainerBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_game_img_container_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetGameImgContainerBigBinding bind(@NonNull View rootView) {
    // An explicit null check replaces the id lookups the other bindings use. The message carries
    // the parameter name, not a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Unchecked cast. A root of another type throws ClassCastException.
    RelativeLayout imgContainer = (RelativeLayout) rootView;

    return new WidgetGameImgContainerBigBinding((RelativeLayout) rootView, imgContainer);
  }
}
