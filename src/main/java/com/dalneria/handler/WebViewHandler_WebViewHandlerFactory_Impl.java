/*
 * Adapts WebViewHandler_Factory to the WebViewHandlerFactory interface. Callers pass the three
 * call-site values to create, which forwards them unchanged to the delegate's get, where the
 * injected dependencies are filled in.
 */
package com.dalneria.handler;

import android.webkit.WebView;

import com.dalneria.casino.HomeFragment;
import com.dalneria.casino.databinding.FragmentHomeBinding;

import java.lang.ref.WeakReference;

import javax.inject.Provider;
import dagger.internal.InstanceFactory;

public final class WebViewHandler_WebViewHandlerFactory_Impl implements WebViewHandler.WebViewHandlerFactory {
  private final WebViewHandler_Factory delegateFactory;

  public WebViewHandler_WebViewHandlerFactory_Impl(WebViewHandler_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public WebViewHandler create(WeakReference<HomeFragment> homeFragment,
      WeakReference<FragmentHomeBinding> homeFragmentBindingReference, WebView webView) {
    return delegateFactory.get(homeFragment, homeFragmentBindingReference, webView);
  }

  /**
   * InstanceFactory's get returns this same adapter every time, so all consumers of the provider
   * share one adapter and one delegate factory.
   */
  public static Provider<WebViewHandler.WebViewHandlerFactory> create(
      WebViewHandler_Factory delegateFactory) {
    // A single adapter is built here around the given delegate and handed to InstanceFactory.create.
    return InstanceFactory.create(new WebViewHandler_WebViewHandlerFactory_Impl(delegateFactory));
  }
}
