/*
 * Binds the nav_myacc_button layout, which carries an avatar, a label, an arrow, a loyalty badge,
 * level text and a progress bar. inflate creates the view tree from the layout and calls bind.
 * bind resolves the six children by ID in a fixed order and passes them to the private
 * constructor. It stops at the first ID that yields null and throws with that ID's resource name.
 * No field other than rootView holds the root.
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
 * 导航中我的账户按钮的视图绑定。
 */
public final class NavMyaccButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final ImageView loyaltyBadgeIv;

  @NonNull
  public final TextView loyaltyLevelTv;

  /**
   * Declared as ProgressBar, so the loyalty_pb view must be one or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ProgressBar loyaltyPb;

  private NavMyaccButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIv,
      @NonNull ImageView avatarIv, @NonNull TextView labelTv, @NonNull ImageView loyaltyBadgeIv,
      @NonNull TextView loyaltyLevelTv, @NonNull ProgressBar loyaltyPb) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.avatarIv = avatarIv;
    this.labelTv = labelTv;
    this.loyaltyBadgeIv = loyaltyBadgeIv;
    this.loyaltyLevelTv = loyaltyLevelTv;
    this.loyaltyPb = loyaltyPb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavMyaccButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavMyaccButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while the parent still lends its layout
    // params. addView runs only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.nav_myacc_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavMyaccButtonBinding bind(@NonNull View rootView) {
    int id;
    // Any null result leaves this block with id at the failed ID. The IDs after it are never
    // looked up, so only one missing view is reported per call.
    missingId: {
      id = R.id.arrow_iv;
      ImageView arrowIv = (ImageView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      ImageView avatarIv = (ImageView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = (TextView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.loyalty_badge_iv;
      ImageView loyaltyBadgeIv = (ImageView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (loyaltyBadgeIv == null) {
        break missingId;
      }

      id = R.id.loyalty_level_tv;
      TextView loyaltyLevelTv = (TextView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (loyaltyLevelTv == null) {
        break missingId;
      }

      id = R.id.loyalty_pb;
      ProgressBar loyaltyPb = (ProgressBar) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (loyaltyPb == null) {
        break missingId;
      }

      // Every lookup succeeded by this point. The root is cast to ConstraintLayout only now, so a
      // wrong root type shows up as ClassCastException.
      return new NavMyaccButtonBinding((ConstraintLayout) rootView, arrowIv, avatarIv, labelTv,
          loyaltyBadgeIv, loyaltyLevelTv, loyaltyPb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name, for example
    // "com.dalneria.casino:id/loyalty_pb".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
