package app.camera.config;

import app.concurrent.FutureAdapter.Completer;
import app.concurrent.FutureAdapter.CompleterAttacher;

import com.garsavex.sdk.camera.core.impl.DeferrableSurfaces;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class DeferrableSurfacesCompleter implements CompleterAttacher {
    public final List deferrables;
    public final ScheduledExecutorService scheduledExecutor;
    public final Executor executor;
    public final long timeoutMillis;
    public final boolean cancelOnFailure;

    /**
     * The list is stored as given, not copied, so later changes the caller makes show through
     * deferrables.
     */
    public DeferrableSurfacesCompleter(ArrayList arrayList, ScheduledExecutorService scheduledExecutorService, Executor executor2, long timeoutMillis, boolean cancelOnFailure) {
        this.deferrables = arrayList;
        this.scheduledExecutor = scheduledExecutorService;
        this.executor = executor2;
        this.timeoutMillis = timeoutMillis;
        this.cancelOnFailure = cancelOnFailure;
    }

    @Override
    public final Object attachCompleter(Completer completer) {
        // Every stored field and the completer are passed through unchanged. The return value is
        // whatever that call yields.
        return DeferrableSurfaces.b(this.deferrables, this.scheduledExecutor, this.executor, this.timeoutMillis, this.cancelOnFailure, completer);
    }
}
