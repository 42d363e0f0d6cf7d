/*
 * Looks up a CameraX thread config's background executor, returning the supplied default when that
 * option is unset.
 */
package app.camera.options;

import androidx.camera.core.internal.ThreadConfig;

import java.util.concurrent.Executor;

public final class ExecutorOptions {
    public static Executor retrieveBackgroundExecutor(ThreadConfig config, Executor defaultValue) {
        return config.retrieveOption(ThreadConfig.OPTION_BACKGROUND_EXECUTOR, defaultValue);
    }
}
