/*
 * Binds item_jurisdiction_title, a FrameLayout root with one description text view. inflate builds
 * it, and bind checks that the text view exists, throwing a NullPointerException with its resource
 * name if not.
 */
package com.dalneria.casino.databinding;

import util.CoroutineUtilsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalneria.casino.R;

public final class ItemJurisdictionTitleBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDescription;

  private ItemJurisdictionTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJurisdictionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJurisdictionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below only on request, so a null parent with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.item_jurisdiction_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJurisdictionTitleBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only ID the error path below can report is tv_description.
    missingId: {
      id = R.id.tv_description;
      TextView tvDescription = (TextView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (tvDescription == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookup, so a root of another type passes the ID check
      // and then fails with a ClassCastException.
      return new ItemJurisdictionTitleBinding((FrameLayout) rootView, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
