/*
 * Wraps the side_menu layout so callers reach its views through typed public fields instead of
 * repeated lookups. Either inflate overload builds the view tree and passes it to bind, which
 * checks each required child and only then builds the instance. bind can also be called directly
 * on a tree that was inflated elsewhere. The root must be a ConstraintLayout, and both getRoot and
 * the sideMenu field expose it. All fields are final, so an instance stays tied to the tree it was
 * built from.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.dalneria.casino.R;
import com.dalneria.component.LogoButton;

public final class SideMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDrawerClose;

  @NonNull
  public final Group groupResponsibleGaming;

  @NonNull
  public final ImageView ivResponsibleGaming;

  @NonNull
  public final LogoButton lgBtnSideMenu;

  @NonNull
  public final RecyclerView rvDrawerMenu;

  /**
   * Same object as rootView: bind casts the root itself into this field instead of looking up a
   * child by id.
   */
  @NonNull
  public final ConstraintLayout sideMenu;

  @NonNull
  public final TextView sideMenuJurisdiction;

  @NonNull
  public final TextView tvResponsibleGaming;

  private SideMenuBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnDrawerClose,
      @NonNull Group groupResponsibleGaming, @NonNull ImageView ivResponsibleGaming,
      @NonNull LogoButton lgBtnSideMenu, @NonNull RecyclerView rvDrawerMenu,
      @NonNull ConstraintLayout sideMenu, @NonNull TextView sideMenuJurisdiction,
      @NonNull TextView tvResponsibleGaming) {
    this.rootView = rootView;
    this.btnDrawerClose = btnDrawerClose;
    this.groupResponsibleGaming = groupResponsibleGaming;
    this.ivResponsibleGaming = ivResponsibleGaming;
    this.lgBtnSideMenu = lgBtnSideMenu;
    this.rvDrawerMenu = rvDrawerMenu;
    this.sideMenu = sideMenu;
    this.sideMenuJurisdiction = sideMenuJurisdiction;
    this.tvResponsibleGaming = tvResponsibleGaming;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_* attributes have no parent to resolve against, and
   * the returned root is left detached.
   */
  @NonNull
  public static SideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and attaching is
    // done by hand below, so bind always receives the inflated root rather than the parent.
    // Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.side_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup so that, when a break fires, the message names the view that
      // was missing. Keep this pairing when adding or reordering lookups.
      id = R.id.btn_drawer_close;
      MaterialButton btnDrawerClose = CoroutineUtilsKt.findChildViewById(R.id.btn_drawer_close, rootView);
      if (btnDrawerClose == null) {
        break missingId;
      }

      id = R.id.group_responsible_gaming;
      Group groupResponsibleGaming = CoroutineUtilsKt.findChildViewById(R.id.group_responsible_gaming, rootView);
      if (groupResponsibleGaming == null) {
        break missingId;
      }

      id = R.id.iv_responsible_gaming;
      ImageView ivResponsibleGaming = CoroutineUtilsKt.findChildViewById(R.id.iv_responsible_gaming, rootView);
      if (ivResponsibleGaming == null) {
        break missingId;
      }

      id = R.id.lg_btn_side_menu;
      LogoButton lgBtnSideMenu = CoroutineUtilsKt.findChildViewById(R.id.lg_btn_side_menu, rootView);
      if (lgBtnSideMenu == null) {
        break missingId;
      }

      id = R.id.rv_drawer_menu;
      RecyclerView rvDrawerMenu = CoroutineUtilsKt.findChildViewById(R.id.rv_drawer_menu, rootView);
      if (rvDrawerMenu == null) {
        break missingId;
      }

      // The root fills sideMenu, so no id is assigned for it. The cast throws ClassCastException
      // when the root is not a ConstraintLayout, and that exception is not turned into the
      // missing-view message.
      ConstraintLayout sideMenu = (ConstraintLayout) rootView;

      id = R.id.side_menu_jurisdiction;
      TextView sideMenuJurisdiction = CoroutineUtilsKt.findChildViewById(R.id.side_menu_jurisdiction, rootView);
      if (sideMenuJurisdiction == null) {
        break missingId;
      }

      id = R.id.tv_responsible_gaming;
      TextView tvResponsibleGaming = CoroutineUtilsKt.findChildViewById(R.id.tv_responsible_gaming, rootView);
      if (tvResponsibleGaming == null) {
        break missingId;
      }

      return new SideMenuBinding((ConstraintLayout) rootView, btnDrawerClose, groupResponsibleGaming,
          ivResponsibleGaming, lgBtnSideMenu, rvDrawerMenu, sideMenu, sideMenuJurisdiction,
          tvResponsibleGaming);
    }
    // Reached only through a break. getResourceName turns the int id into its full name, for
    // example package:id/btn_drawer_close when the close button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
