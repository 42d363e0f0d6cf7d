/*
 * Binds the nav_logo_button layout, which has a logo image, a second logo image, a divider view,
 * an arrow and a text view. inflate builds the view tree and passes its root to bind. bind looks
 * up five children by ID and takes the root itself as clRootNavLogo. It then either constructs the
 * binding or throws naming the first ID that was not found.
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
 * 导航中显示logo的Button加布。
 */
public final class NavLogoButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  /**
   * The root layout itself, not a child: it is the same instance getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clRootNavLogo;

  @NonNull
  public final ImageView dualLogoIv;

  /**
   * Typed as plain View, so any view class with ID logo_divider_view is accepted.
   */
  @NonNull
  public final View logoDividerView;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final TextView tvLogoButton;

  private NavLogoButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIv,
      @NonNull ConstraintLayout clRootNavLogo, @NonNull ImageView dualLogoIv,
      @NonNull View logoDividerView, @NonNull ImageView logoIv, @NonNull TextView tvLogoButton) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.clRootNavLogo = clRootNavLogo;
    this.dualLogoIv = dualLogoIv;
    this.logoDividerView = logoDividerView;
    this.logoIv = logoIv;
    this.tvLogoButton = tvLogoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavLogoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavLogoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent set the layout params. The view is added to
    // parent only when attachToParent is true, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.nav_logo_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavLogoButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, arrow_iv first. The first null breaks out with id still set to
    // that ID, and later IDs are not tried.
    missingId: {
      id = R.id.arrow_iv;
      ImageView arrowIv = (ImageView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (arrowIv == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before dual_logo_iv is checked.
      ConstraintLayout clRootNavLogo = (ConstraintLayout) rootView;

      id = R.id.dual_logo_iv;
      ImageView dualLogoIv = (ImageView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (dualLogoIv == null) {
        break missingId;
      }

      id = R.id.logo_divider_view;
      View logoDividerView = CoroutineUtilsKt.findChildViewById(id, rootView);
      if (logoDividerView == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      ImageView logoIv = (ImageView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.tv_logo_button;
      TextView tvLogoButton = (TextView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (tvLogoButton == null) {
        break missingId;
      }

      return new NavLogoButtonBinding((ConstraintLayout) rootView, arrowIv, clRootNavLogo,
          dualLogoIv, logoDividerView, logoIv, tvLogoButton);
    }
    // The resource name makes the message readable, for example
    // "com.dalneria.casino:id/logo_iv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
