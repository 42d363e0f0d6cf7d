/*
 * Runnable that forwards four stored objects to one of two static calls chosen by kind. Kind 0
 * treats them as a DefaultScheduler, a transport context, a schedule callback and an event for
 * DefaultScheduler.a. Every other kind treats them as an IsoDep and three values for r2_2.e. The
 * fields are untyped, so the constructor's argument types must match the kind, or run throws
 * ClassCastException.
 */
package app.pipeline;

import android.nfc.tech.IsoDep;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.garsavex.sdk.internal.lq;
import com.garsavex.sdk.internal.r2_2;
import com.garsavex.sdk.internal.vp;

public final class SchedulerRunnable implements Runnable {
    public final int kind;
    public final Object context;
    public final Object callback;
    public final Object event;
    public final Object scheduler;

    /**
     * The kind comes last in the constructor but decides how the four preceding arguments are
     * read.
     */
    public SchedulerRunnable(Object scheduler, Object context, Object callback, Object event, int kind) {
        this.kind = kind;
        this.scheduler = scheduler;
        this.context = context;
        this.callback = callback;
        this.event = event;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DefaultScheduler.a((DefaultScheduler) this.scheduler, (TransportContext) this.context, (TransportScheduleCallback) this.callback, (EventInternal) this.event);
                return;
            default:
                r2_2.e((IsoDep) this.scheduler, (r2_2) this.context, (vp) this.callback, (lq.b_2) this.event);
                return;
        }
    }
}
