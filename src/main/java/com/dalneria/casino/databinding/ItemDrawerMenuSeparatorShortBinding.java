/*
 * Binds item_drawer_menu_separator_short, where the root view is the short divider itself and
 * nothing is looked up by ID.
 */
package com.dalneria.casino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalneria.casino.R;

public final class ItemDrawerMenuSeparatorShortBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View dividerShort;

  private ItemDrawerMenuSeparatorShortBinding(@NonNull View rootView,
      @NonNull View dividerShort) {
    this.rootView = rootView;
    // Always the same object as rootView, since bind passes the root in both positions.
    this.dividerShort = dividerShort;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerMenuSeparatorShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerMenuSeparatorShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards means a null parent is only a problem when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_drawer_menu_separator_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerMenuSeparatorShortBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument at runtime; this check throws with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDrawerMenuSeparatorShortBinding(rootView, rootView);
  }
}
