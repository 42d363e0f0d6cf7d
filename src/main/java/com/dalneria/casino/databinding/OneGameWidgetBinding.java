/*
 * Binds the one_game_widget layout. Its LinearLayout root holds a RelativeLayout container, a
 * texts container, title and description text views with image placeholders, and no-data title and
 * description texts. inflate builds the view tree and calls bind. bind resolves eight children by
 * ID in a fixed order and takes the root itself as oneGameWidgetContainer. It then builds the
 * binding or throws naming the first ID that returned null. Because the root is a LinearLayout,
 * getRoot returns that type.
 */
package com.dalneria.casino.databinding;

import util.CoroutineUtilsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalneria.casino.R;

/**
 * 单个游戏的小部件
 */
public final class OneGameWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout casinoNotSelectedContainer;

  /**
   * The root view itself, not a child. bind assigns it by cast, so it is the instance getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout oneGameWidgetContainer;

  @NonNull
  public final LinearLayout textsContainer;

  /**
   * 游戏说明
   */
  @NonNull
  public final TextView tvDescription;

  /**
   * Typed as ImageView, so the view with ID tv_description_placeholder must be an ImageView or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvDescriptionPlaceholder;

  /**
   * 当没有提供数据时的说明
   */
  @NonNull
  public final TextView tvNoDataDescription;

  /**
   * 当没有提供数据时的标题
   */
  @NonNull
  public final TextView tvNoDataTitle;

  /**
   * 游戏标题
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as ImageView, like tvDescriptionPlaceholder, so the cast in bind needs an ImageView
   * under tv_title_placeholder.
   */
  @NonNull
  public final ImageView tvTitlePlaceholder;

  private OneGameWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout casinoNotSelectedContainer,
      @NonNull LinearLayout oneGameWidgetContainer, @NonNull LinearLayout textsContainer,
      @NonNull TextView tvDescription, @NonNull ImageView tvDescriptionPlaceholder,
      @NonNull TextView tvNoDataDescription, @NonNull TextView tvNoDataTitle,
      @NonNull TextView tvTitle, @NonNull ImageView tvTitlePlaceholder) {
    this.rootView = rootView;
    this.casinoNotSelectedContainer = casinoNotSelectedContainer;
    this.oneGameWidgetContainer = oneGameWidgetContainer;
    this.textsContainer = textsContainer;
    this.tvDescription = tvDescription;
    this.tvDescriptionPlaceholder = tvDescriptionPlaceholder;
    this.tvNoDataDescription = tvNoDataDescription;
    this.tvNoDataTitle = tvNoDataTitle;
    this.tvTitle = tvTitle;
    this.tvTitlePlaceholder = tvTitlePlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneGameWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneGameWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching happens below through addView when
    // attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.one_game_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneGameWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id holding that ID, so the message names the first missing
    // one in this order. For example, if both tv_title and tv_no_data_title are absent, it names
    // tv_no_data_title.
    missingId: {
      id = R.id.casino_not_selected_container;
      RelativeLayout casinoNotSelectedContainer =
          (RelativeLayout) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (casinoNotSelectedContainer == null) {
        break missingId;
      }

      // Cast after the first lookup, so a root that is not a LinearLayout throws
      // ClassCastException unless casino_not_selected_container is missing first.
      LinearLayout oneGameWidgetContainer = (LinearLayout) rootView;

      id = R.id.texts_container;
      LinearLayout textsContainer = (LinearLayout) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (textsContainer == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_description_placeholder;
      ImageView tvDescriptionPlaceholder =
          (ImageView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (tvDescriptionPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_no_data_description;
      TextView tvNoDataDescription = (TextView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (tvNoDataDescription == null) {
        break missingId;
      }

      id = R.id.tv_no_data_title;
      TextView tvNoDataTitle = (TextView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (tvNoDataTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_placeholder;
      ImageView tvTitlePlaceholder = (ImageView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (tvTitlePlaceholder == null) {
        break missingId;
      }

      // Reached only with all eight children found; this root cast repeats the one made for
      // oneGameWidgetContainer.
      return new OneGameWidgetBinding((LinearLayout) rootView, casinoNotSelectedContainer,
          oneGameWidgetContainer, textsContainer, tvDescription, tvDescriptionPlaceholder,
          tvNoDataDescription, tvNoDataTitle, tvTitle, tvTitlePlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name, for example
    // "com.dalneria.casino:id/tv_title".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
