/*
 * Binds the nav_bingo_button layout. inflate creates the views from the layout and passes the root
 * to bind, which resolves the icon and label by ID and builds the binding, or throws naming the
 * first ID not found. The root itself also fills rlBingoButton, so it must be a ConstraintLayout.
 */
package com.dalneria.casino.databinding;

import util.CoroutineUtilsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalneria.casino.R;

/**
 * 导航中Bingo按钮的视图绑定。
 */
public final class NavBingoButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView labelTv;

  /**
   * Holds the root view itself, the same object getRoot returns, rather than a looked-up child.
   */
  @NonNull
  public final ConstraintLayout rlBingoButton;

  private NavBingoButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconIv,
      @NonNull TextView labelTv, @NonNull ConstraintLayout rlBingoButton) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.labelTv = labelTv;
    this.rlBingoButton = rlBingoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavBingoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavBingoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand lets the parent supply layout
    // params while attachment stays optional. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.nav_bingo_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavBingoButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_iv;
      ImageView iconIv = (ImageView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = (TextView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (labelTv == null) {
        break missingId;
      }

      // This cast runs only after both lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      ConstraintLayout rlBingoButton = (ConstraintLayout) rootView;

      return new NavBingoButtonBinding((ConstraintLayout) rootView, iconIv, labelTv,
          rlBingoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
