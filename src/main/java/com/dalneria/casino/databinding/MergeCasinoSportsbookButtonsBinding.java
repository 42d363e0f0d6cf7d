/*
 * Binds merge_casino_sportsbook_buttons, whose two buttons are inflated straight into a caller's
 * container. inflate adds them to the given parent and then binds against that parent, so getRoot
 * returns the container rather than a view of this layout. bind throws a NullPointerException
 * naming the first button ID it cannot find.
 */
package com.dalneria.casino.databinding;

import util.CoroutineUtilsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dalneria.casino.R;
import com.dalneria.component.BaseButton;

public final class MergeCasinoSportsbookButtonsBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BaseButton navCasinoBtn;

  @NonNull
  public final BaseButton navSportsBtn;

  private MergeCasinoSportsbookButtonsBinding(@NonNull View rootView,
      @NonNull BaseButton navCasinoBtn, @NonNull BaseButton navSportsBtn) {
    this.rootView = rootView;
    this.navCasinoBtn = navCasinoBtn;
    this.navSportsBtn = navSportsBtn;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeCasinoSportsbookButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated children are added to it directly; there is no
    // detached variant.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, since parent is non-null here.
    inflater.inflate(R.layout.merge_casino_sportsbook_buttons, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeCasinoSportsbookButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nav_casino_btn;
      BaseButton navCasinoBtn = (BaseButton) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (navCasinoBtn == null) {
        break missingId;
      }

      id = R.id.nav_sports_btn;
      BaseButton navSportsBtn = (BaseButton) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (navSportsBtn == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any container type works as the root.
      return new MergeCasinoSportsbookButtonsBinding(rootView, navCasinoBtn, navSportsBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
