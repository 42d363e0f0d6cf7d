/*
 * Wraps the view tree of the fragment_error layout in one object whose final fields hold its
 * buttons, divider, image views, text block, spacers and a nested binding for the included loading
 * view. Callers get an instance from inflate, which builds the tree and then hands it to bind, or
 * from bind directly on a tree that already exists. bind looks up each required child by ID in a
 * fixed order. It fails fast with a NullPointerException naming the first ID it cannot find, so a
 * returned instance never holds a null view.
 */
package com.dalneria.casino.databinding;

import util.CoroutineUtilsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.dalneria.casino.R;

public final class FragmentErrorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnPrimary;

  @NonNull
  public final MaterialButton btnSecondary;

  @NonNull
  public final MaterialButton btnShowSettings;

  @NonNull
  public final View buttonsTopDivider;

  /**
   * Holds the same object as rootView: bind casts the root itself rather than searching for a
   * child, so both fields point at one layout.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * This is not a view but a nested binding built over the included content_loading view, so that
   * layout's children are reached through it.
   */
  @NonNull
  public final ContentLoadingBinding contentLoading;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final LinearLayoutCompat llTexts;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final Space spacer;

  @NonNull
  public final Space spacer2;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private FragmentErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnPrimary, @NonNull MaterialButton btnSecondary,
      @NonNull MaterialButton btnShowSettings, @NonNull View buttonsTopDivider,
      @NonNull ConstraintLayout clRoot, @NonNull ContentLoadingBinding contentLoading,
      @NonNull AppCompatImageView ivError, @NonNull LinearLayoutCompat llTexts,
      @NonNull AppCompatImageView logo, @NonNull Space spacer, @NonNull Space spacer2,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.btnShowSettings = btnShowSettings;
    this.buttonsTopDivider = buttonsTopDivider;
    this.clRoot = clRoot;
    this.contentLoading = contentLoading;
    this.ivError = ivError;
    this.llTexts = llTexts;
    this.logo = logo;
    this.spacer = spacer;
    this.spacer2 = spacer2;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params suit it, and attaching is always
    // deferred to the next step. So attachToParent true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared error path below, with id
    // still set to the ID that was just tried.
    missingId: {
      id = R.id.btn_primary;
      MaterialButton btnPrimary = (MaterialButton) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btn_secondary;
      MaterialButton btnSecondary = (MaterialButton) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.btn_show_settings;
      MaterialButton btnShowSettings = (MaterialButton) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (btnShowSettings == null) {
        break missingId;
      }

      id = R.id.buttonsTopDivider;
      View buttonsTopDivider = CoroutineUtilsKt.findChildViewById(id, rootView);
      if (buttonsTopDivider == null) {
        break missingId;
      }

      // The root itself is cast instead of looked up. A root that is not a ConstraintLayout fails
      // here with a ClassCastException, after the four lookups above have passed.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.content_loading;
      View contentLoading = CoroutineUtilsKt.findChildViewById(id, rootView);
      if (contentLoading == null) {
        break missingId;
      }
      ContentLoadingBinding binding_contentLoading = ContentLoadingBinding.bind(contentLoading);

      id = R.id.iv_error;
      AppCompatImageView ivError = (AppCompatImageView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ll_texts;
      LinearLayoutCompat llTexts = (LinearLayoutCompat) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (llTexts == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = (AppCompatImageView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (logo == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = (Space) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.spacer2;
      Space spacer2 = (Space) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (spacer2 == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups above returned non-null views.
      return new FragmentErrorBinding((ConstraintLayout) rootView, btnPrimary, btnSecondary,
          btnShowSettings, buttonsTopDivider, clRoot, binding_contentLoading, ivError, llTexts,
          logo, spacer, spacer2, tvDescription, tvTitle);
    }
    // id still holds the first ID whose lookup returned null. getResourceName turns it into a
    // readable name and throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if btn_primary is found but btn_secondary is not, the block is left at the
    // second step. The message then ends with :id/btn_secondary after the package name, showing
    // which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
