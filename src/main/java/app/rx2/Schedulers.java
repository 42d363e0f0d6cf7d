/*
 * Creates the shared I/O, computation and new-thread schedulers of RxJava 3 when this class is
 * first loaded and keeps them in static fields. Each scheduler is built by its holder class, whose
 * static field is created the first time the block below reads it. The block reads the holders in
 * a fixed order: I/O, computation, new-thread, then single. It null-checks each instance, and any
 * failure goes through ErrorHelper.wrapAsRuntime and is thrown, so class loading fails.
 */
package app.rx2;

import java.util.Objects;

import app.rx.ErrorHelper;

import io.reactivex.rxjava3.internal.schedulers.ComputationScheduler;
import io.reactivex.rxjava3.internal.schedulers.IoScheduler;
import io.reactivex.rxjava3.internal.schedulers.NewThreadScheduler;
import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;
import io.reactivex.rxjava3.internal.schedulers.SingleScheduler;

public final class Schedulers {
    public static final ComputationScheduler computationScheduler;
    public static final NewThreadScheduler newThreadScheduler;
    public static final IoScheduler ioScheduler;

    static {
        IoScheduler io;
        try {
            // Reading the field initializes IoHolder, which builds the scheduler at this point.
            io = IoHolder.instance;
            Objects.requireNonNull(io, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            // A failure while building a scheduler or checking it for null stops the static block,
            // so the later schedulers are not built.
            throw ErrorHelper.wrapAsRuntime(e);
        }
        ioScheduler = io;
        ComputationScheduler computation;
        try {
            computation = ComputationHolder.instance;
            Objects.requireNonNull(computation, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ErrorHelper.wrapAsRuntime(e);
        }
        computationScheduler = computation;
        NewThreadScheduler newThread;
        try {
            newThread = NewThreadHolder.instance;
            Objects.requireNonNull(newThread, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ErrorHelper.wrapAsRuntime(e);
        }
        // The SingleScheduler is only null-checked below and never stored.
        newThreadScheduler = newThread;
        TrampolineScheduler stateValue = TrampolineScheduler.instance();
        try {
            // Reading SingleHolder.instance creates the single scheduler even though no field here
            // keeps it.
            Objects.requireNonNull(SingleHolder.instance, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ErrorHelper.wrapAsRuntime(e);
        }
    }

    /**
     * A holder class delays building its scheduler until its field is first read, and the JVM runs
     * that initialization once.
     */
    public static final class ComputationHolder {
        public static final ComputationScheduler instance = new ComputationScheduler();
    }

    public static final class IoHolder {
        public static final IoScheduler instance = new IoScheduler();
    }

    public static final class NewThreadHolder {
        public static final NewThreadScheduler instance = new NewThreadScheduler();
    }

    public static final class SingleHolder {
        public static final SingleScheduler instance = new SingleScheduler();
    }
}
