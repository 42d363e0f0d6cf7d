// Stand-in for the capture SDK's com.lanlazo.misnap.events.OnStartedEvent (SDK not served):
// posted on the event bus once the capture has started, in the given capture mode.
package com.lanlazo.misnap.events;

public class OnStartedEvent {
    public final int captureMode;
    public final int result;

    public OnStartedEvent(int captureMode, int result) {
        this.captureMode = captureMode;
        this.result = result;
    }
}
