/*
 * Declares read-only settings: two boolean flags and two string values.
 */
package app.config;

public interface AppConfig {
    boolean isSingleApp();
    boolean isDebuggingEnabled();

    String getJurisdiction();

    String getDefaultCageCode();
}
