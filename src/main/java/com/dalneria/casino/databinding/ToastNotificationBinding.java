/*
 * Binds the toast_notification layout, whose root is a CardView exposed both by getRoot and by the
 * toastCard field. The other fields cover title and description TextViews, an icon, a primary
 * button, a LinearLayoutCompat of texts, a background ImageView, a ShimmerFrameLayout, a
 * placeholder View and a ConstraintLayout. Either inflate overload builds the tree and delegates
 * to bind. bind requires nine children by id and builds the instance only when every one is found;
 * otherwise it throws naming the first absent id.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.dalneria.casino.R;

public final class ToastNotificationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivBgImage;

  @NonNull
  public final LinearLayoutCompat llTexts;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final ShimmerFrameLayout sfBgImage;

  /**
   * Typed as plain View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View sfBgPlaceholder;

  @NonNull
  public final CardView toastCard;

  @NonNull
  public final TextView toastDescription;

  @NonNull
  public final ImageView toastIcon;

  /**
   * Found by id like the other children, unlike toastCard, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout toastNotification;

  @NonNull
  public final TextView toastTitle;

  private ToastNotificationBinding(@NonNull CardView rootView, @NonNull ImageView ivBgImage,
      @NonNull LinearLayoutCompat llTexts, @NonNull MaterialButton primaryButton,
      @NonNull ShimmerFrameLayout sfBgImage, @NonNull View sfBgPlaceholder,
      @NonNull CardView toastCard, @NonNull TextView toastDescription, @NonNull ImageView toastIcon,
      @NonNull ConstraintLayout toastNotification, @NonNull TextView toastTitle) {
    this.rootView = rootView;
    this.ivBgImage = ivBgImage;
    this.llTexts = llTexts;
    this.primaryButton = primaryButton;
    this.sfBgImage = sfBgImage;
    this.sfBgPlaceholder = sfBgPlaceholder;
    this.toastCard = toastCard;
    this.toastDescription = toastDescription;
    this.toastIcon = toastIcon;
    this.toastNotification = toastNotification;
    this.toastTitle = toastTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not applied against a container,
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root and not the parent.
    // attaching happens below. attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.toast_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Each id assignment precedes its lookup. When the background image and the title are both
      // missing, id is still iv_bg_image when the break fires, because that check comes first.
      id = R.id.iv_bg_image;
      ImageView ivBgImage = CoroutineUtilsKt.findChildViewById(R.id.iv_bg_image, rootView);
      if (ivBgImage == null) {
        break missingId;
      }

      id = R.id.ll_texts;
      LinearLayoutCompat llTexts = CoroutineUtilsKt.findChildViewById(R.id.ll_texts, rootView);
      if (llTexts == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = CoroutineUtilsKt.findChildViewById(R.id.primary_button, rootView);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.sf_bg_image;
      ShimmerFrameLayout sfBgImage = CoroutineUtilsKt.findChildViewById(R.id.sf_bg_image, rootView);
      if (sfBgImage == null) {
        break missingId;
      }

      id = R.id.sf_bg_placeholder;
      View sfBgPlaceholder = CoroutineUtilsKt.findChildViewById(R.id.sf_bg_placeholder, rootView);
      if (sfBgPlaceholder == null) {
        break missingId;
      }

      // The root fills toastCard, so it needs no id. A root that is not a CardView throws
      // ClassCastException here rather than reaching the missing-view message.
      CardView toastCard = (CardView) rootView;

      id = R.id.toast_description;
      TextView toastDescription = CoroutineUtilsKt.findChildViewById(R.id.toast_description, rootView);
      if (toastDescription == null) {
        break missingId;
      }

      id = R.id.toast_icon;
      ImageView toastIcon = CoroutineUtilsKt.findChildViewById(R.id.toast_icon, rootView);
      if (toastIcon == null) {
        break missingId;
      }

      id = R.id.toast_notification;
      ConstraintLayout toastNotification = CoroutineUtilsKt.findChildViewById(R.id.toast_notification, rootView);
      if (toastNotification == null) {
        break missingId;
      }

      id = R.id.toast_title;
      TextView toastTitle = CoroutineUtilsKt.findChildViewById(R.id.toast_title, rootView);
      if (toastTitle == null) {
        break missingId;
      }

      return new ToastNotificationBinding((CardView) rootView, ivBgImage, llTexts, primaryButton,
          sfBgImage, sfBgPlaceholder, toastCard, toastDescription, toastIcon, toastNotification,
          toastTitle);
    }
    // Turns the id of the first missing view into its full resource name, such as
    // package:id/toast_icon, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
