/*
 * Bridges a surface-list request into a CallbackToFutureAdapter. The constructor captures the
 * deferrable surfaces, the two executors, a timeout and a boolean flag. attachCompleter later
 * hands them to DeferrableSurfaces.surfaceListWithTimeout and forwards that future's outcome to
 * the completer.
 */
package app.camera.config;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;

import androidx.camera.core.impl.DeferrableSurfaces;
import androidx.camera.core.impl.utils.futures.Futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class DeferrableSurfacesCompleter implements Resolver {
    /**
     * Raw list handed unchanged to surfaceListWithTimeout; the constructor stores the caller's
     * ArrayList itself rather than a copy.
     */
    public final List deferrables;
    public final ScheduledExecutorService scheduledExecutor;
    public final Executor executor;
    public final long timeoutMillis;
    public final boolean cancelOnFailure;

    public DeferrableSurfacesCompleter(ArrayList arrayList, ScheduledExecutorService scheduledExecutorService, Executor executor2, long timeoutMillis, boolean cancelOnFailure) {
        this.deferrables = arrayList;
        this.scheduledExecutor = scheduledExecutorService;
        this.executor = executor2;
        this.timeoutMillis = timeoutMillis;
        this.cancelOnFailure = cancelOnFailure;
    }

    /**
     * Called by CallbackToFutureAdapter when its future is created; the completer then finishes
     * with whatever surfaceListWithTimeout produces, the surface list or its failure.
     */
    @Override
    public final Object attachCompleter(Completer completer) {
        // Every stored field and the completer are passed through unchanged. The return value is
        // the completer's tag.
        Futures.propagate(DeferrableSurfaces.surfaceListWithTimeout(this.deferrables, this.cancelOnFailure, this.timeoutMillis, this.executor, this.scheduledExecutor), completer);
        return "surfaceList";
    }
}
