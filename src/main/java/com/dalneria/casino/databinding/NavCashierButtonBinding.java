/*
 * Binds the nav_cashier_button layout, whose children include a balance text view next to an icon,
 * a label and an arrow. inflate builds the views and calls bind. bind finds the four children by
 * ID in order and builds the binding, or throws with the name of the first ID that returned null.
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
 * 导航中显示现金余额的裹布。
 */
public final class NavCashierButtonBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView balanceTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView labelTv;

  private NavCashierButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIv,
      @NonNull TextView balanceTv, @NonNull ImageView iconIv, @NonNull TextView labelTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.balanceTv = balanceTv;
    this.iconIv = iconIv;
    this.labelTv = labelTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavCashierButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavCashierButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false. It is only used for layout params during
    // inflation, and addView attaches the view only on request.
    View root = inflater.inflate(R.layout.nav_cashier_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavCashierButtonBinding bind(@NonNull View rootView) {
    int id;
    // The label lets every failed lookup jump past the return to the error code, keeping id equal
    // to the ID that was just tried.
    missingId: {
      id = R.id.arrow_iv;
      ImageView arrowIv = (ImageView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.balance_tv;
      TextView balanceTv = (TextView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (balanceTv == null) {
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

      // The root is cast only after every lookup has succeeded, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new NavCashierButtonBinding((ConstraintLayout) rootView, arrowIv, balanceTv, iconIv,
          labelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: "Missing required view with ID: com.dalneria.casino:id/balance_tv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
