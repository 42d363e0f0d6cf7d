// Stand-in for the capture SDK's com.lanlazo.misnap.events.OnCapturedFrameEvent (SDK not
// served): posted on the event bus with the result intent built from the captured frame.
package com.lanlazo.misnap.events;

import android.content.Intent;

public class OnCapturedFrameEvent {
    public final Intent returnIntent;

    public OnCapturedFrameEvent(Intent returnIntent) {
        this.returnIntent = returnIntent;
    }
}
