// Stand-in for the capture SDK's com.lanlazo.misnap.events.OnShutdownEvent (SDK not served):
// posted on the event bus once the capture has ended, with its result code.
package com.lanlazo.misnap.events;

public class OnShutdownEvent {
    public final int code;
    public final String result;

    public OnShutdownEvent(int code, String result) {
        this.code = code;
        this.result = result;
    }
}
