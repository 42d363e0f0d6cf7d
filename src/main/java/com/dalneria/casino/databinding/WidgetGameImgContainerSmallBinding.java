/*
 * Wraps the small game image container layout so callers get its root RelativeLayout through typed
 * accessors. Both inflate methods build the layout and hand its root to bind. bind casts that root
 * and passes the same view in as both rootView and imgContainer.
 */
package com.dalneria.casino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalneria.casino.R;

/**
 * View binding for the small game image container layout, whose root is a
 * {@link RelativeLayout}.
 */
public final class WidgetGameImgContainerSmallBinding {
  private final RelativeLayout rootView;

  /**
   * Always the same object as rootView, because bind passes the cast root for both constructor
   * arguments.
   */
  public final RelativeLayout imgContainer;

  private WidgetGameImgContainerSmallBinding(RelativeLayout rootView,
      RelativeLayout imgContainer) {
    this.rootView = rootView;
    this.imgContainer = imgContainer;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public RelativeLayout getRootLayout() {
    return rootView;
  }

  public static WidgetGameImgContainerSmallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WidgetGameImgContainerSmallBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding the view by hand keeps the returned view as the layout
    // root instead of the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_game_img_container_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WidgetGameImgContainerSmallBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given root is not a RelativeLayout.
    RelativeLayout view = (RelativeLayout) rootView;
    return new WidgetGameImgContainerSmallBinding(view, view);
  }
}
