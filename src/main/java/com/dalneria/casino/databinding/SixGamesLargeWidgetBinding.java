/*
 * Binds the six_games_large_widget layout: a RelativeLayout root with a GridLayout, a
 * RelativeLayout container and two TextViews for a no-data title and description. inflate builds
 * the tree and passes it to bind. bind requires all four children and stops at the first one it
 * cannot find, naming it in the exception. No field refers to the root, so getRoot is the only way
 * to reach it.
 */
package com.dalneria.casino.databinding;

import util.CoroutineUtilsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalneria.casino.R;

public final class SixGamesLargeWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout casinoNotSelectedContainer;

  @NonNull
  public final GridLayout grid;

  @NonNull
  public final TextView tvNoDataDescription;

  @NonNull
  public final TextView tvNoDataTitle;

  private SixGamesLargeWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout casinoNotSelectedContainer, @NonNull GridLayout grid,
      @NonNull TextView tvNoDataDescription, @NonNull TextView tvNoDataTitle) {
    this.rootView = rootView;
    this.casinoNotSelectedContainer = casinoNotSelectedContainer;
    this.grid = grid;
    this.tvNoDataDescription = tvNoDataDescription;
    this.tvNoDataTitle = tvNoDataTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SixGamesLargeWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SixGamesLargeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens separately so
    // bind gets the layout's own root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.six_games_large_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SixGamesLargeWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in a fixed order, and id always holds the id being checked. When several
      // children are missing, only the first in this order is reported.
      id = R.id.casino_not_selected_container;
      RelativeLayout casinoNotSelectedContainer = CoroutineUtilsKt.findChildViewById(R.id.casino_not_selected_container, rootView);
      if (casinoNotSelectedContainer == null) {
        break missingId;
      }

      id = R.id.grid;
      GridLayout grid = CoroutineUtilsKt.findChildViewById(R.id.grid, rootView);
      if (grid == null) {
        break missingId;
      }

      id = R.id.tv_no_data_description;
      TextView tvNoDataDescription = CoroutineUtilsKt.findChildViewById(R.id.tv_no_data_description, rootView);
      if (tvNoDataDescription == null) {
        break missingId;
      }

      id = R.id.tv_no_data_title;
      TextView tvNoDataTitle = CoroutineUtilsKt.findChildViewById(R.id.tv_no_data_title, rootView);
      if (tvNoDataTitle == null) {
        break missingId;
      }

      // The root is cast, not checked. A root of another type throws ClassCastException here,
      // after all four lookups have succeeded.
      return new SixGamesLargeWidgetBinding((RelativeLayout) rootView, casinoNotSelectedContainer,
          grid, tvNoDataDescription, tvNoDataTitle);
    }
    // Converts the id left by the last break into its resource name for the message, for example
    // package:id/grid when the GridLayout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
