/*
 * Binds item_drawer_menu_separator_long, a layout whose root is itself the divider, so there are
 * no children to look up.
 */
package com.dalneria.casino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalneria.casino.R;

public final class ItemDrawerMenuSeparatorLongBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View dividerLong;

  private ItemDrawerMenuSeparatorLongBinding(@NonNull View rootView, @NonNull View dividerLong) {
    this.rootView = rootView;
    // dividerLong and rootView are the same object, because bind passes the root for both.
    this.dividerLong = dividerLong;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerMenuSeparatorLongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerMenuSeparatorLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches only in the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_drawer_menu_separator_long, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerMenuSeparatorLongBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDrawerMenuSeparatorLongBinding(rootView, rootView);
  }
}
