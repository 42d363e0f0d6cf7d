// Stand-in for the capture SDK's com.lanlazo.misnap.events.SetCaptureModeEvent (SDK not served):
// posted on the event bus to switch the capture mode (1 manual, 2 auto).
package com.lanlazo.misnap.events;

public class SetCaptureModeEvent {
    public final int mode;

    public SetCaptureModeEvent(int mode) {
        this.mode = mode;
    }
}
