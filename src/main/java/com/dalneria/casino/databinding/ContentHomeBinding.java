/*
 * Binds the content_home layout, a FrameLayout root with a loading overlay, a web view container,
 * a menu toolbar and two ViewStubs. bind resolves direct children by id and wraps the loading and
 * menu children in their own bindings, so this wrapper holds nested ContentLoadingBinding and
 * ToolbarBinding objects. The root FrameLayout is stored twice, as rootView and as contentHome.
 */
package com.dalneria.casino.databinding;

import util.CoroutineUtilsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.dalneria.casino.R;

public final class ContentHomeBinding {

    public final FrameLayout contentHome;

    /**
     * Built by ContentLoadingBinding.bind from the content_loading child, so it refers to views
     * inside this layout's tree.
     */
    public final ContentLoadingBinding contentLoading;

    public final FrameLayout mainWebviewContainer;

    public final ToolbarBinding menuButtons;

    private final FrameLayout rootView;

    /**
     * These hold the ViewStub references as found at bind time. Any layouts they later inflate are
     * not wrapped by this binding.
     */
    public final ViewStub vsEventWebView;

    public final ViewStub vsGameWebView;

    private ContentHomeBinding(FrameLayout frameLayout, FrameLayout frameLayout2, ContentLoadingBinding contentLoadingBinding, FrameLayout frameLayout3, ToolbarBinding toolbarBinding, ViewStub viewStub, ViewStub viewStub2) {
        this.rootView = frameLayout;
        this.contentHome = frameLayout2;
        this.contentLoading = contentLoadingBinding;
        this.mainWebviewContainer = frameLayout3;
        this.menuButtons = toolbarBinding;
        this.vsEventWebView = viewStub;
        this.vsGameWebView = viewStub2;
    }

    public static ContentHomeBinding bind(View view) {
        FrameLayout frameLayout = (FrameLayout) view;
        int id = R.id.content_loading;
        View contentLoadingView = CoroutineUtilsKt.findChildViewById(id, view);
        if (contentLoadingView != null) {
            // The nested bind runs before the remaining lookups and throws its own exception if
            // content_loading lacks a required child. That message then names a child id of the
            // loading layout rather than one of this layout.
            ContentLoadingBinding contentLoadingBinding = ContentLoadingBinding.bind(contentLoadingView);
            id = R.id.main_webview_container;
            FrameLayout frameLayout2 = (FrameLayout) CoroutineUtilsKt.findChildViewById(id, view);
            if (frameLayout2 != null) {
                id = R.id.menu_buttons;
                View menuButtonsView = CoroutineUtilsKt.findChildViewById(id, view);
                if (menuButtonsView != null) {
                    // ToolbarBinding.bind receives the menu_buttons child. Any exception it throws
                    // propagates from here before the ViewStub lookups run.
                    ToolbarBinding toolbarBinding = ToolbarBinding.bind(menuButtonsView);
                    id = R.id.vs_event_webView;
                    ViewStub viewStub = (ViewStub) CoroutineUtilsKt.findChildViewById(id, view);
                    if (viewStub != null) {
                        id = R.id.vs_game_webView;
                        ViewStub viewStub2 = (ViewStub) CoroutineUtilsKt.findChildViewById(id, view);
                        if (viewStub2 != null) {
                            return new ContentHomeBinding(frameLayout, frameLayout, contentLoadingBinding, frameLayout2, toolbarBinding, viewStub, viewStub2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ContentHomeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ContentHomeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.content_home, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
