/*
 * Keeps its own fixed copy of the processor surfaces for a capture session, which must already be
 * in the OPENED state when this object is built.
 */
package com.garsavex.sdk.camera.camera2.internal;

import util.CoroutineUtilsKt;

import android.support.v4.media.f_2;

import com.garsavex.sdk.camera.core.impl.RequestProcessor;
import com.garsavex.sdk.camera.core.impl.SessionConfig;
import com.garsavex.sdk.camera.core.impl.SessionProcessorSurface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Camera2RequestProcessor implements RequestProcessor {
    private final List<SessionProcessorSurface> mProcessorSurfaces;

    public Camera2RequestProcessor(
            CaptureSession captureSession,
            List<SessionProcessorSurface> surfaces) {
        // The state is read once, here; the message appends the state actually found, so a failed
        // check names it.
        CoroutineUtilsKt.checkState(captureSession.mState == CaptureSession.State.OPENED,
                f_2.k("CaptureSession state must be OPENED. Current state:")
                        .append(captureSession.mState).toString());
        // Copying before wrapping means later changes to the caller's list do not show through,
        // and the stored list rejects modification.
        mProcessorSurfaces = Collections.unmodifiableList(new ArrayList<>(surfaces));
    }

    public void updateSessionConfig(SessionConfig sessionConfig) {
    }

    public void close() {
    }
}
