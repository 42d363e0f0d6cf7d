/*
 * Binds the nav_base_button layout to typed fields. inflate builds the view tree from the layout
 * and hands its root to bind. bind looks up each required child by ID and stops at the first one
 * missing; otherwise it passes all of them to the private constructor. The root must be a
 * ConstraintLayout, and it serves both as the root and as the rlBaseButton field.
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
 * 导航中基础按钮的视图绑定。
 */
public final class NavBaseButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBaseButton;

  /**
   * This is not a child lookup: bind stores the root view itself here, so this field and getRoot
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout rlBaseButton;

  @NonNull
  public final TextView tvSideBaseButton;

  @NonNull
  public final View vBaseButton;

  private NavBaseButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBaseButton,
      @NonNull ConstraintLayout rlBaseButton, @NonNull TextView tvSideBaseButton,
      @NonNull View vBaseButton) {
    this.rootView = rootView;
    this.ivBaseButton = ivBaseButton;
    this.rlBaseButton = rlBaseButton;
    this.tvSideBaseButton = tvSideBaseButton;
    this.vBaseButton = vBaseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavBaseButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavBaseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // left to the addView below, and attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.nav_base_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavBaseButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried, so the
    // error names the first missing view in lookup order.
    missingId: {
      id = R.id.iv_base_button;
      ImageView ivBaseButton = (ImageView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (ivBaseButton == null) {
        break missingId;
      }

      ConstraintLayout rlBaseButton = (ConstraintLayout) rootView;

      id = R.id.tv_side_base_button;
      TextView tvSideBaseButton = (TextView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (tvSideBaseButton == null) {
        break missingId;
      }

      id = R.id.v_base_button;
      View vBaseButton = CoroutineUtilsKt.findChildViewById(id, rootView);
      if (vBaseButton == null) {
        break missingId;
      }

      return new NavBaseButtonBinding((ConstraintLayout) rootView, ivBaseButton, rlBaseButton,
          tvSideBaseButton, vBaseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
