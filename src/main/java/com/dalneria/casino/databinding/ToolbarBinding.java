/*
 * Binds the toolbar layout, a LinearLayout root reachable through getRoot and the toolbar field.
 * The children include several custom button types from the component package alongside three
 * MaterialButtons, and bind requires ten of them by id. Either inflate overload builds the tree
 * and delegates to bind. bind checks the ids in a fixed order and throws on the first absent one,
 * so a layout lacking, say, the login button cannot produce a binding at all. Fields are final and
 * public, so callers hold view references for as long as they keep the binding.
 */
package com.dalneria.casino.databinding;

import util.CoroutineUtilsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.dalneria.casino.R;
import com.dalneria.component.BingoButton;
import com.dalneria.component.BonusButton;
import com.dalneria.component.CashierButton;
import com.dalneria.component.ChatButton;
import com.dalneria.component.LogoButton;
import com.dalneria.component.MyAccountButton;
import com.dalneria.component.TournamentButton;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BingoButton bingoBtn;

  @NonNull
  public final BonusButton bonusBtn;

  @NonNull
  public final MaterialButton btnDrawerOpen;

  @NonNull
  public final MaterialButton btnJoinNow;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final CashierButton navCashierBtn;

  @NonNull
  public final ChatButton navChatBtn;

  @NonNull
  public final LogoButton navLogoBtn;

  @NonNull
  public final MyAccountButton navMyaccBtn;

  /**
   * Aliases rootView: bind casts the root into this field instead of searching for a child.
   */
  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TournamentButton tournamentButton;

  private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull BingoButton bingoBtn,
      @NonNull BonusButton bonusBtn, @NonNull MaterialButton btnDrawerOpen,
      @NonNull MaterialButton btnJoinNow, @NonNull MaterialButton btnLogin,
      @NonNull CashierButton navCashierBtn, @NonNull ChatButton navChatBtn,
      @NonNull LogoButton navLogoBtn, @NonNull MyAccountButton navMyaccBtn,
      @NonNull LinearLayout toolbar, @NonNull TournamentButton tournamentButton) {
    this.rootView = rootView;
    this.bingoBtn = bingoBtn;
    this.bonusBtn = bonusBtn;
    this.btnDrawerOpen = btnDrawerOpen;
    this.btnJoinNow = btnJoinNow;
    this.btnLogin = btnLogin;
    this.navCashierBtn = navCashierBtn;
    this.navChatBtn = navChatBtn;
    this.navLogoBtn = navLogoBtn;
    this.navMyaccBtn = navMyaccBtn;
    this.toolbar = toolbar;
    this.tournamentButton = tournamentButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so root layout params from a container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches. The parent only shapes layout params, and the manual addView
    // below keeps the returned view the layout root. A null parent combined with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // id tracks the lookup in progress so that the exception after the block names the right
      // child. New lookups need the same id assignment before them.
      id = R.id.bingo_btn;
      BingoButton bingoBtn = CoroutineUtilsKt.findChildViewById(R.id.bingo_btn, rootView);
      if (bingoBtn == null) {
        break missingId;
      }

      id = R.id.bonus_btn;
      BonusButton bonusBtn = CoroutineUtilsKt.findChildViewById(R.id.bonus_btn, rootView);
      if (bonusBtn == null) {
        break missingId;
      }

      id = R.id.btn_drawer_open;
      MaterialButton btnDrawerOpen = CoroutineUtilsKt.findChildViewById(R.id.btn_drawer_open, rootView);
      if (btnDrawerOpen == null) {
        break missingId;
      }

      id = R.id.btn_join_now;
      MaterialButton btnJoinNow = CoroutineUtilsKt.findChildViewById(R.id.btn_join_now, rootView);
      if (btnJoinNow == null) {
        break missingId;
      }

      id = R.id.btn_login;
      MaterialButton btnLogin = CoroutineUtilsKt.findChildViewById(R.id.btn_login, rootView);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.nav_cashier_btn;
      CashierButton navCashierBtn = CoroutineUtilsKt.findChildViewById(R.id.nav_cashier_btn, rootView);
      if (navCashierBtn == null) {
        break missingId;
      }

      id = R.id.nav_chat_btn;
      ChatButton navChatBtn = CoroutineUtilsKt.findChildViewById(R.id.nav_chat_btn, rootView);
      if (navChatBtn == null) {
        break missingId;
      }

      id = R.id.nav_logo_btn;
      LogoButton navLogoBtn = CoroutineUtilsKt.findChildViewById(R.id.nav_logo_btn, rootView);
      if (navLogoBtn == null) {
        break missingId;
      }

      id = R.id.nav_myacc_btn;
      MyAccountButton navMyaccBtn = CoroutineUtilsKt.findChildViewById(R.id.nav_myacc_btn, rootView);
      if (navMyaccBtn == null) {
        break missingId;
      }

      // The root itself fills this field, so no id is assigned. A root that is not a LinearLayout
      // throws ClassCastException at this cast.
      LinearLayout toolbar = (LinearLayout) rootView;

      // Checked last. If both this and, say, bonus_btn are missing, the message names bonus_btn
      // because its break fires first.
      id = R.id.tournament_button;
      TournamentButton tournamentButton = CoroutineUtilsKt.findChildViewById(R.id.tournament_button, rootView);
      if (tournamentButton == null) {
        break missingId;
      }

      return new ToolbarBinding((LinearLayout) rootView, bingoBtn, bonusBtn, btnDrawerOpen,
          btnJoinNow, btnLogin, navCashierBtn, navChatBtn, navLogoBtn, navMyaccBtn, toolbar,
          tournamentButton);
    }
    // Reached only by a break. getResourceName converts the stored id, for example to
    // package:id/nav_chat_btn, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
