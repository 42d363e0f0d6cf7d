/*
 * Callback receiving an OkHttp request together with an app RequestBuilder.
 */
package app.settings;

import okhttp3.Request;

public interface SettingsCallback {
  void handle(Request settings, app.net.RequestBuilder builder);
}
