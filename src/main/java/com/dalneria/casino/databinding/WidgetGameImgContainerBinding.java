/*
 * Binds the widget_game_img_container layout: a RelativeLayout root, also exposed as imgContainer,
 * and three ImageViews for the game image, a placeholder and an error placeholder. Either inflate
 * overload builds the tree and passes it to bind. bind resolves the three images by id and throws
 * on the first one missing, so an instance always has all three.
 */
package com.dalneria.casino.databinding;

import util.CoroutineUtilsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalneria.casino.R;

public final class WidgetGameImgContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout imgContainer;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final ImageView ivGameErrorPlaceholder;

  @NonNull
  public final ImageView ivGamePlaceholder;

  private WidgetGameImgContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout imgContainer, @NonNull ImageView ivGame,
      @NonNull ImageView ivGameErrorPlaceholder, @NonNull ImageView ivGamePlaceholder) {
    this.rootView = rootView;
    this.imgContainer = imgContainer;
    this.ivGame = ivGame;
    this.ivGameErrorPlaceholder = ivGameErrorPlaceholder;
    this.ivGamePlaceholder = ivGamePlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetGameImgContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetGameImgContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params only, then attaches manually when asked, so bind
    // receives the layout root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_game_img_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetGameImgContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root cast comes before any id is assigned. It needs none, because a wrong root type
      // throws ClassCastException rather than breaking out of the block.
      RelativeLayout imgContainer = (RelativeLayout) rootView;

      // id is updated before each lookup. If iv_game is present but iv_game_error_placeholder is
      // not, id holds the latter when the break fires, and the message names it.
      id = R.id.iv_game;
      ImageView ivGame = CoroutineUtilsKt.findChildViewById(R.id.iv_game, rootView);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.iv_game_error_placeholder;
      ImageView ivGameErrorPlaceholder = CoroutineUtilsKt.findChildViewById(R.id.iv_game_error_placeholder, rootView);
      if (ivGameErrorPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_game_placeholder;
      ImageView ivGamePlaceholder = CoroutineUtilsKt.findChildViewById(R.id.iv_game_placeholder, rootView);
      if (ivGamePlaceholder == null) {
        break missingId;
      }

      return new WidgetGameImgContainerBinding((RelativeLayout) rootView, imgContainer, ivGame,
          ivGameErrorPlaceholder, ivGamePlaceholder);
    }
    // Only a break reaches here. The stored id is turned into its full resource name, for example
    // package:id/iv_game_placeholder, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
