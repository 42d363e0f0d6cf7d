package app.camera.config;

import androidx.annotation.NonNull;

import androidx.camera.core.impl.ImageInputConfig;

/**
 * Utility methods for retrieving values from {@link ImageInputConfig}.
 */
public final class ImageInputConfigs {

    /**
     * Retrieves the input format of the {@link ImageInputConfig}.
     *
     * @param config The {@link ImageInputConfig} to retrieve the input format from.
     */
    public static int getInputFormat(@NonNull ImageInputConfig config) {
        // No fallback value is given, so the input format option is expected to be set.
        return config.retrieveOption(ImageInputConfig.OPTION_INPUT_FORMAT);
    }
}
