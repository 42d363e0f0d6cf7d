/*
 * Binds the fragment_select_cage layout, whose ConstraintLayout root holds a title, a logo, a
 * swipe-to-refresh container with its list, and an included loading view wrapped in a nested
 * binding. inflate builds the tree and calls bind. bind finds each child by ID in a fixed order
 * and throws a NullPointerException naming the first one it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalneria.casino.R;

public final class FragmentSelectCageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentLoadingBinding contentLoading;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RecyclerView rvJurisdictions;

  @NonNull
  public final SwipeRefreshLayout srlJurisdictions;

  @NonNull
  public final TextView tvTitle;

  private FragmentSelectCageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingBinding contentLoading, @NonNull ImageView logo,
      @NonNull RecyclerView rvJurisdictions, @NonNull SwipeRefreshLayout srlJurisdictions,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentLoading = contentLoading;
    this.logo = logo;
    this.rvJurisdictions = rvJurisdictions;
    this.srlJurisdictions = srlJurisdictions;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_select_cage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCageBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id left at the ID that failed.
    missingId: {
      id = R.id.content_loading;
      View contentLoading = CoroutineUtilsKt.findChildViewById(id, rootView);
      if (contentLoading == null) {
        break missingId;
      }
      // The included view is wrapped before the remaining children are looked up.
      ContentLoadingBinding binding_contentLoading = ContentLoadingBinding.bind(contentLoading);

      id = R.id.logo;
      ImageView logo = (ImageView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (logo == null) {
        break missingId;
      }

      id = R.id.rv_jurisdictions;
      RecyclerView rvJurisdictions = (RecyclerView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (rvJurisdictions == null) {
        break missingId;
      }

      id = R.id.srl_jurisdictions;
      SwipeRefreshLayout srlJurisdictions =
          (SwipeRefreshLayout) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (srlJurisdictions == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only now, after all five lookups. A root that is not a
      // ConstraintLayout therefore fails with a ClassCastException rather than a missing-ID error.
      return new FragmentSelectCageBinding((ConstraintLayout) rootView, binding_contentLoading, logo,
          rvJurisdictions, srlJurisdictions, tvTitle);
    }
    // For instance, a layout lacking tv_title gets through the first four steps and fails here
    // with a message ending in :id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
