package com.dalneria.presentation.common;

/**
 * Implemented by the fragment component (FragmentC) so WebViewBottomSheet can have its fields injected.
 */
public interface WebViewBottomSheet_GeneratedInjector {
  void injectWebViewBottomSheet(WebViewBottomSheet webViewBottomSheet);
}
