package com.dalneria.casino;

import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * Robolectric's WebView keeps only the last script evaluated; this one also records, in order,
 * every script evaluated in the portal (the WebView the app makes in code, without a layout id).
 */
@Implements(WebView.class)
public class ScriptRecordingWebView extends ShadowWebView {
    public static final List<String> portalScripts = Collections.synchronizedList(new ArrayList<>());

    @RealObject
    private WebView webView;

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        if (webView.getId() == View.NO_ID) portalScripts.add(script);
    }
}
