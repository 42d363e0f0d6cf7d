/*
 * Binds the fragment_home layout: a FrameLayout root holding a drawer layout, a toast notification
 * view and three included sub-layouts, each wrapped in its own nested binding. inflate builds the
 * tree and passes it to bind. bind finds every child by ID in a fixed order and wraps the included
 * ones. It throws a NullPointerException naming the first missing ID, so every field of a returned
 * instance is non-null.
 */
package com.dalneria.casino.databinding;

import util.CoroutineUtilsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dalneria.casino.R;
import com.dalneria.presentation.customview.ToastNotificationLayout;

public final class FragmentHomeBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding over the included chatNotification view; contentHome and sideMenu follow the
   * same pattern rather than holding plain views.
   */
  @NonNull
  public final ChatNotificationBinding chatNotification;

  @NonNull
  public final ContentHomeBinding contentHome;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final SideMenuBinding sideMenu;

  @NonNull
  public final ToastNotificationLayout toastNotificationLayout;

  private FragmentHomeBinding(@NonNull FrameLayout rootView,
      @NonNull ChatNotificationBinding chatNotification, @NonNull ContentHomeBinding contentHome,
      @NonNull DrawerLayout drawerLayout, @NonNull SideMenuBinding sideMenu,
      @NonNull ToastNotificationLayout toastNotificationLayout) {
    this.rootView = rootView;
    this.chatNotification = chatNotification;
    this.contentHome = contentHome;
    this.drawerLayout = drawerLayout;
    this.sideMenu = sideMenu;
    this.toastNotificationLayout = toastNotificationLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; it happens in the next step only when asked,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chatNotification;
      View chatNotification = CoroutineUtilsKt.findChildViewById(id, rootView);
      if (chatNotification == null) {
        break missingId;
      }
      // Each included view is wrapped right after its lookup succeeds, before the later IDs here
      // are searched.
      ChatNotificationBinding binding_chatNotification = ChatNotificationBinding.bind(chatNotification);

      id = R.id.content_home;
      View contentHome = CoroutineUtilsKt.findChildViewById(id, rootView);
      if (contentHome == null) {
        break missingId;
      }
      ContentHomeBinding binding_contentHome = ContentHomeBinding.bind(contentHome);

      id = R.id.drawer_layout;
      // The drawer is a child found by ID, not the root. The root is cast to FrameLayout only when
      // the instance is built below, so a root of another type fails there with a
      // ClassCastException after every lookup has passed.
      DrawerLayout drawerLayout = (DrawerLayout) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.sideMenu;
      View sideMenu = CoroutineUtilsKt.findChildViewById(id, rootView);
      if (sideMenu == null) {
        break missingId;
      }
      SideMenuBinding binding_sideMenu = SideMenuBinding.bind(sideMenu);

      id = R.id.toastNotificationLayout;
      ToastNotificationLayout toastNotificationLayout =
          (ToastNotificationLayout) CoroutineUtilsKt.findChildViewById(id, rootView);
      if (toastNotificationLayout == null) {
        break missingId;
      }

      return new FragmentHomeBinding((FrameLayout) rootView, binding_chatNotification,
          binding_contentHome, drawerLayout, binding_sideMenu, toastNotificationLayout);
    }
    // Shared failure path: id is the ID of the lookup that returned null, and its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
