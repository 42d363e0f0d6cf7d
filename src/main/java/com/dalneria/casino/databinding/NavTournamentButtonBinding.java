/*
 * Binds the nav_tournament_button layout. inflate builds the views and calls bind, which finds the
 * icon and label by ID and reuses the root as rlTournamentButton. bind then constructs the binding
 * or throws naming the first missing ID.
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
 * 导航中锦标赛按钮的视图绑定。
 */
public final class NavTournamentButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Same object as the root view and getRoot, assigned by bind without a lookup.
   */
  @NonNull
  public final ConstraintLayout rlTournamentButton;

  @NonNull
  public final TextView tvLabel;

  private NavTournamentButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ConstraintLayout rlTournamentButton, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlTournamentButton = rlTournamentButton;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavTournamentButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavTournamentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. The view is added to it when
    // attachToParent is true, which fails if parent is null.
    View root = inflater.inflate(R.layout.nav_tournament_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavTournamentButtonBinding bind(@NonNull View rootView) {
    int id;
    // If iv_icon is missing, the block is left before the root cast, so the error names iv_icon
    // even when the root has the wrong type.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, before tv_label is
      // looked up.
      ConstraintLayout rlTournamentButton = (ConstraintLayout) rootView;

      id = R.id.tv_label;
      TextView tvLabel = (TextView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (tvLabel == null) {
        break missingId;
      }

      return new NavTournamentButtonBinding((ConstraintLayout) rootView, ivIcon, rlTournamentButton,
          tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with the resource name, for example "com.dalneria.casino:id/tv_label".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
