/*
 * Binds one drawer menu row from item_drawer_menu: a ConstraintLayout root with an icon, a label
 * and a badge text view. inflate builds the row and calls bind, which checks each child by ID and
 * throws a NullPointerException naming the first missing one.
 */
package com.dalneria.casino.databinding;

import util.CoroutineUtilsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalneria.casino.R;

public final class ItemDrawerMenuBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind exposes the root itself under this name.
   */
  @NonNull
  public final ConstraintLayout actionItem;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvMyPrizesBadge;

  private ItemDrawerMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionItem, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvLabel, @NonNull AppCompatTextView tvMyPrizesBadge) {
    this.rootView = rootView;
    this.actionItem = actionItem;
    this.ivIcon = ivIcon;
    this.tvLabel = tvLabel;
    this.tvMyPrizesBadge = tvMyPrizesBadge;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false yields layout params suited to it without attaching; the
    // attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_drawer_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails at once with a ClassCastException,
      // before any missing-ID check.
      ConstraintLayout actionItem = (ConstraintLayout) rootView;

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppCompatTextView tvLabel = (AppCompatTextView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (tvLabel == null) {
        break missingId;
      }

      // The badge is required like the other children, so a row layout without it cannot be bound.
      id = R.id.tv_my_prizes_badge;
      AppCompatTextView tvMyPrizesBadge =
          (AppCompatTextView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (tvMyPrizesBadge == null) {
        break missingId;
      }

      return new ItemDrawerMenuBinding((ConstraintLayout) rootView, actionItem, ivIcon, tvLabel,
          tvMyPrizesBadge);
    }
    // id holds the ID whose lookup just returned null. For a layout missing only the badge, it is
    // tv_my_prizes_badge, after iv_icon and tv_label were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
