// Stand-in for Datadog's WebView bridge (com.datadog:dd-sdk-android-webview), which no registry
// here serves: with the members the app calls. Pages running the browser SDK post their events to
// it; it passes them to the log.
package com.datadog.android.webview;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public final class DatadogEventBridge {
  private static final String NAME = "DatadogEventBridge";

  /** Called by the page with one serialized event. */
  @JavascriptInterface
  public void send(String event) {
    Log.d(NAME, event);
  }

  /** Adds a bridge to the WebView, under the name the browser SDK looks for. */
  public static void setup(WebView webView) {
    webView.addJavascriptInterface(new DatadogEventBridge(), NAME);
  }
}
