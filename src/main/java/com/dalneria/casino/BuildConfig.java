package com.dalneria.casino;

/**
 * The build's constants, as the Android build would generate them for the development flavour of
 * the MX_RB cage (the cage that BuildConfigProvider and StringResourceRepositoryImpl inline).
 */
public final class BuildConfig {
  public static final String FLAVOR = "development";
  public static final String FLAVOR_cage = "mx_rb";
  // Turns on WebView debugging, the developer settings on the error screens and verbose logs, and
  // skips the in-app update check.
  public static final boolean IS_DEBUGGING_ENABLED = true;
  // One app serving several jurisdictions: the logo opens the jurisdiction screen.
  public static final boolean IS_SINGLE_APP = true;
  // The geolocation-compliance client is part of the build.
  public static final boolean HAS_VELVETEC = true;
  // The realtime database that the remote configs and cages are read from (a local stand-in).
  public static final String FIREBASE_DATABASE_URL = "http://localhost:8765";
  // The push library's server (the push calls under /push/api/; a local stand-in).
  public static final String PUSH_SERVER_URL = "http://localhost:8765";

  // Datadog's client token, RUM application id and environment (stand-in values: uploads reach no
  // server here).
  public static final String DATADOG_CLIENT_TOKEN = "pub0123456789abcdef0123456789abcdef";
  public static final String DATADOG_APPLICATION_ID = "00000000-0000-4000-8000-000000000000";
  public static final String DATADOG_ENVIRONMENT = "development";

  private BuildConfig() {
  }
}
