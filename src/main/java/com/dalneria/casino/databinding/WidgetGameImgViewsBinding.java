/*
 * Binds three image views from a layout merged into a parent that the caller supplies. inflate
 * adds the layout's children straight into parent, then binds parent itself as the root. bind
 * looks up each view by id in a fixed order and fails with the resource name of the first one it
 * cannot find. The returned binding keeps the root and the three views as final fields.
 */
package com.dalneria.casino.databinding;

import util.CoroutineUtilsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalneria.casino.R;

/**
 * View binding for the image views <code>iv_game</code>, <code>iv_game_placeholder</code>
 * and <code>iv_game_error_placeholder</code>, merged into a parent view group.
 */
public final class WidgetGameImgViewsBinding {
  private final View rootView;

  public final ImageView ivGame;

  public final ImageView ivGameErrorPlaceholder;

  public final ImageView ivGamePlaceholder;

  private WidgetGameImgViewsBinding(View rootView, ImageView ivGame,
      ImageView ivGameErrorPlaceholder, ImageView ivGamePlaceholder) {
    this.rootView = rootView;
    this.ivGame = ivGame;
    this.ivGameErrorPlaceholder = ivGameErrorPlaceholder;
    this.ivGamePlaceholder = ivGamePlaceholder;
  }

  public View getRoot() {
    return rootView;
  }

  public static WidgetGameImgViewsBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so parent is the view that
    // holds them and is what gets bound.
    inflater.inflate(R.layout.widget_game_img_views, parent);
    return bind(parent);
  }

  public static WidgetGameImgViewsBinding bind(View rootView) {
    // Breaking out of the block reports the id of the first view that was not found.
    int id;
    missingId: {
      // The lookup order fixes which id is reported: if both iv_game and iv_game_placeholder are
      // missing, only iv_game is named in the exception.
      id = R.id.iv_game;
      ImageView ivGame = (ImageView) CoroutineUtilsKt.findViewById(id, rootView);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.iv_game_error_placeholder;
      ImageView ivGameErrorPlaceholder = (ImageView) CoroutineUtilsKt.findViewById(id, rootView);
      if (ivGameErrorPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_game_placeholder;
      ImageView ivGamePlaceholder = (ImageView) CoroutineUtilsKt.findViewById(id, rootView);
      if (ivGamePlaceholder == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new WidgetGameImgViewsBinding(rootView, ivGame, ivGameErrorPlaceholder,
          ivGamePlaceholder);
    }
    // getResourceName turns the failing int id into its full resource name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
