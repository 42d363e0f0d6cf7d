package app.settings;

import fh.z_2;

/**
 * Invoked with a z_2 instance and the request builder to act on.
 */
public interface SettingsCallback {
  void handle(z_2 settings, app.net.RequestBuilder builder);
}
