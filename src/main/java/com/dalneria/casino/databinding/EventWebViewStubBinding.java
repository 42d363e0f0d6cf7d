/*
 * Holds the root FrameLayout of event_web_view_stub and its WebView. inflate inflates the layout
 * unattached, adds it to the parent only on request, and then calls bind. bind finds the WebView
 * by id and fails when it is absent, so every binding it returns has both views.
 */
package com.dalneria.casino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalneria.casino.R;

/**
 * Binds event_web_view_stub, the layout that ContentHomeBinding's ViewStub inflates on first use.
 */
public final class EventWebViewStubBinding implements ViewBinding {
  /**
   * bind casts the root, so the layout's root must be a FrameLayout or the cast throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView activityEventWebview;

  private EventWebViewStubBinding(@NonNull FrameLayout rootView, @NonNull WebView activityEventWebview) {
    this.rootView = rootView;
    this.activityEventWebview = activityEventWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventWebViewStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventWebViewStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout params without adding the view. The add happens
    // below only when requested.
    View root = inflater.inflate(R.layout.event_web_view_stub, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventWebViewStubBinding bind(@NonNull View rootView) {
    int id = R.id.activity_event_webview;
    WebView activityEventWebview = ViewBindings.findChildViewById(rootView, id);
    // If the layout lacks activity_event_webview, the thrown message carries the full resource
    // name of that id.
    if (activityEventWebview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new EventWebViewStubBinding((FrameLayout) rootView, activityEventWebview);
  }
}
