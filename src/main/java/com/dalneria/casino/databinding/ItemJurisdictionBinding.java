/*
 * Binds one jurisdiction entry from item_jurisdiction: a ConstraintLayout root with a link icon
 * and two text views for the brand name and title. inflate builds the entry and calls bind. bind
 * requires all three children and throws a NullPointerException naming the first ID it cannot
 * find.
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

import com.dalneria.casino.R;

public final class ItemJurisdictionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final TextView tvJurisdictionBrandName;

  @NonNull
  public final TextView tvJurisdictionTitle;

  private ItemJurisdictionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLink,
      @NonNull TextView tvJurisdictionBrandName, @NonNull TextView tvJurisdictionTitle) {
    this.rootView = rootView;
    this.ivLink = ivLink;
    this.tvJurisdictionBrandName = tvJurisdictionBrandName;
    this.tvJurisdictionTitle = tvJurisdictionTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJurisdictionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJurisdictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the next step. The parent still shapes the root's layout params,
    // and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_jurisdiction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJurisdictionBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of the block, keeping id set to the ID that failed.
    missingId: {
      id = R.id.iv_link;
      ImageView ivLink = (ImageView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.tv_jurisdiction_brand_name;
      TextView tvJurisdictionBrandName = (TextView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (tvJurisdictionBrandName == null) {
        break missingId;
      }

      id = R.id.tv_jurisdiction_title;
      TextView tvJurisdictionTitle = (TextView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (tvJurisdictionTitle == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups pass; a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new ItemJurisdictionBinding((ConstraintLayout) rootView, ivLink,
          tvJurisdictionBrandName, tvJurisdictionTitle);
    }
    // Example: if iv_link and tv_jurisdiction_brand_name are found but tv_jurisdiction_title is
    // not, the message names tv_jurisdiction_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
