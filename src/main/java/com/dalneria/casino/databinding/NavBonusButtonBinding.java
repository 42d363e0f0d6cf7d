/*
 * Binds the nav_bonus_button layout, which holds an icon, a label, an arrow, a badge image and
 * text, and a progress bar. inflate builds the view tree and calls bind. bind looks up the six
 * children by ID in a fixed order and either passes them all to the private constructor or throws
 * for the first one absent. No public field refers to the root; it is reachable only through
 * getRoot.
 */
package com.dalneria.casino.databinding;

import util.CoroutineUtilsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalneria.casino.R;

/**
 * 导航中奖励按钮的视图绑定。
 */
public final class NavBonusButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final ImageView bonusBadgeIv;

  @NonNull
  public final TextView bonusBadgeTv;

  /**
   * Typed as ProgressBar, so the view with ID bonus_pb must be a ProgressBar or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ProgressBar bonusPb;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView labelTv;

  private NavBonusButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIv,
      @NonNull ImageView bonusBadgeIv, @NonNull TextView bonusBadgeTv,
      @NonNull ProgressBar bonusPb, @NonNull ImageView iconIv, @NonNull TextView labelTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.bonusBadgeIv = bonusBadgeIv;
    this.bonusBadgeTv = bonusBadgeTv;
    this.bonusPb = bonusPb;
    this.iconIv = iconIv;
    this.labelTv = labelTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavBonusButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavBonusButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. The view joins the parent through addView
    // below, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.nav_bonus_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavBonusButtonBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup leaves this block early with id set to the ID that failed. For
    // example, if arrow_iv and label_tv are both absent, the message names arrow_iv because it is
    // looked up first.
    missingId: {
      id = R.id.arrow_iv;
      ImageView arrowIv = (ImageView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.bonus_badge_iv;
      ImageView bonusBadgeIv = (ImageView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (bonusBadgeIv == null) {
        break missingId;
      }

      id = R.id.bonus_badge_tv;
      TextView bonusBadgeTv = (TextView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (bonusBadgeTv == null) {
        break missingId;
      }

      id = R.id.bonus_pb;
      ProgressBar bonusPb = (ProgressBar) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (bonusPb == null) {
        break missingId;
      }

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

      // Reached only when all six lookups returned views; the root is cast to ConstraintLayout
      // here.
      return new NavBonusButtonBinding((ConstraintLayout) rootView, arrowIv, bonusBadgeIv,
          bonusBadgeTv, bonusPb, iconIv, labelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
