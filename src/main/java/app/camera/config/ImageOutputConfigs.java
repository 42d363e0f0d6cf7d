/*
 * Static readers for an ImageOutputConfig. Each method passes one ImageOutputConfig option key to
 * the config's retrieveOption or containsOption and returns the result unchanged, holding no state
 * of its own.
 */
package app.camera.config;

import android.util.Pair;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.camera.core.impl.ImageOutputConfig;

import java.util.List;

/**
 * Utility methods for retrieving values from {@link ImageOutputConfig}.
 **/
public final class ImageOutputConfigs {

    /**
     * Getters that take valueIfMissing return that argument when the option is not set, so passing
     * null yields null for a missing size.
     */
    @Nullable
    public static Size getDefaultResolution(@NonNull ImageOutputConfig config,
                                     @Nullable Size valueIfMissing) {
        return config.retrieveOption(ImageOutputConfig.OPTION_DEFAULT_RESOLUTION, valueIfMissing);
    }

    @Nullable
    public static Size getMaxResolution(@NonNull ImageOutputConfig config,
                                 @Nullable Size valueIfMissing) {
        return config.retrieveOption(ImageOutputConfig.OPTION_MAX_RESOLUTION, valueIfMissing);
    }

    /**
     * Each pair maps an Integer key to the array of sizes listed for it.
     */
    @Nullable
    public static List<Pair<Integer, Size[]>> getSupportedResolutions(
            @NonNull ImageOutputConfig config, @Nullable List<Pair<Integer, Size[]>> valueIfMissing) {
        return config.retrieveOption(
                ImageOutputConfig.OPTION_SUPPORTED_RESOLUTIONS, valueIfMissing);
    }

    /**
     * No fallback here: an unset option makes retrieveOption throw IllegalArgumentException, and
     * hasTargetAspectRatio below tests the same key.
     */
    public static int getTargetAspectRatio(@NonNull ImageOutputConfig config) {
        return config.retrieveOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO);
    }

    @Nullable
    public static Size getTargetResolution(@NonNull ImageOutputConfig config,
                                    @Nullable Size valueIfMissing) {
        return config.retrieveOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION, valueIfMissing);
    }

    public static int getTargetRotation(
            @NonNull ImageOutputConfig config, int valueIfMissing) {
        return config.retrieveOption(ImageOutputConfig.OPTION_TARGET_ROTATION, valueIfMissing);
    }

    /**
     * Reads a separate key from getTargetRotation, so the two can hold different values.
     */
    public static int getAppTargetRotation(
            @NonNull ImageOutputConfig config, int valueIfMissing) {
        return config.retrieveOption(ImageOutputConfig.OPTION_APP_TARGET_ROTATION, valueIfMissing);
    }

    public static boolean hasTargetAspectRatio(@NonNull ImageOutputConfig config) {
        return config.containsOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO);
    }
}
