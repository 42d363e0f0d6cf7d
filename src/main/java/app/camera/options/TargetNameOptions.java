package app.camera.options;

import androidx.camera.core.internal.TargetConfig;

public final class TargetNameOptions<T> {

    /**
     * Returns the target name set on the given config, or the default value if none is set.
     */
    public static String retrieveTargetName(TargetConfig config, String defaultValue) {
        return config.retrieveOption(TargetConfig.OPTION_TARGET_NAME, defaultValue);
    }
}
