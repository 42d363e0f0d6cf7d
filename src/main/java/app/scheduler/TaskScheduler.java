package app.scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * One shared daemon thread for periodic background tasks.
 */
public final class TaskScheduler {
    public static final TaskScheduler instance = new TaskScheduler();

    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "task-scheduler");
        thread.setDaemon(true);
        return thread;
    });

    public boolean isShutdown() {
        return executor.isShutdown();
    }

    /** Makes the target of a scheduled task. */
    public interface SchedulerFactory<T> {
    }

    /** Runs the target; a failure is dropped so the schedule goes on. */
    public static final class ScheduledTask<T extends Runnable> implements Runnable {
        public final T target;

        public ScheduledTask(T target) {
            this.target = target;
        }

        @Override
        public void run() {
            try {
                target.run();
            } catch (RuntimeException ignored) {
                // a failed pass is retried at the next tick
            }
        }
    }
}
