// Stand-in for the capture SDK's com.lanlazo.misnap.events.ShutdownEvent (SDK not served): asks
// the capture screen to end, with a reason code (0 success, 1-4 cancels, 5 error) and its detail.
package com.lanlazo.misnap.events;

public class ShutdownEvent {
    public final int reason;
    public final String extendedReason;

    public ShutdownEvent(int reason, String extendedReason) {
        this.reason = reason;
        this.extendedReason = extendedReason;
    }
}
