/*
 * Holds the root FrameLayout of game_web_view_stub and its game WebView. inflate inflates the
 * layout without attaching it, optionally adds it to the parent, and delegates to bind. bind looks
 * the WebView up by id and throws when it is missing, so a binding always has both views.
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
 * Binds game_web_view_stub, the layout that ContentHomeBinding's ViewStub inflates on first use.
 */
public final class GameWebViewStubBinding implements ViewBinding {
  /**
   * The root must be a FrameLayout, because bind casts it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView gameWebview;

  private GameWebViewStubBinding(@NonNull FrameLayout rootView, @NonNull WebView gameWebview) {
    this.rootView = rootView;
    this.gameWebview = gameWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameWebViewStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameWebViewStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent supplies layout params while the add stays under the
    // caller's control.
    View root = inflater.inflate(R.layout.game_web_view_stub, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameWebViewStubBinding bind(@NonNull View rootView) {
    int id = R.id.game_webview;
    WebView gameWebview = ViewBindings.findChildViewById(rootView, id);
    // A layout without game_webview fails here, and the message names that resource.
    if (gameWebview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new GameWebViewStubBinding((FrameLayout) rootView, gameWebview);
  }
}
