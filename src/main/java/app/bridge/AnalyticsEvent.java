/*
 * Declares three analytics event constants; as enum values they compare by identity.
 */
package app.bridge;

public enum AnalyticsEvent {
    LoginBtnTap,
    PortalEvent,
    PageLoaded
}
