// Stand-in for the capture SDK's com.lanlazo.misnap.events.CaptureCurrentFrameEvent (SDK not
// served): posted on the event bus when the user asks for the current frame to be captured.
package com.lanlazo.misnap.events;

public class CaptureCurrentFrameEvent {
}
